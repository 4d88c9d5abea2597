/*
 * Fills each item_confirm_order_good row with one ordered goods line: icon, name, unit price and
 * quantity, plus a specifications line and a low-stock note that appear only when they apply.
 * Tapping the row opens GoodsDetailActivity with the deal id under "extra_data_id".
 */
package com.cyvidex.o2o.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.GoodsDetailActivity;
import com.cyvidex.o2o.model.ConfirmOrderModel;
import com.cyvidex.o2o.utils.GlideUtil;

import java.util.List;

/**
 * 确认订单商品 Adapter
 */
public class ConfirmOrderGoodsAdapter extends SDSimpleAdapter<ConfirmOrderModel.CartInfoModel.OrderInfoModel> {
    public ConfirmOrderGoodsAdapter(List<ConfirmOrderModel.CartInfoModel.OrderInfoModel> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_confirm_order_good;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final ConfirmOrderModel.CartInfoModel.OrderInfoModel model) {
        ImageView iv_deal_icon_for_one = (ImageView) get(R.id.iv_deal_icon, convertView);
        TextView tv_name_for_one = (TextView) get(R.id.tv_name, convertView);
        TextView tv_unit_price_for_one = (TextView) get(R.id.tv_unit_price, convertView);
        TextView tv_number_for_one = (TextView) get(R.id.tv_number, convertView);
        TextView tv_specifications = (TextView) get(R.id.tv_specifications, convertView);
        TextView tv_count = (TextView) get(R.id.tv_count, convertView);

        GlideUtil.load(model.getF_icon()).into(iv_deal_icon_for_one);
        SDViewBinder.setTextView(tv_name_for_one, model.getName());
        SDViewBinder.setTextView(tv_unit_price_for_one, "￥" + model.getUnit_price());
        // Unit price and quantity are shown as received: a unit price of "9.9" and a number of 2
        // give "￥9.9" and "x2", and nothing here multiplies them into a line total.
        SDViewBinder.setTextView(tv_number_for_one, "x" + model.getNumber());

        //因为可能有规格也可能没有,若有则显示,若无则隐藏
        if (!TextUtils.isEmpty(model.getAttr_str())) {
            SDViewBinder.setTextView(tv_specifications, "规格：" + model.getAttr_str());
            SDViewUtil.show(tv_specifications);
        } else {
            SDViewUtil.hide(tv_specifications);
        }
        // The stock note appears only when stock is a non-empty value below 10: "3" shows "仅剩3件",
        // while "10", "25" or an empty stock hide it. Both branches set visibility because the row
        // view may still hold the previous item's state.
        if (!TextUtils.isEmpty(model.getStock())) {
            if (Integer.valueOf(model.getStock()) < 10) {
                SDViewBinder.setTextView(tv_count, "仅剩" + model.getStock() + "件");
                SDViewUtil.show(tv_count);
            } else {
                SDViewUtil.hide(tv_count);
            }
        } else {
            SDViewUtil.hide(tv_count);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This uses the same "extra_data_id" extra key as CartRecommendGoodsAdapter, here
                // filled with the deal id, so both lists open the detail screen the same way.
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                intent.putExtra("extra_data_id", model.getDeal_id());
                getActivity().startActivity(intent);
            }
        });
    }
}
