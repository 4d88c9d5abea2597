/*
 * Tests the saved-store list screen against the test server. Stores are saved through the app's
 * own request call, then removed through the screen's edit mode. Results are checked both on
 * screen and in the server's store_collect table. Each test signs in first, opens the screen, and
 * waits for the list to reach the expected row count before acting on it.
 */
package com.cyvidex.o2o.user;

import android.view.View;
import android.widget.ListView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.ServerTest;
import com.cyvidex.o2o.activity.MyCollectActivity;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.BaseActModel;
import com.cyvidex.o2o.view.SDProgressPullToRefreshListView;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.title.SDTitleItem;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MyCollectTest extends ServerTest {

    /**
     * addLocationCollect answers asynchronously, so the row count is taken first and the wait ends
     * only when the table has grown. The empty onSuccess is enough because only the server table
     * is checked.
     */
    private void collect(String storeId) {
        int before = server.state().table("store_collect").size();
        CommonInterface.addLocationCollect(storeId, "1", new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
            }
        });
        idleUntil(() -> server.state().table("store_collect").size() > before);
    }

    @Test
    public void selectAllThenCancelEmptiesTheList() {
        signIn("zhangsan", "123456");
        collect("1");
        collect("2");
        MyCollectActivity a = UserScreensTest.open(MyCollectActivity.class, null);
        // The id names the pull-to-refresh wrapper, so the ListView that holds the rows is taken
        // from getRefreshableView.
        ListView lv = ((SDProgressPullToRefreshListView) a.findViewById(R.id.lv_content)).getRefreshableView();
        idleUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
        assertEquals("川味小馆", UserScreensTest.rowText(lv, 0, R.id.tv_name));

        // Calls the title's right-button handler directly with a null item and index 0 to enter
        // edit mode. The next two checks confirm it: the bottom bar and each row's check box
        // become visible.
        a.onCLickRight_SDTitleSimple((SDTitleItem) null, 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_edit).getVisibility());
        assertEquals(View.VISIBLE, lv.getAdapter().getView(0, null, lv).findViewById(R.id.cb_check).getVisibility());
        a.findViewById(R.id.cb_select_all).performClick();
        a.findViewById(R.id.btn_cancel_keep).performClick();
        // Removal goes through the server, so the test waits for the empty-state view. Only then
        // does it check the table and that edit mode has closed.
        idleUntil(() -> a.findViewById(R.id.ll_no_content).getVisibility() == View.VISIBLE);
        assertEquals(0, server.state().table("store_collect").size());
        assertEquals(View.GONE, a.findViewById(R.id.ll_edit).getVisibility());
    }

    @Test
    public void cancelWithNothingChosenKeepsTheCollections() {
        signIn("zhangsan", "123456");
        collect("1");
        MyCollectActivity a = UserScreensTest.open(MyCollectActivity.class, null);
        ListView lv = ((SDProgressPullToRefreshListView) a.findViewById(R.id.lv_content)).getRefreshableView();
        idleUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
        a.onCLickRight_SDTitleSimple((SDTitleItem) null, 0);
        // With edit mode on but no row ticked, cancel only shows a toast, and the single saved row
        // stays on the server.
        a.findViewById(R.id.btn_cancel_keep).performClick();
        assertEquals("请选择要取消的收藏!!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.state().table("store_collect").size());
    }
}
