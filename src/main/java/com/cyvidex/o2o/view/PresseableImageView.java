/*
 * Dims the image to 60% opacity while it is pressed and checks again on each drawable state
 * change.
 */
package com.cyvidex.o2o.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Image that dims while pressed.
 */
public class PresseableImageView extends AppCompatImageView {

    public PresseableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // The alpha applies to the whole view, background included, and returns to 1 when the
        // press ends.
        setAlpha(isPressed() ? 0.6f : 1f);
    }
}
