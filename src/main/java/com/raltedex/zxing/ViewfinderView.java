/*
 * Each onDraw recomputes a centred square frame, paints the mask around it as four rectangles,
 * strokes the border and draws the laser bar one step lower. It then schedules a redraw of just
 * the frame area 30 ms later, so the laser keeps moving without a timer.
 */
package com.raltedex.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.raltedex.library.qrcode.zxing.R;

/** The overlay of the scan screen: a dimmed mask around a square frame with a moving laser line. */
public final class ViewfinderView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private int laserY;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        // The side is 5/8 of the shorter dimension. At 720 by 1280 px it is 450, which gives a
        // frame from (135, 415) to (585, 865).
        int side = Math.min(w, h) * 5 / 8;
        frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.viewfinder_mask));
        canvas.drawRect(0, 0, w, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, w, h, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(getResources().getColor(R.color.viewfinder_frame));
        canvas.drawRect(frame, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.viewfinder_laser));
        // The bar moves 6 px per draw. It jumps back to the top when it is above the frame or past
        // bottom minus 4, as on the first draw, when laserY is still 0.
        laserY = laserY < frame.top || laserY > frame.bottom - 4 ? frame.top : laserY + 6;
        canvas.drawRect(frame.left + 4, laserY, frame.right - 4, laserY + 3, paint);
        // Only the frame area is invalidated; the mask and border are redrawn with it but do not
        // change.
        postInvalidateDelayed(30, frame.left, frame.top, frame.right, frame.bottom);
    }
}
