/*
 * Renders Food cart entries for the dish gallery through BaseQuickAdapter, one
 * item_dish_gallery_shop_car row each. Each row shows a ￥-prefixed price and either a plain name
 * or a name with its norms text. Each row also hands its item, together with the one OnAddClick
 * given to the constructor, to a DishGalleryAddWidget.
 */
package com.cyvidex.o2o.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.bean.Food;
import com.cyvidex.o2o.view.DishGalleryAddWidget;

import java.util.List;

public class DishGalleryShopCarAdapter extends BaseQuickAdapter<Food, BaseViewHolder> {
    private DishGalleryAddWidget.OnAddClick onAddClick;
    /**
     * Also passed to super, which renders from its own reference; convert does not read this
     * field.
     */
    private List<Food> data;

    public DishGalleryShopCarAdapter(@Nullable List<Food> data, DishGalleryAddWidget.OnAddClick onAddClick) {
        super(R.layout.item_dish_gallery_shop_car, data);
        this.onAddClick = onAddClick;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Food item) {
        helper.setText(R.id.car_price, "￥"+item.getPrice());
        // An empty normsInfo shows the plain name and hides the norm block, and any other text
        // does the reverse. Both visibilities are set every time because rows are recycled.
        if (item.getNormsInfo().isEmpty()) {
            helper.setVisible(R.id.linear_has_norm, false);
            helper.setVisible(R.id.car_name, true);
            helper.setText(R.id.car_name, item.getName());
        }else {
            helper.setVisible(R.id.linear_has_norm, true);
            helper.setVisible(R.id.car_name, false);
            helper.setText(R.id.tv_name_has_norm,item.getName());
            helper.setText(R.id.tv_norm,item.getNormsInfo());
        }

        DishGalleryAddWidget addWidget = (DishGalleryAddWidget) helper.getView(R.id.car_addwidget);
        addWidget.setData(onAddClick, item);

    }
}
