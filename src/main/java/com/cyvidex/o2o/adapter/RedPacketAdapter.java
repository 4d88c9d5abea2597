/*
 * Lists vouchers by name, each with a selected or default check icon chosen from the model's
 * isSelected flag. Index 0 is marked selected on construction. A tap marks the tapped voucher
 * selected through the base adapter's select manager, then passes the position, model and row view
 * to the item click listener.
 */
package com.cyvidex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.model.ConfirmOrderModel;

import java.util.List;

public class RedPacketAdapter extends SDSimpleAdapter<ConfirmOrderModel.VoucherModel> {

    public RedPacketAdapter(List<ConfirmOrderModel.VoucherModel> listModel, Activity activity) {
        super(listModel, activity);
        //默认选中第一个
        getSelectManager().setSelected(0, true);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_red_packet;
    }

    @Override
    public void bindData(final int position, final View convertView, ViewGroup parent, final ConfirmOrderModel.VoucherModel model) {
        TextView tv_name = get(R.id.tv_name, convertView);
        ImageView iv_select = get(R.id.iv_select, convertView);

        SDViewBinder.setTextView(tv_name, model.getName());

        // Both branches set an image, so a recycled row never keeps the other state's icon.
        if (model.isSelected()) {
            iv_select.setImageResource(R.drawable.ic_address_selected);
        } else {
            iv_select.setImageResource(R.drawable.ic_address_default);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection changes only when a listener is set, so with no listener a tap
                // changes nothing.
                if (itemClickListener != null) {
                    getSelectManager().setSelected(model, true);
                    itemClickListener.onClick(position, model, convertView);
                }
            }
        });

    }
}
