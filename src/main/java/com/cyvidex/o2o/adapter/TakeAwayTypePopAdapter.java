/*
 * Shows takeaway categories in a popup RecyclerView list, each row with the category name and its
 * count, and reports taps through the RightDishAdapter.OnItemClickListener given to
 * setOnItemClickListener.
 */
package com.cyvidex.o2o.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.bean.TakeAwayHeaderBean;

import java.util.List;

public class TakeAwayTypePopAdapter extends BaseQuickAdapter<TakeAwayHeaderBean, BaseViewHolder> {

    /**
     * Must be set before any row is tapped, since the click handler calls it directly.
     */
    RightDishAdapter.OnItemClickListener onItemClickListener;

    public TakeAwayTypePopAdapter(@Nullable List<TakeAwayHeaderBean> data) {
        super(R.layout.item_pop_take_away_type, data);
    }

    public void setOnItemClickListener(RightDishAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, TakeAwayHeaderBean model) {

        TextView tv_type = helper.getView(R.id.tv_type);
        TextView tv_num = helper.getView(R.id.tv_num);

        tv_type.setText(model.getName());
        // The empty-string prefix turns the numeric count into text, e.g. 12 becomes "12".
        tv_num.setText("" + model.getCount());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read at tap time, so the reported index is the row's
                // current place in the adapter rather than its place at bind time.
                onItemClickListener.onItemClick(view, helper.getAdapterPosition());
            }
        });
    }
}
