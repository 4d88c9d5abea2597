/*
 * Binds each comment model to one row of the shared comment layout through the quick-adapter base
 * class, filling in the user name, time, text and a star rating.
 */
package com.cyvidex.o2o.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.model.AllCommentModel;

import java.util.List;

/**
 * 外卖店铺评价
 */
public class TakeAwayCommentAdapter extends BaseQuickAdapter<AllCommentModel, BaseViewHolder> {

    public TakeAwayCommentAdapter(@Nullable List<AllCommentModel> data) {
        super(R.layout.item_near_bus_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllCommentModel item) {
        helper.setText(R.id.tv_user_name, item.getUser_name());
        helper.setText(R.id.tv_comment_time, item.getCreate_time());
        helper.setText(R.id.tv_comment_info, item.getContent());
        // The point arrives as a string, and anything that fails to parse falls back to zero
        // stars: "4.5" gives 4.5, while an empty string or null throws and shows 0.
        try {
            helper.setRating(R.id.rating, Float.parseFloat(item.getPoint()));
        } catch (Exception e) {
            helper.setRating(R.id.rating, 0);
        }
    }
}
