/*
 * Common base of the app's screens. onCreate registers the screen with the activity manager and
 * the event bus, sets the layout from onCreateContentView() when that is non-zero, then calls
 * init(). Both hooks are meant for subclasses. Every setContentView call ends in the View
 * overload, which runs xUtils injection and ButterKnife binding after the view is attached.
 * onDestroy closes the progress dialog and undoes both registrations. A progress dialog and a
 * fragment-manager wrapper are created on first use.
 */
package com.cyvidex.o2o.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.raltedex.library.common.SDActivityManager;
import com.raltedex.library.dialog.SDDialogProgress;
import com.raltedex.library.fragment.SDFragmentManager;
import com.sunday.eventbus.SDEventManager;

import org.xutils.x;

import java.util.List;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: sets the layout from onCreateContentView(), injects (xUtils) and binds
 * (ButterKnife) the views of every layout it is given, registers the screen for events, then
 * calls init().
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Activity mActivity;
    private SDDialogProgress mProgressDialog;
    private SDFragmentManager mFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        SDActivityManager.getInstance().onCreate(this);
        SDEventManager.register(this);
        int layoutId = onCreateContentView();
        // A subclass that returns 0 must call setContentView itself, in init or after
        // super.onCreate, or its injected views stay null.
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        // init runs after the layout is set when one was returned, so it can use injected views.
        init(savedInstanceState);
    }

    /**
     * The layout set before init(); 0 leaves it to the subclass.
     */
    protected int onCreateContentView() {
        return 0;
    }

    protected void init(Bundle savedInstanceState) {
    }

    /**
     * Every layout reaches the window through setContentView(View), which subclasses may wrap.
     */
    @Override
    public void setContentView(int layoutResID) {
        // The layout is inflated with a null parent, so its root's layout_ attributes are not
        // applied. The caller decides how the view is sized.
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Injection and binding run after the view is in the window, so the lookups by id find it.
        // A subclass that wraps the view must call this overload last.
        x.view().inject(this);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
    }

    public void showProgressDialog(String msg) {
        // One dialog is reused for the screen's life; each call replaces its message.
        if (mProgressDialog == null) {
            mProgressDialog = new SDDialogProgress(this);
        }
        mProgressDialog.setTextMsg(msg);
        mProgressDialog.show();
    }

    public void dismissProgressDialog() {
        // When no dialog was ever made, or it is already hidden, this does nothing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public SDFragmentManager getSDFragmentManager() {
        // Created once on first use, wrapping the support fragment manager.
        if (mFragmentManager == null) {
            mFragmentManager = new SDFragmentManager(getSupportFragmentManager());
        }
        return mFragmentManager;
    }

    public boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    public boolean isEmpty(List<?> l) {
        // A null list counts as empty.
        return l == null || l.isEmpty();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDActivityManager.getInstance().onResume(this);
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing is closed before the screen is unregistered and destroyed.
        dismissProgressDialog();
        SDEventManager.unregister(this);
        SDActivityManager.getInstance().onDestroy(this);
        super.onDestroy();
    }
}
