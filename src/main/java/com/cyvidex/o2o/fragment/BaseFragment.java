/*
 * Subclasses override onCreateContentView for their layout and init for setup. The progress-dialog
 * helpers forward to the host activity, which getBaseActivity casts to BaseActivity. A fragment
 * hosted by any other activity therefore throws ClassCastException when it uses those helpers.
 */
package com.cyvidex.o2o.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvidex.o2o.activity.BaseActivity;
import com.sunday.eventbus.SDEventManager;

import org.xutils.x;

/**
 * Base of the app's fragments: inflates onCreateContentView(), injects its xUtils views, then
 * calls init(). The fragment is registered for events while it exists.
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDEventManager.register(this);
    }

    protected int onCreateContentView() {
        // The default 0 is not a layout id, so inflate fails for any subclass that is shown
        // without overriding this method.
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(onCreateContentView(), container, false);
        x.view().inject(this, view);
        // init runs after xUtils injection, so the injected fields are ready. It also runs before
        // onCreateView returns, so getView() is still null inside init.
        init();
        return view;
    }

    protected void init() {
    }

    @Override
    public void onClick(View v) {
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public void showProgressDialog(String msg) {
        getBaseActivity().showProgressDialog(msg);
    }

    public void dismissProgressDialog() {
        getBaseActivity().dismissProgressDialog();
    }

    @Override
    public void onDestroy() {
        SDEventManager.unregister(this);
        super.onDestroy();
    }
}
