/*
 * Shows a shop's reviews from a CommentModel passed to the constructor. onCreateView binds the
 * views and then fills them, choosing between an empty-state panel and the average score, rating
 * bar and review list. Nothing is fetched here: the model given at construction is the only data
 * source.
 */
package com.cyvidex.o2o.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.adapter.TakeAwayCommentAdapter;
import com.cyvidex.o2o.model.AllCommentModel;
import com.cyvidex.o2o.model.CommentModel;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class TakeAwayCommentFragment extends BaseFragment {


    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.mrb_rate)
    MaterialRatingBar mrbRate;
    @BindView(R.id.rv_comment)
    public RecyclerView lv_content;
    @BindView(R.id.tv_empty_content)
    TextView tvEmptyContent;
    @BindView(R.id.ll_no_content)
    LinearLayout llNoContent;
    @BindView(R.id.iv_back_to_top)
    ImageView iv_back_to_top;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    Unbinder unbinder;
    Context context;
    CommentModel commentModel;
    @BindView(R.id.rl_overall_evaluation)
    RelativeLayout rl_overall_evaluation;

    /**
     * The model is stored as given and only read when the view is created, so it must already hold
     * its data when the fragment is shown.
     */
    public TakeAwayCommentFragment(Context context, CommentModel commentModel) {
        this.context = context;
        this.commentModel = commentModel;
    }

    @Override
    protected int onCreateContentView() {
        return R.layout.take_away_comment;
    }

    private void initAdapter() {
        // Runs before the adapter is set, so the choice between the empty panel and the score
        // header is made from the same dp_list the adapter then shows.
        setCommentData(commentModel);
        lv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
        TakeAwayCommentAdapter adapter = new TakeAwayCommentAdapter(commentModel.getDp_list());
        lv_content.setAdapter(adapter);
    }

    /**
     * 商铺评论数据处理
     */
    private void setCommentData(CommentModel commentModel) {
        List<AllCommentModel> dpBeans = commentModel.getDp_list();
        // A null or empty list shows the "暂无评价" panel and hides both the review container and the
        // overall-score row.
        if (dpBeans == null || dpBeans.size() <= 0) {
            SDViewUtil.show(llNoContent);
            SDViewUtil.hide(llContainer);
            SDViewUtil.hide(rl_overall_evaluation);

            SDViewBinder.setTextView(tvEmptyContent, "暂无评价");
        } else {
            SDViewUtil.hide(llNoContent);
            SDViewUtil.show(llContainer);
            SDViewUtil.show(rl_overall_evaluation);
            CommentModel.SupplierInfoBean supplierInfoBean = commentModel.getSupplier_info();
            // The same average value fills both the numeric label and the rating bar.
            SDViewBinder.setTextView(tvScore, String.valueOf(supplierInfoBean.getAvg_point()));
            mrbRate.setRating(supplierInfoBean.getAvg_point());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come first: the bound fields stay null until here, and initAdapter writes
        // to them.
        unbinder = ButterKnife.bind(this, rootView);
        initAdapter();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields once the view is gone.
        unbinder.unbind();
    }

}
