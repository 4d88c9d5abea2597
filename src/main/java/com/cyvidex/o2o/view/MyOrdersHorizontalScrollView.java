/*
 * Shows six order-category entries in a horizontal scrolling strip. Each entry is fixed to a
 * quarter of the screen width, so four are visible at once and the rest are reached by scrolling.
 * A tap first checks the stored user name: with none it opens the login screen, and otherwise it
 * routes by view id either to a native order screen or to a web page through
 * AppRuntimeWorker.jump2Wap. The context is cast to Activity for several entries, so the view must
 * be created with an Activity context.
 */
package com.cyvidex.o2o.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.BuyOrderActivity;
import com.cyvidex.o2o.activity.LoginActivity;
import com.cyvidex.o2o.activity.OrderListActivity;
import com.cyvidex.o2o.activity.OrderRefundListActivity;
import com.cyvidex.o2o.config.AppConfig;
import com.cyvidex.o2o.work.AppRuntimeWorker;

public class MyOrdersHorizontalScrollView extends HorizontalScrollView implements View.OnClickListener {

    /**
     * Used to start screens; the click handler casts it to Activity for OrderListActivity.start
     * and jump2Wap.
     */
    private Context context;

    private LinearLayout llBuyOrder;
    private LinearLayout llGoodsOrders;
    private LinearLayout llOrderSeat;
    private LinearLayout llRefund;
    private LinearLayout llTakeOutOrder;
    private LinearLayout llTuanOrders;

    public MyOrdersHorizontalScrollView(Context context) {
        this(context, null);
    }

    public MyOrdersHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyOrdersHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_me_frag_my_orders, this);
        this.context = context;
        // initialize must run first, because ratio sets layout params on the fields it fills.
        initialize();
        ratio();
    }

    private void initialize() {
        llBuyOrder = (LinearLayout) findViewById(R.id.ll_buy_order);
        llGoodsOrders = (LinearLayout) findViewById(R.id.ll_goods_orders);
        llOrderSeat = (LinearLayout) findViewById(R.id.ll_order_seat);
        llRefund = (LinearLayout) findViewById(R.id.ll_refund);
        llTakeOutOrder = (LinearLayout) findViewById(R.id.ll_take_out_order);
        llTuanOrders = (LinearLayout) findViewById(R.id.ll_tuan_orders);

        llBuyOrder.setOnClickListener(this);
        llGoodsOrders.setOnClickListener(this);
        llOrderSeat.setOnClickListener(this);
        llRefund.setOnClickListener(this);
        llTuanOrders.setOnClickListener(this);
        llTakeOutOrder.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String userName = AppConfig.getUserName();
        // A null or empty user name counts as logged out, and any entry then opens LoginActivity
        // instead of its own target.
        if (TextUtils.isEmpty(userName)) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        } else {
            switch (v.getId()) {
                case R.id.ll_goods_orders:  //商品订单
                    // The goods and group-buy calls differ only in their third argument: 0 here
                    // and 1 below.
                    OrderListActivity.start((Activity) context, 0, 0);
                    break;
                case R.id.ll_tuan_orders:  //团购订单
                    OrderListActivity.start((Activity) context, 0, 1);
                    break;
                case R.id.ll_buy_order:   //抢购订单
                    Intent intent = new Intent(context, BuyOrderActivity.class);
                    context.startActivity(intent);
                    break;
                case R.id.ll_refund:   //退款单
                    Intent intent1 = new Intent(context, OrderRefundListActivity.class);
                    context.startActivity(intent1);
                    break;

                case R.id.ll_take_out_order:   //外卖订单
                    // Takeout and seat-reservation orders open as web pages, keyed by the strings
                    // "dc_dcorder" and "dc_rsorder".
                    AppRuntimeWorker.jump2Wap((Activity) context, "dc_dcorder", null, null);
                    break;
                case R.id.ll_order_seat:  //订座
                    AppRuntimeWorker.jump2Wap((Activity) context, "dc_rsorder", null, null);
                    break;
            }
        }

    }

    /**
     * 每项宽度设为屏幕宽度的四分之一
     */
    private void ratio() {
        // All six entries share one LayoutParams instance. On a 1080-pixel-wide screen each entry
        // gets 270 pixels, so the six span 1620 pixels and the strip scrolls.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT);
        llBuyOrder.setLayoutParams(mParams);
        llGoodsOrders.setLayoutParams(mParams);
        llOrderSeat.setLayoutParams(mParams);
        llRefund.setLayoutParams(mParams);
        llTakeOutOrder.setLayoutParams(mParams);
        llTuanOrders.setLayoutParams(mParams);
    }
}
