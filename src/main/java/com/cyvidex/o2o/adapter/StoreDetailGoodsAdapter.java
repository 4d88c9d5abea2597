/*
 * Binds a store's goods (DealListBean) into the shared item_store_deal row: icon, name, price and
 * sold count. SDSimpleAdapter holds the list and activity and looks up views through get. Tapping
 * a row starts GoodsDetailActivity with the deal id.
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
import com.cyvidex.o2o.activity.GoodsDetailActivity;
import com.cyvidex.o2o.model.StoreDetailActModel;
import com.cyvidex.o2o.utils.GlideUtil;
import com.cyvidex.o2o.utils.SDNumberUtil;

import java.util.List;

/**
 * A store's goods; a row opens the deal's detail page.
 */
public class StoreDetailGoodsAdapter extends SDSimpleAdapter<StoreDetailActModel.DealListBean> {

    public StoreDetailGoodsAdapter(List<StoreDetailActModel.DealListBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_store_deal;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final StoreDetailActModel.DealListBean model) {
        ImageView iv_image = get(R.id.iv_image, convertView);
        TextView tv_name = get(R.id.tv_name, convertView);
        TextView tv_price = get(R.id.tv_price, convertView);
        TextView tv_sub = get(R.id.tv_sub, convertView);
        GlideUtil.load(model.getIcon()).into(iv_image);
        SDViewBinder.setTextView(tv_name, model.getName());
        // The current price goes through SDNumberUtil.doubleToString before ¥ is prepended, rather
        // than being joined as-is.
        SDViewBinder.setTextView(tv_price, "¥" + SDNumberUtil.doubleToString(model.getCurrent_price()));
        // The sold count is joined after 已售 without formatting.
        SDViewBinder.setTextView(tv_sub, "已售" + model.getBuy_count());
        // The listener captures the final model and is set again on every bind, so a recycled row
        // opens the right deal.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailActivity.start(model.getId(), getActivity());
            }
        });
    }
}
