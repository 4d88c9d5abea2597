/*
 * Shows province-and-city entries as a single-choice list, using the same item_recruit_province
 * layout as the job list. A row counts as chosen when its adapter position equals mSelectedNum,
 * and then both its FrameLayout and its name label are marked selected. setmSelectedNum sets the
 * chosen index and calls notifyDataSetChanged so every visible row is bound again.
 */
package com.cyvidex.o2o.adapter;

import android.support.annotation.Nullable;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.model.RecruitCityPositionActModel;

import java.util.List;

public class RecruitProvinceAdapter extends BaseQuickAdapter<RecruitCityPositionActModel.ProviceCityModel, BaseViewHolder> {
    List<RecruitCityPositionActModel.ProviceCityModel> data;
    /**
     * Index of the chosen row; -1 at construction, so no row matches.
     */
    private int mSelectedNum;

    public RecruitProvinceAdapter(@Nullable List<RecruitCityPositionActModel.ProviceCityModel> data) {

        super(R.layout.item_recruit_province, data);
        this.data = data;
        mSelectedNum = -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecruitCityPositionActModel.ProviceCityModel item) {
        TextView tvProvince = (TextView) helper.getView(R.id.tv_province);
        FrameLayout frameLayout = (FrameLayout) helper.getView(R.id.frameLayout);

        // Setting false in the else branch keeps recycled rows from showing a stale highlight.
        if (mSelectedNum == helper.getAdapterPosition()) {
            frameLayout.setSelected(true);
            tvProvince.setSelected(true);
        } else {
            frameLayout.setSelected(false);
            tvProvince.setSelected(false);
        }

        tvProvince.setText(item.getName());
    }

    /**
     * Any int is accepted; a value outside the list just leaves every row unselected.
     */
    public void setmSelectedNum(int num) {
        mSelectedNum = num;
        notifyDataSetChanged();
    }
}
