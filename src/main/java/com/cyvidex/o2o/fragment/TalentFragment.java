/*
 * Shows a paged list of talent resumes in a RecyclerView, fetched through
 * CommonInterface.getTalentList with filters read from the host RecruitActivity. loadData(true)
 * resets the list and offset and runs on view creation and on swipe-to-refresh, while
 * loadData(false) fetches the next page when scrolling stops on the last row. A footer view shows
 * loading or end-of-data text. Each request takes a sequence number, and only the newest request's
 * response is applied. initView must run before loadData, which uses the adapter, user model and
 * activity it sets up.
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
import com.cyvidex.o2o.adapter.TalentAdapter;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.dao.LocalUserModelDao;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.LocalUserModel;
import com.cyvidex.o2o.model.TalentActModel;

import java.util.ArrayList;
import java.util.List;

public class TalentFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    List<TalentActModel.Talent> list = new ArrayList<>();
    @BindView(R.id.refresher)
    SwipeRefreshLayout mRefreshLayout;
    TalentAdapter talentAdapter;
    /**
     * Offset sent to the server: zeroed on a fresh load and advanced by each non-empty page's
     * size.
     */
    private int num = 0;
    /**
     * Refreshed on every scroll event so the idle check compares against the latest position.
     */
    private int lastVisibleItem = 0;
    /**
     * Bumped by every loadData call; callbacks compare their captured copy against it.
     */
    private int requestSeq = 0;
    Unbinder unbinder;
    private LocalUserModel localUserModel;
    RecruitActivity recruitActivity;
    public View loadmoreView;
    TextView footerText;

    @Override
    protected int onCreateContentView()
    {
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
        talentAdapter = new TalentAdapter(list);
        rv.setAdapter(talentAdapter);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
                mRefreshLayout.setRefreshing(false);
            }
        });


        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // load the next page once scrolling stops at the end of the list
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == talentAdapter.getData().size()) {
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
        localUserModel = LocalUserModelDao.queryModel();
        // The cast requires the host activity to be a RecruitActivity; any other host throws
        // ClassCastException here.
        recruitActivity = (RecruitActivity) getActivity();

        // Inflated without a parent and hidden until a load-more or empty result needs it.
        loadmoreView = getActivity().getLayoutInflater().inflate(R.layout.ticket_footer, null);
        footerText = (TextView) loadmoreView.findViewById(R.id.tv_footer_text);
        loadmoreView.setVisibility(View.GONE);
        talentAdapter.addFooterView(loadmoreView);
    }

    public void loadData( final boolean isfirst) {
        // Captured for the callback: if a refresh starts while a page request is pending, the
        // older response is dropped instead of landing in the cleared list.
        final int seq = ++requestSeq;
        if (isfirst) {
            // Clearing and notifying before the request removes old rows at once, and num = 0
            // restarts paging from the first offset.
            list.clear();
            talentAdapter.notifyDataSetChanged();
            num=0;
        }

                CommonInterface.getTalentList("" + localUserModel.getUser_id(), recruitActivity.getNew_hot(), recruitActivity.getJobId(), recruitActivity.getProvinceId(), recruitActivity.getCityId(),"", "" + num, new AppRequestCallback<TalentActModel>() {

                    @Override
                    protected void onSuccess(SDResponse sdResponse) {
                        if (seq != requestSeq) {
                            return;
                        }
                        // An empty page means no more data; on a first load the footer is also
                        // shown so the empty list still displays the end-of-data text.
                        if (actModel.getResumes().size() == 0) {
                            footerText.setText("没有更多数据了");
                            if (isfirst) {
                                list.addAll(actModel.getResumes());
                                talentAdapter.notifyDataSetChanged();
                                loadmoreView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // num is the offset of the next page
                            num = num + actModel.getResumes().size();
                            // A non-empty page hides the footer again until the next load-more.
                            loadmoreView.setVisibility(View.GONE);
                            list.addAll(actModel.getResumes());
                            talentAdapter.notifyDataSetChanged();
                        }
                    }
                });




    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }
}
