/*
 * Opens a full-screen bottom dialog from dialog_photo_bot whose rows start the handler's camera or
 * album capture. One click listener serves all three rows. It always dismisses the dialog first
 * and then calls the handler for the album or camera row, so the cancel row only closes the
 * dialog.
 */
package com.cyvidex.o2o.utils;

import android.app.Activity;
import android.view.View;

import com.raltedex.library.dialog.SDDialogCustom;
import com.raltedex.library.handler.PhotoHandler;
import com.cyvidex.o2o.R;

/**
 * Bottom sheet to take a photo or pick one from the album through a PhotoHandler.
 */
public class PhotoBotShowUtils {

    /** type 1: album only; otherwise camera and album. */
    public static void openBotPhotoView(Activity activity, final PhotoHandler handler, int type) {
        final SDDialogCustom dialog = new SDDialogCustom(activity);
        dialog.setContentView(R.layout.dialog_photo_bot);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (v.getId() == R.id.tv_album) {
                    handler.getPhotoFromAlbum();
                } else if (v.getId() == R.id.tv_camera) {
                    handler.getPhotoFromCamera();
                }
            }
        };
        View tv_camera = dialog.findViewById(R.id.tv_camera);
        // type 1 hides the camera row, leaving album and cancel; any other value shows both.
        tv_camera.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        tv_camera.setOnClickListener(listener);
        dialog.findViewById(R.id.tv_album).setOnClickListener(listener);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(listener);
        dialog.setFullScreen();
        dialog.showBottom(true);
    }
}
