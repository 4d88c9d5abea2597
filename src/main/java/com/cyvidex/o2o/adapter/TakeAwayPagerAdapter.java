/*
 * Serves a fixed list of prebuilt views as ViewPager pages. A page's view is added to the
 * container when the page is created and removed when it is destroyed. The view itself is the page
 * key, so isViewFromObject is an identity check.
 */
package com.cyvidex.o2o.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages given as views.
 */
public class TakeAwayPagerAdapter extends PagerAdapter {

    private final List<View> pages;

    public TakeAwayPagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
