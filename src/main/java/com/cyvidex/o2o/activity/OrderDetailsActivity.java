/*
 * Shows one order's name, status, number, unit price times quantity, total and time. The id comes
 * from the intent under EXTRA_ID, as start puts it there, and goes to
 * CommonInterface.requestOrderDetail. The views are filled only when the reply is ok and carries
 * an order.
 */
package com.cyvidex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.UserOrderActModel;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDViewBinder;

import org.xutils.view.annotation.ViewInject;

/**
 * 订单详情: one goods / group-buy order, its id under "extra_id".
 */
public class OrderDetailsActivity extends BaseTitleActivity {

    public static final String EXTRA_ID = "extra_id";

    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    @ViewInject(R.id.tv_status)
    private TextView tv_status;
    @ViewInject(R.id.tv_order_sn)
    private TextView tv_order_sn;
    @ViewInject(R.id.tv_price)
    private TextView tv_price;
    @ViewInject(R.id.tv_total)
    private TextView tv_total;
    @ViewInject(R.id.tv_time)
    private TextView tv_time;

    /**
     * Opening the screen through here puts the id under the same key that onCreate reads.
     */
    public static void start(Activity activity, String orderId) {
        Intent intent = new Intent(activity, OrderDetailsActivity.class);
        intent.putExtra(EXTRA_ID, orderId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_details);
        title.setMiddleTextTop("订单详情");
        // If the activity is started without the extra, getStringExtra returns null and null is
        // what gets requested.
        CommonInterface.requestOrderDetail(getIntent().getStringExtra(EXTRA_ID), new AppRequestCallback<UserOrderActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                // The order is read before isOk is checked; the null test in the condition keeps a
                // missing order away from the setters.
                UserOrderActModel.OrderModel order = actModel.getOrder();
                if (actModel.isOk() && order != null) {
                    SDViewBinder.setTextView(tv_name, order.getName());
                    SDViewBinder.setTextView(tv_status, order.getStatus_format());
                    SDViewBinder.setTextView(tv_order_sn, "订单号：" + order.getOrder_sn());
                    // Price and quantity are joined as they come, so price 12.5 and num 2 give a
                    // line ending "12.5 × 2". Nothing is multiplied here; the total line shows the
                    // reply's total_price.
                    SDViewBinder.setTextView(tv_price, "单价：\u00A5" + order.getPrice() + " × " + order.getNum());
                    SDViewBinder.setTextView(tv_total, "合计：\u00A5" + order.getTotal_price());
                    SDViewBinder.setTextView(tv_time, order.getCreate_time());
                }
            }
        });
    }
}
