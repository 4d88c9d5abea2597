/*
 * Fills RecyclerView rows for talent résumés with a photo, title and name, a salary label, a
 * detail line and a job direction. Tapping a row opens TalentDetailActivity with that entry's id.
 * Coded fields such as salary, experience, degree and nature become display text through the
 * getValueByKey lookups on Constant.
 */
package com.cyvidex.o2o.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.TalentDetailActivity;
import com.cyvidex.o2o.constant.Constant;
import com.cyvidex.o2o.model.TalentActModel;
import com.cyvidex.o2o.utils.GlideUtil;

import java.util.List;

public class TalentAdapter extends BaseQuickAdapter<TalentActModel.Talent, BaseViewHolder> {

    /**
     * Kept alongside the superclass's copy of the list so convert can tell which row is the last
     * one.
     */
    List<TalentActModel.Talent> data;

    public TalentAdapter(@Nullable List<TalentActModel.Talent> data) {
        super(R.layout.item_talent, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TalentActModel.Talent item) {


        GlideUtil.load(item.getPhoto()).into((ImageView) helper.getView(R.id.cirImageView));
        helper.setText(R.id.tv_job_name, item.getTitle() + "-" + item.getName());

        helper.setText(R.id.tv_salary, Constant.Salary.getValueByKey(item.getSalary()));

        // The pc field and three looked-up labels are joined with five spaces into a single line.
        helper.setText(R.id.tv_job_detail, item.getPc() + "     " + Constant.Experience.getValueByKey(item.getExperience2())
                + "     " + Constant.Degree.getValueByKey(item.getDegree()) + "     " + Constant.Nature.getValueByKey(item.getNature()));

        helper.setText(R.id.tv_job_orientation, "求职方向" + item.getP1p2());

        // The divider is hidden only under the last entry; with 3 entries, position 2 hides it.
        // Both branches set visibility because a recycled holder may carry the other state.
        if (helper.getAdapterPosition() == data.size() - 1) {
            helper.getView(R.id.view_divider).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.view_divider).setVisibility(View.VISIBLE);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, TalentDetailActivity.class);
                // The detail screen receives the entry id under the key resume_id.
                intent.putExtra("resume_id", item.getId());
                mContext.startActivity(intent);

            }
        });
    }
}
