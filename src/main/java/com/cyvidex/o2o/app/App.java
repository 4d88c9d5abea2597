package com.cyvidex.o2o.app;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

import org.xutils.x;

/**
 * The application: initialises the libraries the screens rely on before any of them starts.
 */
public class App extends Application {

    private static App instance;

    public static App getApplication() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        x.Ext.init(this);
        Fresco.initialize(this);
    }
}
