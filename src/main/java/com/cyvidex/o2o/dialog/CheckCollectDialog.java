/*
 * Builds a cancel/confirm prompt from the dialog_check_collect layout. Both buttons close it, and
 * only confirm then passes the clicked view to the IDelCollectListener given to
 * setDelCollectListener.
 */
package com.cyvidex.o2o.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.raltedex.library.dialog.SDDialogCustom;
import com.cyvidex.o2o.R;

/**
 * Asks before a collection is cancelled; confirm calls the listener.
 */
public class CheckCollectDialog extends SDDialogCustom implements View.OnClickListener {

    private IDelCollectListener delCollectListener;

    public CheckCollectDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_check_collect);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    public void setDelCollectListener(IDelCollectListener listener) {
        this.delCollectListener = listener;
    }

    public void showCenter() {
        setGrativity(Gravity.CENTER);
        show();
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the id is checked. Cancel, and confirm with no listener
        // set, therefore only close the dialog.
        dismiss();
        if (v.getId() == R.id.tv_confirm && delCollectListener != null) {
            delCollectListener.onDelCollectListener(v);
        }
    }

    public interface IDelCollectListener {
        void onDelCollectListener(View v);
    }
}
