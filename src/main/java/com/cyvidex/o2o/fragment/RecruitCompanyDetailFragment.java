/*
 * Shows one company's address, introduction and welfare tags, plus an rv_other list. The company
 * can arrive through setData before or after the view exists. The company field carries it across,
 * and onCreateView replays it once ButterKnife has bound the views. Views are bound in
 * onCreateView and unbound in onDestroyView, so tvAddress being null marks the time when no view
 * is bound.
 */
package com.cyvidex.o2o.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltedex.library.utils.SDViewUtil;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.model.RecruitCompanyActModel;
import com.cyvidex.o2o.view.FlowTagLayout;

public class RecruitCompanyDetailFragment extends BaseFragment {
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.flowTagLayout)
    FlowTagLayout flowTagLayout;
    Unbinder unbinder;
    @BindView(R.id.rv_other)
    RecyclerView rv_other;
    RecruitCompanyActModel.RecruitCompanyDetail company;

    /**
     * The domain is stored under "flag" in the argument bundle.
     */
    public static RecruitCompanyDetailFragment newInstance(Context context, String domain) {
        RecruitCompanyDetailFragment fragment = new RecruitCompanyDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("flag", domain);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int onCreateContentView() {
        return R.layout.frag_recruit_company_detail;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initView and setData, which both use the bound views.
        unbinder = ButterKnife.bind(this, view);
        initView();
        // Shows a company handed to setData before the view existed.
        if (company != null) setData(company);
        return view;
    }




    private void initView() {
        rv_other.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_other.setAdapter(new MyAdapter());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound here; a later setData keeps the company for the next onCreateView.
        unbinder.unbind();
    }

    /**
     * May come before onCreateView: the company is kept and shown once the view is made.
     * getWelfare() must not be null. Tags are appended, so a second call adds duplicates.
     */
    public void setData(RecruitCompanyActModel.RecruitCompanyDetail company) {
        this.company = company;
        // Null while no view is bound, either before onCreateView or after unbind nulls the
        // fields. The company is still stored above.
        if (tvAddress == null) return;

        tvAddress.setText(company.getAddress());
        tvDetail.setText(company.getIntroduce());
        for (int i = 0; i < company.getWelfare().size(); i++) {
            TextView textView = makeTextView(company.getWelfare().get(i).getName());
            flowTagLayout.addView(textView);

        }
    }
    /**
     * Builds one welfare tag: centred text at 13sp (TextView's default unit), job_bg background
     * and main_color text.
     */
    private TextView makeTextView(String welfare) {
        TextView textView = new TextView(getActivity());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(13);
        // Horizontal padding is 10dp and vertical padding half of that, using integer division.
        // For example, 30px gives 30 and 15; an odd 25px gives 25 and 12.
        int i = SDViewUtil.dp2px(10);
        textView.setPadding(i, i / 2, i, i / 2);
        textView.setBackgroundColor(getResources().getColor(R.color.job_bg));
        textView.setTextColor(getResources().getColor(R.color.main_color));
        textView.setText(welfare);
        return textView;
    }
    /**
     * Row adapter for rv_other, inflating item_recruit_city for each String item.
     */
    public class MyAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
        public MyAdapter(){
            super(R.layout.item_recruit_city);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {

        }
    }
}
