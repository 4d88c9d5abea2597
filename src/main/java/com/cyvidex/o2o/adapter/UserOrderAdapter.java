/*
 * Binds each order model to one row of the order item layout through the list-adapter base class,
 * writing the name, formatted status, a count-and-total line and the creation time into its text
 * views.
 */
package com.cyvidex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.model.UserOrderActModel.OrderModel;
import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;

import java.util.List;

/**
 * Rows of the user's goods / group-buy orders and refunds.
 */
public class UserOrderAdapter extends SDSimpleAdapter<OrderModel> {

    public UserOrderAdapter(List<OrderModel> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_user_order;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, OrderModel model) {
        SDViewBinder.setTextView((TextView) get(R.id.tv_name, convertView), model.getName());
        SDViewBinder.setTextView((TextView) get(R.id.tv_status, convertView), model.getStatus_format());
        // The line joins fixed label text with the count and the total price behind a currency
        // sign; a count of 2 and a price of 30 appear as "2" and "¥30" between the labels, with
        // the values used exactly as the model returns them.
        SDViewBinder.setTextView((TextView) get(R.id.tv_total, convertView),
                "数量 " + model.getNum() + "  合计 \u00A5" + model.getTotal_price());
        SDViewBinder.setTextView((TextView) get(R.id.tv_time, convertView), model.getCreate_time());
    }
}
