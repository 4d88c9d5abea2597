package com.cyvidex.o2o.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.cyvidex.o2o.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * The app's pull-to-refresh list: header and footer helpers (one footer at a time) and a
 * back-to-top button.
 */
public class SDProgressPullToRefreshListView extends PullToRefreshListView {

    private View mFooter;

    public SDProgressPullToRefreshListView(Context context) {
        super(context);
    }

    public SDProgressPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * backToTop shows once the first screen of rows has scrolled away; a click on it returns to
     * the first row.
     */
    public void setDefalutScrollListener(final ImageView backToTop) {
        final ListView lv = getRefreshableView();
        backToTop.setVisibility(View.GONE);
        backToTop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                lv.setSelection(0);
            }
        });
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                boolean away = visibleItemCount > 0 && firstVisibleItem >= visibleItemCount;
                backToTop.setVisibility(away ? View.VISIBLE : View.GONE);
            }
        });
    }

    public void addHeaderView(Context context, View view) {
        getRefreshableView().addHeaderView(view);
    }

    /**
     * Puts view at the end of the list in place of an earlier footer.
     */
    public void addFooterView(Context context, View view) {
        removeFooter();
        mFooter = view;
        getRefreshableView().addFooterView(view);
    }

    /**
     * Adds the "no more" footer once, when the list holds at least one page of rows.
     */
    public void addFooter(Activity activity, int pageSize) {
        ListView lv = getRefreshableView();
        int rows = lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
        if (mFooter == null && rows >= pageSize) {
            addFooterView(activity, activity.getLayoutInflater().inflate(R.layout.ticket_footer, lv, false));
        }
    }

    public void removeFooter() {
        if (mFooter != null) {
            getRefreshableView().removeFooterView(mFooter);
            mFooter = null;
        }
    }
}
