/*
 * Binds favourite dishes to item_cai_sc rows. Title, image, monthly sales, favourite count and
 * unit price are always shown, and then getIs_classify decides whether the row shows a
 * specifications button with a cart badge or an inline HomePageAddWidget. Each add widget receives
 * the OnAddClick callback given to the constructor. The specifications button and the rela_sc view
 * are registered as child-click views, so BaseQuickAdapter reports their taps to its
 * item-child-click listener.
 */
package com.cyvidex.o2o.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.bean.DishBean;
import com.cyvidex.o2o.utils.GlideUtil;
import com.cyvidex.o2o.view.CustomImageView;
import com.cyvidex.o2o.view.HomePageAddWidget;

import java.util.List;

public class CollectListAdapter extends BaseQuickAdapter<DishBean, BaseViewHolder> {
    private HomePageAddWidget.OnAddClick onAddClick;


    public CollectListAdapter(@Nullable List<DishBean> data, HomePageAddWidget.OnAddClick onAddClick) {
        super(R.layout.item_cai_sc, data);
        this.onAddClick = onAddClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, DishBean item) {
        helper.setText(R.id.tv_title, item.getName());
        CustomImageView customImageView = helper.getView(R.id.civ);
        GlideUtil.load(item.getImage()).into(customImageView);
        helper.setText(R.id.tv_sale_month, "月售:" + item.getSale_num());
        helper.setText(R.id.tv_collect_num, "收藏:" + item.getCollect_num());
        helper.setText(R.id.tv_unit_price, item.getPrice());
        HomePageAddWidget homePageAddWidget = helper.getView(R.id.homePageAddWidget);
        //多规格
        if (item.getIs_classify().equals("1")) {
            helper.setVisible(R.id.rela_guige, true);
            helper.addOnClickListener(R.id.rela_guige);
            helper.setVisible(R.id.homePageAddWidget, false);
            // The badge stays hidden when the cart count is null, the text "null", or zero or
            // below; a count of "3" shows the badge with 3.
            if (item.getCart_num() == null || item.getCart_num().equals("null")) {
                helper.setVisible(R.id.car_badge, false);
            } else if (Integer.parseInt(item.getCart_num()) > 0) {
                helper.setVisible(R.id.car_badge, true);
                helper.setText(R.id.car_badge, item.getCart_num());
            } else {
                helper.setVisible(R.id.car_badge, false);
            }
        } else {
            helper.setVisible(R.id.rela_guige, false);
            helper.setVisible(R.id.homePageAddWidget, true);
            // Dishes without multiple specifications are added directly through the widget, which
            // receives the shared callback and this dish.
            homePageAddWidget.setData(onAddClick, item);
        }
        helper.addOnClickListener(R.id.rela_sc);
    }

}
