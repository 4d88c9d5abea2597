/*
 * Left category column of the takeaway menu in a RecyclerView. Each MainDishBean row shows its
 * type name, a count badge from getItemPosition, and a white background when selected (light grey
 * otherwise). The selected index lives in this adapter. A tap updates it through setSelectedNum
 * and then passes the row and its bean to every registered onItemSelectedListener. Outside code
 * can also call setSelectedNum directly; that path redraws but notifies no listener.
 */
package com.cyvidex.o2o.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.bean.MainDishBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Left category column of the takeaway menu: selected category highlighted, its cart count shown.
 */
public class LeftMenuAdapter extends RecyclerView.Adapter<LeftMenuAdapter.Holder> {

    private final Context context;
    private final List<MainDishBean> menus;
    /**
     * Listeners are called in the order they were added; one added twice is called twice.
     */
    private final List<onItemSelectedListener> listeners = new ArrayList<>();
    /**
     * Starts at 0, so the first row is highlighted before any tap or call.
     */
    private int selected;

    public LeftMenuAdapter(Context context, List<MainDishBean> menus) {
        this.context = context;
        this.menus = menus;
    }

    public void addItemSelectedListener(onItemSelectedListener l) {
        listeners.add(l);
    }

    public void setSelectedNum(int position) {
        // Out-of-range and unchanged indexes are ignored, so no full rebind happens; with 5 menus,
        // -1, 5 or the current index does nothing.
        if (position < 0 || position >= menus.size() || position == selected) return;
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_ta_text, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        MainDishBean menu = menus.get(position);
        holder.name.setText(menu.getTypeName());
        // The badge shows for any positive count and hides for 0 or less.
        holder.count.setVisibility(menu.getItemPosition() > 0 ? View.VISIBLE : View.GONE);
        holder.count.setText(String.valueOf(menu.getItemPosition()));
        holder.itemView.setBackgroundColor(position == selected ? 0xffffffff : 0xfff4f4f4);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind time, because the row
                // can have moved since it was bound.
                int p = holder.getAdapterPosition();
                setSelectedNum(p);
                // Listeners run even when setSelectedNum ignored the call because the row was
                // already selected.
                for (onItemSelectedListener l : listeners) l.onLeftItemSelected(p, menus.get(p));
            }
        });
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView name;
        TextView count;

        Holder(View v) {
            super(v);
            name = v.findViewById(R.id.tv_name);
            count = v.findViewById(R.id.tv_count);
        }
    }

    public interface onItemSelectedListener {
        void onLeftItemSelected(int position, MainDishBean menu);
    }
}
