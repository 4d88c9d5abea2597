/*
 * Tests the goods detail screen against the test server: spec choice with its price and stock,
 * adding to the cart, buy-now routing, the comment tab, the best-combination screen and an early
 * collect tap. open signs in, starts the screen through its own start method from a plain caller
 * and waits for the deal's name. pick opens the spec dialog from a bottom button and taps item
 * labels by their text.
 */
package com.cyvidex.o2o.deal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.AppWebViewActivity;
import com.cyvidex.o2o.activity.BestCombinationActivity;
import com.cyvidex.o2o.activity.GoodsDetailActivity;
import com.cyvidex.o2o.activity.ShopCartActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsDetailTest extends DealTestBase {

    private GoodsDetailActivity open(String id, String name) {
        signIn("zhangsan", "123456");
        Activity store = caller();
        GoodsDetailActivity.start(id, store);
        GoodsDetailActivity a = started(store, GoodsDetailActivity.class);
        idleUntil(() -> findText(a.getWindow().getDecorView(), name) != null);
        return a;
    }

    /** Opens the spec dialog by a bottom button and picks the items. */
    private View pick(GoodsDetailActivity a, int button, String... items) {
        a.findViewById(button).performClick();
        // The items are picked from the latest dialog only after it exists and is showing.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        for (String item : items) {
            findText(d.getWindow().getDecorView(), item).performClick();
            // The always-true condition gives the main thread one idle pass after each tap, before
            // the next item is picked.
            idleUntil(() -> true);
        }
        return d.getWindow().getDecorView();
    }

    /** A deal page, specs chosen with their stock and price, added to the cart. */
    @Test
    public void chooseSpecsAndAddToCart() {
        GoodsDetailActivity a = open("13", "秘制炸酱（罐装）");
        // no location fix: no distance
        assertEquals("0.0km", ((TextView) a.findViewById(R.id.tv_far)).getText().toString());
        View d = pick(a, R.id.btn_add_cart, "微辣", "500g");
        // The 微辣 500g combination shows ￥37.0 with 5 in stock. Once it is added, the cart row's
        // attr_key is "102_202".
        assertEquals("￥37.0", ((TextView) d.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("库存: 5件", ((TextView) d.findViewById(R.id.tv_count)).getText().toString());
        d.findViewById(R.id.btn_bug_now).performClick();
        TextView badge = (TextView) a.findViewById(R.id.tv_cart_num);
        idleUntil(() -> "1".equals(badge.getText().toString()));
        assertEquals("102_202", server.state().table("deal_cart").get(0).getAsJsonObject().get("attr_key").getAsString());
        a.findViewById(R.id.tab_cart).performClick();
        assertEquals(ShopCartActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** The 评价 tab lists the deal's comments. */
    @Test
    public void commentTabListsComments() {
        GoodsDetailActivity a = open("11", "老北京炸酱面");
        a.findViewById(R.id.tab_comment).performClick();
        // The comment page is read as the activity's second fragment (index 1).
        View page = a.getSupportFragmentManager().getFragments().get(1).getView();
        idleUntil(() -> findText(page, "面条筋道，酱香浓郁") != null);
    }

    /** Rule: a combination out of stock (微辣 250g) is refused. */
    @Test
    public void soldOutCombinationIsRefused() {
        GoodsDetailActivity a = open("13", "秘制炸酱（罐装）");
        // The 微辣 250g combination has stock 0, so confirming shows "库存不足" and deal_cart stays
        // empty.
        View d = pick(a, R.id.btn_add_cart, "微辣", "250g");
        assertEquals("库存: 0件", ((TextView) d.findViewById(R.id.tv_count)).getText().toString());
        d.findViewById(R.id.btn_bug_now).performClick();
        idleUntil(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.state().table("deal_cart").size());
    }

    /** Rule: buy now opens the cart for cart goods, the wap order page for a group buy. */
    @Test
    public void buyNowGoesToCartOrCheck() {
        GoodsDetailActivity goods = open("16", "老北京豆汁");
        // For deal 16 with 大杯 chosen, buy-now must open the cart. For deal 11, picked with no
        // items, it must open the web page whose URL ends with the check action for id 11.
        pick(goods, R.id.btn_bug_now, "大杯").findViewById(R.id.btn_bug_now).performClick();
        idleUntil(() -> shadowOf(goods).peekNextStartedActivity() != null);
        assertEquals(ShopCartActivity.class.getName(), shadowOf(goods).getNextStartedActivity().getComponent().getClassName());

        Activity store = caller();
        GoodsDetailActivity.start("11", store);
        GoodsDetailActivity tuan = started(store, GoodsDetailActivity.class);
        idleUntil(() -> findText(tuan.getWindow().getDecorView(), "老北京炸酱面") != null);
        pick(tuan, R.id.btn_bug_now).findViewById(R.id.btn_bug_now).performClick();
        idleUntil(() -> shadowOf(tuan).peekNextStartedActivity() != null);
        Intent check = shadowOf(tuan).getNextStartedActivity();
        assertEquals(AppWebViewActivity.class.getName(), check.getComponent().getClassName());
        assertTrue(check.getStringExtra(AppWebViewActivity.EXTRA_URL).endsWith("ctl=cart&act=check&id=11"));
    }

    /** The best combination with the main item's specs goes into the cart. */
    @Test
    public void bestCombinationToCart() {
        signIn("zhangsan", "123456");
        Activity deal = caller();
        BestCombinationActivity.start(deal, "13");
        BestCombinationActivity a = started(deal, BestCombinationActivity.class);
        idleUntil(() -> findText(a.getWindow().getDecorView(), "老北京豆汁") != null);
        // 原味 and 250g are chosen for the main item, and done must open the cart with attr_key
        // "101_201".
        findText(a.getWindow().getDecorView(), "选择商品属性").performClick();
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        findText(d, "原味").performClick();
        findText(d, "250g").performClick();
        a.findViewById(R.id.btn_done).performClick();
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(ShopCartActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("101_201", server.state().table("deal_cart").get(0).getAsJsonObject().get("attr_key").getAsString());
    }

    /** A tap on 收藏 in the title menu before the deal has arrived does nothing. */
    @Test
    public void collectTappedBeforeTheDealArrives() {
        signIn("zhangsan", "123456");
        Activity store = caller();
        GoodsDetailActivity a;
        // Starting the screen and tapping 收藏 both happen while holding the server's lock, so the
        // tap comes before the deal is shown; deal_collect must stay empty.
        synchronized (server) {
            GoodsDetailActivity.start("13", store);
            a = started(store, GoodsDetailActivity.class);
            a.findViewById(R.id.iv_more).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_collect).performClick();
        }
        idleUntil(() -> findText(a.getWindow().getDecorView(), "秘制炸酱（罐装）") != null);
        assertEquals(0, server.state().table("deal_collect").size());
    }

    /** Rule: the chosen combination's own price and stock show, also where its key is part of another key. */
    @Test
    public void chosenCombinationsPriceAndStock() {
        // Item ids 2 and 12 make key "2" a substring of key "12". Choosing 中杯 (id 2) must show
        // stock 20 from key "2", not 8 from key "12".
        JsonObject deal = server.state().find("deals", "id", "16");
        deal.add("attrs", new JsonParser().parse("[{\"id\": 3, \"name\": \"杯型\", \"items\": [{\"id\": 2, \"name\": \"中杯\"}, {\"id\": 12, \"name\": \"大杯\"}]}]"));
        deal.add("stock", new JsonParser().parse("[{\"key\": \"12\", \"stock\": 8, \"price\": 2}, {\"key\": \"2\", \"stock\": 20, \"price\": 0}]"));
        GoodsDetailActivity a = open("16", "老北京豆汁");
        View d = pick(a, R.id.btn_add_cart, "中杯");
        assertEquals("￥6.0", ((TextView) d.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("库存: 20件", ((TextView) d.findViewById(R.id.tv_count)).getText().toString());
    }
}
