/*
 * A vertical LinearLayout base whose subclasses fill it from a layout resource, look up children
 * with find, and show a progress dialog. setContentView clears existing children before inflating
 * into this view. The dialog is created on the first showProgressDialog for the Activity found by
 * unwrapping the context, then reused. init and onClick do nothing here and are left for
 * subclasses to override.
 */
package com.raltedex.library.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.raltedex.library.dialog.SDDialogProgress;

/**
 * Base of the app's composite views. Subclasses call {@link #init()} themselves after
 * construction and inflate their content there with {@link #setContentView(int)}.
 */
public class SDAppView extends LinearLayout implements View.OnClickListener {

    private SDDialogProgress mProgressDialog;

    public SDAppView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public SDAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public SDAppView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    protected void init() {
    }

    public void setContentView(int layoutId) {
        removeAllViews();
        // With attachToRoot true the inflated views become children of this view; the
        // removeAllViews above keeps a second call from stacking layouts.
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V find(int id) {
        return (V) findViewById(id);
    }

    /** The activity this view lives in. */
    public Activity getActivity() {
        Context context = getContext();
        // A view's context may be a wrapper around the Activity, so base contexts are unwrapped in
        // turn; null comes back when no Activity is found.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void showProgressDialog(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new SDDialogProgress(getActivity());
        }
        mProgressDialog.setTextMsg(msg);
        mProgressDialog.show();
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
    }
}
