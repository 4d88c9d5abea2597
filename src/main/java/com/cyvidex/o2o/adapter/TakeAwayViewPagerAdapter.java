/*
 * Supplies a fixed list of fragments to a ViewPager through FragmentPagerAdapter, taking each tab
 * title from a parallel list at the same index.
 */
package com.cyvidex.o2o.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fixed fragment pages with optional tab titles.
 */
public class TakeAwayViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    public TakeAwayViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null titles list gives untitled tabs; a non-null one must be at least as long as the
        // fragment list, since each page index reads it directly.
        return titles == null ? null : titles.get(position);
    }
}
