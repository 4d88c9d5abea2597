/*
 * Horizontal RecyclerView of a store's coupons, showing each YouhuiListBean name in
 * item_store_coupon. updateData replaces the list and redraws. setItemClickListener sets the
 * single callback, and a tap forwards the adapter position, the bean and the view to it.
 */
package com.cyvidex.o2o.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.listener.SDItemClickListener;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.model.StoreDetailActModel.YouhuiListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal strip of a store's coupons; a tap is passed to the item click listener.
 */
public class StoreCouponAdapter extends RecyclerView.Adapter<StoreCouponAdapter.Holder> {

    private final Activity activity;
    /**
     * Starts empty, so getItemCount is 0 until the first updateData.
     */
    private List<YouhuiListBean> listModel = new ArrayList<>();
    private SDItemClickListener<YouhuiListBean> itemClickListener;

    public StoreCouponAdapter(Activity activity) {
        this.activity = activity;
    }

    public void updateData(List<YouhuiListBean> list) {
        // A null list becomes a new empty list, so counting and binding never see null.
        listModel = list != null ? list : new ArrayList<YouhuiListBean>();
        notifyDataSetChanged();
    }

    public void setItemClickListener(SDItemClickListener<YouhuiListBean> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_store_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final YouhuiListBean item = listModel.get(position);
        holder.tv_name.setText(item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap is ignored; the field is read at click time, so a
                // listener set later still applies.
                if (itemClickListener != null) {
                    // The position is taken at click time, while item was captured at bind time.
                    itemClickListener.onClick(holder.getAdapterPosition(), item, v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listModel.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tv_name;

        Holder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
