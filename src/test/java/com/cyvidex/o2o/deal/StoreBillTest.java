/*
 * Robolectric tests of paying a bill at store 1 and of the pay result screen that follows. The
 * shared helper enters 60 on the discount screen, pays, and checks the order the server records.
 * The tests then build the result screen from the intent the pay screen started, once with the
 * order left unpaid and once after marking it paid in server state.
 */
package com.cyvidex.o2o.deal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.DiscountActivity;
import com.cyvidex.o2o.activity.PayResultActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StoreBillTest extends DealTestBase {

    /** Pay 60 at store 1 (满50减8): an unpaid store bill of 52, then the result screen. */
    private Intent payBill() {
        signIn("zhangsan", "123456");
        Activity store = caller();
        DiscountActivity.start(store, "1");
        DiscountActivity a = started(store, DiscountActivity.class);
        TextView name = (TextView) a.findViewById(R.id.tv_store_name);
        idleUntil(() -> "老北京炸酱面".equals(name.getText().toString()));
        ((EditText) a.findViewById(R.id.et_money)).setText("60");
        // 60 meets the 50 threshold, so 8 is taken off: 60 − 8 = 52.0 is shown before paying.
        assertEquals("实付:¥52.0(已优惠8.0元)", ((TextView) a.findViewById(R.id.tv_pay_price)).getText().toString());
        a.findViewById(R.id.btn_pay).performClick();
        // The pay screen finishes after the order is created; only then is the result intent it
        // started read.
        idleUntil(a::isFinishing);
        Intent result = shadowOf(a).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        // Looks up the created order by the order_id that the result intent carries.
        JsonObject order = server.state().find("deal_orders", "id", result.getStringExtra("order_id"));
        assertEquals("52.00", order.get("total_price").getAsString());
        assertEquals(2, order.get("type").getAsInt());
        assertEquals(0, order.get("pay_status").getAsInt());
        return result;
    }

    @Test
    public void unpaidBillShowsNoPayment() {
        PayResultActivity r = Robolectric.buildActivity(PayResultActivity.class, payBill()).setup().get();
        View payBlock = r.findViewById(R.id.pay_information);
        idleUntil(() -> payBlock.getVisibility() == View.GONE);
        assertEquals(View.GONE, r.findViewById(R.id.pay_btn).getVisibility());
        assertFalse(r.findViewById(R.id.order_line).isShown());
        TextView reason = (TextView) r.findViewById(R.id.fair_information);
        assertTrue(reason.isShown());
        assertEquals("订单未支付", reason.getText().toString());
    }

    @Test
    public void testPaidBillShowsItsNumber() {
        Intent result = payBill();
        JsonObject order = server.state().find("deal_orders", "id", result.getStringExtra("order_id"));
        // Edits the server's stored order in place before the result screen is built, so the
        // status it loads is paid.
        order.addProperty("pay_status", 1);
        PayResultActivity r = Robolectric.buildActivity(PayResultActivity.class, result).setup().get();
        TextView info = (TextView) r.findViewById(R.id.recharge);
        // Waits for the fetched status to be shown before comparing the order number.
        idleUntil(() -> "付款成功".equals(info.getText().toString()));
        assertEquals(order.get("order_sn").getAsString(), ((TextView) r.findViewById(R.id.order_id)).getText().toString());
    }
}
