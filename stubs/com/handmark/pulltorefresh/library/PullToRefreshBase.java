// Stands in for Android-PullToRefresh (com.handmark.pulltorefresh.library, not served): the base
// view with a pull indicator over and under a refreshable view, written from the app's calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A refreshable view between two indicators. Dragging down at its start (or up at its end) far
 * enough and letting go refreshes; so does setRefreshing. A refresh calls the listener once and
 * lasts until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    private static final int PULL_NONE = 0, PULL_START = 1, PULL_END = 2;

    private final T mRefreshableView;
    private final TextView mHeader;
    private final TextView mFooter;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private final int mRefreshDistance;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mListener;
    private boolean mRefreshing;
    private int mPull = PULL_NONE;
    private float mDownY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A fixed 64 dp of finger travel decides a refresh, and nothing slides with the finger;
        // the library scrolls its header along with the pull, damped by a friction factor, and
        // compares that with the header's size.
        mRefreshDistance = (int) (64 * getResources().getDisplayMetrics().density);
        mHeader = newIndicator(context);
        mFooter = newIndicator(context);
        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableView.setId(View.NO_ID);
        super.addView(mHeader, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        super.addView(mFooter, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView newIndicator(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        tv.setVisibility(GONE);
        return tv;
    }

    /** Makes the view that scrolls and refreshes. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the view shows its very start, so a drag down pulls. */
    protected abstract boolean isReadyForPullStart();

    /** True when the view shows its very end, so a drag up pulls. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    /** Children from XML go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("the refreshable view takes no children");
        }
    }

    public void setMode(Mode mode) {
        this.mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.mListener = listener;
    }

    public void setRefreshing() {
        setRefreshing(true);
    }

    /** Starts a refresh from the start (the end if only that is allowed); the listener is called next. */
    public void setRefreshing(boolean doScroll) {
        // doScroll is ignored, so nothing scrolls and the listener always comes on a later
        // main-thread pass; the library scrolls its header into view when doScroll is true.
        if (mRefreshing) {
            return;
        }
        final boolean fromStart = mMode.permitsPullFromStart();
        startRefresh(fromStart);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mRefreshing) {
                    callListener(fromStart);
                }
            }
        });
    }

    public void onRefreshComplete() {
        // The indicators vanish at once here, where the library scrolls them back out.
        mRefreshing = false;
        mHeader.setVisibility(GONE);
        mFooter.setVisibility(GONE);
    }

    private void startRefresh(boolean fromStart) {
        mRefreshing = true;
        showIndicator(fromStart, fromStart ? "正在刷新..." : "正在加载...");
    }

    private void callListener(boolean fromStart) {
        if (mListener == null) {
            return;
        }
        if (fromStart) {
            mListener.onPullDownToRefresh(this);
        } else {
            mListener.onPullUpToRefresh(this);
        }
    }

    private void showIndicator(boolean start, String text) {
        TextView tv = start ? mHeader : mFooter;
        tv.setText(text);
        tv.setVisibility(VISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                checkPull(ev.getY() - mDownY);
                break;
        }
        return mPull != PULL_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRefreshing) {
            return false;
        }
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch (an empty or short view).
                mDownY = ev.getY();
                mPull = PULL_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPull == PULL_NONE) {
                    checkPull(dy);
                }
                if (mPull != PULL_NONE) {
                    boolean start = mPull == PULL_START;
                    boolean far = Math.abs(dy) >= mRefreshDistance;
                    showIndicator(start, far ? "松开刷新" : (start ? "下拉刷新" : "上拉加载"));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPull != PULL_NONE) {
                    boolean start = mPull == PULL_START;
                    mPull = PULL_NONE;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) >= mRefreshDistance) {
                        startRefresh(start);
                        callListener(start);
                    } else {
                        onRefreshComplete();
                    }
                }
                return true;
        }
        return true;
    }

    private void checkPull(float dy) {
        if (dy > mTouchSlop && mMode.permitsPullFromStart() && isReadyForPullStart()) {
            mPull = PULL_START;
        } else if (dy < -mTouchSlop && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
            mPull = PULL_END;
        }
    }

    public enum Mode {
        /**
         * The library's Mode also has DISABLED and MANUAL_REFRESH_ONLY, which this stub lacks.
         */
        PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this != PULL_FROM_END;
        }

        boolean permitsPullFromEnd() {
            return this != PULL_FROM_START;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }
}
