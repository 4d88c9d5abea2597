/*
 * Checks that PullToRefreshScrollView reports pull-down refreshes through OnRefreshListener2,
 * driven in the order a detail screen uses it. Refreshing is switched on before any listener
 * exists; the listener is then set and the main looper drained. After onRefreshComplete, synthetic
 * drags of two lengths test how far a pull must travel. The expected log holds two pull-down calls
 * and no pull-up call.
 */
package com.raltedex.library;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The pull-to-refresh stand-in as ScanOrderDetailActivity drives it. */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {

    @Test
    public void refreshingAndPullingCallTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshScrollView ptrs = new PullToRefreshScrollView(activity);
        ptrs.addView(new TextView(activity));
        activity.setContentView(ptrs);
        final List<String> calls = new ArrayList<>();
        // As in ScanOrderDetailActivity: setRefreshing comes before the listener is set.
        ptrs.setRefreshing(true);
        ptrs.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> v) { calls.add("down"); }
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> v) { calls.add("up"); }
        });
        // Draining the looper delivers the refresh that was requested before the listener existed,
        // which gives the first down call.
        shadowOf(Looper.getMainLooper()).idle();
        ptrs.onRefreshComplete();

        drag(ptrs, 10);   // too short: no refresh
        // The drag down to y 400 is long enough and adds the second down call. No up call is
        // logged because every drag moves downward.
        drag(ptrs, 400);
        assertEquals(Arrays.asList("down", "down"), calls);
    }

    /**
     * Sends one gesture at x 50: a press at y 5, moves to toY / 2 and then toY 10 ms apart, and a
     * release at toY. For toY 400 that is 5, 200, 400. All events share one downTime, so the view
     * treats them as a single gesture.
     */
    private static void drag(PullToRefreshScrollView v, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, toY / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, toY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, toY, 0));
    }
}
