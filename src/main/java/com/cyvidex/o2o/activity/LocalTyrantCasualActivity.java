/*
 * Paged two-column grid of deals for one of three list types named by the "type" extra:
 * "local_tyrant_casual", "ten_yuan_special" or "popular_packages". initView uses the type to set
 * the title and a header layout, then builds an adapter and a grid in which the header spans the
 * full width. initPullToRefresh wires pull-down to reload the first page and pull-up to append the
 * next page, then starts the first load. loadData sends the type's request with the current
 * longitude, latitude and page number. All three callbacks share page and adapter and handle the
 * response the same way.
 */
package com.cyvidex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.view.SDRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.adapter.LocalTyrantCasualAdapter;
import com.cyvidex.o2o.baidumap.BaiduMapManager;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.LocalTyrantCasualActModel;
import com.cyvidex.o2o.model.PageModel;
import com.cyvidex.o2o.view.SDProgressPullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class LocalTyrantCasualActivity extends BaseTitleActivity {

    /**
     * A pull-to-refresh wrapper; getRefreshableView() returns the inner SDRecyclerView that takes
     * the layout manager and adapter.
     */
    @ViewInject(R.id.lv_content)
    SDProgressPullToRefreshRecyclerView lv_content;

    /**
     * Taken from getInstance() in initView; its coordinates are read again on each request, as
     * strings built with "" +.
     */
    private BaiduMapManager baiduMapManager;
    /**
     * Null if the type matches none of the three names; it is handed to the adapter either way.
     */
    private View viewHeader;
    private LocalTyrantCasualAdapter adapter;
    /**
     * Reset by pull-down, advanced by pull-up through increment(), and updated from each accepted
     * response; its current page number is sent with every request.
     */
    private PageModel page = new PageModel();
    /**
     * "" when the Intent has no "type" extra, which matches no branch in initView or loadData, so
     * no request is sent.
     */
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_local_tyrant_casual);
        initView();
        initPullToRefresh();
    }


    /**
     * @param isLoadMore true：加载更多 false：初始化数据
     */
    private void loadData(final boolean isLoadMore) {
        // The type chooses only the endpoint; the three callbacks below are the same apart from
        // the request they belong to.
        if (type.equals("local_tyrant_casual")) {
            CommonInterface.localTyrant("" + baiduMapManager.getLongitude(), "" + baiduMapManager.getLatitude(), page.getPage(), new AppRequestCallback<LocalTyrantCasualActModel>() {
                @Override
                protected void onSuccess(SDResponse sdResponse) {
                    if (actModel.isOk()) {
                        // An info_status of 0 only shows info_msg if it has one, leaving the list
                        // and the page state unchanged.
                        if (actModel.getInfo_status() == 0) {
                            if (!TextUtils.isEmpty(actModel.getInfo_msg())) {
                                SDToast.showToast(actModel.getInfo_msg());
                            }
                        } else {
                            List<LocalTyrantCasualActModel.LocalTyrantCasualModel> modelList = ((LocalTyrantCasualActModel) actModel).getInfo_list();
                            // The response's page data goes into page before the list changes;
                            // later pull-ups call increment() on this state.
                            page.update(actModel.getPage());
                            // Example: a pull-up loading page 2 adds its items after page 1's,
                            // while a pull-down replaces everything with page 1.
                            if (isLoadMore) {
                                adapter.appendData(modelList);

                            } else {
                                adapter.updateData(modelList);
                            }
                            // One full redraw after either append or replace.
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

                // Both onFinish and onError stop the refresh indicator, so the list does not stay
                // stuck in the refreshing state after a response or a failure.
                @Override
                protected void onFinish(SDResponse resp) {
                    super.onFinish(resp);
                    lv_content.onRefreshComplete();
                }

                @Override
                protected void onError(SDResponse resp) {
                    super.onError(resp);
                    lv_content.onRefreshComplete();
                }
            });
        } else if (type.equals("ten_yuan_special")) {
            // Same handling as the first branch; only the endpoint differs.
            CommonInterface.tenYuanSpecial("" + baiduMapManager.getLongitude(), "" + baiduMapManager.getLatitude(), page.getPage(), new AppRequestCallback<LocalTyrantCasualActModel>() {
                @Override
                protected void onSuccess(SDResponse sdResponse) {
                    if (actModel.isOk()) {
                        if (actModel.getInfo_status() == 0) {
                            if (!TextUtils.isEmpty(actModel.getInfo_msg())) {
                                SDToast.showToast(actModel.getInfo_msg());
                            }
                        } else {
                            List<LocalTyrantCasualActModel.LocalTyrantCasualModel> modelList = ((LocalTyrantCasualActModel) actModel).getInfo_list();
                            page.update(actModel.getPage());
                            if (isLoadMore) {
                                adapter.appendData(modelList);

                            } else {
                                adapter.updateData(modelList);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                protected void onFinish(SDResponse resp) {
                    super.onFinish(resp);
                    lv_content.onRefreshComplete();
                }

                @Override
                protected void onError(SDResponse resp) {
                    super.onError(resp);
                    lv_content.onRefreshComplete();
                }
            });
        } else if (type.equals("popular_packages")) {
            // Same handling again, for "popular_packages".
            CommonInterface.moodMeal("" + baiduMapManager.getLongitude(), "" + baiduMapManager.getLatitude(),
                    page.getPage(), new AppRequestCallback<LocalTyrantCasualActModel>() {
                        @Override
                        protected void onSuccess(SDResponse sdResponse) {
                            if (actModel.isOk()) {
                                if (actModel.getInfo_status() == 0) {
                                    if (!TextUtils.isEmpty(actModel.getInfo_msg())) {
                                        SDToast.showToast(actModel.getInfo_msg());
                                    }
                                } else {
                                    List<LocalTyrantCasualActModel.LocalTyrantCasualModel> modelList = ((LocalTyrantCasualActModel) actModel).getInfo_list();
                                    page.update(actModel.getPage());
                                    if (isLoadMore) {
                                        adapter.appendData(modelList);

                                    } else {
                                        adapter.updateData(modelList);
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }

                        @Override
                        protected void onFinish(SDResponse resp) {
                            super.onFinish(resp);
                            lv_content.onRefreshComplete();
                        }

                        @Override
                        protected void onError(SDResponse resp) {
                            super.onError(resp);
                            lv_content.onRefreshComplete();
                        }
                    });
        }
    }

    /**
     * type must be one of the three names compared in initView and loadData, or the screen shows
     * no title and loads nothing.
     */
    public static void start(Activity oldActivity, String type) {
        Intent intent = new Intent(oldActivity, LocalTyrantCasualActivity.class);
        intent.putExtra("type", type);
        oldActivity.startActivity(intent);
    }

    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("type")) {
                type = intent.getStringExtra("type");
            }
        }

        // Each type has its own title and header layout; the header is inflated with no parent.
        if (type.equals("popular_packages")) {
            title.setMiddleTextTop("人气套餐");
            viewHeader = LayoutInflater.from(this).inflate(R.layout.header_popular_packages, null);
        } else if (type.equals("ten_yuan_special")) {
            title.setMiddleTextTop("10元专场");
            viewHeader = LayoutInflater.from(this).inflate(R.layout.header_ten_yuan_special, null);
        } else if (type.equals("local_tyrant_casual")) {
            title.setMiddleTextTop("土豪随意");
            viewHeader = LayoutInflater.from(this).inflate(R.layout.header_local_tyrant_casual, null);
        }
        baiduMapManager = BaiduMapManager.getInstance();
        // The adapter starts with an empty list and is filled by the first load.
        adapter = new LocalTyrantCasualAdapter(this, viewHeader, new ArrayList<LocalTyrantCasualActModel.LocalTyrantCasualModel>());
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With 2 spans, a header position takes both columns and each item takes one, so
                // items sit two per row under a full-width header.
                return adapter.isHeader(position) ? manager.getSpanCount() : 1;
            }
        });
        lv_content.getRefreshableView().setLayoutManager(manager);
        lv_content.getRefreshableView().setAdapter(adapter);
    }


    /**
     * 初始化上拉下拉刷新
     */
    protected void initPullToRefresh() {
        // BOTH enables pull-down and pull-up; the listener below handles each direction.
        lv_content.setMode(PullToRefreshBase.Mode.BOTH);
        lv_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<SDRecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SDRecyclerView> pullToRefreshBase) {
                // Resetting before loading means the refreshed list starts again from the first
                // page and replaces what is shown.
                page.resetPage();
                loadData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SDRecyclerView> pullToRefreshBase) {
                // When increment() reports no further page, no request is sent, so the indicator
                // has to be stopped here directly.
                if (page.increment()) {
                    loadData(true);
                } else {
                    SDToast.showToast("没有更多数据了");
                    lv_content.onRefreshComplete();
                }
            }
        });
        // Shows the indicator for the first load; loadData(false) fetches the first page and the
        // callback hides the indicator.
        lv_content.setRefreshing(true);
        loadData(false);
    }


}
