/*
 * Lays out RadioGroup children left to right and starts a new row when the next child would cross
 * the right padding. onMeasure and onLayout run the same walk, so the wrap rule must be changed in
 * both. GONE children take no space, and each row is as tall as its tallest child including
 * margins.
 */
package com.cyvidex.o2o.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/** A RadioGroup whose buttons wrap onto new lines. */
public class FlowRadioGroup extends RadioGroup {

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is taken from the spec as given, even under wrap_content, so rows wrap at the
        // width the parent offers.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int right = width - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) {
                continue;
            }
            measureChild(c, widthMeasureSpec, heightMeasureSpec);
            LayoutParams lp = (LayoutParams) c.getLayoutParams();
            int w = c.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A child is never moved off an empty row, so one wider than a row stays alone on it.
            // With 300 px and no padding, three 120 px children fill two rows, and the third
            // starts back at the left.
            if (x + w > right && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineH;
                lineH = 0;
            }
            x += w;
            lineH = Math.max(lineH, h);
        }
        // The height is the last row's bottom plus bottom padding, passed through resolveSize so
        // an exact or at-most spec can replace or cap it.
        setMeasuredDimension(width, resolveSize(y + lineH + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right edge comes from the final l and r, so rows break at the width actually given
        // in layout.
        int right = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) c.getLayoutParams();
            int w = c.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x + w > right && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineH;
                lineH = 0;
            }
            // Margins offset each child inside its slot, and children keep their measured size.
            c.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + c.getMeasuredWidth(),
                    y + lp.topMargin + c.getMeasuredHeight());
            x += w;
            lineH = Math.max(lineH, h);
        }
    }
}
