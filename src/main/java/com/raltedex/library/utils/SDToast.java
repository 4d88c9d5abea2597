/*
 * Shows short toasts with the application context. On the main thread it shows at once; elsewhere
 * it posts a call to itself on a main-looper Handler, which then takes the main-thread branch.
 */
package com.raltedex.library.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.cyvidex.o2o.app.App;

/**
 * Short toasts on the application context, from any thread.
 */
public class SDToast {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void showToast(final String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(App.getApplication(), text, Toast.LENGTH_SHORT).show();
        } else {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    showToast(text);
                }
            });
        }
    }
}
