/*
 * Renders cart items in item_collect_shop_car rows, each with a price prefixed by a currency sign
 * and a CollectListAddWidget wired to the OnAddClick callback from the constructor. The name
 * appears in one of two layouts, depending on whether the food has specification text.
 */
package com.cyvidex.o2o.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.bean.Food;
import com.cyvidex.o2o.view.CollectListAddWidget;

import java.util.List;

public class CollectListShopCarAdapter extends BaseQuickAdapter<Food, BaseViewHolder> {
    private CollectListAddWidget.OnAddClick onAddClick;
    private List<Food> data;


    public CollectListShopCarAdapter(@Nullable List<Food> data, CollectListAddWidget.OnAddClick onAddClick) {
        super(R.layout.item_collect_shop_car, data);
        this.onAddClick = onAddClick;
        this.data = data;

    }

    @Override
    protected void convert(BaseViewHolder helper, Food item) {

        helper.setText(R.id.car_price, "￥" + item.getPrice());
        // An empty normsInfo shows the plain name row; otherwise the name and the specification
        // text go into the linear_has_norm group and the plain name row is hidden.
        if (item.getNormsInfo().isEmpty()) {
            helper.setVisible(R.id.linear_has_norm, false);
            helper.setVisible(R.id.car_name, true);
            helper.setText(R.id.car_name, item.getName());
        } else {
            helper.setVisible(R.id.linear_has_norm, true);
            helper.setVisible(R.id.car_name, false);
            helper.setText(R.id.tv_name_has_norm, item.getName());
            helper.setText(R.id.tv_norm, item.getNormsInfo());
        }
        CollectListAddWidget addWidget = helper.getView(R.id.car_addwidget);
        addWidget.setData(onAddClick, item);
    }
}
