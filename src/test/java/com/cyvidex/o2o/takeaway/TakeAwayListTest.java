/*
 * Checks the takeaway store list screen against the server with the location fixed by locateAt.
 * The list must fill with at least three stores, nearest first, and a row must show its minimum
 * and delivery fee and open the store page with its id. The second test picks the current place
 * while the server holds its replies, so the place result reaches the list screen before the first
 * list reply does.
 */
package com.cyvidex.o2o.takeaway;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.SelectLocationActivity;
import com.cyvidex.o2o.activity.TakeAwayActivity;
import com.cyvidex.o2o.activity.TakeAwayHomePageActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TakeAwayListTest extends TakeawayTestBase {

    /** Stores near the point, nearest first, with their fees; a row opens its store page. */
    @Test
    public void nearbyStoresOpenStorePage() {
        locateAt(116.4550, 39.9370);
        TakeAwayActivity a = open(TakeAwayActivity.class, intent(TakeAwayActivity.class));
        final ListView lv = a.lv_content.getRefreshableView();
        // The adapter counts header rows too, so they are subtracted before comparing with the
        // three stores expected.
        idleUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() - lv.getHeaderViewsCount() >= 3);
        ListAdapter ad = lv.getAdapter();
        int first = lv.getHeaderViewsCount();
        assertEquals("川味小馆", ((com.cyvidex.o2o.bean.TakeAwayStoreBean) ad.getItem(first)).getStoreName());
        // Row first + 1 is the second store, which the click below must link to store id 1.
        ViewGroup row = (ViewGroup) ad.getView(first + 1, null, lv);
        ViewGroup fees = (ViewGroup) row.findViewById(R.id.tv_min_fee).getParent();
        String shown = "";
        // The first four children of the fee row's parent are joined with no separator, so the
        // space in the expected text must come from a child's own text.
        for (int i = 0; i < 4; i++) {
            shown += ((TextView) fees.getChildAt(i)).getText();
        }
        assertEquals("起送￥20 配送￥5", shown);
        row.performClick();
        assertEquals("1", shadowOf(a).getNextStartedActivity().getStringExtra("storeId"));
    }

    /** Picking the current place before the store list has arrived reloads the list there. */
    @Test
    public void placePickedBeforeListArrives() {
        signIn("zhangsan", "123456");
        locateAt(116.4550, 39.9370);
        TakeAwayActivity a;
        // The stand-in answers no request while its lock is held.
        synchronized (server) {
            a = open(TakeAwayActivity.class, intent(TakeAwayActivity.class));
            a.findViewById(R.id.tv_title).performClick();
            Intent pick = shadowOf(a).getNextStartedActivity();
            SelectLocationActivity select = open(SelectLocationActivity.class, pick);
            // The picker's result code and intent are fed back by hand, since Robolectric does not
            // deliver results between activities on its own.
            select.findViewById(R.id.tv_reset).performClick();
            shadowOf(a).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        }
        final ListView lv = a.lv_content.getRefreshableView();
        idleUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() - lv.getHeaderViewsCount() >= 3);
        assertEquals("川味小馆", ((com.cyvidex.o2o.bean.TakeAwayStoreBean) lv.getAdapter().getItem(lv.getHeaderViewsCount())).getStoreName());
    }
}
