/*
 * Caches a row's child views by id in a SparseArray kept as the row's tag, so repeated lookups
 * skip findViewById. It takes over the tag: any tag that is not a SparseArray is replaced.
 */
package com.raltedex.library.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * Row view lookup cached in the row's tag.
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <V extends View> V get(View convertView, int id) {
        Object tag = convertView.getTag();
        SparseArray<View> views = tag instanceof SparseArray ? (SparseArray<View>) tag : null;
        if (views == null) {
            views = new SparseArray<>();
            convertView.setTag(views);
        }
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }
}
