/*
 * Loads data once per fragment instance. setUserVisibleHint calls initData the first time the page
 * is marked visible after its view exists.
 */
package com.cyvidex.o2o.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A BaseFragment that also calls initData() the first time it is shown as a pager's page.
 */
public class BaseLazyFragment extends BaseFragment {

    private boolean mIsViewCreated;
    private boolean mIsDataLoaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mIsViewCreated = true;
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mIsDataLoaded is never reset, so a view recreated after onDestroyView does not reload. A
        // page marked visible before its view exists gets no load until a later visible hint
        // arrives.
        if (isVisibleToUser && mIsViewCreated && !mIsDataLoaded) {
            mIsDataLoaded = true;
            initData();
        }
    }

    protected void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsViewCreated = false;
    }
}
