/*
 * Lists region names as city rows and marks at most one of them selected by its adapter position.
 * setmSelectedNum stores that position and redraws every row, which clears the previous choice.
 */
package com.cyvidex.o2o.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.model.RegionModel;

import java.util.List;

public class RecruitCityAdapter extends BaseQuickAdapter<RegionModel, BaseViewHolder> {
    List<RegionModel> data;
    /**
     * Adapter position of the highlighted row; the constructor sets -1, which matches no row, so
     * nothing starts selected.
     */
    private int mSelectedNum;

    public RecruitCityAdapter(@Nullable List<RegionModel> data) {

        super(R.layout.item_recruit_city, data);
        this.data = data;
        mSelectedNum = -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, RegionModel item) {
        TextView tvCity = (TextView) helper.getView(R.id.tv_city);
        // Both branches set the state because a recycled view keeps the selected flag it had for
        // its previous item.
        if (mSelectedNum == helper.getAdapterPosition()) {
            tvCity.setSelected(true);
        } else {
            tvCity.setSelected(false);
        }

        tvCity.setText(item.getName());
    }

    public void setmSelectedNum(int num) {
        mSelectedNum = num;
        notifyDataSetChanged();
    }
}
