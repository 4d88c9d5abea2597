/*
 * Opens store-related list and detail screens directly from intents against the test server and
 * checks the rows they build. The screens covered are a store's comments, a store's goods and the
 * goods detail a row starts, group buys and branch stores reached from links, and an event's HTML
 * shown in a WebView. Rows are read by asking the list adapter for the view at a position and
 * checking its text through shown.
 */
package com.cyvidex.o2o.store;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.AllCommentActivity;
import com.cyvidex.o2o.activity.AllGroupPurchaseActivity;
import com.cyvidex.o2o.activity.AllStoresActivity;
import com.cyvidex.o2o.activity.GoodsDetailActivity;
import com.cyvidex.o2o.activity.GraphicDetailsActivity;
import com.cyvidex.o2o.activity.StoreDetailActivity;
import com.cyvidex.o2o.activity.StoreGoodsListActivity;
import com.cyvidex.o2o.view.SDProgressPullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommentsAndListsTest extends StoreTestBase {

    private static Intent intent(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    /**
     * The screens hold a pull-to-refresh wrapper, and the ListView inside it carries the adapter.
     */
    private static ListView list(Activity a, int id) {
        return ((SDProgressPullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    /**
     * Waits until an adapter is set and its count equals n exactly; a count above n never
     * satisfies the wait.
     */
    private void idleUntilRows(ListView lv, int n) {
        idleUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == n);
    }

    /** All comments of a store (enter type 3). */
    @Test
    public void allCommentsOfAStore() {
        // Enter type 3 with a String id lists one store's comments.
        Activity a = Robolectric.buildActivity(AllCommentActivity.class, intent(AllCommentActivity.class)
                .putExtra("extra_data_id", "1").putExtra("extra_enter_type", 3)).setup().get();
        ListView lv = list(a, R.id.lv_content);
        idleUntilRows(lv, 4);
        // getView with a null convertView builds a fresh view for the fourth row, which must hold
        // the user name and both texts.
        String row = shown(lv.getAdapter().getView(3, null, lv));
        assertTrue(row, row.contains("zhaoliu") && row.contains("环境一般，味道不错") && row.contains("我们会改进环境"));
    }

    /** A store's goods (int extra), a row opens the goods detail. */
    @Test
    public void storeGoodsOpenGoodsDetail() {
        // Here the id is passed as an int extra, unlike the String ids used elsewhere.
        Activity a = Robolectric.buildActivity(StoreGoodsListActivity.class, intent(StoreGoodsListActivity.class)
                .putExtra("extra_data_id", 1)).setup().get();
        ListView lv = list(a, R.id.lv_content);
        idleUntilRows(lv, 4);
        ListAdapter adapter = lv.getAdapter();
        assertTrue(shown(adapter.getView(0, null, lv)).contains("秘制炸酱（罐装）"));
        // Clicking the second row's view starts the goods detail with that goods id, 14, as a
        // String.
        adapter.getView(1, null, lv).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("14", next.getStringExtra("extra_data_id"));
    }

    /** Taps the row showing text and builds the screen it starts. */
    private Activity follow(Activity from, int row, String text, Class<? extends Activity> c) {
        // Waits until the link exists and shows exactly the given text, which needs the page's
        // reply. The click goes to the link's parent, which is the view that starts the next
        // screen.
        idleUntil(() -> from.findViewById(row) != null && text.contentEquals(((TextView) from.findViewById(row)).getText()));
        ((View) from.findViewById(row).getParent()).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(c, next).setup().get();
    }

    /** A store's group buys from its merchant page and a deal's branch stores from its page. */
    @Test
    public void groupBuysAndBranches() {
        Activity store = Robolectric.buildActivity(StoreDetailActivity.class, intent(StoreDetailActivity.class)
                .putExtra("extra_data_id", "1")).setup().get();
        // The link text carries the count, four, and the group list then shows four rows.
        Activity tuan = follow(store, R.id.tv_tuan_more, "查看全部4个团购", AllGroupPurchaseActivity.class);
        ListView lv = list(tuan, R.id.plv_group);
        idleUntilRows(lv, 4);
        assertTrue(shown(lv.getAdapter().getView(1, null, lv)).contains("四人欢聚餐"));

        Activity deal = Robolectric.buildActivity(GoodsDetailActivity.class, intent(GoodsDetailActivity.class)
                .putExtra("extra_data_id", "11")).setup().get();
        Activity stores = follow(deal, R.id.tv_branch_count, "查看全部2家分店", AllStoresActivity.class);
        ListView sl = list(stores, R.id.plv_all_store);
        idleUntilRows(sl, 2);
        assertTrue(shown(sl.getAdapter().getView(1, null, sl)).contains("川味小馆"));
    }

    /** An event's HTML detail is shown in the web fragment. */
    @Test
    public void eventGraphicDetail() {
        // The enter type is the event-detail constant from GraphicDetailsActivity.
        Activity a = Robolectric.buildActivity(GraphicDetailsActivity.class, intent(GraphicDetailsActivity.class)
                .putExtra("extra_data_id", "41").putExtra("extra_enter_type", GraphicDetailsActivity.TYPE_EVENTDETAILS))
                .setup().get();
        android.view.ViewGroup fl = (android.view.ViewGroup) a.findViewById(R.id.fl_content);
        // A child in fl_content means the fragment's view is in place and can be searched.
        idleUntil(() -> fl.getChildCount() > 0);
        android.webkit.WebView web = findWeb(fl);
        // The HTML is loaded with loadDataWithBaseURL, which Robolectric records, so the test
        // waits for that call.
        idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("每周二会员到店消费全场9折"));
    }

    /**
     * Depth-first search from v for the first WebView. It returns v itself if v is one, and null
     * if the tree has none.
     */
    private static android.webkit.WebView findWeb(android.view.View v) {
        if (v instanceof android.webkit.WebView) {
            return (android.webkit.WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.webkit.WebView w = findWeb(g.getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
