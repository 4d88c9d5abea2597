/*
 * Lists recruiting companies in item_company_manage rows with the name, size and getI1i2 value. At
 * most one row is highlighted through its selected state, and the divider under the last row is
 * hidden. setCheck changes the highlighted row and redraws the list.
 */
package com.cyvidex.o2o.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.model.RecruitActModel;

import java.util.List;

public class CompanyManageAdapter extends BaseQuickAdapter<RecruitActModel.RecruitPosition.RecruitCompany, BaseViewHolder> {
    /**
     * -1 means no row is highlighted until setCheck is called.
     */
    int selectNum = -1;
    List<RecruitActModel.RecruitPosition.RecruitCompany> data;

    public CompanyManageAdapter(@Nullable List<RecruitActModel.RecruitPosition.RecruitCompany> data) {
        super(R.layout.item_company_manage, data);
        this.data = data;


    }

    @Override
    protected void convert(BaseViewHolder helper, RecruitActModel.RecruitPosition.RecruitCompany model) {
        LinearLayout ll_Main = helper.getView(R.id.ll_main);
        helper.setText(R.id.tv_company, model.getName());
        helper.setText(R.id.tv_num, model.getSize());
        helper.setText(R.id.tv_job_type, model.getI1i2());

        if (selectNum == helper.getAdapterPosition()) {
            ll_Main.setSelected(true);

        } else {
            ll_Main.setSelected(false);

        }


        // The last row is found from the list kept at construction; with four companies, position
        // 3 hides its divider and positions 0 to 2 show it.
        if (helper.getAdapterPosition() == data.size() - 1) {
            helper.getView(R.id.view_divider).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.view_divider).setVisibility(View.VISIBLE);
        }

    }

    public void setCheck(int i) {
        if (i < getItemCount()&&i>=0){
            selectNum = i;
            notifyDataSetChanged();
        }

    }
}
