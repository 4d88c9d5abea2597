/*
 * Plugs an SDRecyclerView into the pull-to-refresh base, which uses the two readiness checks to
 * decide when a pull may begin at either end.
 */
package com.cyvidex.o2o.view;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.raltedex.library.view.SDRecyclerView;

/**
 * The app's pull-to-refresh RecyclerView: it pulls at the start or end of its rows.
 */
public class SDProgressPullToRefreshRecyclerView extends PullToRefreshBase<SDRecyclerView> {

    public SDProgressPullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public SDProgressPullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected SDRecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        return new SDRecyclerView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        // canScrollVertically(-1) is false at the top of the list, so a pull from the start is
        // allowed there; a list too short to scroll counts as being at both ends.
        return !getRefreshableView().canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // The same check at the bottom allows a pull from the end.
        return !getRefreshableView().canScrollVertically(1);
    }
}
