package com.cyvidex.o2o.deal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvidex.o2o.ServerTest;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

abstract class DealTestBase extends ServerTest {

    /** A plain caller screen, for the screens' own start(Activity, ...). */
    protected Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Builds the activity the caller started last. */
    protected <T extends Activity> T started(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The first TextView under root showing text; null if none. */
    protected static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
