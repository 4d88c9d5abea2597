/*
 * Adapts a caller-owned list to a list widget. getView asks the subclass for a layout id per
 * position and reuses the recycled row only if it is tagged with that id, then hands the row and
 * its item to bindData. The list is held by reference, so updateData, removeData, clearData and
 * outside edits all change what getCount and getItem report. A selection manager is created on
 * first request and shares the same list. It redraws the adapter on every selection change, and
 * updateData points it at the new list. itemClickListener is only stored here, for subclasses to
 * call.
 */
package com.raltedex.library.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.raltedex.library.common.SDSelectManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list kept by reference: each row is inflated from getLayoutId and filled
 * by bindData.
 */
public abstract class SDAdapter<T> extends BaseAdapter {

    protected List<T> listModel;
    protected ItemClickListener<T> itemClickListener;
    private final Activity mActivity;
    private SDSelectManager<T> mSelectManager;

    public SDAdapter(List<T> listModel, Activity activity) {
        // A null list becomes an empty ArrayList, so getCount returns 0 and the list methods never
        // meet null.
        this.listModel = listModel == null ? new ArrayList<T>() : listModel;
        this.mActivity = activity;
    }

    public abstract int getLayoutId(int position, View convertView, ViewGroup parent);

    public abstract void bindData(int position, View convertView, ViewGroup parent, T model);

    public Activity getActivity() {
        return mActivity;
    }

    public void setItemClickListener(ItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Single selection over the adapter's list; a change flips the items' flags and redraws.
     */
    public SDSelectManager<T> getSelectManager() {
        // Built on first call only. setItems clears any selection, then synchronizedSelected reads
        // the SDSelectable flags, so items that arrive already flagged count as selected.
        if (mSelectManager == null) {
            mSelectManager = new SDSelectManager<>();
            mSelectManager.setItems(listModel);
            mSelectManager.synchronizedSelected();
            mSelectManager.setListener(new SDSelectManager.SDSelectManagerListener<T>() {
                // Both callbacks only redraw; the manager has already set the item's SDSelectable
                // flag when they run.
                @Override
                public void onNormal(int index, T item) {
                    notifyDataSetChanged();
                }

                @Override
                public void onSelected(int index, T item) {
                    notifyDataSetChanged();
                }
            });
        }
        return mSelectManager;
    }

    /**
     * Shows the given list (kept by reference).
     */
    public void updateData(List<T> listModel) {
        this.listModel = listModel == null ? new ArrayList<T>() : listModel;
        // Without a manager there is nothing to update, because the first getSelectManager call
        // reads the current list. With one, the old selection is dropped and the new list's flags
        // are read back in.
        if (mSelectManager != null) {
            mSelectManager.setItems(this.listModel);
            mSelectManager.synchronizedSelected();
        }
        notifyDataSetChanged();
    }

    public void removeData(int position) {
        // An out-of-range position such as -1 or size() is ignored: no exception and no redraw.
        if (position >= 0 && position < listModel.size()) {
            listModel.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the list; the caller notifies.
     */
    public void clearData() {
        listModel.clear();
    }

    @Override
    public int getCount() {
        return listModel.size();
    }

    @Override
    public T getItem(int position) {
        return listModel.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id shifts after removeData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int layoutId = getLayoutId(position, convertView, parent);
        // A row is reused only if it was inflated from the same layout.
        if (convertView == null || !Integer.valueOf(layoutId).equals(convertView.getTag(layoutId))) {
            // attachToRoot is false, so the parent only supplies layout params and the list widget
            // attaches the row itself.
            convertView = LayoutInflater.from(mActivity).inflate(layoutId, parent, false);
            // The layout id is both the tag key and the value. With layouts A and B mixed, a row
            // built for A returns null from getTag(B), so the check above inflates a new row.
            convertView.setTag(layoutId, layoutId);
        }
        bindData(position, convertView, parent, getItem(position));
        return convertView;
    }

    public interface ItemClickListener<T> {
        void onClick(int position, T item, View view);
    }
}
