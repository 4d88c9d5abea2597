/*
 * Binds a list of DishBean entries to card-style RecyclerView items inflated from view_card_item,
 * and passes each created and bound item view to a CardAdapterHelper. Each card shows the dish's
 * name, image, monthly sales, collect count and price. It then shows either a spec area with a
 * cart-count badge (when is_classify is "1") or a HomePageAddWidget wired to the shared OnAddClick
 * callback. Clicks on the spec area and on the collect area both go through the ViewHolder to the
 * single MyRecyclerViewItemClickListener with the holder's position, so the listener has to tell
 * them apart by the clicked view.
 */
package com.cyvidex.o2o.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.bean.DishBean;
import com.cyvidex.o2o.listener.MyRecyclerViewItemClickListener;
import com.cyvidex.o2o.utils.CardAdapterHelper;
import com.cyvidex.o2o.utils.GlideUtil;
import com.cyvidex.o2o.view.HomePageAddWidget;

import java.util.List;

public class DishGalleryAdatper extends RecyclerView.Adapter<DishGalleryAdatper.ViewHolder> {
    private CardAdapterHelper mCardAdapterHelper = new CardAdapterHelper();
    private HomePageAddWidget.OnAddClick onAddClick;
    /**
     * Stored by reference, not copied, so getItemCount and onBindViewHolder read the caller's list
     * directly and any change to it needs a notify call to show.
     */
    private List<DishBean>dishBeanList;
    /**
     * May be null; ViewHolder.onClick checks it before forwarding a click.
     */
    private MyRecyclerViewItemClickListener listener;

    public DishGalleryAdatper(HomePageAddWidget.OnAddClick onAddClick, List<DishBean>dishBeanList,MyRecyclerViewItemClickListener listener) {
        this.onAddClick = onAddClick;
        this.dishBeanList=dishBeanList;
        this.listener=listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_card_item, parent, false);
        // The helper receives the parent and the new item view before the ViewHolder looks up its
        // children.
        mCardAdapterHelper.onCreateViewHolder(parent, itemView);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The helper is given the position and the total count on every bind, before any dish data
        // is written into the card.
        mCardAdapterHelper.onBindViewHolder(holder.itemView, position, getItemCount());
        DishBean dishBean=dishBeanList.get(position);
        holder.tvDishName.setText(dishBean.getName());
        GlideUtil.load(dishBean.getImage()).into(holder.ivDish);
        holder.tvMonthSaleNum.setText("月售:"+dishBean.getSale_num());
        holder.tvCollectNum.setText("收藏:"+dishBean.getCollect_num());
        holder.tvPrice.setText(dishBean.getPrice());
        // Both the spec area and the add widget get a visibility in each branch, so a recycled
        // card never keeps the previous dish's layout.
        if (dishBean.getIs_classify().equals("1")){//是否有规格
            holder.relaGuiGe.setVisibility(View.VISIBLE);
            holder.homePageAddWidget.setVisibility(View.GONE);
            // The badge shows only when cart_num is not null, is not the text "null", and parses
            // to more than zero. For example, "0" hides it and "3" shows 3.
            if (dishBean.getCart_num()!=null&&!dishBean.getCart_num().equals("null")&&Integer.parseInt(dishBean.getCart_num())>0){//判断购物车数量
                holder.tvCarBadge.setVisibility(View.VISIBLE);
                holder.tvCarBadge.setText(dishBean.getCart_num());
            }else {
                holder.tvCarBadge.setVisibility(View.GONE);
            }
        }else {
            holder.relaGuiGe.setVisibility(View.GONE);
            holder.homePageAddWidget.setVisibility(View.VISIBLE);
            // Each visible add widget gets the same adapter-wide callback together with the dish
            // it stands for.
            holder.homePageAddWidget.setData(onAddClick,dishBean);
        }
        // A has_collected of 0 shows the un_sc icon; any other value shows already_sc.
        if (dishBean.getHas_collected()==0){
            holder.ivSc.setImageResource(R.mipmap.un_sc);
        }else {
            holder.ivSc.setImageResource(R.mipmap.already_sc);
        }
    }

    @Override
    public int getItemCount() {
        return dishBeanList.size();
    }

    /**
     * Non-static inner class so onClick can reach the adapter's listener field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView ivDish;
        private final TextView tvDishName;
        private final TextView tvMonthSaleNum;
        private final TextView tvCollectNum;
        private final TextView tvPrice;
        private final HomePageAddWidget homePageAddWidget;
        private final RelativeLayout relaGuiGe;
        private final ImageView ivSc;
        private final TextView tvCarBadge;
        private final RelativeLayout relaSc;


        public ViewHolder(View itemView) {
            super(itemView);
            ivDish = (ImageView) itemView.findViewById(R.id.iv_dish);
            tvDishName = (TextView) itemView.findViewById(R.id.tv_dish_name);
            tvMonthSaleNum = (TextView) itemView.findViewById(R.id.tv_month_sale_num);
            tvCollectNum = (TextView) itemView.findViewById(R.id.tv_month_collect_num);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            homePageAddWidget= (HomePageAddWidget) itemView.findViewById(R.id.homePageAddWidget);
            relaGuiGe= (RelativeLayout) itemView.findViewById(R.id.rela_guige);
            ivSc= (ImageView) itemView.findViewById(R.id.iv_unsc);
            tvCarBadge= (TextView) itemView.findViewById(R.id.car_badge);
            relaSc= (RelativeLayout) itemView.findViewById(R.id.rela_sc);

            // Only these two views forward clicks; taps elsewhere on the card reach no listener
            // from this adapter.
            relaGuiGe.setOnClickListener(this);
            relaSc.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            if(listener!=null){
                // The clicked view v is passed along with the position, so one listener can handle
                // both the spec area and the collect area.
                listener.onItemClick(v,getPosition());
            }
        }
    }
}
