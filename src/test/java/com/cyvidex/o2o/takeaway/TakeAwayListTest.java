package com.cyvidex.o2o.takeaway;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.cyvidex.o2o.activity.TakeAwayActivity;
import com.cyvidex.o2o.activity.TakeAwayHomePageActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TakeAwayListTest extends TakeawayTestBase {

    /** J23: stores near the point, nearest first; a row opens its store page. */
    @Test
    public void nearbyStoresOpenStorePage() {
        locateAt(116.4550, 39.9370);
        TakeAwayActivity a = open(TakeAwayActivity.class, intent(TakeAwayActivity.class));
        final ListView lv = a.lv_content.getRefreshableView();
        idleUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() - lv.getHeaderViewsCount() >= 3);
        ListAdapter ad = lv.getAdapter();
        int first = lv.getHeaderViewsCount();
        assertEquals("川味小馆", ((com.cyvidex.o2o.bean.TakeAwayStoreBean) ad.getItem(first)).getStoreName());
        ad.getView(first + 1, null, lv).performClick();
        assertEquals("1", shadowOf(a).getNextStartedActivity().getStringExtra("storeId"));
    }
}
