/*
 * Builds a vertical tab from a title TextView that takes the spare height and a 2 dp underline
 * view beneath it. getViewConfig keeps one ViewConfig per child view, in insertion order. The
 * overridden setSelected reapplies every registered look after the base call updates the state,
 * and each ViewConfig setter applies at once, so the views match the current state in whichever
 * order the calls come.
 */
package com.raltedex.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A tab: a title over an underline. Each child can be given a {@link ViewConfig}, a normal and a
 * selected look that follows {@link #setSelected(boolean)}.
 */
public class SDTabUnderline extends LinearLayout {

    /**
     * Public fields, so callers can style them directly or pass them on, for example as
     * getViewConfig(tab.mTvTitle).
     */
    public TextView mTvTitle;
    public View mIvUnderline;
    private final Map<View, ViewConfig> mConfigs = new LinkedHashMap<>();

    public SDTabUnderline(Context context) {
        this(context, null);
    }

    public SDTabUnderline(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTvTitle = new TextView(context);
        mTvTitle.setGravity(Gravity.CENTER);
        // Height 0 with weight 1 lets the title fill what the underline leaves.
        addView(mTvTitle, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mIvUnderline = new View(context);
        // 2 dp rounded to the nearest pixel: at density 3 this is 6 + 0.5 = 6.5, cast to 6.
        int height = (int) (2 * getResources().getDisplayMetrics().density + 0.5f);
        addView(mIvUnderline, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    public void setTextTitle(String text) {
        mTvTitle.setText(text);
    }

    /** The look of {@code child}, made on first use. */
    public ViewConfig getViewConfig(View child) {
        // Keyed by view identity, so the same child always gets the same config and a repeat call
        // adds nothing.
        ViewConfig config = mConfigs.get(child);
        if (config == null) {
            config = new ViewConfig(child);
            mConfigs.put(child, config);
        }
        return config;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        for (ViewConfig config : mConfigs.values()) {
            config.apply();
        }
    }

    /** Normal and selected colours and sizes of one child; each setter applies at once. */
    public class ViewConfig {
        private final View mView;
        /**
         * Integer rather than int so null means unset; apply leaves the view's current value in
         * place for any null.
         */
        private Integer mBackgroundColorNormal;
        private Integer mBackgroundColorSelected;
        private Integer mTextColorNormal;
        private Integer mTextColorSelected;
        private Integer mTextSizeNormal;
        private Integer mTextSizeSelected;

        ViewConfig(View view) {
            this.mView = view;
        }

        public ViewConfig setBackgroundColorNormal(int color) {
            mBackgroundColorNormal = color;
            return apply();
        }

        public ViewConfig setBackgroundColorSelectedResId(int resId) {
            // Unlike the other setters this one takes a colour resource id and resolves it at
            // once.
            mBackgroundColorSelected = getResources().getColor(resId);
            return apply();
        }

        public ViewConfig setTextColorNormal(int color) {
            mTextColorNormal = color;
            return apply();
        }

        public ViewConfig setTextColorSelected(int color) {
            mTextColorSelected = color;
            return apply();
        }

        public ViewConfig setTextSizeNormal(int px) {
            mTextSizeNormal = px;
            return apply();
        }

        public ViewConfig setTextSizeSelected(int px) {
            mTextSizeSelected = px;
            return apply();
        }

        ViewConfig apply() {
            // ViewConfig is an inner class and not a View, so this is the tab's own selected
            // state.
            boolean selected = isSelected();
            Integer background = selected ? mBackgroundColorSelected : mBackgroundColorNormal;
            if (background != null) {
                mView.setBackgroundColor(background);
            }
            // Text colour and size apply only when the child is a TextView; other views get only
            // the background.
            if (mView instanceof TextView) {
                TextView tv = (TextView) mView;
                Integer color = selected ? mTextColorSelected : mTextColorNormal;
                if (color != null) {
                    tv.setTextColor(color);
                }
                Integer size = selected ? mTextSizeSelected : mTextSizeNormal;
                if (size != null) {
                    // Sizes are raw pixels, so the caller converts from sp or dp.
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                }
            }
            return this;
        }
    }
}
