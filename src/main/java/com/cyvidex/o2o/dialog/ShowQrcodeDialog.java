/*
 * Shows a coupon as a 400-pixel QR image drawn by createQrcode. The password or sn text appears
 * beneath the image, along with an optional coupon name and a hint set later through setContent.
 * The constructor taking sn passes a null coupon name, so the name view keeps whatever visibility
 * the layout gives it.
 */
package com.cyvidex.o2o.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.raltedex.library.dialog.SDDialogCustom;
import com.raltedex.library.utils.LogUtil;

/**
 * A coupon code as a QR image with the code (or password) under it, to show to the staff.
 */
public class ShowQrcodeDialog extends SDDialogCustom {

    private static final int SIZE = 400;

    private final TextView tvContent;

    public ShowQrcodeDialog(Activity activity, String qrcode, String sn) {
        this(activity, qrcode, sn, null);
    }

    public ShowQrcodeDialog(Activity activity, String qrcode, String password, String couponName) {
        super(activity);
        setContentView(R.layout.dialog_show_qrcode);
        ((ImageView) findViewById(R.id.iv_qrcode)).setImageBitmap(createQrcode(qrcode));
        ((TextView) findViewById(R.id.tv_sn)).setText(password);
        tvContent = (TextView) findViewById(R.id.tv_content);
        // TextUtils.isEmpty covers both null and "", so the name view is shown only for a real
        // name.
        if (!TextUtils.isEmpty(couponName)) {
            TextView tvName = (TextView) findViewById(R.id.tv_coupon_name);
            tvName.setText(couponName);
            tvName.setVisibility(View.VISIBLE);
        }
    }

    public void setContent(String hint) {
        tvContent.setText(hint);
    }

    /**
     * Returns a white 400x400 RGB_565 bitmap for null or empty text. It returns the same white
     * bitmap when encoding throws, because the erase happens before the try. Otherwise each matrix
     * cell that reads true becomes a black pixel.
     */
    static Bitmap createQrcode(String text) {
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.RGB_565);
        bitmap.eraseColor(Color.WHITE);
        if (TextUtils.isEmpty(text)) {
            return bitmap;
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
            int[] pixels = new int[SIZE * SIZE];
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    // Uses a row-major index with a stride of SIZE. For example, the cell at x 3,
                    // y 2 lands at 2 * 400 + 3 = 803.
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
