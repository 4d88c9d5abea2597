/*
 * Shows bargain items in a RecyclerView below one caller-supplied header view, which always sits
 * at adapter position 0, so each item is drawn at its list index plus one. Binding fills a card
 * from its model, sizes its spacer views for a two-column grid, and opens the detail screen on
 * click when the login check passes. appendData and updateData(List) change the backing list and
 * notify RecyclerView, while the SDSelectManager is kept on the same items. Its SINGLE-mode
 * listener, once initSDSelectManager installs it, flips the model's selected flag and redraws the
 * row.
 */
package com.cyvidex.o2o.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.library.common.SDSelectManager;
import com.raltedex.library.utils.SDViewUtil;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.BargainDetailsActivity;
import com.cyvidex.o2o.activity.BargainListActivity;
import com.cyvidex.o2o.model.BargainListActModel;
import com.cyvidex.o2o.utils.GlideUtil;
import com.cyvidex.o2o.work.AppRuntimeWorker;

import java.util.List;

/**
 * 砍价列表Adapter
 */
public class BargainListAdapter extends RecyclerView.Adapter<BargainListAdapter.ViewHolder> {
    /**
     * Must be a BargainListActivity: the card click listener casts it to one before the login
     * check.
     */
    private Context context;
    /**
     * Backing list, where index i is drawn at adapter position i + 1. setData may replace this
     * reference with the caller's own list.
     */
    private List<BargainListActModel.BargainListModel> modelList;
    /**
     * Tracks selection over the same items as modelList; setData and appendData keep its contents
     * in step with the list.
     */
    private SDSelectManager<BargainListActModel.BargainListModel> selectManager = new SDSelectManager<>();
    private SDSelectManager.SelecteStateListener<BargainListActModel.BargainListModel> selectStateListener;
    /**
     * View type codes returned by getItemViewType: 0 for the header row, 1 for bargain cards.
     */
    private int ITEM_VIEW_TYPE_HEADER = 0;
    private int ITEM_VIEW_TYPE_ITEM = 1;
    private View header;

    public BargainListAdapter(Context context, View header, List<BargainListActModel.BargainListModel> modelList) {
        this.context = context;
        this.header = header;
        this.modelList = modelList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        // The header type reuses the single supplied view, so that holder's card-id lookups search
        // the header's hierarchy. Other types inflate item_bargain unattached, because
        // RecyclerView attaches the view itself.
        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            holder = new ViewHolder(header);
        } else {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.item_bargain, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Position 0 is the header and binds nothing. Cards shift down by one, so position 3 reads
        // modelList.get(2).
        if (!isHeader(position)) {
            changeViewWidth(position, holder.viewLeft, holder.viewRight, holder.viewTop);
            final BargainListActModel.BargainListModel model = modelList.get(position - 1);
            holder.linearMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The details screen opens only when AppRuntimeWorker.isLogin returns true for
                    // the hosting activity.
                    if (AppRuntimeWorker.isLogin((BargainListActivity) context)) {
                        BargainDetailsActivity.start(context, model.getId());
                    }
                }
            });
            GlideUtil.load(model.getDeal_img()).into(holder.ivHead);
            // Status 1, 2 and 3 each pick a badge. Any other value leaves whatever image this
            // recycled holder last showed.
            if (model.getMsg_status() == 1) {
                holder.ivState.setImageResource(R.drawable.new_bargain);
            } else if (model.getMsg_status() == 2) {
                holder.ivState.setImageResource(R.drawable.bargainning);
            } else if (model.getMsg_status() == 3) {
                holder.ivState.setImageResource(R.drawable.bargain_finish);
            }

            holder.tvDesc.setText(model.getBargain_slogan());
            holder.tvFloorPrice.setText("底价: ¥" + model.getFloor_price());
            SpannableString ss = new SpannableString("原价: ¥" + model.getOrigin_price());
            StrikethroughSpan sts = new StrikethroughSpan();
            // The strike-through spans the whole label, from index 0 to its length, so the prefix
            // is struck along with the price.
            ss.setSpan(sts, 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tvOriginPrice.setText(ss);
            holder.tvCountPlayer.setText("已有" + model.getCount_player() + "人参与");
        }
    }

    /**
     * 追加数据
     *
     * @param list 需要追加的数据
     */
    public void appendData(List<BargainListActModel.BargainListModel> list) {
        // Null or empty input does nothing. positionStart is taken before addAll and adds one for
        // the header: with 4 models at positions 1-4 and 3 new ones, RecyclerView is told of 3
        // inserts starting at position 5.
        if (list != null && !list.isEmpty()) {
            int positionStart = modelList.size() + 1;
            int itemCount = list.size();
            modelList.addAll(list);
            selectManager.synchronizedSelected(list);
            notifyItemRangeInserted(positionStart, itemCount);
        }
    }

    public void updateData(List<BargainListActModel.BargainListModel> list) {
        // The list is swapped through setData, then every row is redrawn, header included.
        setData(list);
        notifyDataSetChanged();
    }

    /**
     * 更新position对应选项
     *
     * @param position
     */
    public void updateData(int position) {
        // Accepts only 0..modelList.size()-1 and passes the value unchanged to notifyItemChanged,
        // which reads it as an adapter position that counts the header at 0.
        if (isPositionLegal(position)) {
            notifyItemChanged(position);
        }
    }

    public boolean isPositionLegal(int position) {
        return position >= 0 && position < modelList.size();
    }

    /**
     * A non-null list becomes the backing list itself, so the caller's later edits to it show
     * here. Null empties the current list in place instead of storing null, so getItemCount still
     * returns 1. Neither path notifies RecyclerView; updateData(List) does that.
     */
    public void setData(List<BargainListActModel.BargainListModel> list) {
        if (list != null) {
            modelList = list;
        } else {
            modelList.clear();
        }
        selectManager.setItems(modelList);
        selectManager.synchronizedSelected();
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty list still yields one row.
        return modelList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? ITEM_VIEW_TYPE_HEADER : ITEM_VIEW_TYPE_ITEM;
    }

    /**
     * 初始化SD选择管理类
     */
    private void initSDSelectManager() {
        // Each listener callback first updates the model flag and redraws the row, then forwards
        // to selectStateListener when one is set.
        selectManager.setMode(SDSelectManager.Mode.SINGLE);
        selectManager.setListener(new SDSelectManager.SDSelectManagerListener<BargainListActModel.BargainListModel>() {
            @Override
            public void onNormal(int index, BargainListActModel.BargainListModel item) {
                onNormalItem(index, item);
                if (selectStateListener != null) {
                    selectStateListener.onNormal(index, item);
                }
            }

            @Override
            public void onSelected(int index, BargainListActModel.BargainListModel item) {
                onSelectedItem(index, item);
                if (selectStateListener != null) {
                    selectStateListener.onSelected(index, item);
                }
            }
        });
    }


    /**
     * 选中后的处理
     *
     * @param position
     * @param item
     */
    protected void onSelectedItem(int position, BargainListActModel.BargainListModel item) {
        // Only models implementing SDSelectable carry the flag. The row is redrawn either way.
        if (item instanceof SDSelectManager.SDSelectable) {
            ((SDSelectManager.SDSelectable) item).setSelected(true);
        }
        updateData(position);
    }

    /**
     * 正常后的处理
     *
     * @param position
     * @param item
     */
    protected void onNormalItem(int position, BargainListActModel.BargainListModel item) {
        if (item instanceof SDSelectManager.SDSelectable) {
            ((SDSelectManager.SDSelectable) item).setSelected(false);
        }
        updateData(position);
    }


    /**
     * Caches a card's child views once per holder. For the header holder these lookups search the
     * header view instead.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout linearMain;
        private final ImageView ivHead;
        private final ImageView ivState;
        private final TextView tvDesc;
        private final TextView tvFloorPrice;
        private final TextView tvOriginPrice;
        private final TextView tvCountPlayer;

        /**
         * Spacer views whose widths and visibility set the gaps between grid cells.
         */
        private final View viewLeft, viewRight, viewTop;

        public ViewHolder(View itemView) {
            super(itemView);
            viewLeft = itemView.findViewById(R.id.view_left);
            viewRight = itemView.findViewById(R.id.view_right);
            viewTop = itemView.findViewById(R.id.view_top);
            linearMain = (LinearLayout) itemView.findViewById(R.id.linear_main);
            ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
            ivState = (ImageView) itemView.findViewById(R.id.iv_state);
            tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
            tvFloorPrice = (TextView) itemView.findViewById(R.id.tv_floor_price);
            tvOriginPrice = (TextView) itemView.findViewById(R.id.tv_origin_price);
            tvCountPlayer = (TextView) itemView.findViewById(R.id.tv_count_player);
        }
    }

    /**
     * position is the adapter position, with the header at 0. Odd positions get a 5dp right spacer
     * and no left spacer; even ones get the reverse, so the gap sits only between the two columns.
     * Positions 1 and 2 form the first row and hide the top spacer. Example: position 4 shows its
     * top spacer and gets 5dp on its left.
     */
    private void changeViewWidth(int position, View viewLeft, View viewRight, View viewTop) {
        //用来控制item的上下左右间距问题  这里以2列为例
        if (position == 1 || position == 2) {
            viewTop.setVisibility(View.GONE);
        } else {
            viewTop.setVisibility(View.VISIBLE);
        }
        if (position == 1) {
            ViewGroup.LayoutParams layoutParams = viewRight.getLayoutParams();
            layoutParams.width = SDViewUtil.dp2px(5);
            viewRight.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams2 = viewLeft.getLayoutParams();
            layoutParams2.width = SDViewUtil.dp2px(0);
            viewLeft.setLayoutParams(layoutParams2);
        } else {
            if (position > 0 && position % 2 == 1) {
                ViewGroup.LayoutParams layoutParams = viewRight.getLayoutParams();
                layoutParams.width = SDViewUtil.dp2px(5);
                viewRight.setLayoutParams(layoutParams);

                ViewGroup.LayoutParams layoutParams2 = viewLeft.getLayoutParams();
                layoutParams2.width = SDViewUtil.dp2px(0);
                viewLeft.setLayoutParams(layoutParams2);
            } else {
                ViewGroup.LayoutParams layoutParams = viewLeft.getLayoutParams();
                layoutParams.width = SDViewUtil.dp2px(5);
                viewLeft.setLayoutParams(layoutParams);

                ViewGroup.LayoutParams layoutParams2 = viewRight.getLayoutParams();
                layoutParams2.width = SDViewUtil.dp2px(0);
                viewRight.setLayoutParams(layoutParams2);
            }
        }

    }

    public boolean isHeader(int position) {
        return position == 0;
    }
}
