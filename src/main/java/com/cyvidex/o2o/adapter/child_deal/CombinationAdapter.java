/*
 * Fills one cell per goods item of a deal's combination. The icon is loaded through GlideUtil, and
 * the name and current price go into the combination item layout. The list and activity are handed
 * straight to the simple-adapter base class.
 */
package com.cyvidex.o2o.adapter.child_deal;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.model.child_deal.DealDetailActModel;
import com.cyvidex.o2o.utils.GlideUtil;
import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;

import java.util.List;

/**
 * Goods of the best combination on the deal page.
 */
public class CombinationAdapter extends SDSimpleAdapter<DealDetailActModel.RelateDataBean.GoodsListBean> {

    public CombinationAdapter(List<DealDetailActModel.RelateDataBean.GoodsListBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_deal_combination;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, DealDetailActModel.RelateDataBean.GoodsListBean model) {
        ImageView iv_image = get(R.id.iv_image, convertView);
        TextView tv_name = get(R.id.tv_name, convertView);
        TextView tv_price = get(R.id.tv_price, convertView);
        GlideUtil.load(model.getIcon()).into(iv_image);
        SDViewBinder.setTextView(tv_name, model.getName());
        // The price is shown as the model gives it, with only a currency sign placed in front, so
        // "12.50" becomes "¥12.50".
        SDViewBinder.setTextView(tv_price, "¥" + model.getF_current_price());
    }
}
