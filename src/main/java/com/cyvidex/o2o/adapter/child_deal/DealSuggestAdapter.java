/*
 * Fills recommended-deal cells with an icon, a name, a formatted current price, a struck-through
 * original price and a sold count. Each whole cell opens the goods detail screen for that deal's
 * id.
 */
package com.cyvidex.o2o.adapter.child_deal;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.GoodsDetailActivity;
import com.cyvidex.o2o.model.child_deal.DealSuggestModel;
import com.cyvidex.o2o.utils.GlideUtil;
import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDNumberUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;

import java.util.List;

/**
 * Recommended deals under a deal; a cell opens that deal.
 */
public class DealSuggestAdapter extends SDSimpleAdapter<DealSuggestModel.RecommendDataBean> {

    public DealSuggestAdapter(List<DealSuggestModel.RecommendDataBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_cart_recommend_goods;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final DealSuggestModel.RecommendDataBean model) {
        ImageView iv_group2 = get(R.id.iv_group2, convertView);
        TextView tv_des2 = get(R.id.tv_des2, convertView);
        TextView tv_price2 = get(R.id.tv_price2, convertView);
        TextView tv_sold2 = get(R.id.tv_sold2, convertView);
        TextView tv_original_price = get(R.id.tv_original_price, convertView);
        GlideUtil.load(model.getIcon()).into(iv_group2);
        SDViewBinder.setTextView(tv_des2, model.getName());
        // The current price goes through the library's price formatter, while the original price
        // below only gets a currency sign in front.
        tv_price2.setText(SDNumberUtil.getFormatedPrice(40, model.getCurrent_price()));
        SpannableString ss = new SpannableString("¥" + model.getOrigin_price());
        // The strike covers the whole string, sign included, from index 0 to its length.
        ss.setSpan(new StrikethroughSpan(), 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_original_price.setText(ss);
        // A missing count and "0" both hide the sold label; any other value is shown behind a
        // fixed prefix, so "15" is shown with the prefix followed by 15.
        if (TextUtils.isEmpty(model.getBuy_count()) || model.getBuy_count().equals("0")) {
            SDViewUtil.hide(tv_sold2);
        } else {
            SDViewBinder.setTextView(tv_sold2, "已售" + model.getBuy_count());
        }
        // A new listener is set on every bind, replacing the one from the row's previous model; it
        // captures this model, so a tap opens this cell's id.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailActivity.start(model.getId(), getActivity());
            }
        });
    }
}
