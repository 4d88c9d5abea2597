/*
 * Lays out adapter views as a vertical stack of horizontal rows and rebuilds them in bindAdapter
 * whenever the column count, the adapter or its data changes. setAdapter unregisters the observer
 * from the old adapter before registering it on the new one, so only the current adapter triggers
 * rebuilds. Each rebuild drops all children and asks the adapter for fresh views with a null
 * convertView, so no view is recycled.
 */
package com.raltedex.library.customview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * A non-scrolling grid: one child view per adapter item, laid out in rows of
 * {@link #setColNumber(int)} equal columns. It rebuilds when the adapter's data changes.
 */
public class SDGridLinearLayout extends LinearLayout {

    private int mColNumber = 1;
    private BaseAdapter mAdapter;
    /**
     * Changed and invalidated are handled alike, with a full rebuild.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            bindAdapter();
        }

        @Override
        public void onInvalidated() {
            bindAdapter();
        }
    };

    public SDGridLinearLayout(Context context) {
        this(context, null);
    }

    public SDGridLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setColNumber(int colNumber) {
        // Zero or negative counts are ignored, which keeps the modulo in bindAdapter from dividing
        // by zero.
        if (colNumber > 0) {
            mColNumber = colNumber;
            bindAdapter();
        }
    }

    public void setAdapter(BaseAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        bindAdapter();
    }

    private void bindAdapter() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            // A row opens at each multiple of the column count. With 3 columns, items 0, 3 and 6
            // start rows, so row is set before the first addView.
            if (i % mColNumber == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            View item = mAdapter.getView(i, null, row);
            // Width 0 with weight 1 gives every cell an equal share of the row width.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            row.addView(item, params);
        }
        // The last row keeps the column width: empty cells fill it up.
        int rest = count % mColNumber;
        // With 7 items in 3 columns, rest is 1, so cells 1 and 2 of the last row get placeholders.
        // When rest is 0 the last row is already full.
        if (rest != 0) {
            for (int i = rest; i < mColNumber; i++) {
                // Placeholders have zero height, so they take width without adding height to the
                // row.
                row.addView(new View(getContext()), new LayoutParams(0, 0, 1));
            }
        }
    }
}
