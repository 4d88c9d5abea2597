/*
 * ListView of search-result stores. Each row inflates item_ta_text and shows the store name and
 * icon. An info block starts with the minimum order fee, delivery fee and distance, followed by
 * one line per matched dish with its name and price. updateView swaps in a whole new list and
 * redraws. Tapping a row starts TakeAwayHomePageActivity with the store id in the "storeId" extra.
 */
package com.cyvidex.o2o.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.TakeAwayHomePageActivity;
import com.cyvidex.o2o.bean.DishBean;
import com.cyvidex.o2o.bean.TakeAwayStoreBean;
import com.cyvidex.o2o.utils.GlideUtil;

import java.util.List;

/**
 * Search results: stores (with the dishes that matched); a row opens the store.
 */
public class SearchClickAdapter extends BaseAdapter {

    private final Activity activity;
    private List<TakeAwayStoreBean> stores;

    public SearchClickAdapter(Activity activity, List<TakeAwayStoreBean> stores, String clickKey) {
        this.activity = activity;
        this.stores = stores;
    }

    /**
     * The reference is replaced, not copied, so later changes to the passed list show on the next
     * redraw.
     */
    public void updateView(List<TakeAwayStoreBean> stores) {
        this.stores = stores;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return stores.size();
    }

    @Override
    public Object getItem(int position) {
        return stores.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_ta_text, parent, false);
        }
        final TakeAwayStoreBean store = stores.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(store.getStoreName());
        // Example: min fee 20, send fee 5 and distance 1.2km give "起送20 配送5 1.2km" as the first
        // line.
        StringBuilder info = new StringBuilder("起送" + store.getMinFee() + " 配送" + store.getSendFee()
                + " " + store.getDistance());
        // A null dish list leaves only the fee line; each dish adds "\nname ￥price".
        if (store.getDishBeanList() != null) {
            for (DishBean d : store.getDishBeanList()) {
                info.append("\n").append(d.getName()).append(" ￥").append(d.getPrice());
            }
        }
        TextView tvInfo = convertView.findViewById(R.id.tv_info);
        // item_ta_text is also the left-menu row layout; here the info text and icon are made
        // visible on every bind.
        tvInfo.setVisibility(View.VISIBLE);
        tvInfo.setText(info);
        ImageView iv = convertView.findViewById(R.id.iv_icon);
        iv.setVisibility(View.VISIBLE);
        GlideUtil.load(store.getIconUrl()).into(iv);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, TakeAwayHomePageActivity.class);
                // The id goes under the literal key "storeId", which the receiving activity reads.
                intent.putExtra("storeId", store.getId());
                activity.startActivity(intent);
            }
        });
        return convertView;
    }
}
