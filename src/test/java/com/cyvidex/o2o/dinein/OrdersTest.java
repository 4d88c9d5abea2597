/*
 * Tests the pay paths of a dine-in order that is set up directly through server calls. The list
 * and detail screens must open the pay page for it. The server must refuse to pay it once it is
 * marked paid.
 */
package com.cyvidex.o2o.dinein;

import android.content.Intent;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.ScanOrderDetailActivity;
import com.cyvidex.o2o.activity.ScanOrderListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrdersTest extends DineInTest {

    @Test
    public void anUnpaidOrderCanBePaidOnAndAPaidOneNot() throws Exception {
        signIn("zhangsan", "123456");
        // Builds the order as user 1 without the UI: add a dish, confirm, then create it for one
        // diner.
        call("1", "add_cart", "&menu_id=1&norms=2,3");
        call("1", "confirm", "");
        assertEquals(1, call("1", "create_order", "&diners=1&payment_id=0").get("order_id").getAsInt());

        ScanOrderListActivity list = open(ScanOrderListActivity.class, new Intent());
        idleUntil(() -> find(list, "待支付") != null);
        tapNear(list, "待支付", R.id.tv_continue_to_pay);
        idleUntil(() -> next(list) != null);
        assertTrue(next(list).getStringExtra("extra_url").endsWith("ctl=dcorder&act=order&id=1"));
        // Clears the pay launch so the next recorded start is the detail screen.
        shadowOf(list).clearNextStartedActivities();
        tapNear(list, "待支付", R.id.linear_scan_order);
        ScanOrderDetailActivity detail = open(ScanOrderDetailActivity.class, shadowOf(list).getNextStartedActivity());
        idleUntil(() -> "待支付".equals(text(detail, R.id.tv_order_state)));
        detail.findViewById(R.id.tv_continue_to_pay).performClick();
        idleUntil(() -> next(detail) != null);
        assertTrue(next(detail).getStringExtra("extra_url").startsWith("https://"));
        assertTrue(next(detail).getStringExtra("extra_url").endsWith("ctl=dcorder&act=order&id=1"));

        JsonObject order = server.state().find("dc_orders", "id", "1");
        // The total the server stored for the one dish in the cart.
        assertEquals(26.0, order.get("total_price").getAsDouble(), 0.001);
        // Marks the order paid directly in server state; can_pay must then refuse it.
        order.addProperty("state", 2);
        order.addProperty("pay_status", "1");
        assertEquals("订单已支付", call("1", "can_pay", "&order_id=1").get("info").getAsString());
    }
}
