/*
 * onResume opens the camera at once if the preview surface already exists; otherwise it registers
 * for surfaceCreated, which opens it. Either path ends in initCamera, which opens the shared
 * CameraManager and creates the handler whose constructor starts the scan loop. onPause tears this
 * down in reverse order, the handler first and the camera second. Decoded results come back
 * through handleDecode on the main thread and go straight to the subclass.
 */
package com.raltedex.zxing;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.google.zxing.Result;
import com.raltedex.library.qrcode.zxing.R;
import com.raltedex.library.utils.SDToast;

import java.io.IOException;

/**
 * Camera scan screen: shows the preview, decodes its frames until a code is read, then hands the
 * result to the subclass. Decoding pauses until {@link CaptureActivityHandler#restartPreviewAndDecode()}.
 */
public abstract class CaptureActivity extends Activity implements SurfaceHolder.Callback {

    /**
     * Null while paused or when the camera could not be opened, so getHandler returns null then.
     */
    private CaptureActivityHandler handler;
    /**
     * True from surfaceCreated until surfaceDestroyed; it decides whether onResume can open the
     * camera directly.
     */
    private boolean hasSurface;

    protected abstract void init();

    protected abstract void onSuccessScanning(Result result);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_capture);
        // Runs after the capture layout is set, so a subclass can call setLayoutId and find its
        // views here.
        init();
    }

    /** Puts the given layout (e.g. a title bar) into the screen's content area. */
    public void setLayoutId(int layoutId) {
        LayoutInflater.from(this).inflate(layoutId, (ViewGroup) findViewById(R.id.act_capture_ll_content), true);
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder holder = ((SurfaceView) findViewById(R.id.act_capture_sv_preview_view)).getHolder();
        // hasSurface is still true when the surface outlived a pause, and then no new
        // surfaceCreated would arrive to open the camera.
        if (hasSurface) {
            initCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        if (handler != null) {
            // Stops the scan loop and drops queued results before the camera is released. Nulling
            // the field makes the next resume build a new handler with its own decode thread.
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
        super.onPause();
    }

    private void initCamera(SurfaceHolder holder) {
        try {
            CameraManager.get().openDriver(holder);
        } catch (IOException | RuntimeException e) {
            SDToast.showToast("打开相机失败");
            return;
        }
        // A failed open returns before this, so no handler exists and nothing is scanned until the
        // next successful resume.
        if (handler == null) {
            handler = new CaptureActivityHandler(this);
        }
    }

    void handleDecode(Result result) {
        onSuccessScanning(result);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against opening the camera twice if the callback fires again for a surface
        // already known.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }
}
