/*
 * Binds each takeaway store entry in a list to a row of store details, using the SDSimpleAdapter
 * pattern where getLayoutId picks the row layout and bindData fills the views of the recycled
 * convertView. Every row gets its image, name, rating, sales, fees, distance and time set on each
 * bind. The optional discount and reduction sections are shown or hidden depending on whether
 * their texts are null. Taps on the whole row go to the inherited itemClickListener with the row
 * position and model.
 */
package com.cyvidex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.bean.TakeAwayStoreBean;
import com.cyvidex.o2o.utils.GlideUtil;

import java.util.List;

public class TakeAwayStoreAdapter extends SDSimpleAdapter<TakeAwayStoreBean> {
    public TakeAwayStoreAdapter(List<TakeAwayStoreBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        // All positions share one layout, so the list has a single view type.
        return R.layout.item_take_away_store;
    }

    @Override
    public void bindData(final int position, final View convertView, ViewGroup parent, final TakeAwayStoreBean model) {
        // Views are looked up through the inherited get helper on each bind; convertView may be
        // recycled from another store, so every view below is set explicitly rather than left from
        // an earlier row.
        ImageView ivStore = get(R.id.iv_store, convertView);
        TextView tvStoreName = get(R.id.tv_store_name, convertView);
        RatingBar ratingbar = get(R.id.ratingbar, convertView);
        TextView tvScore = get(R.id.tv_score, convertView);
        TextView tvMonthSell = get(R.id.tv_month_sell, convertView);
        TextView tvMinFee = get(R.id.tv_min_fee, convertView);
        TextView tvSendFee = get(R.id.tv_send_fee, convertView);
        TextView tvDistance = get(R.id.tv_distance, convertView);
        TextView tvTime = get(R.id.tv_time, convertView);
        TextView tvDiscount = get(R.id.tv_discount, convertView);
        LinearLayout llDiscount = get(R.id.ll_first, convertView);
        LinearLayout llMinus = get(R.id.ll_minus, convertView);
        TextView tvCount = get(R.id.tv_count, convertView);
        ImageView ivDown = get(R.id.iv_down, convertView);
        TextView tvMinus = get(R.id.tv_minus, convertView);
        View viewDivider = get(R.id.view_divider, convertView);
        ImageView ivESend = get(R.id.iv_e_send,convertView);
        GlideUtil.load(model.getIconUrl()).into(ivStore);
        tvStoreName.setText(model.getStoreName());
        ratingbar.setRating(model.getScore());
        // Concatenating with an empty string turns the score into text, e.g. 4.5 becomes "4.5".
        tvScore.setText("" + model.getScore());
        tvMonthSell.setText("月售" + model.getMonthSell() + "份");
        tvMinFee.setText("" + model.getMinFee());
        tvSendFee.setText("" + model.getSendFee());
        tvDistance.setText(model.getDistance());
        tvTime.setText(model.getTime() + "分钟");
        // Only null hides the section; an empty string still shows it with blank text.
        if (model.getDiscount() == null) {
            llDiscount.setVisibility(View.GONE);
        } else {
            tvDiscount.setText(model.getDiscount());
            llDiscount.setVisibility(View.VISIBLE);
        }
        if (model.getMinus() == null) {
            llMinus.setVisibility(View.GONE);
        } else {
            tvMinus.setText(model.getMinus());
            llMinus.setVisibility(View.VISIBLE);
        }
        // The icon is visible only for delivery type 3 and hidden for any other value, including
        // 0; both branches set visibility so a recycled row never keeps the previous store's
        // state.
        if (model.getDeliveryType()!=3){
            ivESend.setVisibility(View.GONE);
        } else {
            ivESend.setVisibility(View.VISIBLE);
        }
        // A new listener is attached on each bind so the captured position and model match the
        // store now shown in this row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onClick(position, model, convertView);
            }
        });
    }
}
