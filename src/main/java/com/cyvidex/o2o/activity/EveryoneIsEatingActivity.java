/*
 * Shows a paginated pull-to-refresh list of places in one of two modes, picked by the "type"
 * intent extra that start sets: "everyone_is_eating" or "for_your_preference". onCreate runs
 * initView first, which reads the mode, chooses the header and title, loads the local user and map
 * manager, and binds the adapter to modelList. initPullToRefresh then wires the pull gestures and
 * fires the first load. Both request branches share page, modelList, adapter and alreadyAddFooter.
 * On success they update paging and merge rows, and onFinish stops the refresh indicator.
 */
package com.cyvidex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDViewUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.adapter.EveryoneIsEatingAdapter;
import com.cyvidex.o2o.baidumap.BaiduMapManager;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.dao.LocalUserModelDao;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.EveryoneIsEatingActModel;
import com.cyvidex.o2o.model.LocalUserModel;
import com.cyvidex.o2o.model.PageModel;
import com.cyvidex.o2o.view.SDProgressPullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 大家都在吃 / 为您优选 列表
 */
public class EveryoneIsEatingActivity extends BaseTitleActivity {
    private View viewHeader;

    @ViewInject(R.id.lv_content)
    SDProgressPullToRefreshListView lv_content;
    private List<EveryoneIsEatingActModel.EveryoneIsEatingModel> modelList;
    private EveryoneIsEatingAdapter adapter;
    private BaiduMapManager baiduMapManager;
    private LocalUserModel localUserModel;
    /**
     * Stays empty when the intent has no "type" extra. Then neither branch in initView or loadData
     * matches, so no title is set and no request is sent.
     */
    private String type = "";
    PageModel page = new PageModel();
    /**
     * Tracks whether the end-of-list footer is attached. This keeps it from being added twice and
     * lets the next successful load take it off.
     */
    private boolean alreadyAddFooter = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_everyone_is_eating);
        initView();
        initPullToRefresh();
    }

    private void initPullToRefresh() {
        lv_content.setMode(PullToRefreshBase.Mode.BOTH);
        lv_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down goes back to the first page and passes isLoadMore false to the adapter
                // update.
                page.resetPage();
                loadData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // increment reports whether another page exists, based on the state last stored by
                // page.update. Only then is the next page requested with isLoadMore true.
                boolean has_next = page.increment();
                if (has_next) {
                    loadData(true);
                } else {
                    // no more pages: show the end-of-list footer once
                    if (!alreadyAddFooter) {
                        // The footer is shown only when rows are already listed, so an empty list
                        // gets no end marker.
                        if (modelList != null && modelList.size() > 0) {
                            View footerView = LayoutInflater.from(com.cyvidex.o2o.activity.EveryoneIsEatingActivity.this).inflate(R.layout.ticket_footer, null);
                            lv_content.addFooterView(com.cyvidex.o2o.activity.EveryoneIsEatingActivity.this, footerView);
                            alreadyAddFooter = true;
                        }
                    }

                    // No request was sent on this path, so no onFinish callback will stop the
                    // pull-up animation; it has to be stopped here.
                    lv_content.onRefreshComplete();
                }
            }
        });
        // The first load runs here, after initView has set type, baiduMapManager and adapter, all
        // of which loadData uses.
        loadData(false);
    }

    private void loadData(final boolean isLoadMore) {
        if (type.equals("everyone_is_eating")) {
            // Longitude, latitude and the current page number come from shared state at call time;
            // the coordinates are sent as strings built with "" +.
            CommonInterface.everyoneIsEating("" + baiduMapManager.getLongitude(), "" + baiduMapManager.getLatitude(), page.getPage(), new AppRequestCallback<EveryoneIsEatingActModel>() {

                @Override
                protected void onSuccess(SDResponse resp) {
                    if (actModel.isOk()) {
                        // Takes the end marker off before new rows arrive, so it never sits above
                        // rows that come after it.
                        if (alreadyAddFooter) {
                            lv_content.removeFooter();
                            alreadyAddFooter = false;
                        }

                        // Stores the server's paging info, which the next pull-up's increment
                        // relies on.
                        page.update(actModel.getPage());

                        List<EveryoneIsEatingActModel.EveryoneIsEatingModel> list = actModel.getLocation_list();
                        // A null or empty list leaves the shown rows unchanged. For example, a
                        // pull-down that returns nothing keeps the old rows on screen.
                        if (list != null && list.size() > 0) {
                            SDViewUtil.updateAdapterByList(modelList, list, adapter, isLoadMore);
                        }
                    }
                }

                @Override
                protected void onFinish(SDResponse resp) {
                    super.onFinish(resp);
                    lv_content.onRefreshComplete();

                }
            });
        } else if (type.equals("for_your_preference")) {
            // Same flow as the first branch, but the request also carries the user id of the local
            // user loaded in initView.
            CommonInterface.forYourPreference("" + localUserModel.getUser_id(), "" + baiduMapManager.getLongitude(), "" + baiduMapManager.getLatitude(), page.getPage(), new AppRequestCallback<EveryoneIsEatingActModel>() {

                @Override
                protected void onSuccess(SDResponse resp) {
                    if (actModel.isOk()) {
                        if (alreadyAddFooter) {
                            lv_content.removeFooter();
                            alreadyAddFooter = false;
                        }

                        page.update(actModel.getPage());

                        List<EveryoneIsEatingActModel.EveryoneIsEatingModel> list = actModel.getLocation_list();
                        if (list != null && list.size() > 0) {
                            SDViewUtil.updateAdapterByList(modelList, list, adapter, isLoadMore);
                        }
                    }
                }

                @Override
                protected void onFinish(SDResponse resp) {
                    super.onFinish(resp);
                    lv_content.onRefreshComplete();

                }
            });
        }
    }

    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("type")) {
                type = intent.getStringExtra("type");
            }
        }

        if (type.equals("everyone_is_eating")) {
            viewHeader = LayoutInflater.from(EveryoneIsEatingActivity.this)
                    .inflate(R.layout.header_everyone_is_eating, null);
            title.setMiddleTextTop("大家都在吃");
        } else if (type.equals("for_your_preference")) {
            viewHeader = LayoutInflater.from(EveryoneIsEatingActivity.this)
                    .inflate(R.layout.header_for_your_preference, null);
            title.setMiddleTextTop("为您优选");
        }

        // The header is added before setAdapter is called further down.
        lv_content.addHeaderView(this, viewHeader);

        localUserModel = LocalUserModelDao.queryModel();

        baiduMapManager = BaiduMapManager.getInstance();
        // The adapter is built on this same list instance, so updateAdapterByList changes the rows
        // the adapter reads.
        modelList = new ArrayList<EveryoneIsEatingActModel.EveryoneIsEatingModel>();
        adapter = new EveryoneIsEatingAdapter(modelList, this);
        lv_content.setAdapter(adapter);
    }

    /**
     * @param oldActivity
     * @param type        everyone_is_eating 大家都在吃 for_your_preference 为您优选
     */
    public static void start(Activity oldActivity, String type) {
        // The "type" extra set here is the one initView reads to choose the mode.
        Intent intent = new Intent(oldActivity, com.cyvidex.o2o.activity.EveryoneIsEatingActivity.class);
        intent.putExtra("type", type);
        oldActivity.startActivity(intent);
    }


}
