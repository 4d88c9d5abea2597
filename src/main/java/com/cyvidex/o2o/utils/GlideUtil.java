/*
 * Starts Glide image loads bound to the application context, so requests follow the application's
 * lifecycle rather than a screen's. loadHeadImage builds on load(String) and adds CircleTransform.
 * CircleTransform cuts the decoded bitmap to its centred square and paints that square as a
 * circle.
 */
package com.cyvidex.o2o.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.cyvidex.o2o.app.App;

import java.io.File;

/**
 * Glide requests on the application context.
 */
public final class GlideUtil {

    public static DrawableTypeRequest<String> load(String url) {
        return Glide.with(App.getApplication()).load(url);
    }

    public static DrawableTypeRequest<File> load(File file) {
        return Glide.with(App.getApplication()).load(file);
    }

    /**
     * A head image: cropped to a circle.
     */
    public static DrawableRequestBuilder<String> loadHeadImage(String url) {
        return load(url).bitmapTransform(new CircleTransform(App.getApplication())).dontAnimate();
    }

    private static class CircleTransform extends BitmapTransformation {

        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The result's size follows the source's shorter side, not outWidth/outHeight: a
            // 200x100 bitmap gives size 100, x 50 and y 0.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            int x = (toTransform.getWidth() - size) / 2;
            int y = (toTransform.getHeight() - size) / 2;
            Bitmap square = Bitmap.createBitmap(toTransform, x, y, size, size);
            // A bitmap from Glide's pool is reused when one of that size and config is free;
            // otherwise a new one is created.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // The clamped shader fills a circle of radius size/2 with the square's pixels, leaving
            // the corners of result unpainted.
            new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide puts this id into the cache key of transformed results, so it must change
            // whenever the drawing changes.
            return "GlideUtil.CircleTransform";
        }
    }
}
