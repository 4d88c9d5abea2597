/*
 * The constructor starts a decode thread, builds a QR-only reader for it and requests the first
 * frame. Each frame goes from the camera callback to decodeHandler as DECODE, is decoded there,
 * and comes back to this main-thread handler as DECODE_SUCCEEDED or DECODE_FAILED. A failure
 * requests the next one-shot frame, so only one frame is in flight at a time. The scanning flag
 * gates the results: success clears it, restartPreviewAndDecode sets it again, and
 * quitSynchronously clears it while shutting the thread down.
 */
package com.raltedex.zxing;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Runs the scan loop on the main thread: asks the camera for a frame, decodes it on a background
 * thread, asks again on failure and hands a decoded code to the activity, then waits.
 */
public final class CaptureActivityHandler extends Handler {

    /**
     * DECODE is sent to decodeHandler by the camera; the other two come back to this handler with
     * the result.
     */
    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;

    private final CaptureActivity activity;
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    private boolean scanning;

    CaptureActivityHandler(CaptureActivity activity) {
        // Bound to the main looper, so results and handleDecode run on the UI thread whichever
        // thread builds the handler.
        super(Looper.getMainLooper());
        this.activity = activity;
        decodeThread.start();
        final MultiFormatReader reader = new MultiFormatReader();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        reader.setHints(hints);
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                byte[] data = (byte[]) msg.obj;
                // The crop is the whole frame: left and top are 0, with full width arg1 and height
                // arg2, unmirrored.
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, msg.arg1, msg.arg2,
                        0, 0, msg.arg1, msg.arg2, false);
                Result result = null;
                try {
                    result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                } catch (ReaderException e) {
                    // not a readable code in this frame
                } finally {
                    // Runs after a success or a failure alike, so no reader state carries into the
                    // next frame.
                    reader.reset();
                }
                Message.obtain(CaptureActivityHandler.this, result == null ? DECODE_FAILED : DECODE_SUCCEEDED, result)
                        .sendToTarget();
            }
        };
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message msg) {
        // Results that arrive after a success or after quitSynchronously are dropped.
        if (!scanning) {
            return;
        }
        if (msg.what == DECODE_SUCCEEDED) {
            // Cleared before the callback, so the activity gets one result per restart.
            scanning = false;
            activity.handleDecode((Result) msg.obj);
        } else if (msg.what == DECODE_FAILED) {
            // Only failures request another frame; after a success the camera sends nothing until
            // restartPreviewAndDecode.
            CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
        }
    }

    /** Scans again: the next preview frame is decoded. */
    public void restartPreviewAndDecode() {
        scanning = true;
        CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
    }

    void quitSynchronously() {
        scanning = false;
        decodeThread.quit();
        // quit discards DECODE messages not yet handled. The join waits up to 500 ms for a decode
        // already running, and any result it posts is removed below.
        try {
            decodeThread.join(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
