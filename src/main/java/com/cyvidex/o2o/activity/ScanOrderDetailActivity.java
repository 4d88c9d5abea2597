/*
 * Shows one scan-to-order dining order: the shop name and avatar come from the launching Intent,
 * and the rest is fetched by order id and filled into the views. initView reads the extras and the
 * saved user; onResume then calls loadData, which fills the header, dish list, totals, remark and
 * the cancel/continue bar, and broadcasts the new state back to the list page. loadData runs again
 * on pull-down and after a successful cancel. The continue button first checks with the server,
 * then opens a payment page in a web view chosen by the stored paymentId.
 */
package com.cyvidex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.dialog.SDDialogConfirm;
import com.raltedex.library.dialog.SDDialogCustom;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.dao.LocalUserModelDao;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.BaseActModel;
import com.cyvidex.o2o.model.LocalUserModel;
import com.cyvidex.o2o.model.ScanOrderDetailActModel;
import com.cyvidex.o2o.utils.GlideUtil;
import com.cyvidex.o2o.utils.SDNumberUtil;
import com.cyvidex.o2o.view.CircleImageView;
import com.cyvidex.o2o.view.SimpleDividerItemDecoration;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class ScanOrderDetailActivity extends BaseTitleActivity implements View.OnClickListener {

    @ViewInject(R.id.tv_location_name)//店铺名
    TextView tvLocationName;

    @ViewInject(R.id.cirImageView)//店铺头像
    CircleImageView civ_bus_head;

    @ViewInject(R.id.ptrs)//pullToRefreshScrollView
    PullToRefreshScrollView ptrs;

    @ViewInject(R.id.tv_d_num)//餐品总份数
    TextView tvDNum;

    @ViewInject(R.id.tv_table_num)//餐桌号
    TextView tvTableNum;

    @ViewInject(R.id.tv_order_state)//已点餐、已付款等
    TextView tvOrderState;

    @ViewInject(R.id.recyclerView)//菜单
    RecyclerView recyclerView;

    @ViewInject(R.id.tv_num_and_money)//共点X个菜
    TextView tvNum;

    @ViewInject(R.id.tv_all_money)//实付款
    TextView tvAllMoney;

    @ViewInject(R.id.tv_order_num)//订单号
    TextView tvOrderNum;

    @ViewInject(R.id.tv_payment_info)//支付方式
    TextView tvPaymentInfo;

    @ViewInject(R.id.tv_order_time)//下单时间
    TextView tvOrderTime;

    @ViewInject(R.id.tv_beizhu)//备注信息
    TextView tvBeizhu;

    @ViewInject(R.id.rela_beizhu)//备注信息整体布局
    RelativeLayout relaBeizhu;


    @ViewInject(R.id.tv_user_num)//就餐人数
    TextView tvUserNum;

    @ViewInject(R.id.rela_bottom)//取消订单，继续支付底部的布局
    RelativeLayout relaBottom;

    @ViewInject(R.id.tv_cancel_order)//取消订单
    TextView tvCancelOrder;

    @ViewInject(R.id.tv_continue_to_pay)//继续支付
    TextView tvContinueToPay;

    /**
     * Formatted state text from the last load; it is shown in tvOrderState and also sent in the
     * update broadcast.
     */
    private String orderState;
    private String busName = "";
    private String orderId = "";
    private LocalUserModel localUserModel;
    private LocalBroadcastManager localBroadcastManager;//本地广播管理者
    /**
     * Index of this order in the list page that opened it; it stays -1 when no "position" extra
     * was passed, and the list's receiver then ignores the broadcast.
     */
    private int itemPosition = -1;
    /**
     * A single space matches neither "0" nor "1", so continueToPay opens nothing until a load has
     * stored the real payment id.
     */
    private String paymentId = " ";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs before initTitle so that busName has been read from the Intent when it is
        // used as the title.
        setContentView(R.layout.activity_scan_order_detail);
        initView();
        initTitle();
        initRecyclerView();
        // Only shows the refresh indicator; the first request comes from onResume, and loadData
        // clears the indicator with onRefreshComplete.
        ptrs.setRefreshing(true);
        initListener();
    }

    /**
     * The extra keys written here must match the ones initView reads; itemPostion is the row index
     * that the list page gets back in the broadcast.
     */
    public static void start(Activity oldActivity, String orderId, String busName, String busImg, int itemPostion) {
        Intent intent = new Intent(oldActivity, ScanOrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("bus_name", busName);
        intent.putExtra("bus_img", busImg);
        intent.putExtra("position", itemPostion);
        oldActivity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData(true);
    }

    /**
     * Every current caller passes true, so each successful reload, including the one after a
     * cancel, tells the list page about the new state.
     */
    private void loadData(final boolean needSendNotification) {
        // The numeric user id is turned into a String by concatenating it with an empty string,
        // because the request takes string parameters.
        CommonInterface.getScanOrderDetailInfo(orderId, localUserModel.getUser_id() + "", new AppRequestCallback<ScanOrderDetailActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                if (actModel.isOk()) {
                    ptrs.onRefreshComplete();
                    ScanOrderDetailActModel.ScanOrderInfoModel model = actModel.getOrder_info();

                    // Concatenating with "" makes the count a String, so setText(CharSequence)
                    // runs instead of the setText(int) overload, which would treat the number as a
                    // resource id.
                    tvDNum.setText(model.getFit_quantity() + "");

                    tvTableNum.setText(model.getBox_number());

                    orderState = model.getOrder_state().getState_format();
                    tvOrderState.setText(orderState);

                    // A new adapter is built on every load, so the dish list always shows exactly
                    // the server's latest order_menu.
                    recyclerView.setAdapter(new MyAapter(model.getOrder_menu()));

                    tvNum.setText("共点" + model.getOrder_count() + "个菜");

                    tvAllMoney.setText("￥" + SDNumberUtil.doubleToString(model.getPay_price().doubleValue()));

                    tvOrderNum.setText(model.getOrder_sn());

                    tvPaymentInfo.setText(model.getPayment_info());

                    tvOrderTime.setText(model.getCreate_time_format());

                    // The whole remark row is hidden when the comment is empty, so no blank label
                    // is left showing.
                    if (model.getDc_comment().isEmpty()) {
                        relaBeizhu.setVisibility(View.GONE);
                    } else {
                        relaBeizhu.setVisibility(View.VISIBLE);
                        tvBeizhu.setText(model.getDc_comment());
                    }

                    tvUserNum.setText(model.getDiners_number() + "人");

                    //取消订单，继续支付底部控件
                    int ordState = model.getOrder_state().getState();
                    // State 1 shows both cancel and continue-to-pay, state 2 shows only cancel,
                    // and any other state hides the bar. For example, a load that returns state 2
                    // after a payment drops the continue button but keeps cancel.
                    if (ordState == 1 || ordState == 2) {
                        relaBottom.setVisibility(View.VISIBLE);
                        if (ordState == 1) {
                            tvCancelOrder.setVisibility(View.VISIBLE);
                            tvContinueToPay.setVisibility(View.VISIBLE);
                        }
                        if (ordState == 2) {
                            tvCancelOrder.setVisibility(View.VISIBLE);
                            tvContinueToPay.setVisibility(View.GONE);
                        }
                    } else {
                        relaBottom.setVisibility(View.GONE);
                    }
                   // Kept for the continue-to-pay button, which picks its web page from this
                   // value.
                   paymentId = model.getPayment_id();

                    //发送广播，通知之前页面做更新操作
                    //订单状态
                    if (needSendNotification) {
                        // The action string and the extra keys must match the ones
                        // ScanOrderListActivity registers for and reads. It sends the text for
                        // display and the numeric state for the list's own logic.
                        Intent intent = new Intent("scan_order_state");
                        intent.putExtra("position", itemPosition);
                        intent.putExtra("orderState", orderState);
                        intent.putExtra("state", ordState);
                        localBroadcastManager.sendBroadcast(intent);
                    }

                }
            }

            @Override
            protected void onError(SDResponse resp) {
                super.onError(resp);
                // Stops the indicator on failure as well; the views keep whatever the last
                // successful load showed.
                ptrs.onRefreshComplete();
            }
        });
    }

    private void initListener() {
        // Only pull-down reloads. The pull-up callback is left empty, so a pull-up gesture fetches
        // nothing.
        ptrs.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                loadData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });
    }

    /**
     * Each extra is read only if it is present; otherwise orderId and busName stay "" and
     * itemPosition stays -1. localUserModel is set here, before onResume, because loadData and
     * both button actions read its user id.
     */
    private void initView() {
        localUserModel = LocalUserModelDao.queryModel();
        Intent i = getIntent();
        if (i != null) {
            if (i.hasExtra("order_id")) {
                orderId = i.getStringExtra("order_id");
            }
            if (i.hasExtra("bus_name")) {
                busName = i.getStringExtra("bus_name");
                tvLocationName.setText(busName);
            }
            if (i.hasExtra("bus_img")) {
                String imgUrl = i.getStringExtra("bus_img");
                //头像
                GlideUtil.load(imgUrl).into(civ_bus_head);
            }
            if (i.hasExtra("position")) {
                //传itemPostion 过来用来通知前面的页面刷新
                itemPosition = i.getIntExtra("position", -1);
            }
        }

        localBroadcastManager = LocalBroadcastManager.getInstance(this);

        tvCancelOrder.setOnClickListener(this);
        tvContinueToPay.setOnClickListener(this);
    }

    private void initRecyclerView() {
        // With nested scrolling turned off, the dish list scrolls as part of the outer
        // pull-to-refresh scroll view instead of scrolling on its own.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.shape_divider_white);
        // Adds the white divider drawable between dish rows, with 10 as the decoration's size
        // argument.
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this, drawable, 10));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    private void initTitle() {
        title.setMiddleTextTop(busName);
    }


    /**
     * Binds each dish of order_menu to an item_commit_dish row.
     */
    private class MyAapter extends BaseQuickAdapter<ScanOrderDetailActModel.ScanOrderInfoModel.ScanOrderListModel, BaseViewHolder> {
        public MyAapter(@Nullable List<ScanOrderDetailActModel.ScanOrderInfoModel.ScanOrderListModel> data) {
            super(R.layout.item_commit_dish, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ScanOrderDetailActModel.ScanOrderInfoModel.ScanOrderListModel item) {

            TextView tvDishName = helper.getView(R.id.tv_dish_name);
            LinearLayout linearHasExtras = helper.getView(R.id.linear_has_extras);
            TextView tvNameWithExtra = helper.getView(R.id.tv_name_with_extra);
            TextView tvBeiZhu = helper.getView(R.id.tv_beizhu);

            // Both branches set visibility on both views because rows are recycled: a row that
            // last showed a dish with options must have its extras layout hidden again for a plain
            // dish.
            if (item.getNorms_info() == null || item.getNorms_info().isEmpty()) {
                tvDishName.setVisibility(View.VISIBLE);
                linearHasExtras.setVisibility(View.GONE);
                tvDishName.setText(item.getName());

            } else {
                tvDishName.setVisibility(View.GONE);
                linearHasExtras.setVisibility(View.VISIBLE);
                tvNameWithExtra.setText(item.getName());
                tvBeiZhu.setText(item.getNorms_info());
            }

            ImageView ivHead = helper.getView(R.id.iv_head);
            GlideUtil.load(item.getDish_url()).into(ivHead);

            // unit_price arrives as a String and is parsed with Double.parseDouble; a value that
            // is not numeric throws NumberFormatException while the row is being bound.
            helper.setText(R.id.tv_money, "￥" + SDNumberUtil.doubleToString(Double.parseDouble(item.getUnit_price())));

            helper.setText(R.id.tv_dish_num, item.getNum());

        }
    }

    private void cancelOrder() {
        CommonInterface.cancelScanOrder(localUserModel.getUser_id() + "", orderId, new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                if (actModel.isOk()) {
                    // After the server accepts the cancel, the page reloads, which shows the new
                    // state and passes it on to the list page.
                    loadData(true);
                }
            }
        });
    }

    /**
     * The parameters take the current field values at click time; the server must confirm that
     * payment can continue before any page opens.
     */
    private void continueToPay(final String orderId, final String paymentId) {
        CommonInterface.canContinuePay(orderId, localUserModel.getUser_id() + "", new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                if (actModel.isOk()) {
                    String url;
                    // Payment id "0" and "1" each open a different order page in
                    // AppWebViewActivity with the title bar hidden; any other id opens nothing.
                    if (paymentId.equals("0")) {
                        url = "https://o2o-shop.example/wap/index.php?ctl=dcorder&act=order&id=" + orderId;
                        Intent intent = new Intent(ScanOrderDetailActivity.this, AppWebViewActivity.class);
                        intent.putExtra("extra_is_show_title", false);
                        intent.putExtra("extra_url", url);
                        startActivity(intent);
                    }
                    if (paymentId.equals("1")) {

                        url = "https://o2o-shop.example/wap/index.php?ctl=dc_dcorder&act=view&id=" + orderId;
                        Intent intent = new Intent(ScanOrderDetailActivity.this, AppWebViewActivity.class);
                        intent.putExtra("extra_is_show_title", false);
                        intent.putExtra("extra_url", url);
                        startActivity(intent);
                    }

                }
            }
        });
    }

    /**
     * Asks for confirmation before cancelling; only the confirm button sends the cancel request.
     */
    private void isCancelOrder() {
        final SDDialogConfirm dialogConfirm = new SDDialogConfirm(this);
        dialogConfirm.setTextTitle("提示");
        dialogConfirm.setTextContent("确定取消该订单?");
        dialogConfirm.setTextConfirm("确定");
        dialogConfirm.setTextCancel("取消");
        dialogConfirm.setTextGravity(Gravity.CENTER);
        dialogConfirm.setmListener(new SDDialogCustom.SDDialogCustomListener() {
            @Override
            public void onClickCancel(View v, SDDialogCustom dialog) {
                dialog.dismiss();
            }

            @Override
            public void onClickConfirm(View v, SDDialogCustom dialog) {
                cancelOrder();
            }

            @Override
            public void onDismiss(SDDialogCustom dialog) {
                dialog.dismiss();
            }
        });
        dialogConfirm.show();
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first; the switch then handles only the two bottom-bar
        // buttons set up in initView.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.tv_cancel_order:
                isCancelOrder();
                break;
            case R.id.tv_continue_to_pay:
                continueToPay(orderId, paymentId);
                break;
        }
    }
}
