/*
 * Draws a white rounded rectangle whose paint carries a shadow layer in the builder's colour and
 * blur radius. Builder.on(view) collects radius, shadow and inset values. create() builds the
 * drawable, switches the view to a software layer and installs the drawable as its background. The
 * drawable keeps the builder itself and reads radius and offsets from it on each bounds change or
 * draw.
 */
package com.cyvidex.o2o.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A white rounded rectangle with a coloured shadow around it, set as a view's background.
 */
public class CanShadowDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Builder b;

    private CanShadowDrawable(Builder builder) {
        b = builder;
        paint.setColor(Color.WHITE);
        // The shadow is fixed here, so later shadowColor or shadowRange calls on the same builder
        // do not reach this drawable; a shadowRange of 0 means no shadow.
        paint.setShadowLayer(b.shadowRange, 0, 0, b.shadowColor);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Insets leave room inside the bounds for the shadow, which spreads past the card's edge:
        // a 200x100 view with every offset 10 draws the card from (10,10) to (190,90).
        rect.set(bounds.left + b.offsetLeft, bounds.top + b.offsetTop,
                bounds.right - b.offsetRight, bounds.bottom - b.offsetBottom);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(rect, b.radius, b.radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the shadow and rounded corners leave pixels partly covered.
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        private final View target;
        private int radius;
        /**
         * Grey unless shadowColor is called; radius, range and offsets default to 0.
         */
        private int shadowColor = Color.GRAY;
        private int shadowRange;
        private int offsetTop, offsetBottom, offsetLeft, offsetRight;

        private Builder(View target) {
            this.target = target;
        }

        public static Builder on(View target) {
            return new Builder(target);
        }

        public Builder radius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder shadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        public Builder shadowRange(int shadowRange) {
            this.shadowRange = shadowRange;
            return this;
        }

        public Builder offsetTop(int offset) {
            offsetTop = offset;
            return this;
        }

        public Builder offsetBottom(int offset) {
            offsetBottom = offset;
            return this;
        }

        public Builder offsetLeft(int offset) {
            offsetLeft = offset;
            return this;
        }

        public Builder offsetRight(int offset) {
            offsetRight = offset;
            return this;
        }

        public CanShadowDrawable create() {
            CanShadowDrawable drawable = new CanShadowDrawable(this);
            // Many Android versions skip Paint shadow layers on shapes under hardware
            // acceleration, so the view gets a software layer before the background is set.
            target.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            target.setBackground(drawable);
            return drawable;
        }
    }
}
