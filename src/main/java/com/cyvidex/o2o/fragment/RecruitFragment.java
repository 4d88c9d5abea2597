/*
 * Shows a paged list of recruitment positions with pull-to-refresh and load-more on scroll.
 * initView sets up the list, the refresh and scroll listeners and a hidden footer, and
 * onCreateView then calls loadData(true); later pages come from the scroll listener calling
 * loadData(false). Each request reads its filter values from the host RecruitActivity, and each
 * reply is appended to the list the adapter already holds. A sequence counter lets only the newest
 * request's reply change the list.
 */
package com.cyvidex.o2o.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.RecruitActivity;
import com.cyvidex.o2o.adapter.RecruitAdapter;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.dao.LocalUserModelDao;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.LocalUserModel;
import com.cyvidex.o2o.model.RecruitActModel;

import java.util.ArrayList;
import java.util.List;

public class RecruitFragment extends BaseFragment {


    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresher)
    SwipeRefreshLayout mRefreshLayout;
    private LocalUserModel localUserModel;
    Unbinder unbinder;
    /**
     * The adapter is given this same list instance, so loadData changes what is shown by mutating
     * it and then calling notifyDataSetChanged.
     */
    List<RecruitActModel.RecruitPosition> list = new ArrayList<>();
    RecruitAdapter recruitAdapter;
    RecruitActivity recruitActivity;
    /**
     * Offset sent with the next request: the count of positions received since the last reset.
     * Example: a first page of 10 sets it to 10, so the next load-more sends "10".
     */
    private int num = 0;
    public View loadmoreView;
    TextView footerText;
    private int lastVisibleItem = 0;
    /**
     * Bumped by each loadData call; a reply whose captured number no longer matches is dropped.
     */
    private int requestSeq = 0;


    @Override
    protected int onCreateContentView() {
        return R.layout.frag_recruit;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        loadData(true);
        return rootView;
    }

    private void initView() {
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(mLayoutManager);
        recruitAdapter = new RecruitAdapter(list);
        rv.setAdapter(recruitAdapter);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // setRefreshing(false) follows at once, so the spinner goes away before the reply
                // arrives.
                loadData(true);
                mRefreshLayout.setRefreshing(false);
            }
        });

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only once scrolling stops with the last data item in view, e.g. 10
                // items with position 9 visible. Each such stop sends another request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == recruitAdapter.getData().size()) {
                    loadmoreView.setVisibility(View.VISIBLE);
                    footerText.setText("正在加载中...");
                    loadData(false);
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
        // localUserModel and recruitActivity must be set here, before onCreateView calls loadData,
        // because every request reads the user id and filters from them.
        localUserModel = LocalUserModelDao.queryModel();
        recruitActivity = (RecruitActivity) getActivity();
        // Inflated without a parent and hidden. It is shown with a loading text when a load-more
        // starts and keeps the end text when a page comes back empty.
        loadmoreView = getActivity().getLayoutInflater().inflate(R.layout.ticket_footer, null);
        footerText = (TextView) loadmoreView.findViewById(R.id.tv_footer_text);
        loadmoreView.setVisibility(View.GONE);
        recruitAdapter.addFooterView(loadmoreView);
    }


    public void loadData(final boolean isfirst) {
        // Example: a refresh (seq 3) issued while a load-more (seq 2) is pending makes the reply
        // for 2 return early, so old rows are not appended onto the fresh list.
        final int seq = ++requestSeq;
        // A first load clears the shown rows and resets the offset to 0, so the request asks for
        // the start of the list.
        if (isfirst) {
            list.clear();
            recruitAdapter.notifyDataSetChanged();
            num = 0;
        }
        CommonInterface.getRecruitList(localUserModel.getUser_id() + "", recruitActivity.getNew_hot(), recruitActivity.getJobId(),
                recruitActivity.getProvinceId(), recruitActivity.getCityId(), "", num + "", new AppRequestCallback<RecruitActModel>() {
                    @Override
                    protected void onSuccess(SDResponse sdResponse) {
                        if (seq != requestSeq) {
                            return;
                        }
                        // An empty page means the end was reached and the footer text changes. On
                        // a first load the footer is also made visible to show the empty state; on
                        // a load-more the list is left as it is.
                        if (actModel.getPositions().size() == 0) {
                            footerText.setText("没有更多数据了");
                            if (isfirst) {
                                list.addAll(actModel.getPositions());
                                recruitAdapter.notifyDataSetChanged();
                                loadmoreView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A non-empty page advances the offset by its size and hides the
                            // footer before its rows are appended.
                            num = num + actModel.getPositions().size();
                            loadmoreView.setVisibility(View.GONE);
                            list.addAll(actModel.getPositions());
                            recruitAdapter.notifyDataSetChanged();
                        }

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解绑
        unbinder.unbind();
    }
}
