/*
 * Runs takeaway ordering flows end to end against the server, whose tables (ta_carts, youhui_logs,
 * ta_orders, ta_addresses) the tests read and write directly. storeWithTwoDishes is the shared
 * start: it signs in, opens store 1 and puts one plain dish and one dish with a chosen spec into
 * the server cart. confirmWithCoupon builds on that by claiming a coupon and applying it on the
 * confirm screen. The tests then follow the screens by hand, feeding activity results back with
 * receiveResult, and check both the shown amounts and the server rows.
 */
package com.cyvidex.o2o.takeaway;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.AddTakeAwayAddressActivity;
import com.cyvidex.o2o.activity.AddTakeAwayAddressMapActivity;
import com.cyvidex.o2o.activity.AppWebViewActivity;
import com.cyvidex.o2o.activity.ChoseDeliveryAddressActivity;
import com.cyvidex.o2o.activity.TakeAwayConfirmActivity;
import com.cyvidex.o2o.activity.TakeAwayHomePageActivity;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.BaseActModel;
import com.google.gson.JsonObject;
import com.raltedex.library.adapter.http.model.SDResponse;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TakeAwayOrderTest extends TakeawayTestBase {

    /**
     * Only rows the RecyclerView has laid out are searched, so a dish that is not laid out fails
     * with the AssertionError rather than being found.
     */
    static View row(RecyclerView rv, String dish) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.tv_dish_name);
            if (name != null && dish.equals(name.getText().toString())) return rv.getChildAt(i);
        }
        throw new AssertionError("no row " + dish);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    TakeAwayHomePageActivity storeWithTwoDishes() {
        signIn("zhangsan", "123456");
        locateAt(116.4170, 39.9280);
        Intent i = intent(TakeAwayHomePageActivity.class).putExtra("storeId", "1");
        final TakeAwayHomePageActivity home = open(TakeAwayHomePageActivity.class, i);
        // Besides the menu rows, the wait needs the minimum-order label, so the store details have
        // also arrived before any tap.
        idleUntil(() -> home.findViewById(R.id.right_menu) != null
                && ((RecyclerView) home.findViewById(R.id.right_menu)).getChildCount() > 2 && text(home, R.id.car_limit).equals("￥20起送"));
        final RecyclerView rv = home.findViewById(R.id.right_menu);
        row(rv, "打卤面").findViewById(R.id.addbutton).performClick();
        // The main looper is run for 500 ms after the add so the tap's work settles before the
        // next dish is touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // rela_guige opens a spec popup instead of adding at once; the popup's add-to-cart button
        // is pressed once it shows.
        row(rv, "老北京炸酱面").findViewById(R.id.rela_guige).performClick();
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.linear_add_car).performClick();
        // Two cart rows, one per dish, mean both adds reached the server.
        idleUntil(() -> server.state().table("ta_carts").size() == 2);
        return home;
    }

    /** A plain dish and a dish with specs go to the server's cart; the bar counts both. */
    @Test
    public void addsPlainAndSpecDish() {
        TakeAwayHomePageActivity home = storeWithTwoDishes();
        View bar = home.findViewById(R.id.shopcarView);
        assertEquals("2", ((TextView) bar.findViewById(R.id.car_badge)).getText().toString());
        // With both dishes the cart meets store 1's minimum of 20, so the label turns into the
        // checkout button.
        assertEquals("去结算", text(home, R.id.car_limit));
        assertTrue(((TextView) bar.findViewById(R.id.car_price)).getText().toString().endsWith("  另需配送费￥5"));
        // The stored cart row keeps the chosen spec names joined by a comma.
        assertTrue(server.state().table("ta_carts").toString().contains("小碗,手擀面"));
        ((ViewGroup) home.findViewById(R.id.tabs)).getChildAt(1).performClick();
        RecyclerView comments = home.findViewById(R.id.rv_comment);
        idleUntil(() -> comments.getChildCount() > 0);
        assertEquals("面条筋道，酱香浓郁", ((TextView) comments.getChildAt(0).findViewById(R.id.tv_comment_info)).getText().toString());
    }

    /** Claims store 1's coupon, opens the confirm screen (49 due, 1 coupon usable) and picks it: 34 due. */
    private TakeAwayConfirmActivity confirmWithCoupon(TakeAwayHomePageActivity home) {
        // The coupon is claimed straight through CommonInterface with an empty callback; success
        // is seen in the server's youhui_logs table instead.
        CommonInterface.getYouhuiTicket("1", "3", new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse r) {
            }
        });
        idleUntil(() -> server.state().table("youhui_logs").size() == 2);
        home.findViewById(R.id.car_limit).performClick();
        final TakeAwayConfirmActivity confirm = follow(home, TakeAwayConfirmActivity.class);
        // The total starts with the currency sign only once the order summary has been drawn, and
        // the wait keys on that.
        idleUntil(() -> text(confirm, R.id.tv_total_money).startsWith("￥"));
        assertEquals("￥49", text(confirm, R.id.tv_total_money));
        assertEquals("1张可用", text(confirm, R.id.tv_discount_num));
        confirm.findViewById(R.id.ll_discount).performClick();
        RecyclerView tickets = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_ticket);
        // Two ticket rows are listed while only one is counted as usable; the first row is the one
        // picked.
        idleUntil(() -> tickets.getChildCount() == 2);
        tickets.getChildAt(0).performClick();
        // Worked: 49 is due before the coupon and 34 after, so the coupon takes 15 off.
        assertEquals("￥34", text(confirm, R.id.tv_total_money_bottom));
        return confirm;
    }

    /** Confirm with a claimed coupon, add a new address by the map picker, order, payment page, cart emptied. */
    @Test
    public void ordersToNewAddressAndOpensPayment() {
        TakeAwayHomePageActivity home = storeWithTwoDishes();
        final TakeAwayConfirmActivity confirm = confirmWithCoupon(home);
        confirm.findViewById(R.id.cv_choose_location).performClick();
        ChoseDeliveryAddressActivity chose = follow(confirm, ChoseDeliveryAddressActivity.class);
        // The address list is given 300 ms to load before the add-new row is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        chose.findViewById(R.id.rela_add_new_location).performClick();
        AddTakeAwayAddressActivity add = follow(chose, AddTakeAwayAddressActivity.class);
        ((EditText) add.findViewById(R.id.et_contact_name)).setText("张三");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) add.findViewById(R.id.et_menpai)).setText("3号楼201");
        add.findViewById(R.id.rela_male).performClick();
        add.findViewById(R.id.rela_select_delivery_location).performClick();
        // The map picker is opened by hand from the intent the add screen started, and its result
        // is fed back with receiveResult.
        Intent mapIntent = shadowOf(add).getNextStartedActivity();
        final AddTakeAwayAddressMapActivity map = open(AddTakeAwayAddressMapActivity.class, mapIntent);
        final ListView lv = map.findViewById(R.id.lv_content);
        idleUntil(() -> lv.getAdapter().getCount() > 1);
        // The second suggestion row, index 1, is picked; its name must then show as the delivery
        // location.
        lv.getAdapter().getView(1, null, lv).findViewById(R.id.linear_near_address).performClick();
        shadowOf(add).receiveResult(mapIntent, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        assertEquals("东四地铁站", text(add, R.id.tv_delivery_location));
        add.findViewById(R.id.tv_save_location).performClick();
        idleUntil(add::isFinishing);
        // The wait holds until the confirm screen shows the 5 fee for the new address.
        idleUntil(() -> text(confirm, R.id.tv_send_fee).equals("￥5"));
        confirm.findViewById(R.id.tv_submit).performClick();
        idleUntil(confirm::isFinishing);
        // The checks that follow read the state after the order: cart emptied, paid amount equal
        // to the 34 shown after the coupon, and the store page's badge hidden.
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(AppWebViewActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getStringExtra("extra_url").endsWith("id=1"));
        assertEquals(0, server.state().table("ta_carts").size());
        assertEquals("34", server.state().table("ta_orders").get(0).getAsJsonObject().get("pay_price").getAsString());
        assertEquals(View.GONE, home.findViewById(R.id.shopcarView).findViewById(R.id.car_badge).getVisibility());
    }

    /** A coupon picked before the address stays in the amount due when the new address changes the fee. */
    @Test
    public void couponStaysAppliedWhenAddressChangesFee() {
        TakeAwayHomePageActivity home = storeWithTwoDishes();
        JsonObject far = new JsonObject();
        // The address row is added straight to the server table before the confirm screen opens,
        // taking its id from nextId.
        far.addProperty("id", server.state().nextId("ta_addresses"));
        far.addProperty("user_id", "1");
        far.addProperty("consignee", "张三");
        far.addProperty("is_sex", "1");
        far.addProperty("mobile", "13800000001");
        far.addProperty("api_address", "朝阳区");
        far.addProperty("address", "8号楼");
        // This point, about 5.5 km east of where storeWithTwoDishes locates, is the one
        // TakeAwayRulesTest prices at 8.
        far.addProperty("xpoint", "116.4814");
        far.addProperty("ypoint", "39.9280");
        server.state().table("ta_addresses").add(far);
        final TakeAwayConfirmActivity confirm = confirmWithCoupon(home);
        confirm.findViewById(R.id.cv_choose_location).performClick();
        ChoseDeliveryAddressActivity chose = follow(confirm, ChoseDeliveryAddressActivity.class);
        final RecyclerView rows = chose.findViewById(R.id.rec_location_can_chose);
        idleUntil(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.linear_location).performClick();
        // The chooser's result is fed back to the confirm screen, with the chooser's own starting
        // intent as the request.
        shadowOf(confirm).receiveResult(chose.getIntent(), Activity.RESULT_OK, shadowOf(chose).getResultIntent());
        idleUntil(() -> text(confirm, R.id.tv_send_fee).equals("￥8"));
        // Worked: 49 was due with a 5 fee, and the coupon takes 15. The fee then rises by 3 to 8,
        // so 49 − 15 + 3 = 37, which shows the coupon is kept when the fee changes.
        assertEquals("￥37", text(confirm, R.id.tv_total_money_bottom));
    }

    /** Tapping the delivery time before the order summary has arrived does nothing; afterwards it opens the times. */
    @Test
    public void deliveryTimeTappedBeforeSummaryArrives() {
        TakeAwayHomePageActivity home = storeWithTwoDishes();
        home.findViewById(R.id.car_limit).performClick();
        TakeAwayConfirmActivity confirm;
        // The stand-in answers no request while its lock is held.
        synchronized (server) {
            // Opening the confirm screen and tapping the time inside the lock makes the tap land
            // before the summary reply.
            confirm = follow(home, TakeAwayConfirmActivity.class);
            confirm.findViewById(R.id.cv_choose_time).performClick();
        }
        final TakeAwayConfirmActivity c = confirm;
        idleUntil(() -> text(c, R.id.tv_total_money).startsWith("￥"));
        // Once the total shows, a second tap must open the time popup, so the early tap left
        // nothing stuck.
        confirm.findViewById(R.id.cv_choose_time).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
