/*
 * Wraps a dialog's root view and finds its children by id, caching each lookup in a SparseArray.
 * Repeated getView, setText or setOnClickListener calls therefore search the tree once per found
 * id.
 */
package com.cyvidex.o2o.utils;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Finds and caches the views of a dialog's root.
 */
public class NiceDialogViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public NiceDialogViewHolder(View convertView) {
        this.convertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        // An id with no view is searched again on every call, since the stored null reads as not
        // cached; setText and setOnClickListener then throw on it.
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public void setText(int id, String text) {
        TextView textView = getView(id);
        textView.setText(text);
    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
    }
}
