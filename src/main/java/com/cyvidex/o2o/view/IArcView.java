/*
 * Fills a shape in the split_line2 color: a rectangle over the top half of the view and the lower
 * half of an oval spanning the full bounds, which together form a bar with a rounded bottom. It
 * then strokes the same arc again.
 */
package com.cyvidex.o2o.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cyvidex.o2o.R;

public class IArcView extends View {

    private static String TAG = "自定义绘图";

    public IArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IArcView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs afterwards and sets the measured size again, so the default View
        // measurement is what takes effect.
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int StringToColor(String str) {
        // Drops the first two characters, parses the rest as hex and forces full alpha; for
        // example, "0x336699" gives 0xff336699.
        return 0xff000000 | Integer.parseInt(str.substring(2), 16);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float p_w = this.getWidth();
        float p_h = this.getHeight();
        // 调用父View的onDraw函数，因为View这个类帮我们实现了一些
        // 基本的而绘制功能，比如绘制背景颜色、背景图片等
        super.onDraw(canvas);

        Paint p = new Paint();
        p.setColor(getResources().getColor(R.color.split_line2));
        p.setStrokeWidth(1); //设置画笔宽度
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.FILL); //设置实心
        //绘制大扇形
        RectF oval1 = new RectF(0, 0, p_w,
                p_h);
        RectF rectF = new RectF(0, 0, p_w,
                p_h / 2);

        canvas.drawRect(rectF, p);
        // The arc runs from 180 degrees with a -180 sweep, which covers the bottom half of the
        // oval below the rectangle.
        canvas.drawArc(oval1, 180, -180, false, p);

        p.setColor(getResources().getColor(R.color.split_line2));
        p.setStyle(Paint.Style.STROKE);//设置空心

        // The second pass outlines the curved edge with a 1-pixel stroke in the same color.
        canvas.drawArc(oval1, 180, -180, false, p);
    }
}
