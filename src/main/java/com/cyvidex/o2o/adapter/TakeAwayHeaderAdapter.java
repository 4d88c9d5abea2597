/*
 * Shows one fixed-size page of a shared category list in a RecyclerView, reading the slice that
 * starts at pageIndex times the page size. Each page adapter built on the same list sees the whole
 * list and offsets into it. Taps reach the shared listener with the position inside the page, so
 * the listener has to add the page offset to find the bean.
 */
package com.cyvidex.o2o.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.bean.TakeAwayHeaderBean;
import com.cyvidex.o2o.listener.MyRecyclerViewItemClickListener;
import com.cyvidex.o2o.utils.GlideUtil;

import java.util.List;

/**
 * One page (8 items) of the category grid; clicks report the page-local position.
 */
public class TakeAwayHeaderAdapter extends RecyclerView.Adapter<TakeAwayHeaderAdapter.Holder> {

    private static final int PAGE = 8;
    private final List<TakeAwayHeaderBean> list;
    private final MyRecyclerViewItemClickListener listener;
    private final int pageIndex;

    public TakeAwayHeaderAdapter(List<TakeAwayHeaderBean> list, MyRecyclerViewItemClickListener listener, int pageIndex) {
        this.list = list;
        this.listener = listener;
        this.pageIndex = pageIndex;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ta_header, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // Page 2, position 3 reads list index 2*8+3 = 19.
        TakeAwayHeaderBean bean = list.get(pageIndex * PAGE + position);
        holder.tv.setText(bean.getName());
        GlideUtil.load(bean.getIcon_url()).into(holder.iv);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so a recycled holder reports its current
                // slot; the value is page-local, 0 to 7.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The last page holds the remainder: 19 items on page 2 give min(8, 19-16) = 3 cells.
        return Math.min(PAGE, list.size() - pageIndex * PAGE);
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tv;

        Holder(View v) {
            super(v);
            iv = v.findViewById(R.id.iv_icon);
            tv = v.findViewById(R.id.tv_name);
        }
    }
}
