/*
 * Static view helpers; each one that takes a view does nothing when that view is null. Density and
 * screen width come from the application's Resources through SDResourcesUtil, not from a view's
 * context. replaceView detaches a view from its old parent before adding it,
 * resetListViewHeightBasedOnChildren measures every row to size a list, and updateAdapterByList
 * merges new data into the list an adapter shows.
 */
package com.raltedex.library.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDAdapter;

import java.util.List;

/**
 * View helpers.
 */
public class SDViewUtil {

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static int dp2px(float dp) {
        float density = SDResourcesUtil.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating so positive values round to nearest: 5 dp at density 1.5
        // gives 7.5 + 0.5 = 8.
        return (int) (dp * density + 0.5f);
    }

    public static int getScreenWidth() {
        return SDResourcesUtil.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Makes child the only child of parent.
     */
    public static void replaceView(ViewGroup parent, View child) {
        if (parent == null || child == null) {
            return;
        }
        // A view can have only one parent and addView throws for a child that already has one, so
        // it is taken out of the old parent first.
        ViewGroup oldParent = (ViewGroup) child.getParent();
        if (oldParent != null) {
            oldParent.removeView(child);
        }
        parent.removeAllViews();
        parent.addView(child);
    }

    /**
     * Sets the list's height to the sum of its rows and dividers (a ListView inside a ScrollView).
     */
    public static void resetListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView == null ? null : listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Rows may wrap no wider than the list once it has a width; before layout the width is 0
        // and rows are measured unconstrained.
        int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
                listView.getWidth() > 0 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED);
        int total = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // getView with no convertView builds a new row per position, used only for measuring.
            View item = adapter.getView(i, null, listView);
            // measure reads the row's requested size from its layout params, which a row built
            // without a parent may lack.
            if (item.getLayoutParams() == null) {
                item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            item.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            total += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: 3 rows of 50 px with a 1 px divider and no padding give
        // 150 + 2 = 152.
        params.height = total + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1)
                + listView.getPaddingTop() + listView.getPaddingBottom();
        listView.setLayoutParams(params);
    }

    public static void setBackgroundColorResId(View view, int colorResId) {
        if (view != null) {
            view.setBackgroundColor(SDResourcesUtil.getColor(colorResId));
        }
    }

    public static void setBackgroundResource(View view, int resId) {
        if (view != null) {
            view.setBackgroundResource(resId);
        }
    }

    public static void setImageViewImageDrawableRes(ImageView imageView, int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    public static void setTextViewColorResId(TextView textView, int colorResId) {
        if (textView != null) {
            textView.setTextColor(SDResourcesUtil.getColor(colorResId));
        }
    }

    /**
     * Loading more appends listNew to listOriginal; otherwise listOriginal is replaced by it. The
     * adapter (built on listOriginal) then shows listOriginal.
     */
    public static <T> void updateAdapterByList(List<T> listOriginal, List<T> listNew, SDAdapter<T> adapter, boolean isLoadMore) {
        if (listOriginal == null) {
            return;
        }
        // Without load-more the old items are dropped first, so a null listNew leaves the list
        // empty.
        if (!isLoadMore) {
            listOriginal.clear();
        }
        if (listNew != null) {
            listOriginal.addAll(listNew);
        }
        if (adapter != null) {
            adapter.updateData(listOriginal);
        }
    }
}
