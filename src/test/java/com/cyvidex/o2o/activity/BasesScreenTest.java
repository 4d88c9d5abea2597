/*
 * Exercises shared screen bases without a server. It covers an edit screen's character counter and
 * its submit result, a title-bar item opening the more-menu dialog, and the end-of-list footer of
 * the pull-to-refresh list.
 */
package com.cyvidex.o2o.activity;

import android.app.Activity;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.dialog.MoreTitleDialog;
import com.cyvidex.o2o.view.SDProgressPullToRefreshListView;
import com.raltedex.library.title.SDTitleSimple;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BasesScreenTest {

    @Test
    public void baseActivityShowsLayoutAndBoundViewsWork() {
        PositionDescriptionActivity activity = Robolectric.buildActivity(PositionDescriptionActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_detail)).setText("  cook ");
        // The counter counts raw characters, spaces included: two, four for cook, then one, so 7
        // of 1000.
        assertEquals("7/1000", ((TextView) activity.findViewById(R.id.tv_detail_num)).getText().toString());

        activity.findViewById(R.id.tv_submit).performClick();
        // Idles the looper so work posted by the click has run before the result is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The returned text is trimmed to cook, while the counter above counted the untrimmed
        // text.
        assertEquals("cook", shadowOf(activity).getResultIntent().getStringExtra("msg"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreTitleItemOpensTheMoreMenu() {
        StoreDiscountListActivity activity = Robolectric.buildActivity(StoreDiscountListActivity.class).setup().get();
        ((SDTitleSimple) activity.findViewById(R.id.title)).getItemRight(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MoreTitleDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void endFooterIsAddedOnceAndOnlyUnderAFullPage() {
        // A plain activity is enough as the context for building the list by hand.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SDProgressPullToRefreshListView list = new SDProgressPullToRefreshListView(activity);
        ArrayAdapter<String> rows = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<>(Arrays.asList("a", "b", "c")));
        list.setAdapter(rows);
        ListView lv = list.getRefreshableView();
        // With 3 rows and 4 passed, no footer is added. After a fourth row, the two calls below
        // add just one.
        list.addFooter(activity, 4);
        assertEquals(0, lv.getFooterViewsCount());
        rows.add("d");
        list.addFooter(activity, 4);
        list.addFooter(activity, 4);
        assertEquals(1, lv.getFooterViewsCount());
        list.removeFooter();
        assertEquals(0, lv.getFooterViewsCount());
    }
}
