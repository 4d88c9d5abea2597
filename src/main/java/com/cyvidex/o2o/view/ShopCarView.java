/*
 * Keeps a running cart total and shows it, with a count badge, in child views found after
 * inflation. updateAmount changes the total by an op code and redraws the price. When the total
 * drops to zero or below, it also collapses the bottom sheet passed to setBehavior. setTakeAway
 * adds a delivery-fee note to the price text, and onLayout keeps the cart icon's window position
 * in carLoc.
 */
package com.cyvidex.o2o.view;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.raltedex.library.utils.SDNumberUtil;

/**
 * Bottom cart bar: badge count, total price and the checkout / minimum-fee label. Its children
 * come from the page layout.
 */
public class ShopCarView extends FrameLayout {

    /**
     * Window x and y of the cart icon, refreshed on every layout pass.
     */
    public int[] carLoc = new int[2];
    public ImageView iv_shop_car;
    public TextView car_limit;
    private TextView car_badge;
    private TextView car_price;
    private BottomSheetBehavior behavior;
    private View blackView;
    /**
     * The cart total. It can go below zero on del, and any value at or below zero is shown as an
     * empty cart.
     */
    private double amount;
    private String sendFee;

    public ShopCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These IDs must exist in the inflating layout; the other methods use these views without
        // null checks, except for the icon in onLayout.
        iv_shop_car = findViewById(R.id.iv_shop_car);
        car_badge = findViewById(R.id.car_badge);
        car_price = findViewById(R.id.car_price);
        car_limit = findViewById(R.id.car_limit);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (iv_shop_car != null) iv_shop_car.getLocationInWindow(carLoc);
    }

    public void setBehavior(BottomSheetBehavior behavior, View blackView) {
        this.behavior = behavior;
        this.blackView = blackView;
    }

    /**
     * Hides the badge on "del" or on a count of zero or less; any other op shows n.
     */
    public void showBadge(String op, int n) {
        if ("del".equals(op) || n <= 0) {
            car_badge.setVisibility(GONE);
            return;
        }
        car_badge.setText(String.valueOf(n));
        car_badge.setVisibility(VISIBLE);
    }

    /**
     * On "add" and "del" the total changes by value, "clear" sets it to zero, and any other op
     * sets it to value; e.g. a total of 10.5 with add 2.3 gives 12.8.
     */
    public void updateAmount(double value, String op) {
        if ("add".equals(op)) {
            amount = SDNumberUtil.add(amount, value, 2);
        } else if ("del".equals(op)) {
            amount = SDNumberUtil.subtract(amount, value, 2);
        } else if ("clear".equals(op)) {
            amount = 0;
        } else {
            amount = value;
        }
        showPrice();
        // Only an expanded sheet is collapsed, and the dim view is hidden along with it.
        if (amount <= 0 && behavior != null && behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            if (blackView != null) blackView.setVisibility(GONE);
        }
    }

    public void setTakeAway(String sendFee) {
        this.sendFee = sendFee;
        showPrice();
    }

    /**
     * Sets the badge and the total from absolute values, because "set" falls into the last branch
     * of both methods.
     */
    public void updateTakeAwayAmount(double total, int count) {
        showBadge("set", count);
        updateAmount(total, "set");
    }

    private void showPrice() {
        if (amount <= 0) {
            // With no fee set, the empty-cart text is shown; otherwise only the fee note appears.
            car_price.setText(sendFee == null ? "购物车是空的" : "另需配送费" + sendFee);
        } else {
            car_price.setText("￥" + SDNumberUtil.doubleTrans(amount)
                    + (sendFee == null ? "" : "  另需配送费" + sendFee));
        }
    }
}
