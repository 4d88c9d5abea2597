/*
 * Arranges the visible children in rows from left to right and starts a new row when the next
 * child would cross the right padding edge. onMeasure and onLayout run the same wrapping walk over
 * the children, so the rows found while measuring are the rows laid out, and a change to the break
 * rule must be made in both. Children get MarginLayoutParams, and each child's margins count
 * toward the space it takes in its row.
 */
package com.cyvidex.o2o.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** Lays its children out left to right, wrapping onto new lines. */
public class FlowTagLayout extends ViewGroup {

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With an UNSPECIFIED width there is no edge to wrap at, so every child goes on one row
        // and the width comes from the farthest x reached.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = getPaddingLeft(), y = getPaddingTop(), lineH = 0, maxW = 0;
        int right = width - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) {
                continue;
            }
            // Zero is passed as the used width and height, so each child is measured against the
            // whole spec and is not shrunk to the space left in its row.
            measureChildWithMargins(c, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            int w = c.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The x > left padding test keeps a child wider than a row on a row of its own instead
            // of leaving an empty row before it; e.g. with padding 10 and right edge 200, a
            // 250-wide child at x=10 stays where it is.
            if (bounded && x + w > right && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineH;
                lineH = 0;
            }
            x += w;
            maxW = Math.max(maxW, x);
            lineH = Math.max(lineH, h);
        }
        // The height is the top of the last row plus that row's tallest child and the bottom
        // padding, and resolveSize then applies the height spec to it.
        int h = y + lineH + getPaddingBottom();
        setMeasuredDimension(bounded ? width : maxW + getPaddingRight(), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft(), y = getPaddingTop(), lineH = 0;
        // The right edge comes from the width actually assigned (r - l), in this view's own
        // coordinates.
        int right = r - l - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            int w = c.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x + w > right && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineH;
                lineH = 0;
            }
            // The margins offset the child inside its slot, and the slot width w includes them, so
            // the next child starts after this one's right margin.
            c.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + c.getMeasuredWidth(),
                    y + lp.topMargin + c.getMeasuredHeight());
            x += w;
            lineH = Math.max(lineH, h);
        }
    }

    /**
     * Params from XML, the defaults and params of other types all become MarginLayoutParams,
     * because both passes cast each child's params to that type.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    /**
     * Any other params type is rejected here, and the framework then converts it through
     * generateLayoutParams(LayoutParams).
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
