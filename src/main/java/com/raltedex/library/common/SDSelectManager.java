package com.raltedex.library.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Single or multiple selection over a list of items. Each change calls the listener, and items
 * that are SDSelectable get their flag set to match.
 */
public class SDSelectManager<T> {

    public enum Mode {
        SINGLE, MULTI
    }

    private Mode mMode = Mode.SINGLE;
    private List<T> mListItem = new ArrayList<>();
    private final List<T> mListSelected = new ArrayList<>();
    private SDSelectManagerListener<T> mListener;
    private ReSelectListener<T> mReSelectListener;

    public void setMode(Mode mode) {
        if (mode != null) {
            mMode = mode;
        }
    }

    public void setListener(SDSelectManagerListener<T> listener) {
        mListener = listener;
    }

    public void setReSelectListener(ReSelectListener<T> reSelectListener) {
        mReSelectListener = reSelectListener;
    }

    /**
     * Keeps the list by reference and forgets the selection.
     */
    public void setItems(List<T> items) {
        mListItem = items == null ? new ArrayList<T>() : items;
        mListSelected.clear();
        onItemsChanged();
    }

    /**
     * Adds the items; with syncSelected their SDSelectable flags are read into the selection.
     */
    public void appendItems(List<T> items, boolean syncSelected) {
        if (items == null) {
            return;
        }
        mListItem.addAll(items);
        onItemsChanged();
        if (syncSelected) {
            synchronizedSelected(items);
        }
    }

    /** Called when the item list is set or grown. */
    protected void onItemsChanged() {
    }

    public List<T> getItems() {
        return mListItem;
    }

    /**
     * Selected positions in list order, in step with getSelectedItems().
     */
    public List<Integer> getSelectedIndexs() {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < mListItem.size(); i++) {
            if (mListSelected.contains(mListItem.get(i))) {
                list.add(i);
            }
        }
        return list;
    }

    public List<T> getSelectedItems() {
        List<T> list = new ArrayList<>();
        for (T item : mListItem) {
            if (mListSelected.contains(item)) {
                list.add(item);
            }
        }
        return list;
    }

    public void setSelected(T item, boolean selected) {
        setSelected(mListItem.indexOf(item), selected);
    }

    /**
     * Selecting an already selected item calls the reselect listener. In SINGLE mode selecting an
     * item first returns the previous one to normal.
     */
    public void setSelected(int index, boolean selected) {
        if (index < 0 || index >= mListItem.size()) {
            return;
        }
        T item = mListItem.get(index);
        if (selected) {
            if (mListSelected.contains(item)) {
                if (mReSelectListener != null) {
                    mReSelectListener.onSelected(index, item);
                }
                return;
            }
            if (mMode == Mode.SINGLE) {
                for (T old : new ArrayList<>(mListSelected)) {
                    mListSelected.remove(old);
                    int oldIndex = mListItem.indexOf(old);
                    if (oldIndex >= 0) {
                        notifyNormal(oldIndex, old);
                    }
                }
            }
            mListSelected.add(item);
            notifySelected(index, item);
        } else if (mListSelected.remove(item)) {
            notifyNormal(index, item);
        }
    }

    /**
     * Reads the SDSelectable flags of all items into the selection.
     */
    public void synchronizedSelected() {
        synchronizedSelected(mListItem);
    }

    public void synchronizedSelected(List<T> items) {
        if (items == null) {
            return;
        }
        for (T item : new ArrayList<>(items)) {
            if (item instanceof SDSelectable) {
                boolean flag = ((SDSelectable) item).isSelected();
                if (flag != mListSelected.contains(item)) {
                    setSelected(item, flag);
                }
            }
        }
    }

    protected void notifyNormal(int index, T item) {
        if (item instanceof SDSelectable) {
            ((SDSelectable) item).setSelected(false);
        }
        if (mListener != null) {
            mListener.onNormal(index, item);
        }
    }

    protected void notifySelected(int index, T item) {
        if (item instanceof SDSelectable) {
            ((SDSelectable) item).setSelected(true);
        }
        if (mListener != null) {
            mListener.onSelected(index, item);
        }
    }

    public interface SDSelectable {
        boolean isSelected();

        void setSelected(boolean selected);
    }

    public interface SDSelectManagerListener<T> {
        void onNormal(int index, T item);

        void onSelected(int index, T item);
    }

    public interface ReSelectListener<T> {
        void onSelected(int index, T item);
    }

    public interface SelecteStateListener<T> {
        void onNormal(int index, T item);

        void onSelected(int index, T item);
    }
}
