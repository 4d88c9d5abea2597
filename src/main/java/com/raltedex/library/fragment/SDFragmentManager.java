/*
 * Wraps a support FragmentManager so a caller can swap the fragment in a container with one call;
 * each replace begins and commits its own transaction.
 */
package com.raltedex.library.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Puts fragments into an activity's containers.
 */
public class SDFragmentManager {

    private final FragmentManager mFragmentManager;

    public SDFragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    public void replace(int containerId, Fragment fragment) {
        mFragmentManager.beginTransaction().replace(containerId, fragment).commit();
    }
}
