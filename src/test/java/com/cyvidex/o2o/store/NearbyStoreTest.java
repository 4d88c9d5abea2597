/*
 * Exercises the nearby store detail screen against the test server while signed in. The page shows
 * the store's fields and starts the goods list, comments, scan, reservation and dialer screens.
 * Collecting toggles the collect icon and is stored on the server. Sharing starts a chooser with
 * the store's name and link, but does nothing when tapped before the store has loaded.
 */
package com.cyvidex.o2o.store;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.AllCommentActivity;
import com.cyvidex.o2o.activity.NearbyBusinessDetailActivity;
import com.cyvidex.o2o.activity.QrCodeCaptureActivity;
import com.cyvidex.o2o.activity.StoreGoodsListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NearbyStoreTest extends StoreTestBase {

    /**
     * Builds the page for a store id and waits until its name is shown, the sign that the store
     * reply has been applied.
     */
    private Activity open(String id) {
        Activity a = Robolectric.buildActivity(NearbyBusinessDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NearbyBusinessDetailActivity.class)
                        .putExtra("extra_data_id", id)).setup().get();
        TextView name = (TextView) a.findViewById(R.id.tv_name_top);
        idleUntil(() -> name.getText().length() > 0);
        return a;
    }

    /**
     * Resource id the collect icon's drawable was created from, so the test can tell which mipmap
     * is shown.
     */
    private static int icon(Activity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.iv_collect)).getDrawable()).getCreatedFromResId();
    }

    /** A store's info, deals and comments; goods list, all comments, scan order, reserve and call open from it. */
    @Test
    public void storePageOpensGoodsAndComments() {
        signIn("zhangsan", "123456");
        Activity a = open("1");
        assertEquals("老北京炸酱面", ((TextView) a.findViewById(R.id.tv_name_top)).getText().toString());
        assertEquals("010-64000001", ((TextView) a.findViewById(R.id.tv_bus_tel)).getText().toString());
        assertEquals("共4条评论", ((TextView) a.findViewById(R.id.tv_comment_number)).getText().toString());
        TextView allGoods = (TextView) a.findViewById(R.id.tv_check_all_goods);
        assertEquals("查看其他1个商品", allGoods.getText().toString());
        allGoods.performClick();
        Intent goods = shadowOf(a).getNextStartedActivity();
        assertEquals(StoreGoodsListActivity.class.getName(), goods.getComponent().getClassName());
        // The goods list receives the store id as an int, while this page was opened with a
        // String.
        assertEquals(1, goods.getIntExtra("extra_data_id", 0));
        a.findViewById(R.id.rela_check_all_comments).performClick();
        Intent comments = shadowOf(a).getNextStartedActivity();
        assertEquals(AllCommentActivity.class.getName(), comments.getComponent().getClassName());
        // Enter type 3 is the same one used to open a store's comments in AllCommentActivity.
        assertEquals(3, comments.getIntExtra("extra_enter_type", 0));
        a.findViewById(R.id.linear_scan_order).performClick();
        assertEquals(QrCodeCaptureActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.linear_yd_order).performClick();
        // Reservation opens a web page whose URL ends with the store's id as lid.
        assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra("extra_url").endsWith("ctl=dctable&act=detail&lid=1"));
        a.findViewById(R.id.rela_call_bus).performClick();
        assertEquals("tel:010-64000001", shadowOf(a).getNextStartedActivity().getDataString());
    }

    /** Collect, still collected when the page opens again, then uncollect. */
    @Test
    public void collectThenUncollect() {
        signIn("zhangsan", "123456");
        Activity a = open("1");
        assertEquals(R.mipmap.nearby_bus_uncollect, icon(a));
        a.findViewById(R.id.iv_collect).performClick();
        // Waits for the icon to turn light after the collect request.
        idleUntil(() -> icon(a) == R.mipmap.nearby_detail_collect_light);

        // A second page for the same store opens already collected, so that state comes from the
        // server, not from the first page.
        Activity again = open("1");
        idleUntil(() -> icon(again) == R.mipmap.nearby_detail_collect_light);
        again.findViewById(R.id.iv_collect).performClick();
        idleUntil(() -> icon(again) == R.mipmap.nearby_bus_uncollect);
        // Uncollecting removes the row, leaving the collect table empty.
        assertEquals(0, server.state().table("store_collect").size());
    }

    /** Sharing hands the store's page to the share board. */
    @Test
    public void shareOpensTheShareBoard() {
        signIn("zhangsan", "123456");
        Activity a = open("1");
        a.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent, whose text starts with the store name and
        // carries the store's link.
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("老北京炸酱面") && text.contains("ctl=store&data_id=1"));
    }

    /** A tap on share before the store has arrived shares nothing. */
    @Test
    public void shareTappedBeforeTheStoreArrives() {
        signIn("zhangsan", "123456");
        Activity a;
        // Building the page and tapping share happen inside a block synchronized on server, so the
        // tap lands ahead of the store reply the test then waits for.
        synchronized (server) {
            a = Robolectric.buildActivity(NearbyBusinessDetailActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), NearbyBusinessDetailActivity.class)
                            .putExtra("extra_data_id", "1")).setup().get();
            a.findViewById(R.id.iv_share).performClick();
        }
        TextView name = (TextView) a.findViewById(R.id.tv_name_top);
        idleUntil(() -> name.getText().length() > 0);
        // Even after the store has arrived, the early tap has started no activity.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
