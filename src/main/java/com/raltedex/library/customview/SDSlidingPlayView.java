/*
 * Wraps a lockable pager in a frame and drives auto-advance with a runnable that reposts itself on
 * this view. startPlay stores the period and schedules the first step one period later. Each step
 * moves to the next page with animation, wrapping from last to first, then reschedules itself.
 * Play survives detaching: pending steps are removed on detach and reposted on reattach while
 * mPlaying is set.
 */
package com.raltedex.library.customview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A banner: a pager that can advance by itself every period, wrapping to the first page. */
public class SDSlidingPlayView extends FrameLayout {

    private final SDViewPager mVpgContent;
    private EnumMode mMode = EnumMode.IMAGE;
    private long mPeriod;
    private boolean mPlaying;
    private final Runnable mPlayRunnable = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = mVpgContent.getAdapter();
            // With no adapter or a single page nothing moves, but the runnable still reposts, so
            // play continues once pages arrive. With 4 pages on page 3, (3 + 1) % 4 gives 0.
            if (adapter != null && adapter.getCount() > 1) {
                mVpgContent.setCurrentItem((mVpgContent.getCurrentItem() + 1) % adapter.getCount(), true);
            }
            postDelayed(this, mPeriod);
        }
    };

    public SDSlidingPlayView(Context context) {
        this(context, null);
    }

    public SDSlidingPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVpgContent = new SDViewPager(context);
        addView(mVpgContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The kind of pages shown; IMAGE (pages only, no indicator) is the one the app uses. */
    public void setMode(EnumMode mode) {
        this.mMode = mode;
    }

    public void setAdapter(PagerAdapter adapter) {
        mVpgContent.setAdapter(adapter);
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mVpgContent.addOnPageChangeListener(listener);
    }

    public void startPlay(long period) {
        // Clearing any pending step first keeps repeated startPlay calls from running two loops at
        // once.
        stopPlay();
        mPeriod = period;
        mPlaying = true;
        postDelayed(mPlayRunnable, period);
    }

    public void stopPlay() {
        mPlaying = false;
        removeCallbacks(mPlayRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mPlaying) {
            removeCallbacks(mPlayRunnable);
            postDelayed(mPlayRunnable, mPeriod);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mPlayRunnable);
        super.onDetachedFromWindow();
    }

    public enum EnumMode {
        IMAGE
    }
}
