/*
 * Fills each item_cart_youhui row with a coupon's value, usage note and validity period, and turns
 * the row's claim button into either an active claim action or a disabled already-claimed label,
 * based on the coupon status. Tapping the button hands the row's position and model to the base
 * adapter's itemClickListener, so whoever registered that listener does the claiming.
 */
package com.cyvidex.o2o.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.model.CartYouHuiActModel;

import java.util.List;

public class CartGetYouHuiAdapter extends SDSimpleAdapter<CartYouHuiActModel.ListBean>{
    public CartGetYouHuiAdapter(List<CartYouHuiActModel.ListBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_cart_youhui;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final CartYouHuiActModel.ListBean model) {
        TextView tv_price = (TextView) find(R.id.tv_price, convertView);
        TextView tv_limit = (TextView) find(R.id.tv_limit, convertView);
        TextView tv_deadline = (TextView) find(R.id.tv_deadline, convertView);
        TextView tv_get_youhui = (TextView) find(R.id.tv_get_youhui, convertView);

        String price = model.getYouhui_value();
        // The yuan unit is added only when it is missing, so "20" becomes "20元", while "20元" and
        // an empty value stay as they are.
        if (!TextUtils.isEmpty(price) && !price.contains("元")) {
            price += "元";
        }
        SDViewBinder.setTextView(tv_price, price);
        SDViewBinder.setTextView(tv_limit, model.getUse_info());
        SDViewBinder.setTextView(tv_deadline, "使用期限：" + model.getTime_info());

        String status = model.getStatus();
        // Status "1" means claimable, so the button is enabled and uses main-colour styling; any
        // other non-empty value disables it and switches to the grey content styling, and an empty
        // status leaves the button as it was.
        if (!TextUtils.isEmpty(status)){
            if (status.equals("1")){
                tv_get_youhui.setEnabled(true);
                SDViewBinder.setTextView(tv_get_youhui, "领取");
                SDViewUtil.setBackgroundResource(tv_get_youhui, R.drawable.shape_rectangle_maincolor_stroke);
                SDViewUtil.setTextViewColorResId(tv_get_youhui, R.color.main_color);
            }else{
                tv_get_youhui.setEnabled(false);
                SDViewBinder.setTextView(tv_get_youhui, "已领取");
                SDViewUtil.setBackgroundResource(tv_get_youhui, R.drawable.shape_rectangle_textcontent_stroke);
                SDViewUtil.setTextViewColorResId(tv_get_youhui, R.color.text_item_content);
            }
        }

        tv_get_youhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The third argument is null rather than a view, so listeners must not rely on it.
                if (itemClickListener!=null){
                    itemClickListener.onClick(position,model,null);
                }
            }
        });
    }
}
