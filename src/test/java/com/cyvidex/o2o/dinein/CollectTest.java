/*
 * Tests of dish favourites at table 1-A01: collecting a dish from the menu, ordering it from the
 * favourites list, and cancelling favourites, all checked against the dc_collects table on the
 * server.
 */
package com.cyvidex.o2o.dinein;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.BusinessHomePageActivity;
import com.cyvidex.o2o.activity.DishCollectListActivity;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class CollectTest extends DineInTest {

    @Test
    public void aDishCollectedOnTheMenuIsOrderedFromMyFavourites() throws Exception {
        signIn("zhangsan", "123456");
        BusinessHomePageActivity menu = openMenu();
        tapNear(menu, "打卤面", R.id.rela_sc);
        idleUntil(() -> server.state().table("dc_collects").size() == 1);

        // An empty prefix gives the camelCase extras locationId, boxNumber and fitType.
        DishCollectListActivity list = open(DishCollectListActivity.class, table(""));
        idleUntil(() -> find(list, "打卤面") != null);
        tapNear(list, "打卤面", R.id.addbutton);
        idleUntil(() -> "1".equals(cart(list, R.id.car_badge)));
        // The cart belongs to the table, so the other diner's request sees the dish added here.
        assertEquals(1, otherDiner("cart").getAsJsonObject("details").get("total_number").getAsInt());

        // The same collect control toggles: a second tap on a collected dish cancels it.
        tapNear(list, "打卤面", R.id.rela_sc);
        idleUntil(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.state().table("dc_collects").size());
    }

    @Test
    public void twoFavouritesCancelledQuicklyBothLeaveTheList() throws Exception {
        signIn("zhangsan", "123456");
        BusinessHomePageActivity menu = openMenu();
        tapNear(menu, "打卤面", R.id.rela_sc);
        tapNear(menu, "拍黄瓜", R.id.rela_sc);
        idleUntil(() -> server.state().table("dc_collects").size() == 2);

        DishCollectListActivity list = open(DishCollectListActivity.class, table(""));
        idleUntil(() -> find(list, "打卤面") != null && find(list, "拍黄瓜") != null);
        settle();
        // Both views are found before either click, so the second tap does not wait for the list
        // to refresh after the first cancel.
        View first = near(list, "打卤面", R.id.rela_sc), second = near(list, "拍黄瓜", R.id.rela_sc);
        first.performClick();
        second.performClick();
        idleUntil(() -> server.state().table("dc_collects").size() == 0);
        settle();
        // Both rows must be gone from the list on screen, not only from the server.
        assertEquals(null, find(list, "打卤面"));
        assertEquals(null, find(list, "拍黄瓜"));
    }
}
