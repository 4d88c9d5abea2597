/*
 * Builds a horizontal title bar in code from SDTitleItem views: a left item, a weighted middle
 * container holding the middle item, and a right container for items made on demand. The click
 * handlers read mListener at click time, so the listener may be set before or after the items
 * exist. Right items exist only after initRightItem, and getItemRight indexes the list it fills.
 * The custom-view setters swap a container's contents, after which the items they replace no
 * longer show.
 */
package com.raltedex.library.title;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Title bar: a left item (back), a middle item (the title) filling the space between, and
 * right items. Clicks on them go to {@link SDTitleSimpleListener}; right items report their index.
 */
public class SDTitleSimple extends LinearLayout {

    private SDTitleItem mItemLeft;
    private SDTitleItem mItemMiddle;
    private LinearLayout mLlMiddle;
    private LinearLayout mLlRight;
    /**
     * Matches mLlRight's children one to one when they come from initRightItem, and is cleared
     * with them so indexes stay in step.
     */
    private final List<SDTitleItem> mListItemRight = new ArrayList<>();
    private SDTitleSimpleListener mListener;

    public SDTitleSimple(Context context) {
        this(context, null);
    }

    public SDTitleSimple(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        mItemLeft = new SDTitleItem(getContext());
        mItemLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCLickLeft_SDTitleSimple(mItemLeft);
                }
            }
        });
        addView(mItemLeft, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        mLlMiddle = new LinearLayout(getContext());
        mLlMiddle.setGravity(Gravity.CENTER);
        mItemMiddle = new SDTitleItem(getContext());
        mItemMiddle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCLickMiddle_SDTitleSimple(mItemMiddle);
                }
            }
        });
        mLlMiddle.addView(mItemMiddle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // Width 0 with weight 1 lets the middle take all the space the left item and the right
        // container leave.
        addView(mLlMiddle, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        mLlRight = new LinearLayout(getContext());
        // Keeps right items against the bar's right edge.
        mLlRight.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        addView(mLlRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setmListener(SDTitleSimpleListener listener) {
        this.mListener = listener;
    }

    public SDTitleSimple setLeftImageLeft(int resId) {
        mItemLeft.setImageLeft(resId);
        return this;
    }

    public SDTitleSimple setMiddleTextTop(String text) {
        mItemMiddle.setTextTop(text);
        return this;
    }

    /** Replaces the right side with {@code count} empty items. */
    public void initRightItem(int count) {
        mLlRight.removeAllViews();
        mListItemRight.clear();
        for (int i = 0; i < count; i++) {
            final SDTitleItem item = new SDTitleItem(getContext());
            // Copied to a final local so each handler reports its own position; initRightItem(2)
            // gives handlers that report 0 and 1.
            final int index = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onCLickRight_SDTitleSimple(item, index);
                    }
                }
            });
            mListItemRight.add(item);
            mLlRight.addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }

    public SDTitleItem getItemRight(int index) {
        // Throws IndexOutOfBoundsException for an index outside the last initRightItem count, or
        // after setCustomViewRight.
        return mListItemRight.get(index);
    }

    /** Puts {@code view} in place of the middle item. */
    public void setCustomViewMiddle(View view) {
        // The middle item is removed but still held in mItemMiddle, so setMiddleTextTop still
        // updates it though it no longer shows.
        mLlMiddle.removeAllViews();
        mLlMiddle.addView(view);
    }

    /** Puts {@code view} in place of the right items. */
    public void setCustomViewRight(View view) {
        mLlRight.removeAllViews();
        // Clears the list too, so getItemRight cannot return items that are no longer shown.
        mListItemRight.clear();
        mLlRight.addView(view);
    }

    public interface SDTitleSimpleListener {
        void onCLickLeft_SDTitleSimple(SDTitleItem v);

        void onCLickMiddle_SDTitleSimple(SDTitleItem v);

        void onCLickRight_SDTitleSimple(SDTitleItem v, int index);
    }
}
