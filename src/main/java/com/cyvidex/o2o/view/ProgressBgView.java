/*
 * Paints its whole area with a repeated bitmap and, while animating, shifts that pattern right by
 * one tile width per cycle, so it appears to slide without end. setBackgroundAsTile must come
 * before startAnimation, because the animator's range is taken from the tile. The animator writes
 * shift, and onDraw reads it to translate the shader.
 */
package com.cyvidex.o2o.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A view filled with a tiled image that slides sideways while animating.
 */
public class ProgressBgView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private Bitmap tile;
    private int duration = 1000;
    private float shift;
    private ValueAnimator animator;

    public ProgressBgView(Context context) {
        super(context);
    }

    public ProgressBgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressBgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBackgroundAsTile(int drawableRes) {
        // If decoding fails, tile is null and the previous shader stays on the paint, but onDraw
        // then draws nothing because it checks tile.
        tile = BitmapFactory.decodeResource(getResources(), drawableRes);
        if (tile != null) {
            paint.setShader(new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        }
        invalidate();
    }

    public void clearBackgroundTile() {
        tile = null;
        paint.setShader(null);
        invalidate();
    }

    /**
     * Takes effect at the next startAnimation; a running animator keeps its old duration.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void startAnimation() {
        // Cancels any running animator first, so repeated calls don't stack animators.
        stopAnimation();
        if (tile == null) {
            return;
        }
        // Running from 0 to one tile width makes the last frame look like the first, so each
        // repeat restarts without a visible jump; e.g. a 40px tile moves from 0 to 40px in each
        // cycle.
        animator = ValueAnimator.ofFloat(0, tile.getWidth());
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            shift = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endless animator so it does not keep invalidating a detached view.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tile != null && paint.getShader() != null) {
            // Only the shader's local matrix moves; the rectangle drawn always covers the full
            // view.
            matrix.setTranslate(shift, 0);
            paint.getShader().setLocalMatrix(matrix);
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
    }
}
