package com.raltedex.zxing;

import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/** The device camera of the scan screen: opens it, runs the preview and hands out single frames. */
public final class CameraManager {

    private static final CameraManager INSTANCE = new CameraManager();
    private Camera camera;

    private CameraManager() {
    }

    public static CameraManager get() {
        return INSTANCE;
    }

    public Camera getCamera() {
        return camera;
    }

    void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
        }
        camera.setPreviewDisplay(holder);
        camera.startPreview();
    }

    /** The next preview frame goes to handler as message what (arg1 width, arg2 height, obj data). */
    void requestPreviewFrame(final Handler handler, final int what) {
        if (camera == null) {
            return;
        }
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera cam) {
                Camera.Size size = cam.getParameters().getPreviewSize();
                handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
            }
        });
    }

    void closeDriver() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
