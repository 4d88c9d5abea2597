/*
 * Builds a titleless progress dialog from a fixed style and layout and keeps its message view.
 * setTextMsg fills that view and hides it when the message is null or empty, so the spinner then
 * stands alone.
 */
package com.raltedex.library.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cyvidex.o2o.R;

/** A spinner with an optional message under it. */
public class SDDialogProgress extends Dialog {

    private TextView mTvMsg;

    public SDDialogProgress(Activity activity) {
        super(activity, R.style.lib2_dialog);
        setOwnerActivity(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lib2_dialog_progress);
        mTvMsg = (TextView) findViewById(R.id.dialog_progress_tv_msg);
    }

    public void setTextMsg(String msg) {
        mTvMsg.setText(msg);
        mTvMsg.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
    }
}
