/*
 * Binds cart rows for the shop screen, formatting the price through SDNumberUtil.doubleTrans and
 * using AddWidget for the quantity control. Items with spec info show the name and spec in a
 * separate layout; others show only the name. Each row's widget sends quantity changes to the
 * OnAddClick given to the constructor.
 */
package com.cyvidex.o2o.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltedex.library.utils.SDNumberUtil;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.bean.Food;
import com.cyvidex.o2o.view.AddWidget;

import java.util.List;

/**
 * 购物车
 */
public class ShopCarAdapter extends BaseQuickAdapter<Food, BaseViewHolder> {

    private AddWidget.OnAddClick onAddClick;
    private List<Food> data;


    public ShopCarAdapter(@Nullable List<Food> data, AddWidget.OnAddClick onAddClick) {
        super(R.layout.item_shop_car, data);
        this.onAddClick = onAddClick;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, Food item) {
        helper.setText(R.id.car_price, "￥" + SDNumberUtil.doubleTrans(item.getPrice()));
        //判断购物车菜品是否含有规格，有规格则将规格列出来
        if (!"".equals(item.getNormsInfo()) && item.getNormsInfo() != null) {
            // Both null and empty spec info fall to the plain-name branch: for null,
            // "".equals(null) is false, so the negation passes, but the null check then fails.
            helper.setVisible(R.id.linear_has_norm, true);
            helper.setVisible(R.id.car_name, false);
            helper.setText(R.id.tv_name_has_norm, item.getName());
            helper.setText(R.id.tv_norm, item.getNormsInfo());
        } else {
            helper.setVisible(R.id.linear_has_norm, false);
            helper.setVisible(R.id.car_name, true);
            helper.setText(R.id.car_name, item.getName());

        }

        AddWidget addWidget = helper.getView(R.id.car_addwidget);
        addWidget.setData(onAddClick, item);
    }
}
