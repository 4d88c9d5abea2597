/*
 * Shows the discount coupons of one store in a pull-to-refresh list. onCreate sets the layout and
 * title, then reads the storeId extra and builds the backing list and adapter. Finally it
 * configures pull-down refresh, which also starts the first load. Each load asks the server for
 * the current city's discounts for that store. Results replace the list contents only when the
 * response is ok and carries at least one item. The refresh indicator is ended when the request
 * finishes.
 */
package com.cyvidex.o2o.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDViewUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.base.BaseMoreTitleActivity;
import com.cyvidex.o2o.adapter.YouhuiTicketListAdapter;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.dao.LocalUserModelDao;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.LocalUserModel;
import com.cyvidex.o2o.model.YouhuiTicketActModel;
import com.cyvidex.o2o.view.SDProgressPullToRefreshListView;
import com.cyvidex.o2o.work.AppRuntimeWorker;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class StoreDiscountListActivity extends BaseMoreTitleActivity {

    @ViewInject(R.id.lv_content)
    SDProgressPullToRefreshListView lv_content;

    private LocalUserModel localUserModel;
    private YouhuiTicketListAdapter adapter;

    /**
     * The same list instance the adapter was built with; loads change its contents in place
     * through SDViewUtil rather than giving the adapter a new list.
     */
    private List<YouhuiTicketActModel.YouhuiTicketModel> modelList;

    /**
     * Stays "" unless the launching intent carries a storeId extra; loadData passes it to the
     * request unchanged.
     */
    private String storeId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_store_discount_list);
        initTitle();
        // initView must come before initPullToRefresh, because the latter calls loadData, which
        // needs storeId, modelList and adapter to be set up already.
        initView();
        initPullToRefresh();
    }

    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("storeId")) {
                storeId = intent.getStringExtra("storeId");

            }
        }

        localUserModel = LocalUserModelDao.queryModel();

        modelList = new ArrayList<>();

        adapter = new YouhuiTicketListAdapter(modelList, this);

        lv_content.setAdapter(adapter);

        adapter.setItemClickListener(new SDAdapter.ItemClickListener<YouhuiTicketActModel.YouhuiTicketModel>() {
            @Override
            public void onClick(int position, YouhuiTicketActModel.YouhuiTicketModel item, View view) {

            }
        });


    }

    private void initPullToRefresh() {

        // Only pulling down from the top is enabled, so the pull-up callback below stays unused
        // and each refresh reloads the whole list instead of fetching another page.
        lv_content.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lv_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });

        // Loads once immediately so the list fills without the user having to pull.
        loadData();

    }


    private void loadData() {
        String city_id = AppRuntimeWorker.getCity_id();
        CommonInterface.getStoreDiscountList(city_id, storeId, new AppRequestCallback<YouhuiTicketActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                // A response that is not ok, or whose deal list is null or empty, changes nothing,
                // so the previously shown coupons stay on screen.
                if (actModel.isOk()) {
                    List<YouhuiTicketActModel.YouhuiTicketModel> deal_results = actModel.getDeal_list();
                    if (deal_results != null && deal_results.size() > 0) {
                        SDViewUtil.updateAdapterByList(modelList, deal_results, adapter, false);
                    }

                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                // The indicator is ended here rather than in onSuccess, so it also stops when
                // onSuccess leaves the list unchanged.
                lv_content.onRefreshComplete();
            }
        });
    }

    private void initTitle() {
        title.setMiddleTextTop("优惠券");
        // Creates one right-hand title item; getItemRight(0) below is that single item, which then
        // gets the "more" icon.
        title.initRightItem(1);
        title.getItemRight(0).setImageRight(R.drawable.ic_title_more);
    }
}
