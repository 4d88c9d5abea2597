/*
 * Shows the jsonUrl string as a QR code in dialog_share_qrcode, and showCenter centres the dialog
 * before showing it. The image is drawn once in the constructor, so a different link needs a new
 * dialog.
 */
package com.cyvidex.o2o.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.raltedex.library.dialog.SDDialogCustom;
import com.raltedex.library.utils.LogUtil;
import com.cyvidex.o2o.R;

/**
 * Shows the share link as a QR code to scan.
 */
public class ShowShareQrcodeDialog extends SDDialogCustom {

    private static final int SIZE = 400;

    public ShowShareQrcodeDialog(Activity activity, String jsonUrl) {
        super(activity);
        setContentView(R.layout.dialog_share_qrcode);
        ImageView iv_qrcode = (ImageView) findViewById(R.id.iv_qrcode);
        iv_qrcode.setImageBitmap(createQrcode(jsonUrl));
    }

    public void showCenter() {
        setGrativity(Gravity.CENTER);
        show();
    }

    private static Bitmap createQrcode(String text) {
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.RGB_565);
        bitmap.eraseColor(Color.WHITE);
        // A null or empty link yields a plain white square without calling the encoder.
        if (text == null || text.isEmpty()) {
            return bitmap;
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
            int[] pixels = new int[SIZE * SIZE];
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    // Fills the pixels row by row. setPixels then copies all 160000 values with a
                    // stride of 400. A WriterException skips that copy and leaves the white
                    // bitmap.
                    pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            bitmap.setPixels(pixels, 0, SIZE, 0, 0, SIZE, SIZE);
        } catch (WriterException e) {
            LogUtil.e(e.toString());
        }
        return bitmap;
    }
}
