/*
 * Binds one store's cart lines into item_shop_cart_goods: icon, name, unit price, an optional spec
 * label, a count stepper, a checkbox and a delete button. No list is changed here; each action is
 * posted through SDEventManager. Count changes and check taps go out as EShopCartItem tagged COUNT
 * or CHECK, and deletion as EShopCartDelete, each carrying the pair {storeIndex, position}. The
 * checkbox shows whatever the shared checkedIds set holds at bind time. A tap on the spec label
 * records it in the shared specViews map and opens ShowSpecDialog from the bottom.
 */
package com.cyvidex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.dialog.ShowSpecDialog;
import com.cyvidex.o2o.event.EShopCartDelete;
import com.cyvidex.o2o.model.EShopCartItem;
import com.cyvidex.o2o.model.ShopCartListActModel;
import com.cyvidex.o2o.utils.GlideUtil;
import com.cyvidex.o2o.view.AddAndSubNumberView;
import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.sunday.eventbus.SDEventManager;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Cart rows of one store: check, specs (ShowSpecDialog in its cart style), count, delete. Changes
 * go to the cart page as EShopCartItem (check, count) and EShopCartDelete.
 */
public class ShopCartGoodsAdapter extends SDSimpleAdapter<ShopCartListActModel.CartListBean.ListBean> {

    /** What an EShopCartItem from a row reports. */
    public enum ItemStyle {
        CHECK, COUNT
    }

    /**
     * This store's index among the cart's stores, and the first element of every posted index
     * pair.
     */
    private int storeIndex;
    /**
     * Shared with the owner and only read here, when each row is bound.
     */
    private Set<String> checkedIds;
    /** "storeIndex_position" -> the spec label given to the row's open dialog, which tags it with the chosen ids. */
    private Map<String, TextView> specViews;

    public ShopCartGoodsAdapter(int storeIndex, Set<String> checkedIds, Map<String, TextView> specViews,
                                List<ShopCartListActModel.CartListBean.ListBean> listModel, Activity activity) {
        super(listModel, activity);
        this.storeIndex = storeIndex;
        this.checkedIds = checkedIds;
        this.specViews = specViews;
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_shop_cart_goods;
    }

    @Override
    public void bindData(final int position, View convertView, ViewGroup parent, final ShopCartListActModel.CartListBean.ListBean model) {
        final CheckBox cb_check = get(R.id.cb_check, convertView);
        ImageView iv_icon = get(R.id.iv_icon, convertView);
        TextView tv_name = get(R.id.tv_name, convertView);
        final TextView tv_attr = get(R.id.tv_attr, convertView);
        final TextView tv_price = get(R.id.tv_price, convertView);
        AddAndSubNumberView number_count = get(R.id.number_count, convertView);
        TextView tv_delete = get(R.id.tv_delete, convertView);

        GlideUtil.load(model.getIcon()).into(iv_icon);
        SDViewBinder.setTextView(tv_name, model.getName());
        SDViewBinder.setTextView(tv_price, "¥" + model.getUnit_price());
        // The spec label appears only when attributes exist; otherwise it is hidden so a recycled
        // row does not show the previous line's spec.
        if (model.getDeal_attr() != null && model.getDeal_attr().size() > 0) {
            SDViewUtil.show(tv_attr);
            SDViewBinder.setTextView(tv_attr, "规格:" + model.getAttr_str());
            tv_attr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Key example: store 1, row 3 gives "1_3"; a later tap on the same row
                    // replaces that entry.
                    specViews.put(storeIndex + "_" + position, tv_attr);
                    new ShowSpecDialog(storeIndex, position, tv_attr, tv_price, getActivity(), model).showBottom(true);
                }
            });
        } else {
            SDViewUtil.hide(tv_attr);
        }
        // The stepper cannot go below 1, so removing a line goes through the delete button.
        number_count.setMinNumber(1);
        number_count.setNumber(model.getNumber());
        number_count.setOnValueChangeListener(new AddAndSubNumberView.OnValueChangeListener() {
            @Override
            public void onchange(View view, int value) {
                // Carries the new stepper value as a string, together with the checkbox's current
                // state.
                SDEventManager.post(createEvent(ItemStyle.COUNT, position, model, cb_check.isChecked(), String.valueOf(value)));
            }
        });
        // Set before the click listener below; setChecked does not fire an OnClickListener, so
        // binding posts no event.
        cb_check.setChecked(checkedIds.contains(model.getId()));
        cb_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OnClickListener runs after the CheckBox has toggled itself, so isChecked is the
                // new state; the count comes from the model, not the stepper.
                SDEventManager.post(createEvent(ItemStyle.CHECK, position, model, cb_check.isChecked(), String.valueOf(model.getNumber())));
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EShopCartDelete event = new EShopCartDelete();
                event.setStoreIndex_goodsIndex(new int[]{storeIndex, position});
                // The id must be a decimal integer string; otherwise Integer.parseInt throws
                // NumberFormatException inside this click handler.
                event.setGoodsId(Integer.parseInt(model.getId()));
                SDEventManager.post(event);
            }
        });
    }

    private EShopCartItem createEvent(ItemStyle style, int position, ShopCartListActModel.CartListBean.ListBean model, boolean isCheck, String count) {
        // The unit price must be a numeric string, since Double.parseDouble throws
        // NumberFormatException otherwise.
        EShopCartItem item = new EShopCartItem(isCheck, count, Double.parseDouble(model.getUnit_price()), false);
        item.setItemStyle(style);
        item.setId(model.getId());
        item.setStoreIndex_goodsIndex(new int[]{storeIndex, position});
        return item;
    }
}
