/*
 * Lists shops in item_everyone_is_eating rows via SDSimpleAdapter. Each row shows the shop's icon,
 * name, start and delivery prices, monthly orders, distance and delivery time, and up to three
 * dish previews from its menu list. Tapping the shop area opens TakeAwayHomePageActivity with the
 * shop id and a null dish id, and tapping a dish preview opens it with the shop id and that dish's
 * id. The top spacer view is hidden on the first row only.
 */
package com.cyvidex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.TakeAwayHomePageActivity;
import com.cyvidex.o2o.model.EveryoneIsEatingActModel;
import com.cyvidex.o2o.utils.GlideUtil;

import java.util.List;

public class EveryoneIsEatingAdapter extends SDSimpleAdapter<EveryoneIsEatingActModel.EveryoneIsEatingModel> {

    public EveryoneIsEatingAdapter(List<EveryoneIsEatingActModel.EveryoneIsEatingModel> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_everyone_is_eating;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final EveryoneIsEatingActModel.EveryoneIsEatingModel model) {
        LinearLayout linearToHomepage = get(R.id.linear_to_homepage, convertView);
        // The listener is replaced on every bind, so a recycled row always opens the shop it
        // currently shows.
        linearToHomepage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakeAwayHomePageActivity.start(getActivity(),model.getId(),null);
            }
        });

        LinearLayout linearMenuList = get(R.id.linear_menu_list, convertView);
        View viewTop = get(R.id.view_top, convertView);
        // Only position 0 hides view_top, so the first row has no spacer above it while every
        // later row keeps one. Both cases are set because rows are recycled.
        if (position == 0) {
            viewTop.setVisibility(View.GONE);
        } else {
            viewTop.setVisibility(View.VISIBLE);
        }
        ImageView ivBusIcon = get(R.id.iv_bus_icon, convertView);
        GlideUtil.load(model.getImg_url()).into(ivBusIcon);

        TextView tvBusName = get(R.id.tv_bus_name, convertView);
        tvBusName.setText(model.getName());

        TextView tvQsPrice = get(R.id.tv_qs_price, convertView);
        // The preformatted start price is shown as it arrives, after a fixed label.
        tvQsPrice.setText("起送 " + model.getFormat_start_price());

        TextView tvPsPrice = get(R.id.tv_ps_price, convertView);
        tvPsPrice.setText("配送 " + model.getFormat_delivery_price());

        TextView tvMonthPrice = get(R.id.tv_month_sale, convertView);
        // A null orders value or the text "null" shows zero sales. For example, "12" gives 月售12份
        // and null gives 月售0份.
        if (model.getOrders()!=null&&!model.getOrders().equals("null")){
            tvMonthPrice.setText("月售" + model.getOrders() + "份");
        }else {
            tvMonthPrice.setText("月售0份");
        }

        TextView tvBusDistance = get(R.id.tv_bus_distance, convertView);
        tvBusDistance.setText(model.getFormat_distance());

        TextView tvTime = get(R.id.tv_time, convertView);
        // The delivery time is shown followed by a minutes unit.
        tvTime.setText(model.getDelivery_time() + "分钟");

        ImageView view = get(R.id.iv_e_deliver, convertView);
        LinearLayout linearOne = get(R.id.linear_one, convertView);
        ImageView ivDishOne = get(R.id.iv_dish_one, convertView);
        TextView tvDishOneName = get(R.id.tv_dish_one_name, convertView);
        TextView tvDishOnePrice = get(R.id.tv_dish_one_price, convertView);

        LinearLayout linearTwo = get(R.id.linear_two, convertView);
        ImageView ivDishTwo = get(R.id.iv_dish_two, convertView);
        TextView tvDishTwoName = get(R.id.tv_dish_two_name, convertView);
        TextView tvDishTwoPrice = get(R.id.tv_dish_two_price, convertView);

        LinearLayout linearThree = get(R.id.linear_three, convertView);
        ImageView ivDishThree = get(R.id.iv_dish_three, convertView);
        TextView tvDishThreeName = get(R.id.tv_dish_three_name, convertView);
        TextView tvDishThreePrice = get(R.id.tv_dish_three_price, convertView);

        // A null menu list is handled like an empty one: the whole preview row is hidden in the
        // else branch at the end.
        List<EveryoneIsEatingActModel.EveryoneIsEatingModel.EveryoneIsEatingMenu> menuList = model.getMenu_list();
        // Sizes 0, 1, 2 and 3 or more each have a branch. Size 0 hides the whole menu row, and the other branches
        // set every slot's visibility, so a recycled row never shows an earlier shop's slots.
        if (menuList!=null){
            if (menuList.size() == 0) {
                linearMenuList.setVisibility(View.GONE);
            } else if (menuList.size() == 1) {


                linearMenuList.setVisibility(View.VISIBLE);
                linearOne.setVisibility(View.VISIBLE);
                // INVISIBLE, unlike GONE, keeps the unused slots' space in the layout.
                linearTwo.setVisibility(View.INVISIBLE);
                linearThree.setVisibility(View.INVISIBLE);


                // Declared final so the click listener can capture this dish; each slot's listener
                // captures its own menu entry.
                final EveryoneIsEatingActModel.EveryoneIsEatingModel.EveryoneIsEatingMenu menu = menuList.get(0);
                GlideUtil.load(menu.getMenu_img()).into(ivDishOne);
                tvDishOneName.setText(menu.getName());
                tvDishOnePrice.setText("￥" + menu.getPrice());
                linearOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dish id is passed along with the shop id, unlike the shop-area
                        // click, which passes null.
                        TakeAwayHomePageActivity.start(getActivity(),model.getId(),menu.getId());
                    }
                });
            } else if (menuList.size() == 2) {

                linearMenuList.setVisibility(View.VISIBLE);
                linearOne.setVisibility(View.VISIBLE);
                linearTwo.setVisibility(View.VISIBLE);
                // With two dishes, only the third slot is left unused.
                linearThree.setVisibility(View.INVISIBLE);


                final EveryoneIsEatingActModel.EveryoneIsEatingModel.EveryoneIsEatingMenu menu = menuList.get(0);
                GlideUtil.load(menu.getMenu_img()).into(ivDishOne);
                tvDishOneName.setText(menu.getName());
                tvDishOnePrice.setText("￥" + menu.getPrice());
                linearOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TakeAwayHomePageActivity.start(getActivity(),model.getId(),menu.getId());
                    }
                });

                final EveryoneIsEatingActModel.EveryoneIsEatingModel.EveryoneIsEatingMenu menu2 = menuList.get(1);
                GlideUtil.load(menu2.getMenu_img()).into(ivDishTwo);
                tvDishTwoName.setText(menu2.getName());
                tvDishTwoPrice.setText("￥" + menu2.getPrice());
                linearTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TakeAwayHomePageActivity.start(getActivity(),model.getId(),menu2.getId());
                    }
                });

            } else if (menuList.size() >= 3) {

                linearMenuList.setVisibility(View.VISIBLE);
                linearOne.setVisibility(View.VISIBLE);
                linearTwo.setVisibility(View.VISIBLE);
                linearThree.setVisibility(View.VISIBLE);


                final EveryoneIsEatingActModel.EveryoneIsEatingModel.EveryoneIsEatingMenu menu = menuList.get(0);
                GlideUtil.load(menu.getMenu_img()).into(ivDishOne);
                tvDishOneName.setText(menu.getName());
                tvDishOnePrice.setText("￥" + menu.getPrice());


                final EveryoneIsEatingActModel.EveryoneIsEatingModel.EveryoneIsEatingMenu menu2 = menuList.get(1);
                GlideUtil.load(menu2.getMenu_img()).into(ivDishTwo);
                tvDishTwoName.setText(menu2.getName());
                tvDishTwoPrice.setText("￥" + menu2.getPrice());


                final EveryoneIsEatingActModel.EveryoneIsEatingModel.EveryoneIsEatingMenu menu3 = menuList.get(2);
                GlideUtil.load(menu3.getMenu_img()).into(ivDishThree);
                tvDishThreeName.setText(menu3.getName());
                tvDishThreePrice.setText("￥" + menu3.getPrice());

                // Listeners are attached after all three slots are filled. Each one opens the same
                // shop with the id of the dish in its own slot.
                linearOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TakeAwayHomePageActivity.start(getActivity(),model.getId(),menu.getId());
                    }
                });
                linearTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TakeAwayHomePageActivity.start(getActivity(),model.getId(),menu2.getId());
                    }
                });
                linearThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TakeAwayHomePageActivity.start(getActivity(),model.getId(),menu3.getId());
                    }
                });
            }
        } else {
            // Reached only when menuList is null.
            linearMenuList.setVisibility(View.GONE);
        }
    }
}
