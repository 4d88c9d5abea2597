/*
 * A confirm dialog whose views are looked up in init, which the SDDialogCustom constructor runs,
 * so the setters work right after construction. Both buttons go through the base class's notify
 * methods, which call the listener and then dismiss while mDismissAfterClick is set.
 */
package com.raltedex.library.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyvidex.o2o.R;

/**
 * A title, a message, and cancel/confirm buttons. The buttons report to the listener and then
 * dismiss.
 */
public class SDDialogConfirm extends SDDialogCustom {

    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvCancel;
    private TextView mTvConfirm;

    public SDDialogConfirm(Activity activity) {
        super(activity);
    }

    @Override
    protected void init() {
        // The base init requests the no-title window feature, which has to happen before
        // setContentView.
        super.init();
        setContentView(R.layout.lib2_dialog_confirm);
        mTvTitle = (TextView) findViewById(R.id.dialog_confirm_tv_title);
        mTvContent = (TextView) findViewById(R.id.dialog_confirm_tv_content);
        mTvCancel = (TextView) findViewById(R.id.dialog_confirm_tv_cancel);
        mTvConfirm = (TextView) findViewById(R.id.dialog_confirm_tv_confirm);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyClickCancel(v);
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyClickConfirm(v);
            }
        });
        // Sets the width to four fifths of the screen: a 1080-pixel display gives 1080 * 4 / 5 =
        // 864. Multiplying before dividing keeps integer math from dropping the fraction early.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5;
        getWindow().setAttributes(params);
    }

    public void setTextTitle(String text) {
        mTvTitle.setText(text);
        // A null or empty title hides the title view instead of leaving a blank line.
        mTvTitle.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setTextContent(String text) {
        mTvContent.setText(text);
    }

    public void setTextConfirm(String text) {
        mTvConfirm.setText(text);
    }

    public void setTextCancel(String text) {
        mTvCancel.setText(text);
    }

    /** Gravity of the message text. */
    public void setTextGravity(int gravity) {
        mTvContent.setGravity(gravity);
    }
}
