/*
 * Tests adapter behaviour in three parts. The first covers CartGetYouHuiAdapter's row binding,
 * view reuse and click forwarding. The second covers the replace and append modes of
 * SDViewUtil.updateAdapterByList. The third covers ChooseTimeAdapter marking the checked row
 * inside a RecyclerView. Views are inflated against the activity held in the field.
 */
package com.raltedex.library.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.adapter.CartGetYouHuiAdapter;
import com.cyvidex.o2o.adapter.ChooseTimeAdapter;
import com.cyvidex.o2o.model.CartYouHuiActModel;
import com.raltedex.library.utils.SDViewUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class SDAdapterTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Builds a coupon from a value and a status. In the first test, status 1 shows as claimable
     * and status 2 as claimed and disabled.
     */
    private static CartYouHuiActModel.ListBean coupon(String value, String status) {
        CartYouHuiActModel.ListBean bean = new CartYouHuiActModel.ListBean();
        bean.setYouhui_value(value);
        bean.setStatus(status);
        return bean;
    }

    @Test
    public void couponRowsAreBoundAndClaimClicksReachTheListener() {
        List<CartYouHuiActModel.ListBean> list = new ArrayList<>(Arrays.asList(coupon("10", "1"), coupon("5元", "2")));
        CartGetYouHuiAdapter adapter = new CartGetYouHuiAdapter(list, activity);
        final List<Object> clicked = new ArrayList<>();
        adapter.setItemClickListener((position, item, view) -> clicked.add(item));
        ListView parent = new ListView(activity);

        View row0 = adapter.getView(0, null, parent);
        TextView button0 = row0.findViewById(R.id.tv_get_youhui);
        // A bare number gets 元 appended, while a value that already ends in 元 is shown unchanged.
        assertEquals("10元", ((TextView) row0.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("领取", button0.getText().toString());
        button0.performClick();
        // The listener receives the bound item itself, the same object that is in the list.
        assertSame(list.get(0), clicked.get(0));

        // the row is reused for the claimed coupon
        View row1 = adapter.getView(1, row0, parent);
        assertSame(row0, row1);
        assertEquals("5元", ((TextView) row1.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("已领取", button0.getText().toString());
        assertFalse(button0.isEnabled());
    }

    @Test
    public void updateAdapterByListReplacesOrAppends() {
        List<CartYouHuiActModel.ListBean> list = new ArrayList<>(Arrays.asList(coupon("1", "1")));
        CartGetYouHuiAdapter adapter = new CartGetYouHuiAdapter(list, activity);
        // With false the contents are replaced, leaving two rows. With true the next entry is
        // appended after them, so index 2 holds value 4.
        SDViewUtil.updateAdapterByList(list, Arrays.asList(coupon("2", "1"), coupon("3", "1")), adapter, false);
        assertEquals(2, adapter.getCount());
        SDViewUtil.updateAdapterByList(list, Arrays.asList(coupon("4", "1")), adapter, true);
        assertEquals(3, adapter.getCount());
        assertEquals("4", adapter.getItem(2).getYouhui_value());
    }

    @Test
    public void chooseTimeMarksTheCheckedRow() {
        ChooseTimeAdapter adapter = new ChooseTimeAdapter(new ArrayList<>(Arrays.asList("12:00", "12:30")));
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(rv);
        // setCheck(1) is called before the first layout, so the mark must appear when the rows are
        // first bound.
        adapter.bindToRecyclerView(rv);
        adapter.setCheck(1);
        // An explicit 720×1280 measure and layout makes the RecyclerView create and bind its
        // children now, so both rows exist as child views for the checks.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);

        assertEquals(2, rv.getChildCount());
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.iv_check).getVisibility());
        assertEquals(View.VISIBLE, rv.getChildAt(1).findViewById(R.id.iv_check).getVisibility());
        assertEquals("12:30", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_time)).getText().toString());
    }
}
