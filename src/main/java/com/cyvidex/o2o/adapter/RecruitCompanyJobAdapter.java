/*
 * Shows a company's position names as a single-choice list. The row whose adapter position equals
 * mSelectedNum is drawn selected and every other row unselected. Calling setmSelectedNum changes
 * the choice and rebinds all rows, which removes the old highlight.
 */
package com.cyvidex.o2o.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.model.RecruitCompanyActModel;

import java.util.List;

public class RecruitCompanyJobAdapter extends BaseQuickAdapter<RecruitCompanyActModel.RecruitCompanyDetail.Positions, BaseViewHolder> {

    List<RecruitCompanyActModel.RecruitCompanyDetail.Positions> data;
    /**
     * -1 means no selection, since no adapter position is negative.
     */
    private int mSelectedNum;

    public RecruitCompanyJobAdapter(@Nullable List<RecruitCompanyActModel.RecruitCompanyDetail.Positions> data) {

        super(R.layout.item_recruit_company_job_title, data);
        this.data = data;
        mSelectedNum = -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecruitCompanyActModel.RecruitCompanyDetail.Positions item) {



        TextView tvCity = (TextView) helper.getView(R.id.tv);

        // Selected state is set on every bind, so a recycled row never keeps a highlight from the
        // item it showed before.
        if (mSelectedNum == helper.getAdapterPosition()) {
            tvCity.setSelected(true);
        } else {
            tvCity.setSelected(false);
        }

        tvCity.setText(item.getName());
    }

    public void setmSelectedNum(int num) {
        mSelectedNum = num;
        // A full refresh is needed because the previous index is not kept, so the adapter cannot
        // refresh just the two rows that changed.
        notifyDataSetChanged();
    }

}
