/*
 * Turns a list held by reference into pager pages. instantiateItem gets a view from the subclass,
 * adds it to the container and returns that same view as the page key. isViewFromObject matches
 * keys by identity, and destroyItem removes the view. updateData swaps the list, and because
 * getItemPosition always answers POSITION_NONE the pager discards and rebuilds every page.
 */
package com.raltedex.library.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager whose pages are views made by getView, one per list item.
 */
public abstract class SDPagerAdapter<T> extends PagerAdapter {

    protected Activity mActivity;
    private List<T> listModel;

    public SDPagerAdapter(List<T> listModel, Activity activity) {
        this.mActivity = activity;
        this.listModel = listModel == null ? new ArrayList<T>() : listModel;
    }

    public abstract View getView(ViewGroup container, int position);

    public T getItemModel(int position) {
        // Unlike getItem-style lookups, a position outside 0..size-1, such as -1, yields null
        // instead of throwing.
        if (position >= 0 && position < listModel.size()) {
            return listModel.get(position);
        }
        return null;
    }

    public void updateData(List<T> listModel) {
        this.listModel = listModel == null ? new ArrayList<T>() : listModel;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return listModel;
    }

    @Override
    public int getCount() {
        return listModel.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position);
        // The view is attached here and detached in destroyItem. getView must return a view with
        // no parent, since addView throws otherwise.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt when the data changes.
        return POSITION_NONE;
    }
}
