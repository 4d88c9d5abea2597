/*
 * A RecyclerView with the three standard constructors and one helper that installs a horizontal,
 * non-reversed linear layout manager.
 */
package com.raltedex.library.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Adds no state of its own; setLinearHorizontal replaces any layout manager already set.
 */
public class SDRecyclerView extends RecyclerView {

    public SDRecyclerView(Context context) {
        super(context);
    }

    public SDRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SDRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Lays the items out in one horizontal row. */
    public void setLinearHorizontal() {
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }
}
