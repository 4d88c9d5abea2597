/*
 * Shows a pull-to-refresh list of store locations fetched from the server for the id and optional
 * type passed in the launching intent. init binds the views, reads the extras, builds the adapter
 * over a list field and attaches the refresh listener, in that order, since the listener setup
 * hands the adapter to the list view. Each resume, refresh() call or ERefreshRequest event reloads
 * through requestData, whose AllStoreCallback writes the response into that same list and shows
 * the empty view when nothing comes back. The callback's onFinish ends the refresh animation.
 */
package com.cyvidex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.LogUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.base.BaseMoreTitleActivity;
import com.cyvidex.o2o.adapter.StoreDetail_OtherStoreAdapter;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.event.ERefreshRequest;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.AllStoreListModel;
import com.cyvidex.o2o.model.StoreDetailActModel;
import com.cyvidex.o2o.view.SDProgressPullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看商店列表界面
 */
public class AllStoresActivity extends BaseMoreTitleActivity
{
    /**
     * Filled from the intent extras; type stays null when the activity is opened with the
     * two-argument start.
     */
    public String data_id;
    public String type = null;
    /**
     * 传入的id extra_data_id
     */
    public static final String EXTRA_DATA_ID = "extra_data_id";
    public static final String EXTRA_DATA_TYPE = "event";
    /**
     * These view fields are set by ButterKnife.bind in init and set back to null by unbind in
     * onDestroy.
     */
    @BindView(R.id.plv_all_store)
    SDProgressPullToRefreshListView lv_content;
    @BindView(R.id.tv_empty_content)
    TextView mTvEmptyContent;
    @BindView(R.id.ll_no_content)
    LinearLayout mLlNoContent;
    Unbinder mUnbinder;
    /**
     * The adapter reads this same list object, so the callback changes it in place rather than
     * replacing it.
     */
    private List<StoreDetailActModel.OtherSupplierLocationBean>
            mSupplierLocationListModelList;
    private SDSimpleAdapter adapter;

    @Override
    protected int onCreateContentView()
    {
        return R.layout.act_all_stores;
    }

    @Override
    protected void init(Bundle savedInstanceState)
    {
        mUnbinder = ButterKnife.bind(this);
        title.setMiddleTextTop("门店列表");
        // The extras must be read before any request, because requestData sends data_id and type.
        getIntentData();
        initAdapter();
        initPullToRefresh();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Every return to the screen puts the list into its refreshing state, which in this
        // pull-to-refresh library calls the registered listener and so reloads the stores.
        lv_content.setRefreshing();
    }


    private void getIntentData()
    {
        data_id = getIntent().getStringExtra(EXTRA_DATA_ID);
        type = getIntent().getStringExtra(EXTRA_DATA_TYPE);
    }

    public static void start(Activity oldActivity, String data_id)
    {
        Intent i = new Intent(oldActivity, AllStoresActivity.class);
        i.putExtra(EXTRA_DATA_ID, data_id);
        oldActivity.startActivity(i);
    }

    /**
     * The type travels under the key "event", and getIntentData reads it back with the same key.
     */
    public static void start(Activity oldActivity, String
            data_id, String type)
    {
        Intent i = new Intent(oldActivity, AllStoresActivity.class);
        i.putExtra(EXTRA_DATA_ID, data_id);
        i.putExtra(EXTRA_DATA_TYPE, type);
        oldActivity.startActivity(i);
    }

    protected void initPullToRefresh()
    {
        // Only pull-down is enabled, so the pull-up handler that calls requestData(true) is not
        // reached by gesture while this mode is set.
        lv_content.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        //设置listview
        lv_content.setAdapter(adapter);
        lv_content.setOnRefreshListener(new
                                                PullToRefreshBase.OnRefreshListener2<ListView>()
                                                {
                                                    @Override
                                                    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
                                                    {
                                                        requestData(false);
                                                    }

                                                    @Override
                                                    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
                                                    {
                                                        requestData(true);
                                                    }
                                                });
    }

    private void initAdapter()
    {
        if (mSupplierLocationListModelList == null)
        {
            mSupplierLocationListModelList = new ArrayList<>();
        }
        adapter = new StoreDetail_OtherStoreAdapter
                (mSupplierLocationListModelList, this);
    }


    /**
     * No page number is sent; isLoadMore only tells the callback whether the results add to the
     * list or replace it.
     */
    public void requestData(final boolean isLoadMore)
    {
        LogUtil.i("查看当地指定类型（优惠、商品、活动）的所有商店");
        CommonInterface.requestAllStoreLocation(data_id, type, new
                AllStoreCallback(isLoadMore));
    }


    private class AllStoreCallback extends
            AppRequestCallback<AllStoreListModel>
    {
        private boolean isLoadMore;

        AllStoreCallback(boolean isLoadMore)
        {
            this.isLoadMore = isLoadMore;
        }

        @Override
        protected void onSuccess(SDResponse sdResponse)
        {
            // When the response is not ok the list and the empty view are left as they were.
            if (actModel.isOk())
            {
                List<StoreDetailActModel.
                        OtherSupplierLocationBean> list = actModel
                        .getSupplier_location_list();
                // A null or empty result shows the empty view; on a refresh it also clears earlier
                // items from the adapter.
                if (list != null && list.size() > 0)
                {
                    SDViewUtil.hide(mLlNoContent);
                    // The new items go into the shared list, with isLoadMore passed along, and the
                    // adapter is notified through this utility.
                    SDViewUtil.updateAdapterByList
                            (mSupplierLocationListModelList, list,
                                    adapter, isLoadMore);
                } else
                {
                    // On a load-more with no results the earlier items stay, yet the empty view is
                    // still shown above them.
                    if (!isLoadMore)
                    {
                        mSupplierLocationListModelList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    SDViewUtil.show(mLlNoContent);
                    SDViewBinder.setTextView(mTvEmptyContent, "暂无商店");
                }

            }
        }

        @Override
        protected void onFinish(SDResponse resp)
        {
            super.onFinish(resp);
            // A request can finish after onDestroy has unbound the views, leaving lv_content null.
            if (lv_content != null)
            {
                lv_content.onRefreshComplete();
            }
        }
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        mUnbinder.unbind();
    }


    /**
     * Reloads directly without showing the refresh animation, unlike refresh(), which goes through
     * the list's refreshing state.
     */
    public void onEventMainThread(ERefreshRequest event)
    {
        requestData(false);
    }

    @Override
    public void refresh()
    {
        lv_content.setRefreshing();
    }

}
