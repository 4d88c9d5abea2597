/*
 * RecyclerView of dishes preceded by one header view that the caller supplies. Position 0 is
 * always the header, and positions from 1 map to data index position - 1, so getItemCount adds
 * one. Each dish row inflates item_ta_header and shows the name, price and lo_name on a second
 * line, plus an image. A tap starts TakeAwayHomePageActivity with the location id and dish id.
 * appendData and updateData change the list in place; this class issues no notify call for them.
 */
package com.cyvidex.o2o.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.TakeAwayHomePageActivity;
import com.cyvidex.o2o.model.LocalTyrantCasualActModel.LocalTyrantCasualModel;
import com.cyvidex.o2o.utils.GlideUtil;

import java.util.List;

/**
 * Dish grid under one full-width header; a dish opens its store's takeaway page.
 */
public class LocalTyrantCasualAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private static final int HEADER = 0, ITEM = 1;
    private final Activity activity;
    /**
     * The same View instance backs the HEADER holder; only position 0 has that type.
     */
    private final View header;
    private final List<LocalTyrantCasualModel> data;

    public LocalTyrantCasualAdapter(Activity activity, View header, List<LocalTyrantCasualModel> data) {
        this.activity = activity;
        this.header = header;
        this.data = data;
    }

    public void appendData(List<LocalTyrantCasualModel> list) {
        // Adds to the list passed to the constructor, which the caller also holds.
        data.addAll(list);
    }

    public void updateData(List<LocalTyrantCasualModel> list) {
        data.clear();
        data.addAll(list);
    }

    /**
     * Depends only on the position, so even an empty list gives a count of 1, the header alone.
     */
    public boolean isHeader(int position) {
        return position == 0;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? HEADER : ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = viewType == HEADER ? header
                : LayoutInflater.from(activity).inflate(R.layout.item_ta_header, parent, false);
        // An anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(v) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header's content is whatever the caller built; nothing is bound to it here.
        if (isHeader(position)) return;
        // Offset by one for the header: adapter position 3 reads data.get(2).
        final LocalTyrantCasualModel m = data.get(position - 1);
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(m.getName() + "  ￥" + m.getPrice() + "\n" + m.getLo_name());
        GlideUtil.load(m.getImg_url()).into((ImageView) holder.itemView.findViewById(R.id.iv_icon));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakeAwayHomePageActivity.start(activity, m.getLocation_id(), m.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size() + 1;
    }
}
