/*
 * Lists job entries in item_recruit_province rows and highlights the one row whose adapter
 * position matches mSelectedNum. The selected state goes to both the FrameLayout container and the
 * name text, so the two always switch together. setmSelectedNum replaces the choice and rebinds
 * every row.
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

public class RecruitJobAdapter extends BaseQuickAdapter<RecruitCityPositionActModel.RecruitJobModel, BaseViewHolder> {
    List<RecruitCityPositionActModel.RecruitJobModel> data;
    /**
     * Starts at -1 so no row is highlighted until a caller picks one; passing -1 later clears the
     * selection again.
     */
    private int mSelectedNum;

    public RecruitJobAdapter(@Nullable List<RecruitCityPositionActModel.RecruitJobModel> data) {

        super(R.layout.item_recruit_province, data);
        this.data = data;
        mSelectedNum = -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecruitCityPositionActModel.RecruitJobModel item) {
        TextView tvProvince = (TextView) helper.getView(R.id.tv_province);
        FrameLayout frameLayout = (FrameLayout) helper.getView(R.id.frameLayout);

        // Both views are set in each branch because a recycled row keeps whatever selected state
        // it had for its previous item.
        if (mSelectedNum == helper.getAdapterPosition()) {
            frameLayout.setSelected(true);
            tvProvince.setSelected(true);
        } else {
            frameLayout.setSelected(false);
            tvProvince.setSelected(false);
        }

        tvProvince.setText(item.getName());
    }

    public void setmSelectedNum(int num) {
        mSelectedNum = num;
        // Rebinding everything is what clears the old row, since only the new index is stored.
        notifyDataSetChanged();
    }
}
