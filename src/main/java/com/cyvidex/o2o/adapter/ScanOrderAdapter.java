/*
 * Binds each scan-code order to one row of item_scan_order, showing the store avatar, store name,
 * state text, joined dish names, item count and total. Every row can be tapped to open the order
 * detail screen. Unpaid orders in state 1 also show a continue-to-pay button. That button first
 * asks the server through CommonInterface.canContinuePay, and on an OK reply opens one of two web
 * payment pages in AppWebViewActivity, chosen by payment_id. The logged-in user is read once in
 * the constructor and reused by every button.
 */
package com.cyvidex.o2o.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.AppWebViewActivity;
import com.cyvidex.o2o.activity.ScanOrderDetailActivity;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.dao.LocalUserModelDao;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.BaseActModel;
import com.cyvidex.o2o.model.LocalUserModel;
import com.cyvidex.o2o.model.MyScanOrderActModel;
import com.cyvidex.o2o.utils.GlideUtil;
import com.cyvidex.o2o.utils.SDNumberUtil;
import com.cyvidex.o2o.view.CircleImageView;

import java.util.List;

/**
 * 扫码订单
 */
public class ScanOrderAdapter extends SDSimpleAdapter<MyScanOrderActModel.ScanOrderModel> {

    /**
     * Local user loaded once at construction; its user id is sent with every continue-to-pay
     * check, so a login change made after the adapter is built is not seen here.
     */
    LocalUserModel localUserModel;

    public ScanOrderAdapter(List<MyScanOrderActModel.ScanOrderModel> listModel, Activity activity) {
        super(listModel, activity);
        localUserModel = LocalUserModelDao.queryModel();
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_scan_order;
    }

    @Override
    public void bindData(final int position, View convertView, ViewGroup parent, final MyScanOrderActModel.ScanOrderModel model) {
        // Each binding looks up the row's child views from item_scan_order by id.
        View viewHeadLine = get(R.id.view_head_line, convertView);
        LinearLayout linearScanOrder = get(R.id.linear_scan_order, convertView);
        CircleImageView civ = get(R.id.civ, convertView);
        TextView tvBusName = get(R.id.tv_bus_name, convertView);
        TextView tvOrderState = get(R.id.tv_order_state, convertView);
        TextView tvOrderContent = get(R.id.tv_order_content, convertView);
        TextView tvNum = get(R.id.tv_num, convertView);
        TextView tvMoney = get(R.id.tv_money, convertView);
        TextView tvContinueToPay = get(R.id.tv_continue_to_pay, convertView);

        //第一个item显示分割线
        if (position == 0) {
            viewHeadLine.setVisibility(View.VISIBLE);
        } else {
            viewHeadLine.setVisibility(View.GONE);
        }

        //display image
        GlideUtil.load(model.getPreview()).into(civ);

        //商家名
        tvBusName.setText(model.getLocation_name());
        //订单状态
        tvOrderState.setText(model.getOrder_state().getState_format());

        //订单描述
        tvNum.setText("共" + model.getCount() + "件商品，合计");
        // The total is formatted by SDNumberUtil and prefixed with the yuan sign, so it reads
        // after the "N items, total" label set just above.
        tvMoney.setText("￥" + SDNumberUtil.doubleToString(model.getTotal_price()));

        // Dish names are joined with "+" in list order, e.g. Rice then Tea gives "Rice+Tea"; a
        // null or empty menu list leaves the text empty.
        String names = "";
        List<MyScanOrderActModel.ScanOrderModel.ScanOrderNamesModel> namesModelList = model.getMenu_name();
        if (namesModelList != null) {
            for (int i = 0; i < namesModelList.size(); i++) {
                MyScanOrderActModel.ScanOrderModel.ScanOrderNamesModel namesModel = namesModelList.get(i);
                if (names.isEmpty()) {
                    names = namesModel.getName();
                } else {
                    names = names + "+" + namesModel.getName();
                }
            }
        }

        tvOrderContent.setText(names);

        //对"继续支付"控件处理
        if (model.getPay_status() != null) {
            // The button appears only when pay_status is "0" and the order state is 1. Every other
            // case, including a null pay_status, hides it so a reused row does not keep a previous
            // order's button.
            if (model.getPay_status().equals("0") && model.getOrder_state().getState() == 1) {
                tvContinueToPay.setVisibility(View.VISIBLE);

                //继续支付点击事件
                tvContinueToPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap does not open payment at once: the server is first asked whether
                        // this order may still be paid, given the order id and the stored user id
                        // as a string.
                        CommonInterface.canContinuePay(model.getId(), localUserModel.getUser_id() + "", new AppRequestCallback<BaseActModel>() {
                            @Override
                            protected void onSuccess(SDResponse sdResponse) {
                                // Navigation happens only for an OK reply and only when both
                                // payment_id and the order id are present.
                                if (actModel.isOk()) {
                                    if (model.getPayment_id() != null && model.getId() != null) {

                                        // payment_id "0" and "1" each lead to a different web
                                        // payment page built from the order id, opened with its
                                        // title bar hidden; any other value leaves the tap without
                                        // effect.
                                        if (model.getPayment_id().equals("0")) {
                                            String pay_url = "https://shop.example/wap/index.php?ctl=dcorder&act=order&id=" + model.getId();
                                            Intent intent = new Intent(getActivity(), AppWebViewActivity.class);
                                            intent.putExtra("extra_is_show_title", false);
                                            intent.putExtra("extra_url", pay_url);
                                            getActivity().startActivity(intent);

                                        }
                                        if (model.getPayment_id().equals("1")) {
                                            String pay_url = "https://shop.example/wap/index.php?ctl=dc_dcorder&act=view&id=" + model.getId();
                                            Intent intent = new Intent(getActivity(), AppWebViewActivity.class);
                                            intent.putExtra("extra_is_show_title", false);
                                            intent.putExtra("extra_url", pay_url);
                                            getActivity().startActivity(intent);
                                        }
                                    }
                                }

                            }
                        });

                    }
                });

            } else {
                tvContinueToPay.setVisibility(View.GONE);
            }

        } else {
            tvContinueToPay.setVisibility(View.GONE);
        }


        //单个item点击
        linearScanOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps pass the id, store name, preview image and the bound position to the
                // detail screen.
                ScanOrderDetailActivity.start(getActivity(), model.getId(), model.getLocation_name(), model.getPreview(), position);
            }
        });

    }
}
