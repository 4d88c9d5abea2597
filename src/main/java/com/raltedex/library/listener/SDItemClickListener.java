package com.raltedex.library.listener;

import android.view.View;

/**
 * Click on an item of a list.
 */
public interface SDItemClickListener<T> {
    boolean onClick(int position, T item, View view);
}
