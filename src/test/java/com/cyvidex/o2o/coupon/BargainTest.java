/*
 * Drives the bargain screens against the test server, starting with the bargain list's price sort,
 * category filter and paging. It then follows a signed-in user from a bargain's details through
 * the goods page into the cart. openList must run first, because row, adapter and pullUp all read
 * the list and recycler fields it sets. row binds rows by hand through the adapter, and findText
 * locates views by their text.
 */
package com.cyvidex.o2o.coupon;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.BargainDetailsActivity;
import com.cyvidex.o2o.activity.BargainListActivity;
import com.cyvidex.o2o.activity.GoodsDetailActivity;
import com.cyvidex.o2o.activity.LoginActivity;
import com.cyvidex.o2o.activity.ShopCartActivity;
import com.cyvidex.o2o.adapter.BargainListAdapter;
import com.cyvidex.o2o.view.SDProgressPullToRefreshRecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class BargainTest extends CouponTestBase {

    private BargainListActivity list;
    private RecyclerView recycler;

    private BargainListAdapter adapter() {
        return (BargainListAdapter) recycler.getAdapter();
    }

    /** The good row at adapter position (1 = first good), bound as the list binds it. */
    @SuppressWarnings("unchecked")
    private View row(int position) {
        // The adapter is cast to its raw type so that its typed create and bind methods accept a
        // plain ViewHolder.
        RecyclerView.Adapter<RecyclerView.ViewHolder> raw = (RecyclerView.Adapter) adapter();
        // A fresh holder is built and bound on each call, so the row reflects the adapter's
        // current data even before the recycler lays out again.
        RecyclerView.ViewHolder holder = raw.onCreateViewHolder(recycler, 1);
        raw.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Searches depth first and returns the first TextView whose whole text equals the string, or
     * null if there is none.
     */
    private static TextView findText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the list and waits for its rows (the header and one per good). */
    private void openList(int rows) {
        list = Robolectric.buildActivity(BargainListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BargainListActivity.class)).setup().get();
        recycler = ((SDProgressPullToRefreshRecyclerView) list.findViewById(R.id.lv_content)).getRefreshableView();
        // The wait needs both the expected row count, header included, and the "饮品" category label
        // to be drawn, so the category bar has loaded as well as the rows.
        runUntil(() -> adapter().getItemCount() == rows && findText(recycler, "饮品") != null);
    }

    @Test
    public void listSortsAndFiltersAndNeedsSignIn() {
        openList(4);
        // In the default order the first good's floor price is 68.00; the cheap-order tab re-sorts
        // the list so the 3.00 good comes first.
        assertEquals("底价: ¥68.00", text(row(1), R.id.tv_floor_price));
        list.findViewById(R.id.rela_cheap_order).performClick();
        idleUntil(() -> text(row(1), R.id.tv_floor_price).equals("底价: ¥3.00"));
        ((View) findText(recycler, "礼盒").getParent()).performClick();
        idleUntil(() -> adapter().getItemCount() == 2);
        assertEquals("底价: ¥68.00", text(row(1), R.id.tv_floor_price));
        // As a guest, tapping a good starts LoginActivity.
        row(1).findViewById(R.id.linear_main).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPageThatFailedToLoadComesWithTheNextPull() {
        // The server starts with three goods (4 rows). Nine copies with ids 100 to 108 make 12
        // goods, so the first page shows 10 of them (11 rows) and a second page must bring the
        // last two (13 rows).
        JsonArray bargains = server.state().table("bargains");
        for (int id = 100; id < 109; id++) {
            JsonObject b = bargains.get(0).getAsJsonObject().deepCopy();
            b.addProperty("id", id);
            bargains.add(b);
        }
        openList(11);
        SDProgressPullToRefreshRecyclerView lv = (SDProgressPullToRefreshRecyclerView) list.findViewById(R.id.lv_content);

        // With the proxy port at 1, the first pull fails and shows the failure toast. The second
        // pull, made after setAsHttpProxy, must still load the page that failed.
        System.setProperty("http.proxyPort", "1"); // the network is down
        pullUp(lv);
        runUntil(() -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast()));
        server.setAsHttpProxy();
        pullUp(lv);
        runUntil(() -> adapter().getItemCount() == 13);
    }

    private void pullUp(SDProgressPullToRefreshRecyclerView lv) {
        // The list must sit at its last row before an upward drag counts as a pull-up.
        recycler.scrollToPosition(adapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 400, moves to 200 and then 0, and lifts; every event shares
        // the down time t.
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 400, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 200, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, 0, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, 0, 0));
    }

    @Test
    public void joinLowersThePriceAndOpensTheGood() {
        signIn("zhangsan", "123456");
        openList(4);
        row(1).findViewById(R.id.linear_main).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals("15", intent.getStringExtra("good_id"));
        BargainDetailsActivity a = Robolectric.buildActivity(BargainDetailsActivity.class, intent).setup().get();
        idleUntil(() -> text(a.getWindow().getDecorView(), R.id.tv_pre_price).equals("原价:¥99.00"));
        assertEquals("未参与", text(a.getWindow().getDecorView(), R.id.btn_buy_now));

        // Joining through pbv lowers the current price from 99.00 to 89.70.
        a.findViewById(R.id.pbv).performClick();
        idleUntil(() -> text(a.getWindow().getDecorView(), R.id.tv_current_price).equals("89.70"));
        assertEquals("21.70", text(a.getWindow().getDecorView(), R.id.tv_rest_price));
        ProgressBar schedule = (ProgressBar) a.findViewById(R.id.pb_schedule);
        // runUntil is used here because the bar reaches 30 only while the clock runs.
        runUntil(() -> schedule.getProgress() == 30);

        // Buy-now passes the same good id under another extra key, and the lowered price 89.70
        // carries through to the goods page and the cart total.
        a.findViewById(R.id.btn_buy_now).performClick();
        Intent buy = shadowOf(a).getNextStartedActivity();
        assertNotNull(buy);
        assertEquals(GoodsDetailActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("15", buy.getStringExtra("extra_data_id"));
        GoodsDetailActivity g = Robolectric.buildActivity(GoodsDetailActivity.class, buy).setup().get();
        idleUntil(() -> text(g.getWindow().getDecorView(), R.id.tv_current_price).equals("89.70"));
        g.findViewById(R.id.btn_add_cart).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_bug_now).performClick();
        idleUntil(() -> text(g.getWindow().getDecorView(), R.id.tv_cart_num).equals("1"));
        g.findViewById(R.id.tab_cart).performClick();
        ShopCartActivity cart = Robolectric.buildActivity(ShopCartActivity.class, shadowOf(g).getNextStartedActivity()).setup().get();
        idleUntil(() -> text(cart.getWindow().getDecorView(), R.id.tv_total).equals("合计:¥89.7"));
    }
}
