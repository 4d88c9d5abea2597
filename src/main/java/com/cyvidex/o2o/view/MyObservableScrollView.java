package com.cyvidex.o2o.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Scroll view that reports each scroll: the old and new offset and whether it moved back towards the top.
 */
public class MyObservableScrollView extends ScrollView {

    private ScrollViewListener scrollViewListener;

    public MyObservableScrollView(Context context) {
        super(context);
    }

    public MyObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(ScrollViewListener listener) {
        this.scrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScroll(oldt, t, t < oldt);
        }
    }

    public interface ScrollViewListener {
        void onScroll(int oldy, int dy, boolean isUp);
    }
}
