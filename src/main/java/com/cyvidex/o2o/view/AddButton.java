/*
 * Draws a filled circle or rounded square with a white plus, both scaled by progress, and animates
 * progress to grow the shape. A click while hasCount is true pops it from 60% to full size;
 * expendAnim grows it from nothing. Each run reports its end to the AnimListner if one is set by
 * then.
 */
package com.cyvidex.o2o.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round "+" button; a tap plays a short animation and reports its end to the listener.
 */
public class AddButton extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean circle = true;
    private boolean hasCount = true;
    /**
     * Scale factor from 0 to 1 for both the shape and the plus; 1 draws full size.
     */
    private float progress = 1f;
    private AnimListner animListner;

    public AddButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A later setOnClickListener call from outside replaces this listener and with it
                // the pop animation.
                if (hasCount) animate(0.6f, 1f);
            }
        });
    }

    public void setCircleBoolean(boolean circle) {
        this.circle = circle;
        invalidate();
    }

    public void setState(boolean hasCount) {
        this.hasCount = hasCount;
        invalidate();
    }

    public void expendAnim() {
        animate(0f, 1f);
    }

    public void setAnimListner(AnimListner animListner) {
        this.animListner = animListner;
    }

    private void animate(float from, float to) {
        // Each call starts a new 200 ms animator without stopping the previous one, so overlapping
        // taps each write progress and each call onStop when done.
        ValueAnimator va = ValueAnimator.ofFloat(from, to).setDuration(200);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                progress = (float) a.getAnimatedValue();
                invalidate();
            }
        });
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animListner != null) animListner.onStop();
            }
        });
        va.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // r is half the shorter side times progress: a 100x80 view at progress 0.6 gives r = 24,
        // and the plus arms reach r/2 = 12 each way.
        float w = getWidth(), h = getHeight(), r = Math.min(w, h) / 2f * progress;
        // Orange while hasCount is true, grey otherwise.
        paint.setColor(hasCount ? 0xffff5a00 : 0xffcccccc);
        paint.setStyle(Paint.Style.FILL);
        if (circle) canvas.drawCircle(w / 2, h / 2, r, paint);
        else canvas.drawRoundRect(w / 2 - r, h / 2 - r, w / 2 + r, h / 2 + r, r / 3, r / 3, paint);
        paint.setColor(0xffffffff);
        // Plus strokes are a twelfth of the width, but never thinner than 2 px.
        paint.setStrokeWidth(Math.max(2f, w / 12));
        canvas.drawLine(w / 2 - r / 2, h / 2, w / 2 + r / 2, h / 2, paint);
        canvas.drawLine(w / 2, h / 2 - r / 2, w / 2, h / 2 + r / 2, paint);
    }

    public interface AnimListner {
        void onStop();
    }
}
