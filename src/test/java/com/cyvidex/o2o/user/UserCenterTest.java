/*
 * Tests the user centre fragment, hosted in a bare BaseActivity, for a guest and for a signed-in
 * user. It checks the figures the fragment shows once loaded, which screen each entry starts, and
 * which service entries are visible. Order entries are reached by position in the order grid, the
 * rest by id. The started screen is read back from the host's shadow. One test edits the server's
 * uc_menus table before signing in, so the fragment loads the changed menu.
 */
package com.cyvidex.o2o.user;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.ServerTest;
import com.cyvidex.o2o.activity.AccountManageAcitivty;
import com.cyvidex.o2o.activity.BaseActivity;
import com.cyvidex.o2o.activity.LoginActivity;
import com.cyvidex.o2o.activity.MessageCenterActivity;
import com.cyvidex.o2o.activity.OrderListActivity;
import com.cyvidex.o2o.activity.ScanOrderListActivity;
import com.cyvidex.o2o.fragment.UserCenterFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class UserCenterTest extends ServerTest {

    /** The user centre in a plain host screen. */
    static BaseActivity host() {
        // commitNow attaches the fragment synchronously, so its views can be found through the
        // activity as soon as host returns.
        BaseActivity a = Robolectric.buildActivity(BaseActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserCenterFragment()).commitNow();
        return a;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View orderMenu(Activity a, int i) {
        // The order grid holds one row group whose children are the entries, so i picks the i-th
        // entry in that row.
        return ((ViewGroup) ((ViewGroup) a.findViewById(R.id.grid_ll_my_order)).getChildAt(0)).getChildAt(i);
    }

    private static String next(Activity a) {
        // Removes the next started intent from the queue, so each click must be read exactly once
        // and in order. It fails with a NullPointerException if nothing was started.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void guestIsOfferedSignIn() {
        BaseActivity a = host();
        // The order grid is filled after the fragment loads, so the test waits for its first child
        // before clicking an entry.
        idleUntil(() -> ((ViewGroup) a.findViewById(R.id.grid_ll_my_order)).getChildCount() > 0);
        assertEquals("点击登录或注册", text(a, R.id.tv_name));
        assertEquals(View.GONE, a.findViewById(R.id.ll_group_friend).getVisibility());
        // Each entry tried here sends a guest to the sign-in screen rather than to its own target.
        orderMenu(a, 0).performClick();
        assertEquals(LoginActivity.class.getName(), next(a));
        a.findViewById(R.id.ll_login).performClick();
        assertEquals(LoginActivity.class.getName(), next(a));
        a.findViewById(R.id.ll_goods_orders).performClick();
        assertEquals(LoginActivity.class.getName(), next(a));
    }

    @Test
    public void signedInShowsTheUsersFiguresAndMenus() {
        signIn("zhangsan", "123456");
        BaseActivity a = host();
        // Waits only for the balance, then reads the other figures directly, so they must be set
        // by the time the balance shows.
        idleUntil(() -> "120.50".equals(text(a, R.id.tv_balance)));
        assertEquals("zhangsan", text(a, R.id.tv_name));
        assertEquals("300", text(a, R.id.tv_integral));
        assertEquals("普通会员", text(a, R.id.tv_user_group));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_point).getVisibility());
        // The badge on entry 1 shows 1. The list opened from that entry's own intent must then
        // hold exactly one row.
        assertEquals("1", ((TextView) orderMenu(a, 1).findViewById(R.id.tv_count)).getText().toString());
        orderMenu(a, 1).performClick();
        // The order list is opened with the real started intent, so it receives whatever extras
        // the menu entry set.
        ListView unpaid = UserScreensTest.open(OrderListActivity.class, shadowOf(a).getNextStartedActivity()).findViewById(R.id.lv_content);
        idleUntil(() -> unpaid.getAdapter().getCount() == 1);
        orderMenu(a, 0).performClick();
        assertEquals(ScanOrderListActivity.class.getName(), next(a));
        a.findViewById(R.id.iv_news).performClick();
        assertEquals(MessageCenterActivity.class.getName(), next(a));
        a.findViewById(R.id.tv_account_manage).performClick();
        assertEquals(AccountManageAcitivty.class.getName(), next(a));
        a.findViewById(R.id.ll_balance).performClick();
        // The balance entry opens a web screen and passes the page address in the extra_url extra.
        assertEquals("http://shop.example/wap/index.php?ctl=uc_money",
                shadowOf(a).getNextStartedActivity().getStringExtra("extra_url"));
        a.findViewById(R.id.ll_tuan_orders).performClick();
        // This entry passes kind 1 through EXTRA_KIND. The -1 default would show up if the extra
        // were missing.
        assertEquals(1, shadowOf(a).getNextStartedActivity().getIntExtra(OrderListActivity.EXTRA_KIND, -1));
        assertEquals("0", text(a, R.id.tv_coupon_count));
        a.findViewById(R.id.ll_consume).performClick();
        assertEquals("消费券", shadowOf(a).getNextStartedActivity().getCharSequenceExtra("extra_coupon_name").toString());
    }

    /**
     * Walks the view tree depth first, parent before children. It collects the text of each shown,
     * non-empty TextView, so the list follows the layout's child order. isShown is false when any
     * ancestor is hidden, so entries inside hidden containers are skipped.
     */
    private static void shownTexts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            shownTexts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void aServiceNotOpenYetIsLeftOut() {
        JsonArray menus = server.state().table("uc_menus");
        JsonObject notOpen = new JsonObject();
        notOpen.addProperty("section", "service");
        notOpen.addProperty("name", "积分商城");
        notOpen.addProperty("tip", "");
        notOpen.addProperty("type", 204);
        notOpen.addProperty("url", "");
        // set returns the help entry it displaces, and add appends that entry at the end. The new
        // entry takes help's old position, and any entries that followed help now sit between the
        // two.
        for (int i = 0; i < menus.size(); i++) {
            if ("帮助中心".equals(menus.get(i).getAsJsonObject().get("name").getAsString())) {
                menus.add(menus.set(i, notOpen)); // before 帮助中心
                break;
            }
        }
        signIn("zhangsan", "123456");
        BaseActivity a = host();
        idleUntil(() -> "120.50".equals(text(a, R.id.tv_balance)));
        List<String> services = new ArrayList<>();
        shownTexts(a.findViewById(R.id.grid_ll_service), services);
        // Exactly the two named entries appear, in order. The new entry therefore contributes no
        // shown text, and its empty tip would be skipped by shownTexts anyway.
        assertEquals(Arrays.asList("我的收藏", "帮助中心"), services);
        assertEquals("zhangsan", text(a, R.id.tv_name));
    }
}
