/*
 * Reads colours and pixel sizes from the Resources of App.getApplication(), so callers need no
 * Context; each lookup fetches Resources anew.
 */
package com.raltedex.library.utils;

import android.content.res.Resources;

import com.cyvidex.o2o.app.App;

/**
 * Resources of the application context.
 */
public class SDResourcesUtil {

    public static Resources getResources() {
        return App.getApplication().getResources();
    }

    public static int getColor(int resId) {
        return getResources().getColor(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }
}
