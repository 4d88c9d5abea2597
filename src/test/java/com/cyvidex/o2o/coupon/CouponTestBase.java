package com.cyvidex.o2o.coupon;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvidex.o2o.ServerTest;
import com.cyvidex.o2o.dialog.NiceDialog;
import com.cyvidex.o2o.view.SDProgressPullToRefreshListView;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;

/** Reads lists and dialogs of the coupon, draw and bargain screens. */
public abstract class CouponTestBase extends ServerTest {

    /** The rows a pull-to-refresh list shows, as its adapter builds them. */
    protected static List<View> rows(SDProgressPullToRefreshListView lv) {
        ListView list = lv.getRefreshableView();
        Adapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        List<View> rows = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add(adapter.getView(i, null, list));
        }
        return rows;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of every shown TextView under the view, one per line. */
    protected static String shown(View v) {
        StringBuilder sb = new StringBuilder();
        if (v.getVisibility() == View.VISIBLE) {
            if (v instanceof TextView) {
                sb.append(((TextView) v).getText()).append('\n');
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    sb.append(shown(((ViewGroup) v).getChildAt(i)));
                }
            }
        }
        return sb.toString();
    }

    /** The NiceDialog the manager (or a child manager) shows; null if none. */
    protected static NiceDialog niceDialog(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof NiceDialog && f.getView() != null) {
                return (NiceDialog) f;
            }
        }
        return null;
    }

    protected static NiceDialog niceDialog(FragmentActivity activity) {
        return niceDialog(activity.getSupportFragmentManager());
    }

    /** Like idleUntil, but lets the clock run (timers, animations) while waiting; fails after 20 s. */
    protected static void runUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (System.currentTimeMillis() > deadline) {
                fail("condition not met in time");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
