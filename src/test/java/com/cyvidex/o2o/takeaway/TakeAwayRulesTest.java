/*
 * Checks takeaway store rules against the server: the minimum order, cart counts kept in step
 * between the screen and the ta_carts table, delivery fees by distance, and the dish detail pager.
 * store opens a store and waits until its menu and minimum label show. tap presses a control on a
 * menu row and runs the main looper for 500 ms. fee and inServerCart read the server directly.
 */
package com.cyvidex.o2o.takeaway;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.TakeAwayHomePageActivity;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.BaseActModel;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.raltedex.library.adapter.http.model.SDResponse;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class TakeAwayRulesTest extends TakeawayTestBase {

    /**
     * The price passed must match the store's minimum exactly, since shows compares the whole
     * label; a wrong price means the wait never succeeds.
     */
    private TakeAwayHomePageActivity store(String id, String price) {
        signIn("zhangsan", "123456");
        final TakeAwayHomePageActivity home = open(TakeAwayHomePageActivity.class,
                intent(TakeAwayHomePageActivity.class).putExtra("storeId", id));
        idleUntil(() -> shows(home, price));
        return home;
    }

    /** The store's dishes and its minimum order are shown. */
    private static boolean shows(TakeAwayHomePageActivity home, String price) {
        return home.findViewById(R.id.right_menu) != null
                && ((RecyclerView) home.findViewById(R.id.right_menu)).getChildCount() > 1 && TakeAwayOrderTest.text(home, R.id.car_limit).equals(price + "起送");
    }

    /**
     * Reuses TakeAwayOrderTest.row, so the dish must be among the laid-out menu rows.
     */
    private void tap(TakeAwayHomePageActivity home, String dish, int id) {
        TakeAwayOrderTest.row((RecyclerView) home.findViewById(R.id.right_menu), dish).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Below the store's minimum the checkout says so and opens nothing. */
    @Test
    public void checkoutNeedsMinimumFee() {
        TakeAwayHomePageActivity home = store("2", "￥30");
        tap(home, "麻婆豆腐", R.id.addbutton);
        home.findViewById(R.id.car_limit).performClick();
        // 100 ms of looper time lets the toast appear before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("未达到起送价", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** Add twice, remove once: bar and server count 1; remove again: the cart is empty. */
    @Test
    public void cartCountsFollowAddAndRemove() {
        TakeAwayHomePageActivity home = store("1", "￥20");
        tap(home, "打卤面", R.id.addbutton);
        tap(home, "打卤面", R.id.addbutton);
        tap(home, "打卤面", R.id.iv_sub);
        // The wait is for one row with num 1: the two adds and the removal must land on the same
        // cart line, not on separate ones.
        idleUntil(() -> server.state().table("ta_carts").size() == 1
                && server.state().table("ta_carts").get(0).getAsJsonObject().get("num").getAsInt() == 1);
        View bar = home.findViewById(R.id.shopcarView);
        assertEquals("1", ((TextView) bar.findViewById(R.id.car_badge)).getText().toString());
        tap(home, "打卤面", R.id.iv_sub);
        idleUntil(() -> server.state().table("ta_carts").size() == 0);
        // An empty cart brings back the minimum-order label in place of the checkout.
        assertEquals("￥20起送", TakeAwayOrderTest.text(home, R.id.car_limit));
    }

    /**
     * Stores an address at the given point straight into ta_addresses, with xpoint as longitude
     * and ypoint as latitude. It then asks the server for store 1's fee to that address id, waits
     * until the callback has set the raw result, and parses that as JSON.
     */
    private JSONObject fee(double lng, double lat) throws Exception {
        JsonObject a = new JsonObject();
        int id = server.state().nextId("ta_addresses");
        a.addProperty("id", id);
        a.addProperty("user_id", "1");
        a.addProperty("xpoint", String.valueOf(lng));
        a.addProperty("ypoint", String.valueOf(lat));
        server.state().table("ta_addresses").add(a);
        // A one-element array lets the anonymous callback hand its result out.
        final String[] out = new String[1];
        CommonInterface.getSendFeeByLocation(id, "1", new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse r) {
                out[0] = r.getResult();
            }
        });
        idleUntil(() -> out[0] != null);
        return new JSONObject(out[0]);
    }

    /** Store 1: 5 yuan within 3 km, 1 yuan per started km after, nothing beyond 8 km. */
    @Test
    public void feeFollowsAddressDistance() throws Exception {
        // This point is about 0.45 km from (116.4170, 39.9280), inside the 3 km band, so the fee
        // is 5.
        assertEquals("5", fee(116.4175, 39.9240).getString("delivery_price"));
        // About 5.5 km east of that point: 5 for the first 3 km plus 1 for each of the 3 started
        // km beyond, 8 in all.
        assertEquals("8", fee(116.4814, 39.9280).getString("delivery_price"));
        // About 20 km north, past 8 km, so the server flags the address as out of range.
        assertEquals(0, fee(116.4170, 40.1080).getInt("isInScale"));
    }

    /** A dish found by the in-store search opens its own detail page. */
    @Test
    public void storeIsShownAgainWhenTheScreenIsMadeAgain() {
        signIn("zhangsan", "123456");
        ActivityController<TakeAwayHomePageActivity> c = Robolectric.buildActivity(TakeAwayHomePageActivity.class,
                intent(TakeAwayHomePageActivity.class).putExtra("storeId", "1")).setup();
        idleUntil(() -> shows(c.get(), "￥20"));
        c.recreate(); // the device is turned
        // c.get() now returns the rebuilt instance, which must load and show the store again on
        // its own.
        idleUntil(() -> shows(c.get(), "￥20"));
    }

    @Test
    public void searchedDishOpensItsDetail() {
        TakeAwayHomePageActivity home = store("1", "￥20");
        home.findViewById(R.id.pop_up_window).performClick();
        final RecyclerView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_pw);
        idleUntil(() -> menu.getChildCount() > 0);
        menu.getChildAt(0).performClick();
        ((EditText) home.findViewById(R.id.et_search)).setText("黄瓜");
        final RecyclerView found = home.findViewById(R.id.rv_search);
        idleUntil(() -> found.getChildCount() > 0);
        found.getChildAt(0).findViewById(R.id.tv_dish_name).performClick();
        ViewPager pages = home.findViewById(R.id.vp_dish_detail);
        assertEquals(View.VISIBLE, pages.getVisibility());
        assertEquals(2, pages.getCurrentItem());
    }

    /** The dish's detail page, once the pager has made it. */
    private View page(TakeAwayHomePageActivity home, String dish) {
        ViewPager pages = home.findViewById(R.id.vp_dish_detail);
        final View[] found = new View[1];
        idleUntil(() -> {
            for (int i = 0; i < pages.getChildCount(); i++) {
                TextView name = pages.getChildAt(i).findViewById(R.id.tv_dish_name);
                if (name != null && dish.equals(name.getText().toString())) found[0] = pages.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Sums num over every ta_carts line with this menu_id, so a dish split across lines still
     * counts in full.
     */
    private int inServerCart(int menuId) {
        int n = 0;
        for (int i = 0; i < server.state().table("ta_carts").size(); i++) {
            JsonObject line = server.state().table("ta_carts").get(i).getAsJsonObject();
            n += line.get("menu_id").getAsInt() == menuId ? line.get("num").getAsInt() : 0;
        }
        return n;
    }

    /** Detail page, menu row, cart sheet and a cleared cart all count with the server. */
    @Test
    public void detailPageMenuRowAndCartSheetCountAlike() {
        TakeAwayHomePageActivity home = store("1", "￥20");
        tap(home, "打卤面", R.id.iv_good);
        page(home, "打卤面").findViewById(R.id.rela_guige).performClick(); // 加入购物车
        page(home, "打卤面").findViewById(R.id.iv_close).performClick();
        tap(home, "打卤面", R.id.addbutton);
        // Worked: one added from the detail page and one from the menu row give 2.
        idleUntil(() -> inServerCart(2) == 2);

        RecyclerView sheet = home.findViewById(R.id.car_recyclerview);
        idleUntil(() -> sheet.getChildCount() == 1);
        sheet.getChildAt(0).findViewById(R.id.addbutton).performClick();
        // The sheet's add button must raise the same server count to 3, and the badge with it.
        idleUntil(() -> inServerCart(2) == 3);
        assertEquals("3", ((TextView) home.findViewById(R.id.shopcarView).findViewById(R.id.car_badge)).getText().toString());

        // clearCar is called directly with a null view, and then its confirmation dialog's
        // positive button is pressed.
        home.clearCar(null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> TakeAwayOrderTest.text(home, R.id.car_limit).equals("￥20起送"));
        tap(home, "打卤面", R.id.iv_good);
        // After clearing, the detail page must again offer its add-to-cart button.
        assertEquals(View.VISIBLE, page(home, "打卤面").findViewById(R.id.tv_add_car).getVisibility());
    }

    @Test
    public void detailPageOpensWhenTheCartFailedToLoad() {
        server.state().table("ta_carts").add(JsonNull.INSTANCE); // the server fails on the cart
        signIn("zhangsan", "123456");
        TakeAwayHomePageActivity home = open(TakeAwayHomePageActivity.class,
                intent(TakeAwayHomePageActivity.class).putExtra("storeId", "1"));
        // The wait needs both the failure toast and menu rows, so the menu still loads when the
        // cart does not.
        idleUntil(() -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast())
                && ((RecyclerView) home.findViewById(R.id.right_menu)).getChildCount() > 1);
        tap(home, "打卤面", R.id.iv_good);
        // Even without cart data, the detail page opens and shows its add-to-cart button.
        assertEquals(View.VISIBLE, page(home, "打卤面").findViewById(R.id.tv_add_car).getVisibility());
    }
}
