/*
 * Adds to SDAdapter two helpers, get and find, that both pass the row and a view id to
 * ViewHolder.get and return its result typed as the caller's view class.
 */
package com.raltedex.library.adapter;

import android.app.Activity;
import android.view.View;

import com.raltedex.library.utils.ViewHolder;

import java.util.List;

/**
 * SDAdapter with a cached view lookup inside the row.
 */
public abstract class SDSimpleAdapter<T> extends SDAdapter<T> {

    public SDSimpleAdapter(List<T> listModel, Activity activity) {
        super(listModel, activity);
    }

    public <V extends View> V get(int id, View convertView) {
        return ViewHolder.get(convertView, id);
    }

    public <V extends View> V find(int id, View convertView) {
        return ViewHolder.get(convertView, id);
    }
}
