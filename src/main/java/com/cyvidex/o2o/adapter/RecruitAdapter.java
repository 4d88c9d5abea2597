/*
 * Binds job positions into item_recruit rows: title, salary label, a detail line joining several
 * looked-up labels, update time, and the employer's logo and name. The constructor chooses between
 * two modes. When a company is given, every row shows that single company and hides the job detail
 * block. Without one, each row reads its own nested company for logo, name, size and getI1i2.
 * Tapping a row starts RecruitDetailActivity with the position's id under "position_id".
 */
package com.cyvidex.o2o.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.RecruitDetailActivity;
import com.cyvidex.o2o.constant.Constant;
import com.cyvidex.o2o.model.RecruitActModel;
import com.cyvidex.o2o.model.RecruitCompanyActModel;
import com.cyvidex.o2o.utils.GlideUtil;

import java.util.List;

public class RecruitAdapter extends BaseQuickAdapter<RecruitActModel.RecruitPosition, BaseViewHolder> {
    /**
     * Null when the one-argument constructor is used; a non-null value switches convert into
     * single-company mode.
     */
    RecruitCompanyActModel.RecruitCompanyDetail company;
    /**
     * The same list handed to the base class, kept here so convert can compare a row's position
     * against its size to find the last row.
     */
    List<RecruitActModel.RecruitPosition> data;

    public RecruitAdapter(@Nullable List<RecruitActModel.RecruitPosition> data) {

        super(R.layout.item_recruit, data);
        this.data = data;
    }

    public RecruitAdapter(@Nullable List<RecruitActModel.RecruitPosition> data, RecruitCompanyActModel.RecruitCompanyDetail company) {

        super(R.layout.item_recruit, data);
        this.data = data;
        this.company = company;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RecruitActModel.RecruitPosition item) {

        helper.setText(R.id.tv_job_name, item.getTitle());
        // Salary, experience, degree and nature arrive as keys and are turned into display text
        // through the Constant lookups.
        helper.setText(R.id.tv_salary, Constant.Salary.getValueByKey(item.getSalary()));
        // Joins pc, then the experience, degree and nature labels in that order, with five spaces
        // between each.
        helper.setText(R.id.tv_job_detail, item.getPc() + "     " + Constant.Experience.getValueByKey(item.getExperience()) + "     " + Constant.Degree.getValueByKey(item.getDegree()) + "     " + Constant.Nature.getValueByKey(item.getNature()));
        helper.setText(R.id.tv_time, item.getImprove_time());

        // Only the last row loses its divider, e.g. with 4 items adapter position 3. The else
        // branch restores it because rows are recycled, and a divider hidden once would otherwise
        // stay hidden.
        if (helper.getAdapterPosition() == data.size() - 1) {
            helper.getView(R.id.view_divider).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.view_divider).setVisibility(View.VISIBLE);
        }

        // In company mode ll_job_detail is hidden and tv_num and tv_job_type are left unset, so
        // the item's own company is not read at all.
        if (company != null) {
            helper.getView(R.id.ll_job_detail).setVisibility(View.GONE);
            GlideUtil.load(company.getPhoto()).into(((ImageView) (helper.getView(R.id.cirImageView))));
            helper.setText(R.id.tv_company, company.getName());
        } else {
            GlideUtil.load(item.getCompany().getPhoto()).into(((ImageView) (helper.getView(R.id.cirImageView))));
            helper.setText(R.id.tv_company, item.getCompany().getName());
            helper.setText(R.id.tv_num, item.getCompany().getSize());
            helper.setText(R.id.tv_job_type, item.getCompany().getI1i2());
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext, RecruitDetailActivity.class);
                // Only the id travels with the intent, under the key "position_id".
                intent.putExtra("position_id", item.getId());
                mContext.startActivity(intent);

            }
        });
    }

}
