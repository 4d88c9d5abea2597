/*
 * Lists a company's job positions under a row of title tabs that filter them. The tab grid starts
 * with a fixed "全部" entry whose empty position means no filter, and the first response appends the
 * company's own titles after it. Tapping a tab stores its position filter, marks it selected and
 * calls loadData again. loadData clears the list, sends the user id, the hosting activity's
 * "company_id" extra and the filter, and then rebuilds the list adapter from the response. loadSeq
 * lets only the newest request update the views.
 */
package com.cyvidex.o2o.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.adapter.RecruitAdapter;
import com.cyvidex.o2o.adapter.RecruitCompanyJobAdapter;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.dao.LocalUserModelDao;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.LocalUserModel;
import com.cyvidex.o2o.model.RecruitActModel;
import com.cyvidex.o2o.model.RecruitCompanyActModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecruitCompanyJobFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.rv)
    RecyclerView rv;
    RecruitAdapter recruitAdapter;

    /**
     * The domain is stored under "flag" in the argument bundle.
     */
    public static RecruitCompanyJobFragment newInstance(Context context, String domain) {
        RecruitCompanyJobFragment fragment = new RecruitCompanyJobFragment();
        Bundle bundle = new Bundle();
        bundle.putString("flag", domain);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int onCreateContentView() {
        return R.layout.frag_recruit_company_detail_job;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initView();
        // The first load runs with position "", the "全部" filter.
        loadData();
        return view;
    }

    @BindView(R.id.rv_title)
    RecyclerView rvTitle;
    RecruitCompanyJobAdapter titleAdapter;
    LocalUserModel localUserModel;
    /**
     * The current title filter sent with every request; "" asks for all positions.
     */
    private String position = "";
    List<RecruitCompanyActModel.RecruitCompanyDetail.Positions> jobTitles = new ArrayList<>();
    List<RecruitActModel.RecruitPosition> positions = new ArrayList<>();
    /**
     * Raised by each loadData, so a response can tell whether a newer request has replaced it.
     */
    private int loadSeq;

    private void initView() {
        localUserModel = LocalUserModelDao.queryModel();
        // Four title tabs per row.
        final GridLayoutManager mgr = new GridLayoutManager(getActivity(), 4);
        rvTitle.setLayoutManager(mgr);
        titleAdapter = new RecruitCompanyJobAdapter(jobTitles);
        RecruitCompanyActModel.RecruitCompanyDetail.Positions all = new RecruitCompanyActModel.RecruitCompanyDetail.Positions();
        all.setPosition1("");
        all.setName("全部");
        // Always index 0. The tab-click handler and the size check in loadData's callback both
        // depend on it being first.
        jobTitles.add(all);

        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // i indexes jobTitles directly, which is valid because titleAdapter was built on
                // this same list.
                position = jobTitles.get(i).getPosition1();
                titleAdapter.setmSelectedNum(i);
                loadData();
            }
        });
        rvTitle.setAdapter(titleAdapter);


        rv.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    private void loadData() {
        // Clears the visible rows at once, so the old filter's jobs are not shown while the new
        // request runs.
        positions.clear();
        if (recruitAdapter != null) {
            recruitAdapter.notifyDataSetChanged();
        }
        // For example, tapping tab A then tab B sets loadSeq to 1 and then 2. A's late response
        // carries seq 1, fails the check below and is dropped.
        final int seq = ++loadSeq;
        CommonInterface.getRecruitCompanyDetailJob(localUserModel.getUser_id() + "", getActivity().getIntent().getStringExtra("company_id"), position, new AppRequestCallback<RecruitCompanyActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                // A stale response is ignored. So is any response after onDestroyView, when unbind
                // has nulled rv.
                if (seq != loadSeq || rv == null) {
                    return;
                }
                try {
                    // The raw result is parsed before any update, so a result that is not a JSON
                    // object throws here and skips everything below.
                    Log.e("===热招职位", new JSONObject(resp.getResult()).toString());
                    // A size of 1 means only "全部" is present, so the company's titles are appended
                    // once and later filtered responses add no duplicates.
                    if (jobTitles.size()==1) {
                        if(actModel.getCompany().getPosition1()!=null){
                            jobTitles.addAll(actModel.getCompany().getPosition1());
                            titleAdapter.notifyDataSetChanged();
                        }
                    }
                    positions.addAll(actModel.getCompany().getPositions());
                    // A new adapter is built for each response over the shared positions list,
                    // together with the response's company.
                    recruitAdapter = new RecruitAdapter(positions, actModel.getCompany());
                    rv.setAdapter(recruitAdapter);
                    recruitAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


}
