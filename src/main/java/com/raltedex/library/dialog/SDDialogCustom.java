package com.raltedex.library.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cyvidex.o2o.R;
import com.sunday.eventbus.SDEventManager;

/**
 * Base of the library's dialogs. The constructor runs {@link #init()}, so a subclass sets its
 * content there. While shown, a subclass with public onEvent* methods receives events.
 */
public class SDDialogCustom extends Dialog {

    protected SDDialogCustomListener mListener;
    /** Whether a confirm/cancel click also dismisses the dialog. */
    protected boolean mDismissAfterClick = true;

    public SDDialogCustom(Activity activity) {
        super(activity, R.style.lib2_dialog);
        setOwnerActivity(activity);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mListener != null) {
                    mListener.onDismiss(SDDialogCustom.this);
                }
            }
        });
        init();
    }

    protected void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDEventManager.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDEventManager.unregister(this);
    }

    public void setmListener(SDDialogCustomListener listener) {
        this.mListener = listener;
    }

    public void setDismissAfterClick(boolean dismissAfterClick) {
        this.mDismissAfterClick = dismissAfterClick;
    }

    /** Makes the window as wide as the screen. */
    public void setFullScreen() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    public void setGrativity(int gravity) {
        getWindow().setGravity(gravity);
    }

    /** Shows the dialog at the bottom, sliding in when {@code anim} is true. */
    public void showBottom(boolean anim) {
        setGrativity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(anim ? R.style.lib2_anim_bottom : 0);
        show();
    }

    public void showTop() {
        setGrativity(Gravity.TOP);
        show();
    }

    /** Tells the listener about a confirm click, then dismisses if set to. */
    protected void notifyClickConfirm(View v) {
        if (mListener != null) {
            mListener.onClickConfirm(v, this);
        }
        if (mDismissAfterClick) {
            dismiss();
        }
    }

    /** Tells the listener about a cancel click, then dismisses if set to. */
    protected void notifyClickCancel(View v) {
        if (mListener != null) {
            mListener.onClickCancel(v, this);
        }
        if (mDismissAfterClick) {
            dismiss();
        }
    }

    public interface SDDialogCustomListener {
        void onClickCancel(View v, SDDialogCustom dialog);

        void onClickConfirm(View v, SDDialogCustom dialog);

        void onDismiss(SDDialogCustom dialog);
    }
}
