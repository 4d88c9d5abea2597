/*
 * Ties a selection manager to views. Each time the item list changes, every non-null view gets a
 * click listener that selects it. Each normal or selected notification sets the view's own
 * selected flag before the base class passes the notification on.
 */
package com.raltedex.library.view.select;

import android.view.View;

import com.raltedex.library.common.SDSelectManager;

/**
 * Selection over views: a click on a view selects it, and each view's selected state follows
 * the selection.
 */
public class SDSelectViewManager<T extends View> extends SDSelectManager<T> {

    @Override
    protected void onItemsChanged() {
        for (final T view : getItems()) {
            if (view != null) {
                // Replaces whatever click listener the view had before.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setSelected(view, true);
                    }
                });
            }
        }
    }

    @Override
    protected void notifyNormal(int index, T item) {
        if (item != null) {
            item.setSelected(false);
        }
        super.notifyNormal(index, item);
    }

    @Override
    protected void notifySelected(int index, T item) {
        if (item != null) {
            item.setSelected(true);
        }
        super.notifySelected(index, item);
    }
}
