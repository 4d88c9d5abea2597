/*
 * Lists an item's group-purchase deals in a pull-to-refresh list backed by tuan_list. init binds
 * views, reads data_id from the intent, builds the adapter and wires up the list, and every
 * onResume starts a refresh. requestData fetches the deals for data_id and sets the screen title
 * from the response. It then either merges the deals into tuan_list or shows the empty
 * placeholder, and onFinish always ends the refresh animation. refresh and ERefreshRequest events
 * both reload from scratch.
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
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.base.BaseMoreTitleActivity;
import com.cyvidex.o2o.adapter.StoreDetailTuanAdapter;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.event.ERefreshRequest;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.AllGroupPurchase;
import com.cyvidex.o2o.model.StoreDetailActModel;
import com.cyvidex.o2o.view.SDProgressPullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class AllGroupPurchaseActivity extends BaseMoreTitleActivity {
    private SDSimpleAdapter adapter;
    @BindView(R.id.plv_group)
    SDProgressPullToRefreshListView lv_content;
    @BindView(R.id.tv_empty_content)
    TextView mTvEmptyContent;
    @BindView(R.id.ll_no_content)
    LinearLayout mLlNoContent;
    private List<StoreDetailActModel.TuanListBean> tuan_list;
    private Unbinder mUnbinder;
    public static final String EXTRA_DATA_ID = "extra_data_id";
    public String data_id;

    @Override
    protected int onCreateContentView() {
        return R.layout.activity_all_group_purchase;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding must come first, since every later step touches the bound views; the Unbinder is
        // kept for onDestroy.
        mUnbinder = ButterKnife.bind(this);
        getIntentData();
        initAdapter();
        initPullToRefresh();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only the first, so the list reloads each time it
        // becomes visible.
        lv_content.setRefreshing();
    }

    private void getIntentData() {
        data_id = getIntent().getStringExtra(EXTRA_DATA_ID);
    }

    //需要一个data_id
    public static void start(Activity oldActivity, String data_id) {
        Intent i = new Intent(oldActivity, AllGroupPurchaseActivity.class);
        i.putExtra(EXTRA_DATA_ID, data_id);
        oldActivity.startActivity(i);
    }

    private void initAdapter() {
        // The list is created once and shared with the adapter, so later updates change it in
        // place rather than replacing it.
        if (tuan_list == null) {
            tuan_list = new ArrayList<>();
        }
        adapter = new StoreDetailTuanAdapter(tuan_list, this);
    }


    protected void initPullToRefresh() {
        // Only pull-down is enabled, so no gesture reaches the pull-up branch below, which would
        // load more.
        lv_content.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lv_content.setAdapter(adapter);

        lv_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestData(true);
            }

        });
    }

    public void requestData(final boolean isLoadMore) {
        // The request sends only data_id and no page number; isLoadMore only decides whether
        // results are appended to tuan_list or replace it.
        CommonInterface.requestAllGroupPurchaseData(data_id, new AppRequestCallback<AllGroupPurchase>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                // When the response is not ok nothing changes, and the list keeps its previous
                // entries.
                if (actModel.isOk()) {
                    title.setMiddleTextTop(actModel.getPage_title());
                    List<StoreDetailActModel.TuanListBean> main_tuan_list = actModel.getTuan_list();

                    // A null or empty list shows the placeholder; on a refresh it also clears
                    // earlier entries from tuan_list.
                    if (main_tuan_list != null && main_tuan_list.size() > 0) {
                        SDViewUtil.hide(mLlNoContent);
                        SDViewUtil.updateAdapterByList(tuan_list, main_tuan_list, adapter, isLoadMore);
                    }else {
                        if (!isLoadMore) {
                            tuan_list.clear();
                            adapter.notifyDataSetChanged();
                        }
                        SDViewUtil.show(mLlNoContent);
                        SDViewBinder.setTextView(mTvEmptyContent, "暂无团购");
                    }
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                // The null check is needed because unbind in onDestroy clears this view, and the
                // response can arrive after that.
                if (lv_content != null) {
                    lv_content.onRefreshComplete();
                }

            }
        });

    }

    @Override
    public void refresh() {
        requestData(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ERefreshRequest event) {
        requestData(false);
    }
}
