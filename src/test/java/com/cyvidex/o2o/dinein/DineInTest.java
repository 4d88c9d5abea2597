package com.cyvidex.o2o.dinein;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.ServerTest;
import com.cyvidex.o2o.activity.BusinessHomePageActivity;
import com.cyvidex.o2o.BuildConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Base of the dine-in tests: table 1-A01 of the seed on a 360dp phone, helpers to find and tap views. */
@Config(qualifiers = "w360dp-h640dp")
public abstract class DineInTest extends ServerTest {

    protected <T extends Activity> T open(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
    }

    protected Intent table(String prefix) {
        boolean camel = prefix.isEmpty();
        return new Intent().putExtra(camel ? "locationId" : "location_id", "1")
                .putExtra(camel ? "boxNumber" : "box_number", "A01").putExtra(camel ? "fitType" : "fit_type", "1");
    }

    protected BusinessHomePageActivity openMenu() {
        BusinessHomePageActivity a = open(BusinessHomePageActivity.class, table("_"));
        idleUntil(() -> a.mainDishAdapter.getItemCount() > 1 && find(a, "拍黄瓜") != null);
        return a;
    }

    /** Lets animations and layout run. */
    protected void settle() {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    protected static List<View> all(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                all(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    protected static TextView find(Activity a, String text) {
        for (View v : all(a.getWindow().getDecorView(), new ArrayList<>())) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
                return (TextView) v;
            }
        }
        return null;
    }

    /** The view with the id in the row (or card) that shows the text, or null. */
    protected static View near(Activity a, String text, int id) {
        for (View v : all(a.getWindow().getDecorView(), new ArrayList<>())) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
                for (Object p = v; p instanceof View; p = ((View) p).getParent()) {
                    if (((View) p).findViewById(id) != null) {
                        return ((View) p).findViewById(id);
                    }
                }
            }
        }
        return null;
    }

    /** Taps the view with the id in the row (or card) that shows the text. */
    protected void tapNear(Activity a, String text, int id) {
        settle();
        near(a, text, id).performClick();
        settle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Badge count or price shown by the screen's cart bar. */
    protected static String cart(Activity a, int id) {
        return ((TextView) a.findViewById(R.id.shopcarView).findViewById(id)).getText().toString();
    }

    /** Taps the button with the text in the latest dialog. */
    protected void confirmDialog(String button) {
        settle();
        for (View v : all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>())) {
            if (v instanceof TextView && button.contentEquals(((TextView) v).getText())) {
                v.performClick();
            }
        }
    }

    /** A request of another diner at the same table (lisi, user 2) from their own phone. */
    protected JsonObject otherDiner(String act) throws Exception {
        return call("2", act, "");
    }

    protected JsonObject call(String user, String act, String more) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + BuildConfig.SERVER_URL_DOMAIN + "/mapi/index.php").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("ctl=dc&act=" + act + "&location_id=1&box_number=A01&fit_type=1&user_id=" + user + more).getBytes("UTF-8"));
        return new JsonParser().parse(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
    }

    protected Intent next(Activity a) {
        return shadowOf(a).peekNextStartedActivity();
    }
}
