/*
 * Clips the normal ImageView drawing to a rounded rectangle the size of the view. The path is
 * rebuilt on every draw so it follows size changes.
 */
package com.cyvidex.o2o.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Dish picture with rounded corners. */
public class CustomImageView extends ImageView {

    private final Path path = new Path();
    private final RectF rect = new RectF();

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A 6 dp corner radius in pixels, for example 18 px at density 3.
        float r = 6 * getResources().getDisplayMetrics().density;
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, r, r, Path.Direction.CW);
        // save and restore keep the clip from affecting later drawing on the same canvas.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
