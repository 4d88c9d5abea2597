/*
 * Binds dishes into item_dish rows showing image, name, monthly sales, collect count, price and a
 * collected icon. Dishes whose is_classify is "1" show a spec button and a cart badge. All others
 * show a plus/minus widget that reports to the listener given to the constructor. Taps on the
 * collect area, the whole row, the spec button and the image are registered as child clicks for
 * the BaseQuickAdapter item child click listener.
 */
package com.cyvidex.o2o.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.bean.DishBean;
import com.cyvidex.o2o.utils.GlideUtil;
import com.cyvidex.o2o.view.HomePageAddWidget;

import java.util.List;

public class BusinessFoodAdapter extends BaseQuickAdapter<DishBean, BaseViewHolder> implements HomePageAddWidget.OnAddClick {

    private List<DishBean> datas;
    private HomePageAddWidget.OnAddClick onAddClick;

    public BusinessFoodAdapter(@Nullable List<DishBean> data, HomePageAddWidget.OnAddClick onAddClick) {
        super(R.layout.item_dish, data);
        this.datas = data;
        this.onAddClick = onAddClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, DishBean item) {
        helper.setText(R.id.tv, item.getName());
        ImageView imageView = helper.getView(R.id.iv_cai);
        GlideUtil.load(item.getImage()).into(imageView);
        helper.setText(R.id.tv_month_sale_num, "月售:" + item.getSale_num());
        helper.setText(R.id.tv_month_collect_num, "收藏:" + item.getCollect_num());
        helper.setText(R.id.tv_price, item.getPrice());


        if (item.getHas_collected() == 1) {
            helper.setImageResource(R.id.iv_unsc, R.mipmap.already_sc);
        } else {
            helper.setImageResource(R.id.iv_unsc, R.mipmap.un_sc);
        }

        // 设置收藏点击事件   全部icon点击
        helper.addOnClickListener(R.id.rela_sc);
        // These ids, like rela_sc above, report taps through BaseQuickAdapter's item child click
        // listener rather than being handled here.
        helper.addOnClickListener(R.id.linear_all);
        helper.addOnClickListener(R.id.rela_guige);
        helper.addOnClickListener(R.id.iv_cai);

        // is_classify must be non-null, since equals is called on it.
        if (item.getIs_classify().equals("1")) {
            // 规格显示
            helper.setVisible(R.id.rela_guige, true);
            helper.setVisible(R.id.addWidget, false);

            // The badge shows only for a numeric cart_num above zero. "3" shows 3, while null, the
            // text "null" or "0" hide it. Any other non-numeric text makes parseInt throw
            // NumberFormatException.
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
            helper.setVisible(R.id.addWidget, true);
        }

        //+ - 事件绑定
        HomePageAddWidget addWidget = helper.getView(R.id.addWidget);
        // The widget gets the constructor's listener rather than this adapter, so its add and
        // subtract taps go there.
        addWidget.setData(onAddClick, item);


    }


    @Override
    public void onAddClick(View view, DishBean fb) {

    }

    @Override
    public void onSubClick(DishBean fb) {

    }
}
