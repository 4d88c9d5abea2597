/*
 * Shows recommended goods as a two-column grid of item_cart_recommend_goods cells. Each cell gets
 * a square image sized from the screen width, the name, a formatted current price, a
 * struck-through original price and a sold count. Tapping a cell opens GoodsDetailActivity for
 * that item and passes its id under the "extra_data_id" extra.
 */
package com.cyvidex.o2o.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDNumberUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.GoodsDetailActivity;
import com.cyvidex.o2o.model.CartRecommendListActModel;
import com.cyvidex.o2o.utils.GlideUtil;

import java.util.List;

public class CartRecommendGoodsAdapter extends SDSimpleAdapter<CartRecommendListActModel.RefListBean>{
    public CartRecommendGoodsAdapter(List<CartRecommendListActModel.RefListBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_cart_recommend_goods;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final CartRecommendListActModel.RefListBean model) {
        ImageView iv_group2 = (ImageView) find(R.id.iv_group2, convertView);
        TextView tv_des2 = (TextView) find(R.id.tv_des2, convertView);
        TextView tv_price2 = (TextView) find(R.id.tv_price2, convertView);
        TextView tv_sold2 = (TextView) find(R.id.tv_sold2, convertView);
        TextView tv_original_price = (TextView) find(R.id.tv_original_price, convertView);

        ViewGroup.LayoutParams para;
        para = iv_group2.getLayoutParams();
        // Each image is a square of half the screen width minus 5dp, so two cells fit side by
        // side; with a 1080px screen and dp2px(5) returning 15, both sides become 540 - 15 =
        // 525px. The layout params are rewritten on every bind because convertView may be a reused
        // cell.
        para.width = SDViewUtil.getScreenWidth() / 2- SDViewUtil.dp2px(5);
        para.height = SDViewUtil.getScreenWidth() / 2 - SDViewUtil.dp2px(5);
        iv_group2.setLayoutParams(para);

        String f_icon = model.getIcon();
        String name = model.getName();
        model.getCurrent_price();
        String buy_count = model.getBuy_count();

        GlideUtil.load(f_icon).into(iv_group2);
        SDViewBinder.setTextView(tv_des2, name);
        tv_price2.setText(SDNumberUtil.getFormatedPrice(40, model.getCurrent_price()));

        SpannableString ss = new SpannableString(model.getOrigin_price());
        StrikethroughSpan sts = new StrikethroughSpan();
        // The strikethrough covers the whole original price string, from index 0 to its length.
        ss.setSpan(sts, 0, ss.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_original_price.setText(ss);

        // The sold label appears only for a non-empty count other than "0": a count of "35" shows
        // "已售35", while an empty or "0" count hides the label.
        if (!TextUtils.isEmpty(buy_count) && !buy_count.equals("0")) {
            SDViewUtil.show(tv_sold2);
            SDViewBinder.setTextView(tv_sold2, "已售" + buy_count);
        }else{
            SDViewUtil.hide(tv_sold2);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                intent.putExtra("extra_data_id", model.getId());
                getActivity().startActivity(intent);
            }
        });
    }
}
