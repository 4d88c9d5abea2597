/*
 * Defers building a pager page's content until the page is first shown, while onCreateView returns
 * an empty FrameLayout at once. onCreateViewLazy runs once per created view. It runs inside
 * onCreateView when lazy loading is off or the page is already visible, and otherwise in
 * setUserVisibleHint(true). Subclasses fill the frame with setContentView and find views through
 * this class's findViewById, and onResumeLazy is forwarded only after the content exists.
 */
package com.cyvidex.o2o.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A fragment whose content is made in onCreateViewLazy(): at once, or (argument
 * "intent_boolean_lazyLoad" true, the default) only when the page first becomes visible.
 */
public class LazyFragment extends Fragment {

    private LayoutInflater mInflater;
    private FrameLayout mLayout;
    private View mContentView;
    private Bundle mSavedInstanceState;
    /**
     * Limits onCreateViewLazy to one call per created view; onCreateView resets it, so a recreated
     * view builds its content again.
     */
    private boolean mIsInit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        mLayout = new FrameLayout(inflater.getContext());
        mContentView = null;
        mIsInit = false;
        mSavedInstanceState = savedInstanceState;
        boolean isLazyLoad = getArguments() == null || getArguments().getBoolean("intent_boolean_lazyLoad", true);
        if (!isLazyLoad || getUserVisibleHint()) {
            mIsInit = true;
            onCreateViewLazy(savedInstanceState);
        }
        return mLayout;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before onCreateView, or after onDestroyView, finds mLayout null and
        // is left to onCreateView, which checks getUserVisibleHint itself.
        if (isVisibleToUser && !mIsInit && mLayout != null) {
            mIsInit = true;
            onCreateViewLazy(mSavedInstanceState);
            // In this case onResume has already passed, so the resume step is replayed here.
            if (isResumed()) {
                onResumeLazy();
            }
        }
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onResumeLazy() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsInit) {
            onResumeLazy();
        }
    }

    public void setContentView(int layoutId) {
        // The layout is inflated against mLayout to get its layout params but is not attached,
        // then swapped in; mInflater is set only in onCreateView, so this must run after it.
        mContentView = mInflater.inflate(layoutId, mLayout, false);
        mLayout.removeAllViews();
        mLayout.addView(mContentView);
    }

    public View findViewById(int id) {
        return mContentView == null ? null : mContentView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLayout = null;
        mContentView = null;
    }
}
