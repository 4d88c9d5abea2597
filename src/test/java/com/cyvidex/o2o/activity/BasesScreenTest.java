package com.cyvidex.o2o.activity;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvidex.o2o.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BasesScreenTest {

    @Test
    public void baseActivityShowsLayoutAndBoundViewsWork() {
        PositionDescriptionActivity activity = Robolectric.buildActivity(PositionDescriptionActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_detail)).setText("  cook ");
        assertEquals("7/1000", ((TextView) activity.findViewById(R.id.tv_detail_num)).getText().toString());

        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("cook", shadowOf(activity).getResultIntent().getStringExtra("msg"));
        assertTrue(activity.isFinishing());
    }
}
