package com.raltedex.library.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A button that ticks once a second between startTickWork and stopTickWork. Subclasses draw
 * their state in updateViewState and count in tickWork.
 */
public class SDSendValidateButton extends TextView {

    protected SDSendValidateButtonListener mListener;
    /** Text shown when ticking has ended. */
    protected String mTextDisable;
    private boolean mTicking;
    private final Runnable mTickRunnable = new Runnable() {
        @Override
        public void run() {
            tickWork();
            if (mTicking) {
                postDelayed(this, 1000);
            } else {
                // Ticking stopped during this tick: draw the final state.
                updateViewState(true);
            }
        }
    };

    public SDSendValidateButton(Context context) {
        this(context, null);
    }

    public SDSendValidateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    protected void initView() {
    }

    /** One tick, on the main thread, once a second while ticking. */
    protected void tickWork() {
    }

    public void updateViewState(boolean enable) {
        setEnabled(enable);
    }

    public void startTickWork() {
        removeCallbacks(mTickRunnable);
        mTicking = true;
        updateViewState(false);
        postDelayed(mTickRunnable, 1000);
    }

    public void stopTickWork() {
        mTicking = false;
        removeCallbacks(mTickRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(mTickRunnable);
        if (mTicking) {
            postDelayed(mTickRunnable, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mTickRunnable);
    }

    public interface SDSendValidateButtonListener {
        void onTick();
    }
}
