/*
 * Starts the host's image picker or camera with fixed request codes and turns the result into a
 * new .jpg file in the cache directory. The activity must pass its own onActivityResult arguments
 * to onActivityResult here; results that are not RESULT_OK or carry other codes are ignored with
 * no callback. Album results are copied from the content URI, and camera results are the Bitmap in
 * the "data" extra compressed to JPEG at quality 90. Each handled outcome reaches the listener, if
 * one is set, as a result callback or as onFailure with a message.
 */
package com.raltedex.library.handler;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks a photo from the album or takes one with the camera (both the host's apps). The activity
 * forwards its onActivityResult here, and the photo comes back as a file in the cache folder.
 */
public class PhotoHandler {

    /**
     * The activity must not reuse these codes for its own requests, since onActivityResult here
     * acts on any result carrying them.
     */
    public static final int REQUEST_CODE_ALBUM = 10001;
    public static final int REQUEST_CODE_CAMERA = 10002;

    private final Activity mActivity;
    private PhotoHandlerListener mListener;

    public PhotoHandler(Activity activity) {
        this.mActivity = activity;
    }

    public void setListener(PhotoHandlerListener listener) {
        this.mListener = listener;
    }

    public void getPhotoFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        start(intent, REQUEST_CODE_ALBUM);
    }

    /**
     * The camera returns its picture in the result's "data" extra.
     */
    public void getPhotoFromCamera() {
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_CAMERA);
    }

    private void start(Intent intent, int requestCode) {
        try {
            // If no app handles the intent, the listener gets onFailure and the exception goes no
            // further.
            mActivity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            failure("没有可用的应用");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK
                || (requestCode != REQUEST_CODE_ALBUM && requestCode != REQUEST_CODE_CAMERA)) {
            return;
        }
        // Only a path at this point; the file is written in one of the branches below and stays
        // unwritten on early failure.
        File file = newFile();
        try {
            if (requestCode == REQUEST_CODE_ALBUM) {
                Uri uri = data == null ? null : data.getData();
                if (uri == null) {
                    failure("获取图片失败");
                    return;
                }
                try (InputStream in = mActivity.getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int n;
                    // Copies in 8 KB chunks until read returns -1; try-with-resources closes both
                    // streams even when an exception is thrown.
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                }
                if (mListener != null) {
                    mListener.onResultFromAlbum(file);
                }
            } else {
                // Either data or its extras may be null; anything that is not a Bitmap counts as a
                // failed capture.
                Object bitmap = data == null || data.getExtras() == null ? null : data.getExtras().get("data");
                if (!(bitmap instanceof Bitmap)) {
                    failure("拍照失败");
                    return;
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) bitmap).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                if (mListener != null) {
                    mListener.onResultFromCamera(file);
                }
            }
        } catch (Exception e) {
            // Any exception from either branch, including a null input stream, ends in the same
            // generic failure callback.
            failure("获取图片失败");
        }
    }

    private File newFile() {
        return new File(mActivity.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
    }

    private void failure(String msg) {
        if (mListener != null) {
            mListener.onFailure(msg);
        }
    }

    public interface PhotoHandlerListener {
        void onResultFromAlbum(File file);

        void onResultFromCamera(File file);

        void onFailure(String msg);
    }
}
