/*
 * Shows the user's scan-to-order dining orders as a paged pull-to-refresh list. A pull-down resets
 * the page and reloads. A pull-up asks for the next page, or adds a single "all orders shown"
 * footer once no more pages remain. A local broadcast receiver takes state updates sent by
 * ScanOrderDetailActivity and patches the matching entry of modelList in place, so the list does
 * not have to be fetched again. The receiver is registered in onCreate and removed in onDestroy.
 */
package com.cyvidex.o2o.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDViewUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.adapter.ScanOrderAdapter;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.dao.LocalUserModelDao;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.LocalUserModel;
import com.cyvidex.o2o.model.MyScanOrderActModel;
import com.cyvidex.o2o.model.PageModel;
import com.cyvidex.o2o.view.SDProgressPullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 点餐订单列表
 */
public class ScanOrderListActivity extends BaseTitleActivity {


    @ViewInject(R.id.lv_content)
    SDProgressPullToRefreshListView lv_content;//下拉刷新的ListView

    private LocalUserModel localUserModel;

    /**
     * The same list object is handed to the adapter, so changing it and calling
     * notifyDataSetChanged updates the rows.
     */
    private List<MyScanOrderActModel.ScanOrderModel> modelList;//存储从接口返回的数据

    private ScanOrderAdapter adapter;

    private PageModel page = new PageModel();

    /**
     * Keeps the end-of-list footer to one copy; the next successful load removes it so it can be
     * added again later.
     */
    private boolean alreadyAddFooter = false;

    @ViewInject(R.id.tv_no_scan_order)//没有订单时显示的text
    TextView tvNoScanOrder;

    private LocalBroadcastManager localBroadcastManager;//本地广播管理者

    private BroadcastReceiver receiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_order_list);
        initTitle();
        // initView must run before initBroadcastReceiver, because it creates localBroadcastManager
        // and the adapter that the receiver uses.
        initView();
        initPullToRefresh();
        initBroadcastReceiver();
    }

    private void initBroadcastReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The position is used directly as an index into modelList, so it has to be the
                // row index that was passed to the detail page. The default of -1 skips the
                // update.
                int position = intent.getIntExtra("position", -1);
                String orderState = intent.getStringExtra("orderState");
                int state = intent.getIntExtra("state", -1);

                if (position >= 0) {
                    MyScanOrderActModel.ScanOrderModel model = modelList.get(position);
                    //更改订单的状态
                    if (orderState != null && !orderState.isEmpty()) {
                        model.getOrder_state().setState_format(orderState);
                    }
                    if (state > 0) {
                        model.getOrder_state().setState(state);
                    }

                    adapter.notifyDataSetChanged();
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("scan_order_state");
        localBroadcastManager.registerReceiver(receiver, intentFilter);

    }

    private void initView() {
        localUserModel = LocalUserModelDao.queryModel();
        modelList = new ArrayList<>();
        adapter = new ScanOrderAdapter(modelList, this);

        lv_content.setAdapter(adapter);

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
    }

    private void loadData(final boolean isLoadMore) {
        CommonInterface.getScanOrderList(localUserModel.getUser_id() + "", page.getPage(), new AppRequestCallback<MyScanOrderActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                // Only status 1 is treated as success; any other status leaves the list untouched,
                // and onFinish still ends the refresh.
                if (actModel.getStatus() == 1) {
                    if (alreadyAddFooter) {
                        lv_content.removeFooter();
                        alreadyAddFooter = false;
                    }
                    // Page information from the server is saved before the list changes, so the
                    // next pull-up's increment() check uses the latest totals.
                    page.update(actModel.getPage());
                    List<MyScanOrderActModel.ScanOrderModel> scanOrderModelList = actModel.getOrder_list();

                    if (scanOrderModelList != null && scanOrderModelList.size() > 0) {
                        SDViewUtil.show(lv_content);
                        SDViewUtil.hide(tvNoScanOrder);

                        // isLoadMore tells the helper whether these rows follow a pull-up for a
                        // later page or come from a reload of the first page.
                        SDViewUtil.updateAdapterByList(modelList, scanOrderModelList, adapter, isLoadMore);
                    } else {
                        //说明没有订单
                        //提示没有订单
                        SDViewUtil.show(tvNoScanOrder);
                        SDViewUtil.hide(lv_content);
                    }
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                // The indicator is cleared in onFinish instead of onSuccess, so a response whose
                // status is not 1 also ends the refresh.
                lv_content.onRefreshComplete();
            }
        });
    }

    private void initPullToRefresh() {
        lv_content.setMode(PullToRefreshBase.Mode.BOTH);
        lv_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page.resetPage();
                loadData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // increment() returning false means no more pages, so no request is made. The
                // footer is added only once, and only if some orders are shown, and
                // onRefreshComplete is called here because no callback will call it.
                if (page.increment()) {
                    loadData(true);
                } else {
                    if (!alreadyAddFooter) {
                        if (modelList != null && modelList.size() > 0) {
                            View footerView = LayoutInflater.from(ScanOrderListActivity.this).inflate(R.layout.ticket_footer, null);
                            TextView tvFooterText = (TextView) footerView.findViewById(R.id.tv_footer_text);
                            tvFooterText.setText("已显示全部订单");
                            lv_content.addFooterView(ScanOrderListActivity.this, footerView);
                            alreadyAddFooter = true;
                        }
                    }
                    lv_content.onRefreshComplete();
                }
            }
        });

        // The first page is loaded as soon as the listeners are in place.
        loadData(false);
    }

    private void initTitle() {
        title.setMiddleTextTop("点餐订单");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that initBroadcastReceiver registered, so no further
        // order-state broadcasts reach this activity.
        localBroadcastManager.unregisterReceiver(receiver);
    }


}
