package com.cyvidex.o2o.fragment;

/**
 * Base of the collection lists driven by their host screen: edit mode, select all, batch cancel.
 */
public abstract class KeepListFragment extends BaseFragment {

    public abstract void requestData(boolean isLoadMore);

    /** 0 = no check box, 1 = not chosen, 2 = chosen. */
    public abstract void setIs_select(int is_select);

    public abstract void selectAll(boolean is_select);

    public abstract void CancelKeepList();
}
