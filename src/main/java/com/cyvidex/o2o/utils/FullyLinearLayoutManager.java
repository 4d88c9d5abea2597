package com.cyvidex.o2o.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical list that measures all its rows (a RecyclerView inside a ScrollView).
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
