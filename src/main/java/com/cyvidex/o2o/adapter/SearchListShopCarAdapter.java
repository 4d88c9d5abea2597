/*
 * Binds cart items in the search list: the price with a yuan sign, then either the plain name or,
 * when the item has spec info, the name and its spec text in a separate layout. Each row's
 * SearchListAddWidget gets the item and the OnAddClick from the constructor, so quantity changes
 * go back to the caller.
 */
package com.cyvidex.o2o.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.bean.Food;
import com.cyvidex.o2o.view.SearchListAddWidget;

import java.util.List;

/**
 * 购物车
 */
public class SearchListShopCarAdapter extends BaseQuickAdapter<Food, BaseViewHolder> {
    private SearchListAddWidget.OnAddClick onAddClick;
    private List<Food> data;

    public SearchListShopCarAdapter(@Nullable List<Food> data, SearchListAddWidget.OnAddClick onAddClick) {
        super(R.layout.item_search_shop_car, data);
        this.onAddClick = onAddClick;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, Food item) {

        helper.setText(R.id.car_price, "￥" + item.getPrice());

        //判断购物车菜品是否含有规格，有规格则将规格列出来
        if (item.getNormsInfo().isEmpty()) {
            // Only one of the two name views is visible at a time; an empty spec string picks the
            // plain-name view.
            helper.setVisible(R.id.linear_has_norm, false);
            helper.setVisible(R.id.car_name, true);
            helper.setText(R.id.car_name, item.getName());
        } else {
            helper.setVisible(R.id.linear_has_norm, true);
            helper.setVisible(R.id.car_name, false);
            helper.setText(R.id.tv_name_has_norm, item.getName());
            helper.setText(R.id.tv_norm, item.getNormsInfo());
        }

        SearchListAddWidget addWidget = helper.getView(R.id.car_addwidget);
        addWidget.setData(onAddClick, item);
    }
}
