/*
 * Binds dish search results into item_shop_search rows and highlights the search keywords within
 * each dish name. Each row shows sales, collect count, price, image and a collected icon. It also
 * shows either a spec button with a cart badge or a plus/minus widget, depending on is_classify.
 * Taps on the spec button and collect area go out as item child clicks.
 */
package com.cyvidex.o2o.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.bean.DishBean;
import com.cyvidex.o2o.utils.GlideUtil;
import com.cyvidex.o2o.view.ColorTextView;
import com.cyvidex.o2o.view.CustomImageView;
import com.cyvidex.o2o.view.HomePageAddWidget;

import java.util.List;

public class BusinessSearchAdapter extends BaseQuickAdapter<DishBean, BaseViewHolder> {

    HomePageAddWidget.OnAddClick onAddClick;

    public BusinessSearchAdapter(List<DishBean> dishBeanList, HomePageAddWidget.OnAddClick onAddClick) {
        super(R.layout.item_shop_search, dishBeanList);
        this.onAddClick = onAddClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, DishBean item) {

        ColorTextView colorTextView = helper.getView(R.id.tv_title);
        // getKeywords() must be non-null. Empty keywords show the plain name; otherwise the
        // matching text is drawn in a fixed highlight color.
        if (item.getKeywords().isEmpty()) {
            colorTextView.setText(item.getName());
        } else {
            colorTextView.setSpecifiedTextsColor(item.getName(), item.getKeywords(), Color.parseColor("#ff2244"));
        }
        helper.setText(R.id.tv_month_sale_num, "月售:" + item.getSale_num());
        helper.setText(R.id.tv_collect_num, "收藏:" + item.getCollect_num());
        helper.setText(R.id.tv_price, item.getPrice());

        CustomImageView customImageView = helper.getView(R.id.civ);
        GlideUtil.load(item.getImage()).into(customImageView);


        // 规格点击事件
        helper.addOnClickListener(R.id.rela_guige);

        // is_classify must be non-null, since equals is called on it.
        if (item.getIs_classify().equals("1")) {
            // 规格显示
            helper.setVisible(R.id.rela_guige, true);
            helper.setVisible(R.id.linear_widget, false);

            // The badge shows only for a numeric cart_num above zero. Non-numeric text other than
            // "null" makes parseInt throw NumberFormatException.
            if (item.getCart_num() != null &&
                    !item.getCart_num().equals("null") && (Integer.parseInt(item.getCart_num()) > 0)) {
                helper.setVisible(R.id.car_badge, true);
                helper.setText(R.id.car_badge, item.getCart_num());
            } else {
                helper.setVisible(R.id.car_badge, false);
            }

        } else {
            // 加减器显示
            helper.setVisible(R.id.rela_guige, false);
            helper.setVisible(R.id.linear_widget, true);

        }

        if (item.getHas_collected() == 1) {
            helper.setImageResource(R.id.iv_unsc, R.mipmap.already_sc);
        } else {
            helper.setImageResource(R.id.iv_unsc, R.mipmap.un_sc);
        }

        // 设置收藏点击事件
        helper.addOnClickListener(R.id.rela_sc);

        HomePageAddWidget homePageAddWidget = helper.getView(R.id.homePageAddWidget);
        // Add and subtract taps go to the listener passed to the constructor.
        homePageAddWidget.setData(onAddClick, item);
    }


}
