/*
 * Shows one takeaway dish's detail page inside a ViewPager owned by the host activity: image,
 * name, monthly sales, price, description and a cart control. The TakeAwayGoodsFragment passed in
 * acts both as the add widget's click listener and as the receiver of cart changes through
 * setDishNorms and dealShopCar. Dishes whose is_classify is "1" show a spec-picker button with a
 * count badge. Other dishes switch between an add-to-cart button and the add widget depending on
 * the cart count, and the goods side can push a new count back through setDishBean.
 */
package com.cyvidex.o2o.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.bean.DishBean;
import com.cyvidex.o2o.utils.GlideUtil;
import com.cyvidex.o2o.view.HomePageAddWidget;

/**
 * 描述:外卖菜品详情Fragment
 */
public class TakeAwayDishFragment extends BaseFragment {
    @BindView(R.id.iv_dish)
    ImageView ivDish;
    @BindView(R.id.tv_dish_name)
    TextView tvDishName;
    @BindView(R.id.tv_month_sale_num)
    TextView tvMonthSaleNum;
    @BindView(R.id.tv_unit_price)
    TextView tvUnitPrice;
    @BindView(R.id.addWidget)
    HomePageAddWidget addWidget;
    @BindView(R.id.tv_dish_description)
    TextView tvDishDescription;
    @BindView(R.id.tv_add_car)
    TextView tvAddCar;
    /**
     * Not bound by Butter Knife. It is looked up in the activity's layout in initView and stays
     * null until then.
     */
    ViewPager vp;
    @BindView(R.id.car_badge)
    TextView carBadge;
    Unbinder unbinder;
    Context context;
    DishBean dishBean;
    HomePageAddWidget.OnAddClick onAddClick;
    TakeAwayGoodsFragment goodFragment;

    public TakeAwayDishFragment(Context context, DishBean dishBean, TakeAwayGoodsFragment goodFragment) {
        this.context = context;
        this.dishBean = dishBean;
        // The same goods fragment is stored twice: once typed as the widget's click listener and
        // once for direct cart calls.
        this.onAddClick = goodFragment;
        this.goodFragment = goodFragment;
    }

    @Override
    protected int onCreateContentView() {
        return R.layout.frag_take_away_dish_detail;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        GlideUtil.load(dishBean.getImage()).into(ivDish);
        tvDishName.setText(dishBean.getName());
        // Sale count and price get fixed labels in front, e.g. sale_num 12 shows "月售12" and price
        // 8 shows "￥8".
        tvMonthSaleNum.setText("月售" + dishBean.getSale_num());
        tvUnitPrice.setText("￥" + dishBean.getPrice());
        if (dishBean.getComments() != null) {
            tvDishDescription.setText(dishBean.getComments());
        }
        vp = (ViewPager) getActivity().findViewById(R.id.vp_dish_detail);
        // Spec dishes keep the button, labelled "选规格", and show the cart count as a badge. A null
        // or "0" count hides the badge; "3" shows a badge reading 3.
        if (dishBean.getIs_classify().equals("1")) {
            tvAddCar.setText("选规格");
            if (dishBean.getCart_num() == null || "0".equals(dishBean.getCart_num())) {
                carBadge.setVisibility(View.GONE);
            } else {
                carBadge.setVisibility(View.VISIBLE);
                carBadge.setText(dishBean.getCart_num());
            }
        } else {
            // A null cart_num (no cart reply yet) counts as 0. A positive count swaps the button
            // for the add widget.
            if (dishBean.getCart_num() != null && Integer.parseInt(dishBean.getCart_num()) > 0) {
                tvAddCar.setVisibility(View.GONE);
                addWidget.setVisibility(View.VISIBLE);
                addWidget.setData(onAddClick, dishBean);
            } else {
                tvAddCar.setVisibility(View.VISIBLE);
                addWidget.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_close, R.id.rela_guige})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Close hides the whole pager holding the detail page, not just this fragment's
                // view.
                vp.setVisibility(View.GONE);
                break;
            case R.id.rela_guige:
                // A spec dish hands over to the goods fragment's spec picker. A plain dish goes
                // into the cart with a count of 1, and the widget replaces the button.
                if (dishBean.getIs_classify().equals("1")) {
                    goodFragment.setDishNorms(context, dishBean);
                } else {
                    tvAddCar.setVisibility(View.GONE);
                    addWidget.setVisibility(View.VISIBLE);
                    // The count is set to 1 before setData so the widget starts at one item;
                    // dealShopCar then records the addition on the goods side.
                    dishBean.setCart_num("1");
                    addWidget.setData(onAddClick, dishBean);
                    goodFragment.dealShopCar(dishBean, true);
                }
                break;
        }
    }

    public DishBean getDishBean() {
        return dishBean;
    }

    public void setDishBean(String count) {
        // A null button means the view is not bound, either not yet created or already destroyed.
        // The update is then skipped and dishBean keeps its old count.
        if (tvAddCar != null) {
            if ("1".equals(dishBean.getIs_classify())) {
                if ("0".equals(count)) {
                    carBadge.setVisibility(View.GONE);
                } else {
                    carBadge.setVisibility(View.VISIBLE);
                    carBadge.setText(count);
                }
            } else {
                // For a plain dish, "0" brings back the add button and stores "0". Any other
                // count, e.g. "2", shows the widget and stores that count so the page matches the
                // goods list.
                if ("0".equals(count)) {
                    tvAddCar.setVisibility(View.VISIBLE);
                    addWidget.setVisibility(View.GONE);
                    dishBean.setCart_num("0");
                    addWidget.setData(onAddClick, dishBean);
                } else {
                    tvAddCar.setVisibility(View.GONE);
                    addWidget.setVisibility(View.VISIBLE);
                    dishBean.setCart_num("" + count);
                    addWidget.setData(onAddClick, dishBean);
                }
            }
        }
    }
}
