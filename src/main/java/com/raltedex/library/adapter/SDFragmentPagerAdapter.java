/*
 * Builds one fragment per item of a list held by reference: getItem looks up the model at the
 * position and passes both to the subclass's getItemFragment. The page count follows the list
 * size, and creating and caching fragments is left to FragmentPagerAdapter.
 */
package com.raltedex.library.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment pager with one page per list item.
 */
public abstract class SDFragmentPagerAdapter<T> extends FragmentPagerAdapter {

    private final List<T> listModel;

    public SDFragmentPagerAdapter(List<T> listModel, Activity activity, FragmentManager fm) {
        super(fm);
        this.listModel = listModel == null ? new ArrayList<T>() : listModel;
    }

    public abstract Fragment getItemFragment(int position, T model);

    @Override
    public Fragment getItem(int position) {
        return getItemFragment(position, listModel.get(position));
    }

    @Override
    public int getCount() {
        return listModel.size();
    }
}
