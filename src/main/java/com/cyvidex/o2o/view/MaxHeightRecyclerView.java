/*
 * Caps the RecyclerView's height by replacing the parent's height spec with AT_MOST 250dp, so the
 * view grows with its content up to that height and scrolls beyond it.
 */
package com.cyvidex.o2o.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.raltedex.library.utils.SDViewUtil;

/**
 * A RecyclerView no taller than a fixed height (250dp); longer content scrolls.
 */
public class MaxHeightRecyclerView extends RecyclerView {

    private final int maxHeight = SDViewUtil.dp2px(250);

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The parent's height spec is dropped entirely, so even an EXACTLY height becomes at most
        // 250dp and may end up smaller or larger than the height asked for.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
