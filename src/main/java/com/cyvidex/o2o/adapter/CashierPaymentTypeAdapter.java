/*
 * Lists payment methods in view_cashier_payment_type rows, each showing the method name, a logo
 * loaded through GlideUtil and a check icon that follows the model's selected flag. A row tap goes
 * to the base adapter's itemClickListener with the position, model and row view, and that listener
 * handles any change of selection.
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
import com.cyvidex.o2o.model.PaymentTypeModel;
import com.cyvidex.o2o.utils.GlideUtil;

import java.util.List;

public class CashierPaymentTypeAdapter  extends SDSimpleAdapter<PaymentTypeModel> {
    public CashierPaymentTypeAdapter(List<PaymentTypeModel> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.view_cashier_payment_type;
    }

    @Override
    public void bindData(int position, final View convertView, ViewGroup parent, final PaymentTypeModel model) {
        TextView tv_payment_type = get(R.id.tv_payment_type, convertView);
        ImageView iv_icon = get(R.id.iv_icon, convertView);
        ImageView iv_check = get(R.id.iv_check, convertView);

        SDViewBinder.setTextView(tv_payment_type, model.getName());
        GlideUtil.load(model.getLogo()).into(iv_icon);

        // The check image is set in both branches, so a reused row never keeps the previous item's
        // selection icon.
        if (model.isSelected()){
            iv_check.setImageResource(R.drawable.ic_address_selected);
        }else{
            iv_check.setImageResource(R.drawable.ic_address_default);
        }

        // convertView is declared final in the signature so this listener can pass the tapped row
        // itself.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(position, model, convertView);
                }
            }
        });

    }
}
