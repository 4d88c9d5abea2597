/*
 * Shows time strings as a single-choice list. The row whose adapter position equals selectNum gets
 * a visible check mark and main-colour text, and every other row hides the mark and uses the
 * unchecked colour. setCheck moves the choice and redraws all rows.
 */
package com.cyvidex.o2o.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvidex.o2o.R;

import java.util.List;

public class ChooseTimeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is checked before any call to setCheck.
     */
    int selectNum = 0;

    public ChooseTimeAdapter(@Nullable List<String> data) {
        super(R.layout.item_choose_time, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String model) {

        TextView tv_time = helper.getView(R.id.tv_time);
        ImageView ivCheck = helper.getView(R.id.iv_check);

        tv_time.setText(model);

        if (selectNum == helper.getAdapterPosition()) {
            ivCheck.setVisibility(View.VISIBLE);
            tv_time.setTextColor(mContext.getResources().getColor(R.color.main_color));
        } else {
            ivCheck.setVisibility(View.GONE);
            tv_time.setTextColor(mContext.getResources().getColor(R.color.dish_taste_uncheck));
        }

    }

    public void setCheck(int i) {
        // Out-of-range indexes are ignored: with three items, setCheck(3) or setCheck(-1) keeps
        // the current choice.
        if (i < getItemCount()&&i>=0){
            selectNum = i;
            notifyDataSetChanged();
        }

    }
}
