/*
 * Lists dish search results in a RecyclerView, each row built from right_dish_item, with an
 * optional footer row after the dishes. When a search key is set, each occurrence of it in a dish
 * name is wrapped in an HTML font tag so it shows coloured. Dishes with specs (is_classify "1")
 * show a spec button and cart badge instead of the add widget. Other dishes show the add widget,
 * wired to the OnAddClick given to the constructor. Taps on the image, name or spec button go to
 * the OnItemClickListener set later, and setDishList swaps in new results and a new key.
 */
package com.cyvidex.o2o.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.bean.DishBean;
import com.cyvidex.o2o.utils.GlideUtil;
import com.cyvidex.o2o.view.HomePageAddWidget;

import java.util.List;

public class SearchDishAdapter extends RecyclerView.Adapter implements HomePageAddWidget.OnAddClick {
    private Context mContext;
    private List<DishBean> mMenuList;
    private OnItemClickListener clickListener;
    /**
     * View type for dish rows; FOOT_TYPE marks the single footer row at index mMenuList.size().
     */
    private final int DISH_TYPE = 1;
    private final int FOOT_TYPE = 2;//footer的ViewType
    /**
     * Handler passed to each row's add widget in onBindViewHolder.
     */
    private HomePageAddWidget.OnAddClick onAddClick;
    /**
     * Created lazily by addFooterView; while it is null the adapter has no footer row.
     */
    LinearLayout mFooterLayout;
    /**
     * Current search key; null means names are shown without highlighting.
     */
    String key;

    @Override
    public void onAddClick(View view, DishBean dishBean) {

    }

    @Override
    public void onSubClick(DishBean dishBean) {
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public SearchDishAdapter(Context context, List<DishBean> menuList, HomePageAddWidget.OnAddClick onAddClick) {
        mContext = context;
        mMenuList = menuList;
        this.onAddClick = onAddClick;
    }

    /**
     * The footer container is made on the first call as a vertical LinearLayout that fills the
     * width (-1) and wraps its height (-2). Later calls stack more views into the same container,
     * with index -1 appending at the end.
     */
    public void addFooterView(View view) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(mContext);
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        }
        mFooterLayout.addView(view, -1); // 将View添加到布局中
        notifyDataSetChanged(); // 刷新适配器
    }

    @Override
    public int getItemViewType(int position) {
        // The index one past the last dish is the footer, e.g. with 5 dishes position 5 is
        // FOOT_TYPE; getItemCount counts that slot only once a footer exists.
        return position == mMenuList.size() ? FOOT_TYPE : DISH_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == FOOT_TYPE) {
            // The footer holder wraps the shared mFooterLayout, so there is at most one footer
            // row.
            holder = new RightDishAdapter.FootViewHolder(mFooterLayout);
            return holder;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.right_dish_item, parent, false);
        holder = new DishViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The footer row has nothing to bind.
        if (position == mMenuList.size()) {
            return;
        }

        DishViewHolder dishholder = (DishViewHolder) holder;
        if (dishholder == null) {
            return;
        }
        final DishBean dish = mMenuList.get(position);
        if (key != null) {
            dishholder.right_dish_name_tv.setText(toColorfulText(dish.getName()));/*把搜索的关键字用颜色显示出来*/
        } else {
            dishholder.right_dish_name_tv.setText(dish.getName());
        }
        GlideUtil.load(dish.getImage()).into(dishholder.iv_good);
        dishholder.right_dish_price_tv.setText("￥" + dish.getPrice());
        dishholder.tv_month_sale_num.setText("月售 " + dish.getSale_num());
        // The row's position is stored as its content description string.
        dishholder.right_dish_layout.setContentDescription(position + "");
        dishholder.viewDivider.setVisibility(View.VISIBLE);

        dishholder.addWidget.setData(onAddClick, dish);

        if (dish.getIs_classify().equals("1")) {
            //显示规格
            dishholder.rela_guige.setVisibility(View.VISIBLE);
            dishholder.addWidget.setVisibility(View.GONE);
            // The badge shows the cart count only when it is non-null, not the text "null" and
            // parses above zero, e.g. "3" shows 3 while "0" hides the badge.
            if (dish.getCart_num() != null &&
                    !"null".equals(dish.getCart_num())
                    && Integer.parseInt(dish.getCart_num()) > 0) {
                dishholder.car_badge.setVisibility(View.VISIBLE);
                dishholder.car_badge.setText(dish.getCart_num());

            } else {
                dishholder.car_badge.setVisibility(View.GONE);
            }
        } else {
            dishholder.rela_guige.setVisibility(View.GONE);
            dishholder.addWidget.setVisibility(View.VISIBLE);
        }

        // A new listener per bind captures this row's position and forwards taps to the listener
        // from setOnItemClickListener, which must be set before any tap.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchDishAdapter.this.clickListener.onItemClick(view, position);
            }
        };

        dishholder.rela_guige.setOnClickListener(clickListener);
        dishholder.iv_good.setOnClickListener(clickListener);
        dishholder.right_dish_name_tv.setOnClickListener(clickListener);

    }


    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Setting the list and key together keeps highlighting in step with the results shown; the
     * whole list is redrawn.
     */
    public void setDishList(List<DishBean> dishList, String key) {
        mMenuList = dishList;
        this.key = key;
        notifyDataSetChanged();
    }

    private Spanned toColorfulText(String text) {
        // Plain text replace, so matching is case-sensitive and every occurrence is wrapped, e.g.
        // key "beef" turns "beef noodle" into a font-tagged "beef" followed by " noodle".
        String temp = text.replace(key, "<font color='#ff2244'>" + key + "</font>");
        return Html.fromHtml(temp);
    }

    private class DishViewHolder extends RecyclerView.ViewHolder {
        private TextView right_dish_name_tv;
        private TextView right_dish_price_tv;
        private TextView tv_month_sale_num;
        private ImageView iv_good;
        private HomePageAddWidget addWidget;
        private LinearLayout right_dish_layout;
        private FrameLayout rela_guige;
        private TextView car_badge;
        private View viewDivider;

        public DishViewHolder(View itemView) {
            super(itemView);
            right_dish_name_tv = (TextView) itemView.findViewById(R.id.tv_dish_name);
            right_dish_price_tv = (TextView) itemView.findViewById(R.id.tv_price);
            tv_month_sale_num = (TextView) itemView.findViewById(R.id.tv_month_sale_num);
            iv_good = (ImageView) itemView.findViewById(R.id.iv_good);
            right_dish_layout = (LinearLayout) itemView.findViewById(R.id.right_dish_item);
            addWidget = (HomePageAddWidget) itemView.findViewById(R.id.addWidget);
            rela_guige = (FrameLayout) itemView.findViewById(R.id.rela_guige);
            car_badge = (TextView) itemView.findViewById(R.id.car_badge);
            viewDivider = itemView.findViewById(R.id.view_divider);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer once addFooterView has run.
        return mFooterLayout != null ? mMenuList.size() + 1 : mMenuList.size();
    }

}
