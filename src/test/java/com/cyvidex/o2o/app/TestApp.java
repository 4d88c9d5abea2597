package com.cyvidex.o2o.app;

import java.io.File;

/**
 * The app as Robolectric's device runs it: that device gives the package no native library
 * folder, which Fresco's SoLoader reads, so an empty one is given before the app starts.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        File dir = new File(getFilesDir(), "lib");
        dir.mkdirs();
        getApplicationInfo().nativeLibraryDir = dir.getPath();
        super.onCreate();
    }
}
