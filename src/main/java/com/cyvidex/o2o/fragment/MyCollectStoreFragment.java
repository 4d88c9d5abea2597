/*
 * Shows the user's paged list of favourite stores, with selection and batch removal. onResume
 * reloads page one each time, and pulling up loads further pages. Selection lives in each item's
 * is_select field, where 1 means unselected and 2 means selected in selectAll and CancelKeepList.
 * CancelKeepList sends the selected ids as one comma-joined string, then reloads and posts
 * ERefreshKeepActivity.
 */
package com.cyvidex.o2o.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDViewUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.sunday.eventbus.SDEventManager;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.adapter.MyCollectStoreAdapter;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.event.ERefreshKeepActivity;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.AppKeepListActModel;
import com.cyvidex.o2o.model.MyCollectStoreActModel;
import com.cyvidex.o2o.model.PageModel;
import com.cyvidex.o2o.view.SDProgressPullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class MyCollectStoreFragment extends KeepListFragment {
    @ViewInject(R.id.lv_content)
    private SDProgressPullToRefreshListView lv_content;
    @ViewInject(R.id.ll_no_content)
    private LinearLayout ll_no_content;
    @ViewInject(R.id.tv_empty_content)
    private TextView tv_empty_content;
    private PageModel page = new PageModel();

    /**
     * True when the latest reply held no items.
     */
    public boolean is_null;
    private MyCollectStoreAdapter adapter;
    private List<MyCollectStoreActModel.ItemBean> listModel = new ArrayList<>();

    @Override
    protected int onCreateContentView() {

        return R.layout.frg_keep_list;
    }

    @Override
    protected void init() {
        super.init();
        initPullToRefresh();
        setAdapter();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen always restarts at page one and replaces the list, so removals
        // made elsewhere are picked up.
        page.resetPage();
        requestData(false);

    }

    private void setAdapter() {
        adapter = new MyCollectStoreAdapter(listModel, getActivity());
        lv_content.setAdapter(adapter);
        adapter.setItemClickListener(new SDAdapter.ItemClickListener<MyCollectStoreActModel.ItemBean>() {

            @Override
            public void onClick(int position, MyCollectStoreActModel.ItemBean item, View view) {
                if (item.getIs_select() == 0) {
                }

            }
        });
    }

    private void initPullToRefresh() {
        // Only the pull-up gesture is enabled, so paging is the only refresh the user can trigger
        // here.
        lv_content.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        lv_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page.resetPage();
                requestData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // On the last page, the end footer is added and the indicator stopped by hand,
                // because no request will call onFinish.
                if (!page.increment()) {
                    lv_content.addFooter(getActivity(), page.getPage_size());
                    lv_content.onRefreshComplete();
                } else {
                    requestData(true);
                }
            }
        });

    }

    @Override
    public void requestData(final boolean isLoadMore) {
        // Each request shows a progress dialog, which onFinish dismisses.
        showProgressDialog("");

        CommonInterface.requestKeepStoreListIndex(page.getPage(), new AppRequestCallback<MyCollectStoreActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                if (actModel.isOk()) {

                    // The collect_arr list is posted on the event bus for any subscriber, before
                    // the page and items are processed.
                    List<MyCollectStoreActModel.CollectArrBean> collect_arr = ((MyCollectStoreActModel) actModel).getCollect_arr();
                    if (collect_arr != null) {
                        SDEventManager.post(collect_arr);
                    }


                    page.update(actModel.getPage());

                    // Emptiness is judged on this reply alone, so is_null and the placeholder
                    // follow the latest page, not the whole list.
                    if (((MyCollectStoreActModel) actModel).getItem() != null && ((MyCollectStoreActModel) actModel).getItem().size() > 0) {
                        SDViewUtil.hide(ll_no_content);
                        is_null = false;
                    } else {
                        tv_empty_content.setText("暂无收藏");
                        SDViewUtil.show(ll_no_content);
                        is_null = true;
                    }

                    // Replaces listModel for a fresh load, or appends to it when isLoadMore is
                    // true.
                    SDViewUtil.updateAdapterByList(listModel, ((MyCollectStoreActModel) actModel).getItem(), adapter, isLoadMore);

                }
            }

            @Override
            protected void onError(SDResponse resp) {
                super.onError(resp);
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                dismissProgressDialog();
                lv_content.onRefreshComplete();
            }
        });
    }


    @Override
    public void setIs_select(int is_select) {
        // Gives every item the same selection value and then redraws.
        for (int i = 0; i < listModel.size(); i++) {
            listModel.get(i).setIs_select(is_select);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void selectAll(boolean is_select) {

        // true marks every item selected (2), and false marks every item unselected (1).
        if (is_select) {
            for (int i = 0; i < listModel.size(); i++) {
                listModel.get(i).setIs_select(2);
            }

        } else {
            for (int i = 0; i < listModel.size(); i++) {
                listModel.get(i).setIs_select(1);
            }
        }

        adapter.notifyDataSetChanged();


    }


    /**
     * Returns false as soon as any item is 1; an empty list, or items with any other value, give
     * true.
     */
    private boolean SelectAllListener() {
        boolean is_selectAll = true;
        for (int i = 0; i < listModel.size(); i++) {
            if (listModel.get(i).getIs_select() == 1) {
                is_selectAll = false;
                break;
            }

        }
        return is_selectAll;
    }


    /**
     * Comma-joined ids of the selected items, rebuilt on each CancelKeepList call.
     */
    String cancel_id_all = "";
    private String cancel_id;

    @Override
    public void CancelKeepList() {
        // 每次重新拼接要取消的收藏ID
        cancel_id_all = "";

        // For example, if the items with ids 5 and 9 are selected, this builds "5,9,".
        for (int i = 0; i < listModel.size(); i++) {
            if (listModel.get(i).getIs_select() == 2) {
                cancel_id = listModel.get(i).getId() + ",";
                cancel_id_all = cancel_id_all + cancel_id;
            }
        }


        if (cancel_id_all != "") {
            // Drops the trailing comma, so "5,9," becomes "5,9" before it is sent.
            cancel_id_all = cancel_id_all.substring(0, cancel_id_all.length() - 1);
            CommonInterface.requestCancelKeepIndex(cancel_id_all, "", new AppRequestCallback<AppKeepListActModel>() {
                @Override
                protected void onSuccess(SDResponse sdResponse) {
                    // Reloads with the current page number, replacing the list, then tells
                    // listeners through ERefreshKeepActivity that favourites changed.
                    requestData(false);
                    cancel_id_all = "";
                    ERefreshKeepActivity event = new ERefreshKeepActivity();
                    SDEventManager.post(event);
                }
            });
        } else {
            // Nothing is sent when no item is selected; a toast asks the user to pick one.
            Toast.makeText(getContext(), "请选择要取消的收藏!!", Toast.LENGTH_SHORT).show();
        }
    }


}
