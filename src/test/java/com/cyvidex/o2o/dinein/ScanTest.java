/*
 * Tests the QR scanner screen by feeding it a drawn camera frame. An unknown table code shows an
 * error and scanning goes on, also after the screen is paused and resumed. The code of table 1-A01
 * closes the scanner and opens that table's menu.
 */
package com.cyvidex.o2o.dinein;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.BusinessHomePageActivity;
import com.cyvidex.o2o.activity.QrCodeCaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.raltedex.zxing.CameraManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ScanTest extends DineInTest {

    /** A preview frame (NV21) showing a QR code of the text. */
    static byte[] frame(Camera camera, String text) throws Exception {
        Camera.Size s = camera.getParameters().getPreviewSize();
        // NV21 holds a full-size luma plane plus a quarter-size interleaved chroma plane: width ×
        // height × 3 / 2 bytes, 460800 for 640 × 480.
        byte[] f = new byte[s.width * s.height * 3 / 2];
        Arrays.fill(f, (byte) 255);
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        // Centres the 300-pixel code: at 640 × 480 it starts at 170, 90; a preview smaller than
        // 300 would give negative offsets.
        int x0 = (s.width - 300) / 2, y0 = (s.height - 300) / 2;
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                // Only the luma plane is drawn: dark modules are 0 on a white background of 255.
                f[(y0 + y) * s.width + x0 + x] = m.get(x, y) ? 0 : (byte) 255;
            }
        }
        return f;
    }

    @Test
    public void scanningATablesCodeOpensItsMenuAndAnUnknownCodeScansOn() throws Exception {
        signIn("zhangsan", "123456");
        ActivityController<QrCodeCaptureActivity> c = Robolectric.buildActivity(QrCodeCaptureActivity.class, new Intent()).setup();
        QrCodeCaptureActivity a = c.get();
        ShadowSurfaceView.FakeSurfaceHolder holder =
                shadowOf((SurfaceView) a.findViewById(R.id.act_capture_sv_preview_view)).getFakeSurfaceHolder();
        // Iterates a copy, so a callback that changes the registered callbacks cannot break the
        // loop.
        for (SurfaceHolder.Callback cb : new ArrayList<>(holder.getCallbacks())) {
            // Robolectric creates no surface on its own, so the screen's surface callbacks are
            // told of one by hand before the camera is read.
            cb.surfaceCreated(holder);
        }
        Camera camera = CameraManager.get().getCamera();
        shadowOf(camera).invokePreviewCallback(frame(camera, "https://shop-server.example/dc?table=9-Z99"));
        idleUntil(() -> "获取二维码信息失败".equals(ShadowToast.getTextOfLatestToast()));

        c.pause().resume(); // the user leaves the screen and comes back
        // Clears the first toast so the wait below needs a fresh one after resume.
        ShadowToast.reset();
        // Fetched again after resume rather than reusing the earlier camera.
        camera = CameraManager.get().getCamera();
        shadowOf(camera).invokePreviewCallback(frame(camera, "https://shop-server.example/dc?table=9-Z99"));
        idleUntil(() -> "获取二维码信息失败".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(camera).invokePreviewCallback(frame(camera, "https://shop-server.example/dc?table=1-A01"));
        idleUntil(a::isFinishing);
        Intent menu = next(a);
        assertEquals(BusinessHomePageActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals("1", menu.getStringExtra("location_id"));
        assertEquals("A01", menu.getStringExtra("box_number"));
    }
}
