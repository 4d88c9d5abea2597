package com.cyvidex.o2o.takeaway;

import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.TakeAwayActivity;
import com.cyvidex.o2o.activity.TakeAwayHomePageActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TakeAwayListTest extends TakeawayTestBase {

    /** J23: stores near the point, nearest first, with their fees; a row opens its store page. */
    @Test
    public void nearbyStoresOpenStorePage() {
        locateAt(116.4550, 39.9370);
        TakeAwayActivity a = open(TakeAwayActivity.class, intent(TakeAwayActivity.class));
        final ListView lv = a.lv_content.getRefreshableView();
        idleUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() - lv.getHeaderViewsCount() >= 3);
        ListAdapter ad = lv.getAdapter();
        int first = lv.getHeaderViewsCount();
        assertEquals("川味小馆", ((com.cyvidex.o2o.bean.TakeAwayStoreBean) ad.getItem(first)).getStoreName());
        ViewGroup row = (ViewGroup) ad.getView(first + 1, null, lv);
        ViewGroup fees = (ViewGroup) row.findViewById(R.id.tv_min_fee).getParent();
        String shown = "";
        for (int i = 0; i < 4; i++) {
            shown += ((TextView) fees.getChildAt(i)).getText();
        }
        assertEquals("起送￥20 配送￥5", shown);
        row.performClick();
        assertEquals("1", shadowOf(a).getNextStartedActivity().getStringExtra("storeId"));
    }
}
