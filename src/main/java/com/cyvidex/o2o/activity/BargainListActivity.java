/*
 * Shows bargain goods in a two-column grid under a header that holds category types and sort
 * buttons. onCreate wires the adapter and grid, requests the category types for the header, then
 * starts the first list load through initPullToRefresh and hooks up the sort buttons. The sort
 * code in type, the category in cateId and the paging state in page are shared by every reload
 * path. A sort click, a category change or a pull-down resets page and replaces the list through
 * loadData(false); a pull-up advances page and appends through loadData(true).
 */
package com.cyvidex.o2o.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.view.SDRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.adapter.BargainListAdapter;
import com.cyvidex.o2o.appview.BargainHeaderView;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.event.BargainTypeChangeEvent;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.BargainListActModel;
import com.cyvidex.o2o.model.BargainTypesActModel;
import com.cyvidex.o2o.model.PageModel;
import com.cyvidex.o2o.view.SDProgressPullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class BargainListActivity extends BaseTitleActivity {

    @ViewInject(R.id.lv_content)
    SDProgressPullToRefreshRecyclerView lv_content;
    private BargainHeaderView headView;
    private BargainListAdapter adapter;
    PageModel page = new PageModel();
    /**
     * Sort code sent to the server: -1 until a sort button is pressed, then 1 or 2 from the price
     * button, 3 from the hot button and 4 from the cheap button.
     */
    private int type = -1;
    /**
     * Empty until a BargainTypeChangeEvent supplies a category id, so the first loads are not
     * filtered by category.
     */
    private String cateId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bargain_list);
        initTitle();
        headView = new BargainHeaderView(this);
        adapter = new BargainListAdapter(this, headView, new ArrayList<BargainListActModel.BargainListModel>());
        // The header takes the full width while items fill one column each: with a span count of 2
        // the header gets span 2 and every item gets span 1, so items sit two to a row.
        final GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.isHeader(position) ? manager.getSpanCount() : 1;
            }
        });
        lv_content.getRefreshableView().setLayoutManager(manager);
        lv_content.getRefreshableView().setAdapter(adapter);
        // This request runs alongside the first list load, and only the header's type list depends
        // on it; a status other than 1 leaves the header without types.
        CommonInterface.getBargainGoodsTypes(new AppRequestCallback<BargainTypesActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                if (actModel.getStatus() == 1) {
                    List<BargainTypesActModel.BargainIndexModel.BargainTypeModel> typeModelList = actModel.getIndexs().getList();
                    headView.setData(new ArrayList<>(), typeModelList);
                }
            }
        });
        initPullToRefresh();
        initListener();
    }

    private void initListener() {
        headView.rela_price_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Price sorting toggles between 1 and 2, and any other state starts at 1: -1 goes
                // to 1, 1 to 2, 2 to 1, and 3 or 4 go to 1.
                if (type != 1 && type != 2) {
                    type = 1;
                } else if (type == 1) {
                    type = 2;
                } else if (type == 2) {
                    type = 1;
                }
                headView.changeOrderState(type);
                // The page is reset so the re-sorted list starts again from the first page and
                // replaces the old items.
                page.resetPage();
                loadData(false);
            }
        });
        headView.rela_hot_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 3;
                headView.changeOrderState(type);
                page.resetPage();
                loadData(false);
            }
        });
        headView.rela_cheap_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 4;
                headView.changeOrderState(type);
                page.resetPage();
                loadData(false);
            }
        });
    }

    protected void initPullToRefresh() {
        // Both gestures are enabled: pull-down reloads from the first page, pull-up fetches the
        // next page.
        lv_content.setMode(PullToRefreshBase.Mode.BOTH);//上拉、下拉都支持
        lv_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<SDRecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SDRecyclerView> pullToRefreshBase) {
                page.resetPage();
                loadData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SDRecyclerView> pullToRefreshBase) {
                // When increment reports no further page, no request is made, so onRefreshComplete
                // must be called here or the refresh indicator would stay visible.
                if (!page.increment()) {
                    SDToast.showToast("没有更多数据了");
                    lv_content.onRefreshComplete();
                } else {
                    loadData(true);
                }
            }
        });
        // Starting in the refreshing state triggers the first page load as soon as the screen is
        // built.
        lv_content.setRefreshing(true);
    }

    private void loadData(final boolean isLoadMore) {
        // The sort code is turned into a string, so before any sort button is pressed the server
        // receives "-1".
        CommonInterface.getBargainGoodsList(cateId, page.getPage(), "" + type, new AppRequestCallback<BargainListActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                if (actModel.getStatus() == 1) {
                    List<BargainListActModel.BargainListModel> modelList = actModel.getResult_list();
                    // The server's paging info is stored first, so the next increment call can
                    // tell whether another page exists.
                    page.update(actModel.getPage());
                    // A load-more appends the new page; every other load replaces the whole list,
                    // which is why sort and category changes pass false.
                    if (isLoadMore) {
                        adapter.appendData(modelList);
                    } else {
                        adapter.updateData(modelList);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                // The refresh indicator is cleared in both onFinish and onError, so it ends
                // whichever of the two the callback reaches.
                lv_content.onRefreshComplete();
            }

            @Override
            protected void onError(SDResponse resp) {
                super.onError(resp);
                lv_content.onRefreshComplete();
            }
        });
    }

    /**
     * A category picked in the header restarts the list from the first page with the current sort
     * code kept.
     */
    public void onEventMainThread(BargainTypeChangeEvent event) {
        cateId = event.getId();
        page.resetPage();
        loadData(false);
    }


    private void initTitle() {
        title.setMiddleTextTop("砍价");
    }
}
