/*
 * Shifts the whole content of a CheckBox that has a left or right compound drawable, so drawable,
 * padding and text sit centred as one block. The left drawable is used when both exist.
 */
package com.cyvidex.o2o.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * Check box whose left or right drawable is drawn centred together with its text.
 */
public class DrawableCenterButton extends CheckBox {

    public DrawableCenterButton(Context context) {
        super(context);
    }

    public DrawableCenterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable side = drawables[0] != null ? drawables[0] : drawables[2];
        if (side != null) {
            float textWidth = getPaint().measureText(getText().toString());
            float bodyWidth = textWidth + side.getIntrinsicWidth() + getCompoundDrawablePadding();
            // This assumes the content starts at the left padding. A 300 px button with 20 px left
            // padding, a 40 px icon, an 8 px gap and 100 px of text gives a body of 148 and dx =
            // 76 - 20 = 56.
            float dx = (getWidth() - bodyWidth) / 2 - getPaddingLeft();
            canvas.save();
            // A right drawable gets the shift mirrored; the text is measured as one line.
            canvas.translate(drawables[0] != null ? dx : -dx, 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
