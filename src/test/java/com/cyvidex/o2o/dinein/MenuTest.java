/*
 * Tests of the dine-in menu screen at table 1-A01. They cover how dish cards fit on a 360dp phone
 * and adding and removing dishes in the table's shared cart. They also cover the rule that one
 * diner confirms, clearing the cart through a dialog, and dishes with options added through a
 * popup. Server effects are checked as another diner at the table sees them.
 */
package com.cyvidex.o2o.dinein;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.BusinessHomePageActivity;
import com.cyvidex.o2o.activity.BusinessSearchActivity;
import com.cyvidex.o2o.activity.ConfirmDishesActivity;
import com.google.gson.JsonObject;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MenuTest extends DineInTest {

    /** In the card that shows the text, the price has width and the button lies inside the card. */
    private void assertFits(BusinessHomePageActivity a, String text, int button) {
        View card = find(a, text);
        // Climbs from the text to its enclosing card; without a linear_all ancestor the loop
        // leaves the view tree and fails.
        while (card.getId() != R.id.linear_all) {
            card = (View) card.getParent();
        }
        int[] c = new int[2], b = new int[2];
        card.getLocationInWindow(c);
        card.findViewById(button).getLocationInWindow(b);
        assertTrue(card.findViewById(R.id.tv_price).getWidth() > 0);
        // The button's right edge must not pass the card's: a card at x 0 and 340 wide lets a
        // 40-wide button start at most at 300.
        assertTrue(b[0] + card.findViewById(button).getWidth() <= c[0] + card.getWidth());
    }

    @Test
    public void dishesAddedFromTheMenuAreInTheWholeTablesCart() throws Exception {
        signIn("zhangsan", "123456");
        BusinessHomePageActivity a = openMenu();
        settle();
        assertFits(a, "打卤面", R.id.addWidget);
        // The card showing 选规格 is checked with its options button rela_guige instead of the add
        // widget.
        assertFits(a, "选规格", R.id.rela_guige);
        assertEquals(3, ((android.support.design.widget.TabLayout) a.findViewById(R.id.slidinglayout)).getTabCount());
        tapNear(a, "打卤面", R.id.addbutton);
        tapNear(a, "打卤面", R.id.addbutton);
        tapNear(a, "拍黄瓜", R.id.addbutton);
        // Two 打卤面 and one 拍黄瓜 give 3 items for ￥48; removing one 打卤面 leaves 2 for ￥28, so 打卤面 is
        // 20 and 拍黄瓜 8.
        idleUntil(() -> "3".equals(cart(a, R.id.car_badge)) && "￥48".equals(cart(a, R.id.car_price)));
        tapNear(a, "打卤面", R.id.iv_sub);
        idleUntil(() -> "2".equals(cart(a, R.id.car_badge)) && "￥28".equals(cart(a, R.id.car_price)));

        JsonObject cart = otherDiner("cart").getAsJsonObject("details");
        assertEquals(2, cart.get("total_number").getAsInt());
        assertEquals(28.0, cart.get("total_money").getAsDouble(), 0.001);
        assertEquals("zhangsan", cart.getAsJsonArray("cart_info").get(0).getAsJsonObject().get("user_name").getAsString());
    }

    @Test
    public void onlyOneDinerAtATableConfirms() throws Exception {
        signIn("zhangsan", "123456");
        BusinessHomePageActivity a = openMenu();
        tapNear(a, "拍黄瓜", R.id.addbutton);
        // The other diner confirms first; status 1 reports that the confirm went through.
        assertEquals(1, otherDiner("confirm").get("status").getAsInt());
        a.findViewById(R.id.car_limit).performClick();
        idleUntil(() -> "已有人确认订单".equals(ShadowToast.getTextOfLatestToast()));
        // No confirm screen is started while another diner holds the confirm.
        assertNull(next(a));

        // Returning to the cart releases the confirm, so this device may now confirm.
        otherDiner("return_cart");
        a.findViewById(R.id.car_limit).performClick();
        idleUntil(() -> next(a) != null);
        assertEquals(ConfirmDishesActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void clearingTheCartAsksFirst() throws Exception {
        signIn("zhangsan", "123456");
        BusinessHomePageActivity a = openMenu();
        tapNear(a, "打卤面", R.id.addbutton);
        idleUntil(() -> "1".equals(cart(a, R.id.car_badge)));
        // Passes null as the clicked view; clearing first shows a dialog.
        a.clearCar(null);
        confirmDialog("取消");
        // Cancel leaves the server cart as it was.
        assertEquals(1, otherDiner("cart").getAsJsonObject("details").get("total_number").getAsInt());
        a.clearCar(null);
        confirmDialog("确定");
        idleUntil(() -> "购物车是空的".equals(cart(a, R.id.car_price)));
        assertEquals(0, otherDiner("cart").getAsJsonObject("details").get("total_number").getAsInt());
    }

    @Test
    public void aDishWithOptionsAddedFromTheMenuOrSearchIsInThatScreensCart() throws Exception {
        signIn("zhangsan", "123456");
        BusinessHomePageActivity a = openMenu();
        tapNear(a, "老北京炸酱面", R.id.rela_guige);
        idleUntil(() -> a.popChoseGuiGe.isShowing());
        a.popLinearAddCar.performClick();
        idleUntil(() -> "1".equals(cart(a, R.id.car_badge)) && "￥22".equals(cart(a, R.id.car_price)));

        BusinessSearchActivity search = open(BusinessSearchActivity.class, table(""));
        // The search screen reads the same cart, so it starts at 1 and a second add doubles ￥22 to
        // ￥44.
        idleUntil(() -> "1".equals(cart(search, R.id.car_badge)) && near(search, "老北京炸酱面", R.id.rela_guige) != null);
        tapNear(search, "老北京炸酱面", R.id.rela_guige);
        // The options popup is a separate window outside the search screen's view tree, so the
        // lookup runs over all windows.
        idleUntil(() -> popupView(R.id.linear_add_car) != null);
        popupView(R.id.linear_add_car).performClick();
        idleUntil(() -> "2".equals(cart(search, R.id.car_badge)) && "￥44".equals(cart(search, R.id.car_price)));
    }

    /** The shown view with the id in an open popup window. */
    @SuppressWarnings("unchecked")
    private static View popupView(int id) {
        try {
            // WindowManagerGlobal is not in the public SDK, so its instance and window list are
            // reached by reflection; each entry is a window's root view.
            Object windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            for (View root : (java.util.List<View>) windows.getClass().getMethod("getWindowViews").invoke(windows)) {
                View v = root.findViewById(id);
                if (v != null && v.isShown()) {
                    return v;
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            // Reflection failures become unchecked so the helper needs no throws clause.
            throw new RuntimeException(e);
        }
    }
}
