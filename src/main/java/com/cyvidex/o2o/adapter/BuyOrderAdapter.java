/*
 * Binds one paid-order record per item_pay_order row: bindData copies the model's status, location
 * name, prices, exchange money and creation time into seven text views, and puts a currency sign
 * in front of the four money fields. Row clicks reach callers in two steps:
 * setListItemClickListener keeps the given ListItemClickListener, then registers a base-adapter
 * ItemClickListener that forwards the position, item and view to it.
 */
package com.cyvidex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.model.BuyOrderActModel;

import java.util.List;

public class BuyOrderAdapter extends SDSimpleAdapter<BuyOrderActModel.BuyOrderModel> {
    public BuyOrderAdapter(List<BuyOrderActModel.BuyOrderModel> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_pay_order;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, BuyOrderActModel.BuyOrderModel model) {
        TextView tv_state = get(R.id.tv_state, convertView);
        TextView tv_supplier_name = get(R.id.tv_supplier_name, convertView);
        TextView tv_consume_money = get(R.id.tv_consume_money, convertView);
        TextView tv_discount_money = get(R.id.tv_discount_money, convertView);
        TextView tv_integral_deduction = get(R.id.tv_integral_deduction, convertView);
        TextView tv_actual_pay = get(R.id.tv_actual_pay, convertView);
        TextView tv_pay_time = get(R.id.tv_pay_time, convertView);

        String status = model.getStatus();
        String location_name = model.getLocation_name();
        String total_price = model.getTotal_price();
        String discount_price = model.getDiscount_price();
        String pay_amount = model.getPay_amount();
        String create_time = model.getCreate_time();
        String exchange_money = model.getExchange_money();

        SDViewBinder.setTextView(tv_state, status);
        SDViewBinder.setTextView(tv_supplier_name, location_name);
        // Money values are shown as received, with only the sign and a space added, so a
        // total_price of "12.50" becomes "¥ 12.50"; nothing here rounds or formats the number.
        SDViewBinder.setTextView(tv_consume_money, "\u00A5 " + total_price);
        SDViewBinder.setTextView(tv_discount_money, "\u00A5 " + discount_price);
        SDViewBinder.setTextView(tv_actual_pay, "\u00A5 " + pay_amount);
        SDViewBinder.setTextView(tv_pay_time, create_time);
        SDViewBinder.setTextView(tv_integral_deduction, "\u00A5 " + exchange_money);
    }

    /**
     * 设置条目监听器
     *
     * @param listItemClickListener
     */
    public void setListItemClickListener(ListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
        // The forwarding listener reads the captured parameter, not the field, so a later write to
        // the field does not change where clicks go; passing null installs a listener that ignores
        // every click.
        setItemClickListener(new SDAdapter.ItemClickListener<BuyOrderActModel.BuyOrderModel>() {
            @Override
            public void onClick(int position, BuyOrderActModel.BuyOrderModel item, View v) {
                if (listItemClickListener != null) {
                    listItemClickListener.onClick(position, item, v);
                }
            }
        });
    }

    public interface ListItemClickListener {
        void onClick(int position, BuyOrderActModel.BuyOrderModel item, View v);
    }

    /**
     * Holds the last listener given to setListItemClickListener; only that method writes it, and
     * click dispatch uses the value captured at that moment.
     */
    protected ListItemClickListener listItemClickListener;
}
