/*
 * One end-to-end dine-in run. Dishes added from the menu, the dish gallery and search all land in
 * the table's single cart. That cart is then confirmed with a second diner and a taste remark, and
 * submitted. The order is found unpaid in the order list and cancelled from its detail screen.
 */
package com.cyvidex.o2o.dinein;

import android.content.Intent;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.AddTasteRemarksActivity;
import com.cyvidex.o2o.activity.AppWebViewActivity;
import com.cyvidex.o2o.activity.BusinessHomePageActivity;
import com.cyvidex.o2o.activity.BusinessSearchActivity;
import com.cyvidex.o2o.activity.ConfirmDishesActivity;
import com.cyvidex.o2o.activity.DishGalleryActivity;
import com.cyvidex.o2o.activity.ScanOrderDetailActivity;
import com.cyvidex.o2o.activity.ScanOrderListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Menu, gallery and search add to one cart; confirm and order it; the order in my list, cancelled. */
public class FlowTest extends DineInTest {

    @Test
    public void orderDishesFromMenuGalleryAndSearchThenCancelTheOrder() throws Exception {
        signIn("zhangsan", "123456");
        BusinessHomePageActivity menu = openMenu();
        tapNear(menu, "打卤面", R.id.addbutton);

        // Tapping the dish card, not its add button, opens the gallery; the started intent is then
        // used to build that screen.
        tapNear(menu, "拍黄瓜", R.id.linear_all);
        DishGalleryActivity gallery = open(DishGalleryActivity.class, shadowOf(menu).getNextStartedActivity());
        // The gallery reads the same cart, so it starts at 1 from the menu's add.
        idleUntil(() -> "1".equals(cart(gallery, R.id.car_badge)));
        tapNear(gallery, "拍黄瓜", R.id.addbutton);
        idleUntil(() -> "2".equals(cart(gallery, R.id.car_badge)));

        BusinessSearchActivity search = open(BusinessSearchActivity.class, table(""));
        idleUntil(() -> find(search, "芥末墩") != null);
        tapNear(search, "芥末墩", R.id.addbutton);
        idleUntil(() -> "3".equals(cart(search, R.id.car_badge)));

        menu.findViewById(R.id.car_limit).performClick();
        idleUntil(() -> next(menu) != null);
        ConfirmDishesActivity confirm = open(ConfirmDishesActivity.class, shadowOf(menu).getNextStartedActivity());
        idleUntil(() -> "共点3个菜".equals(text(confirm, R.id.tv_dishes_num)));
        // With 打卤面 at 20 and 拍黄瓜 at 8, as the menu test's totals of 48 and 28 imply, 芥末墩 accounts
        // for the remaining 10 of 38.
        assertEquals("￥38.0", text(confirm, R.id.tv_all_money));
        // Raises the diner count; the order later records 2.
        confirm.findViewById(R.id.rela_add).performClick();

        confirm.findViewById(R.id.rela_add_remarks).performClick();
        AddTasteRemarksActivity remarks = open(AddTasteRemarksActivity.class, shadowOf(confirm).getNextStartedActivityForResult().intent);
        idleUntil(() -> find(remarks, "微辣") != null);
        find(remarks, "微辣").performClick();
        remarks.findViewById(R.id.tv_complete).performClick();
        // Separately built activities are not linked, so the remarks screen's result is handed to
        // the confirm screen by hand.
        shadowOf(confirm).receiveResult(new Intent(confirm, AddTasteRemarksActivity.class), shadowOf(remarks).getResultCode(),
                shadowOf(remarks).getResultIntent());
        // Drops the recorded remarks launch so next() returns what submitting starts.
        shadowOf(confirm).clearNextStartedActivities();
        find(confirm, "提交订单").performClick();
        idleUntil(() -> next(confirm) != null);
        assertEquals(AppWebViewActivity.class.getName(), next(confirm).getComponent().getClassName());
        // The submitted order opens in the web view as order 1, the id it has in dc_orders.
        assertTrue(next(confirm).getStringExtra("extra_url").endsWith("ctl=dcorder&act=order&id=1"));
        JsonObject order = server.state().find("dc_orders", "id", "1");
        assertEquals("2", order.get("diners").getAsString());
        assertEquals("微辣", order.get("remarks").getAsString());
        // Ordering empties the table's cart for every diner.
        assertEquals(0, otherDiner("cart").getAsJsonObject("details").get("total_number").getAsInt());

        ScanOrderListActivity list = open(ScanOrderListActivity.class, new Intent());
        idleUntil(() -> find(list, "待支付") != null);
        tapNear(list, "待支付", R.id.linear_scan_order);
        ScanOrderDetailActivity detail = open(ScanOrderDetailActivity.class, shadowOf(list).getNextStartedActivity());
        idleUntil(() -> "待支付".equals(text(detail, R.id.tv_order_state)));
        // Strips the label so only the diner count, 2, is compared.
        assertEquals("2", text(detail, R.id.tv_user_num).replaceAll("\\D", ""));
        detail.findViewById(R.id.tv_cancel_order).performClick();
        confirmDialog("确定");
        // Both the detail screen and the still-open list must show the cancelled state.
        idleUntil(() -> "已取消".equals(text(detail, R.id.tv_order_state)) && find(list, "已取消") != null);
    }
}
