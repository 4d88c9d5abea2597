/*
 * Loads and shows every goods item of one store. init reads the store id from the intent, binds a
 * StoreDetailGoodsAdapter to listModel and makes the first request. Pull-down and refresh() both
 * run the same requestData. An ok response replaces listModel's contents with the returned deal
 * list and switches the empty-state panel, and onFinish stops the pull indicator.
 */
package com.cyvidex.o2o.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.adapter.StoreDetailGoodsAdapter;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.StoreDetailActModel;
import com.cyvidex.o2o.view.SDProgressPullToRefreshListView;

import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * All goods of a store (extra "extra_data_id", an int); a row opens the goods' detail page.
 */
public class StoreGoodsListActivity extends BaseTitleActivity {

    @ViewInject(R.id.lv_content)
    private SDProgressPullToRefreshListView lv_content;
    @ViewInject(R.id.ll_no_content)
    private LinearLayout ll_no_content;
    @ViewInject(R.id.tv_empty_content)
    private TextView tv_empty_content;

    /**
     * Comes from the "extra_data_id" int extra; when the extra is absent it stays 0 and that 0 is
     * sent in the request as is.
     */
    private int data_id;
    /**
     * The adapter holds this same list object, so responses update it in place; reassigning the
     * field would leave the adapter showing a stale list.
     */
    private List<StoreDetailActModel.DealListBean> listModel = new ArrayList<>();
    private StoreDetailGoodsAdapter adapter;

    @Override
    protected int onCreateContentView() {
        return R.layout.act_store_goods_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setMiddleTextTop("全部商品");
        data_id = getIntent().getIntExtra("extra_data_id", 0);
        adapter = new StoreDetailGoodsAdapter(listModel, this);
        lv_content.setAdapter(adapter);
        // Only pull-from-start is enabled, so onPullUpToRefresh below only has to end the
        // indicator in case it is ever reached.
        lv_content.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lv_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                lv_content.onRefreshComplete();
            }
        });
        // First load; later loads come from pull-down or refresh().
        requestData();
    }

    private void requestData() {
        CommonInterface.requestStoreGoods(data_id, new AppRequestCallback<StoreDetailActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                // When the response is not ok, nothing is touched: the previous rows and the empty
                // panel's visibility stay as they were.
                if (actModel.isOk()) {
                    List<StoreDetailActModel.DealListBean> list = actModel.getDeal_list();
                    SDViewUtil.updateAdapterByList(listModel, list, adapter, false);
                    // Emptiness is tested on listModel after the update, so it reflects what the
                    // adapter actually shows rather than the raw response list.
                    if (listModel.isEmpty()) {
                        SDViewUtil.show(ll_no_content);
                        SDViewBinder.setTextView(tv_empty_content, "暂无商品");
                    } else {
                        SDViewUtil.hide(ll_no_content);
                    }
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                // Ending the refresh here rather than in onSuccess also stops the pull indicator
                // when isOk() is false.
                lv_content.onRefreshComplete();
            }
        });
    }

    @Override
    public void refresh() {
        // Same request as pull-down, so any caller of refresh() reloads the whole list.
        requestData();
    }
}
