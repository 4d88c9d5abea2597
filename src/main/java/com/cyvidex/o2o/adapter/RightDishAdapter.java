/*
 * Flattens a list of menu groups into one scrolling list in which each group is a header row
 * followed by its dishes, with an optional footer at the end. Positions are mapped by walking the
 * groups and moving ahead by each group's dish count plus one for its header; getItemViewType,
 * getMenuByPosition, getDishByPosition and getMenuOfMenuByPosition each repeat that walk.
 * mItemCount is computed once in the constructor, so the group and dish lists must not change size
 * while this adapter is in use. Dish rows show name, image, price and monthly sales, plus either
 * an add widget or, for dishes with is_classify "1", a rela_guige area with a cart count badge.
 * setSelectNum highlights the dish whose id matches.
 */
package com.cyvidex.o2o.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.bean.DishBean;
import com.cyvidex.o2o.bean.MainDishBean;
import com.cyvidex.o2o.utils.GlideUtil;
import com.cyvidex.o2o.view.HomePageAddWidget;

import java.util.List;

public class RightDishAdapter extends RecyclerView.Adapter implements HomePageAddWidget.OnAddClick {
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder; the footer
     * type is returned only for position mItemCount.
     */
    private final int MENU_TYPE = 0;
    private final int DISH_TYPE = 1;
    private final int FOOT_TYPE = 2;
    private Context mContext;
    private List<MainDishBean> mMenuList;
    /**
     * Number of header and dish rows, footer excluded; e.g. two groups with 3 and 2 dishes give 2
     * + 3 + 2 = 7.
     */
    private int mItemCount;
    /**
     * Compared with each dish id in onBindViewHolder; changed only through setSelectNum.
     */
    private String selectId = "";
    private OnItemClickListener clickListener;
    /**
     * Handed to every dish row's add widget so its add and subtract taps reach the caller; the
     * adapter's own onAddClick and onSubClick do nothing.
     */
    private HomePageAddWidget.OnAddClick onAddClick;

    @Override
    public void onAddClick(View view, DishBean db) {
    }

    @Override
    public void onSubClick(DishBean db) {

    }


    /**
     * Called for taps on a dish's image, name or rela_guige area, with the tapped view and the
     * row's flat adapter position.
     */
    public interface OnItemClickListener {

        void onItemClick(View view, int position);

    }

    /**
     * Created by the first addFooterView call and reused after that, so all footer views stack
     * vertically inside this one row.
     */
    LinearLayout mFooterLayout;

    public RightDishAdapter(Context context, List<MainDishBean> menuList, HomePageAddWidget.OnAddClick onAddClick) {

        mContext = context;
        mMenuList = menuList;

        // 初始化itemCount
        mItemCount = mMenuList.size();
        // Each group adds its dish count to the header count taken from the list size just above.
        for (MainDishBean m : menuList) {
            mItemCount += m.getDishBeanList().size();
        }

        this.onAddClick = onAddClick;
    }

    public void addFooterView(View view) {
        // Lazy creation lets addFooterView be called several times, each call appending another
        // view below the earlier ones.
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(mContext);
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mFooterLayout.addView(view, LinearLayout.LayoutParams.MATCH_PARENT);
        // Refreshes so getItemCount counts the footer row once the layout has a child.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {

        // 当前位置
        int pos = 0;
        // Checked first because position mItemCount lies past every header and dish row.
        if (position == mItemCount) {
            return FOOT_TYPE;
        }
        // Headers sit at 0, then at the previous header plus its group's size plus one; e.g. with
        // groups of 3 and 2 dishes, headers are at 0 and 4, and 5 and 6 are dishes.
        for (MainDishBean m : mMenuList) {
            // 位置相等，返回分组类型
            if (position == pos) {
                return MENU_TYPE;
            }
            // 增加头部后，位置需要加一
            pos += m.getDishBeanList().size() + 1;
        }

        // Any position that is neither the footer nor a header is a dish.
        return DISH_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == FOOT_TYPE) {
            // All footer content lives in the single shared mFooterLayout, so there is only one
            // footer row.
            holder = new FootViewHolder(mFooterLayout);
        } else if (viewType == MENU_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.right_menu_item, parent, false);
            holder = new MenuViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.right_dish_item, parent, false);
            holder = new DishViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        //判断添加footer..否则出界
        if (position != mItemCount) {
            // The type is recomputed here to decide which holder cast applies to this position.
            final int type = getItemViewType(position);

            if (type == MENU_TYPE) {
                MenuViewHolder menuholder = (MenuViewHolder) holder;
                if (menuholder != null) {
                    menuholder.right_menu_title.setText(getMenuByPosition(position).getTypeName());
                    menuholder.right_menu_layout.setContentDescription("" + position);
                }
            } else {
                DishViewHolder dishholder = (DishViewHolder) holder;
                if (dishholder != null) {
                    //拿到对应的菜品
                    final DishBean dish = getDishByPosition(position);
                    // For a dish-type position below mItemCount the walk in getDishByPosition
                    // always finds a group, so dish is not null here.
                    dishholder.right_dish_name_tv.setText(dish.getName());
                    GlideUtil.load(dish.getImage()).into(dishholder.iv_good);//商品图片
                    dishholder.right_dish_price_tv.setText("￥" + dish.getPrice());
                    dishholder.tv_month_sale_num.setText("月售 " + dish.getSale_num());
                    dishholder.right_dish_layout.setContentDescription("" + position);
                    // The widget gets this row's dish together with the caller's callback, so its
                    // taps report this dish.
                    dishholder.addWidget.setData(onAddClick, dish);
                    // An is_classify of "1" swaps the add widget for the rela_guige area; the cart
                    // badge appears only in that case and only for a count above zero, e.g. "2"
                    // shows "2" while null, "null" or "0" hide it.
                    if (dish.getIs_classify().equals("1")) {
                        dishholder.rela_guige.setVisibility(View.VISIBLE);
                        dishholder.addWidget.setVisibility(View.GONE);
                        // The null and "null" checks run before parseInt, so neither value reaches
                        // the parse.
                        if (dish.getCart_num() != null && !"null".equals(dish.getCart_num()) && Integer.parseInt(dish.getCart_num()) > 0) {
                            dishholder.car_badge.setVisibility(View.VISIBLE);
                            dishholder.car_badge.setText(dish.getCart_num());
                        } else {
                            dishholder.car_badge.setVisibility(View.GONE);
                        }

                    } else {
                        dishholder.rela_guige.setVisibility(View.GONE);
                        dishholder.addWidget.setVisibility(View.VISIBLE);
                    }


                    // Captures this bind's position; clickListener is called directly, so
                    // setOnItemClickListener has to be called before a dish row is tapped.
                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            clickListener.onItemClick(view, position);
                        }
                    };

                    dishholder.rela_guige.setOnClickListener(onClickListener);
                    dishholder.iv_good.setOnClickListener(onClickListener);
                    dishholder.right_dish_name_tv.setOnClickListener(onClickListener);
                    // The background is set in both branches so a recycled row never keeps another
                    // dish's highlight.
                    if (selectId.equals(dish.getId())) {
                        dishholder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.select_dish));
                    } else {
                        dishholder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    }
                }
            }
        }
    }

    /**
     * Takes a dish id, not a position, and rebinds every row so the previous highlight is cleared.
     */
    public void setSelectNum(String selectNum) {
        selectId = selectNum;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Holder for group header rows; finds its two views once at creation.
     */
    private class MenuViewHolder extends RecyclerView.ViewHolder {

        private TextView right_menu_title;
        private FrameLayout right_menu_layout;

        public MenuViewHolder(View itemView) {
            super(itemView);
            right_menu_layout = (FrameLayout) itemView.findViewById(R.id.right_menu_item);
            right_menu_title = (TextView) itemView.findViewById(R.id.right_menu_tv);
        }
    }

    /**
     * Holder for dish rows; looks up every child view once at creation so binding does no lookups.
     */
    private class DishViewHolder extends RecyclerView.ViewHolder {

        private TextView right_dish_name_tv, right_dish_price_tv, tv_month_sale_num;
        private ImageView iv_good;
        private LinearLayout right_dish_layout;
        private HomePageAddWidget addWidget;
        private FrameLayout rela_guige;
        private TextView car_badge;

        public DishViewHolder(View itemView) {
            super(itemView);
            right_dish_name_tv = (TextView) itemView.findViewById(R.id.tv_dish_name);
            right_dish_price_tv = (TextView) itemView.findViewById(R.id.tv_price);
            tv_month_sale_num = (TextView) itemView.findViewById(R.id.tv_month_sale_num);
            iv_good = (ImageView) itemView.findViewById(R.id.iv_good);//商品图片
            right_dish_layout = (LinearLayout) itemView.findViewById(R.id.right_dish_item);
            addWidget = (HomePageAddWidget) itemView.findViewById(R.id.addWidget);
            rela_guige = (FrameLayout)itemView.findViewById(R.id.rela_guige);
            car_badge = (TextView)itemView.findViewById(R.id.car_badge);
        }
    }

    /**
     * Wraps the shared footer layout; nothing is bound to it in onBindViewHolder.
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {

        public FootViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Walks the headers the same way as getItemViewType and returns the group whose header sits
     * exactly at position, or null for a dish or footer position; e.g. with groups of 3 and 2,
     * position 4 gives the second group and position 5 gives null.
     */
    public MainDishBean getMenuByPosition(int position) {
        int pos = 0;
        for (MainDishBean m : mMenuList) {
            if (position == pos) {
                return m;
            }
            pos += m.getDishBeanList().size() + 1;
        }
        return null;
    }

    public DishBean getDishByPosition(int position) {
        DishBean dishBean = null;
        // 减去菜品类型，剩下的位置就是菜品（除去头部）的相对位置
        for (MainDishBean m : mMenuList) {
            // Each pass subtracts the earlier group's size plus one, so position becomes relative
            // to the current header; e.g. with groups of 3 and 2, position 6 fails the first
            // group, drops to 2, and returns the second group's dish at index 1. A header position
            // ends at 0 or below in its own group, so it returns null.
            if (position > 0 && position <= m.getDishBeanList().size()) {

                return (DishBean) m.getDishBeanList().get(position - 1);
            }
            position -= (m.getDishBeanList().size() + 1);
        }
        return dishBean;
    }

    /**
     * 跳转左边列表位置
     */
    public MainDishBean getMenuOfMenuByPosition(int position) {

        // Unlike getDishByPosition, a relative position of 0 counts as a match, so a header
        // resolves to its own group; e.g. with groups of 3 and 2, position 4 becomes 0 at the
        // second group and returns it, and position 5 becomes 1 there. Null is returned for
        // positions past the last dish.
        for (MainDishBean m : mMenuList) {

            // 如果是第一容器或者是位置相等
            if (position == 0 || (position > 0 && position <= m.getDishBeanList().size())) {
                return m;
            }
            // 容器的位置叠加
            position -= (m.getDishBeanList().size() + 1);
        }

        return null;
    }

    // 有底部视图时多算一项
    @Override
    public int getItemCount() {
        // One extra row is counted for the footer only once its layout holds at least one child
        // view.
        if (mFooterLayout.getChildCount() != 0) {
            return mItemCount + 1;
        } else {
            return mItemCount;
        }
    }

}
