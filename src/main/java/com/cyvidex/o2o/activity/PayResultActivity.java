/*
 * Shows the outcome of paying for one order, whose id arrives as an Intent extra. init reads the
 * id and, only when it is non-empty, sends the pay-result request and wires the "more" button. The
 * response callback fills the texts and sets what the lower button does in one of three cases
 * (exchange, order_type "1", ordinary payment), after initListData has built the coupon list with
 * its expand arrow. refresh resets the expand state and sends the request again. finish opens the
 * order details screen unless SDActivityManager already reports one as its last activity.
 */
package com.cyvidex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.common.SDActivityManager;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.sunday.eventbus.SDEventManager;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.base.BaseMoreTitleActivity;
import com.cyvidex.o2o.adapter.PayReslultAdapter;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.event.EIntentAppMain;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.PayResultActModel;
import com.cyvidex.o2o.work.AppRuntimeWorker;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class PayResultActivity extends BaseMoreTitleActivity
{
    @ViewInject(R.id.fair_information)
    private TextView info;
    @ViewInject(R.id.recharge)
    private TextView pay_info;
    @ViewInject(R.id.security_name)
    private TextView coupon_name;
    @ViewInject(R.id.order_id)
    private TextView order_sn;
    @ViewInject(R.id.goods_person)
    private TextView consignee;
    @ViewInject(R.id.person_phone)
    private TextView mobile;
    @ViewInject(R.id.order_address)
    private TextView address;
    @ViewInject(R.id.security_Order)
    private TextView password;
    @ViewInject(R.id.more_btn)
    private Button orgBtn;
    @ViewInject(R.id.pay_information)
    private RelativeLayout relativeLayout_information;
    @ViewInject(R.id.pay_btn)
    private LinearLayout linearLayout_btn;
    @ViewInject(R.id.show_rc)
    private LinearLayout linearLayout_show_rc;
    @ViewInject(R.id.check_btn)
    private Button redBtn;
    @ViewInject(R.id.list)
    private SDGridLinearLayout listLayout;
    @ViewInject(R.id.receive_fair)
    private ImageView ivDown;
    @ViewInject(R.id.item_pay_list)
    private LinearLayout llExpandList;
    @ViewInject(R.id.order_line)
    private LinearLayout layout;

    /**
     * Read from the Intent in getIntentData; it decides whether init requests anything, and it is
     * reused by the detail-button listeners and by finish.
     */
    private String order_id;
    private PayReslultAdapter adapter;
    /**
     * Whether the coupon adapter is told to show every entry; flipped by the ivDown arrow and
     * reset to false by refresh.
     */
    private boolean isShowAll = false;
    /**
     * Private copy of the response's coupon list handed to the adapter, rebuilt on every
     * successful response that has coupons.
     */
    private List<PayResultActModel.CouponListBean> list;
    @ViewInject(R.id.order_name)
    private LinearLayout order_name;

    /**
     * Launch helper: puts the order id under EXTRA_ORDER_ID, the same key getIntentData reads
     * back.
     */
    public static void start(Activity oldActivity, String order_id)
    {
        Intent i = new Intent(oldActivity, PayResultActivity.class);
        i.putExtra(EXTRA_ORDER_ID, order_id);
        oldActivity.startActivity(i);
    }

    /**
     * Title bar with a middle caption and exactly one right item showing the "more" icon.
     */
    private void initTitle()
    {
        title.setMiddleTextTop("支付结果");
        title.initRightItem(1);
        title.getItemRight(0).setImageRight(R.drawable.ic_title_more);
    }

    @Override
    protected void init(Bundle savedInstanceState)
    {
        super.init(savedInstanceState);
        setContentView(R.layout.act_pay_result);
        initTitle();
        // Must run before the emptiness check below, since order_id is only set here.
        getIntentData();
        // With a null or empty id no request is sent and orgBtn gets no listener, so the layout
        // stays as inflated.
        if (!TextUtils.isEmpty(order_id))
        {
            requstData();
            orgBtn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The EIntentAppMain event is posted before MainActivity is started, so
                    // subscribers see it first.
                    SDEventManager.post(new EIntentAppMain());
                    Intent intent = new Intent(PayResultActivity.this, MainActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Shows the progress dialog and sends the request; onFinish below dismisses it, so every call
     * opens and closes exactly one dialog.
     */
    private void requstData()
    {
        showProgressDialog("");
        CommonInterface.requsetPayResultInfo(order_id, new AppRequestCallback<PayResultActModel>()
        {
            @Override
            protected void onSuccess(SDResponse sdResponse)
            {
                // A response that is not OK skips all three branches and takes the failure path at
                // the end.
                if (actModel.isOk())
                {
                    // Coupons are set up first in all three success cases; the order_type "1"
                    // branch then hides listLayout again.
                    initListData(actModel);

                    // buy_type is tested before order_type, so a response with both set to "1" is
                    // handled as an exchange. "1".equals(...) never matches null, which then falls
                    // through to the next test.
                    if ("1".equals(actModel.getBuy_type()))
                    {
                        SDViewBinder.setTextView(pay_info, "兑换成功");
                        SDViewBinder.setTextView(order_sn, actModel.getOrder_sn());
                        if (actModel.getConsignee_info() != null)
                        {
                            SDViewBinder.setTextView(consignee, actModel.getConsignee_info().getConsignee());
                            SDViewBinder.setTextView(mobile, actModel.getConsignee_info().getMobile());
                            SDViewBinder.setTextView(address, actModel.getConsignee_info().getAddress());
                        }
                        else
                        {
                            // In this branch a missing consignee hides the order_name row, whereas
                            // the ordinary-payment branch hides the whole order line instead.
                            SDViewUtil.hide(order_name);
                        }
                        // The detail button opens OrderDetailsActivity with the order id under
                        // "extra_id".
                        redBtn.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                Intent i = new Intent(PayResultActivity.this, OrderDetailsActivity.class);
                                i.putExtra("extra_id", order_id);
                                startActivity(i);
                            }
                        });
                    }
                    else if ("1".equals(actModel.getOrder_type()))
                    {
                        SDViewBinder.setTextView(pay_info, actModel.getPay_info());
                        SDViewBinder.setTextView(order_sn, actModel.getOrder_sn());
                        listLayout.setVisibility(View.GONE);
                        layout.setVisibility(View.GONE);
                        redBtn.setText("查看余额");
                        redBtn.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                AppRuntimeWorker.jump2Wap(PayResultActivity.this, "uc_money", "", null);
                            }
                        });
                    }
                    else
                    {
                        // Ordinary payment: fixed success text plus order number and consignee
                        // details when present.
                        SDViewBinder.setTextView(pay_info, "付款成功");
                        SDViewBinder.setTextView(order_sn, actModel.getOrder_sn());
                        if (actModel.getConsignee_info() != null) {
                            SDViewBinder.setTextView(consignee, actModel.getConsignee_info().getConsignee());
                            SDViewBinder.setTextView(mobile, actModel.getConsignee_info().getMobile());
                            SDViewBinder.setTextView(address, actModel.getConsignee_info().getAddress());
                        } else {
                            SDViewUtil.hide(layout);
                        }
                        redBtn.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                // Checked when the button is tapped: is_main "1" opens the order
                                // list with arguments 0, 0; any other value, null included, opens
                                // this order's details.
                                if ("1".equals(actModel.getIs_main())) {
                                    OrderListActivity.start(PayResultActivity.this, 0, 0);
                                } else {
                                    Intent i = new Intent(PayResultActivity.this, OrderDetailsActivity.class);
                                    i.putExtra("extra_id", order_id);
                                    startActivity(i);
                                }
                            }
                        });
                    }
                }
                else
                {
                    // Failure path: the payment block and the buttons are removed with GONE. info
                    // is made VISIBLE, so its text shows.
                    info.setVisibility(View.VISIBLE);
                    SDViewBinder.setTextView(info, actModel.getInfo());
                    relativeLayout_information.setVisibility(View.GONE);
                    linearLayout_btn.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onError(SDResponse resp)
            {
                // Only delegates; the progress dialog is closed in onFinish, which runs for both
                // success and error.
                super.onError(resp);
            }

            @Override
            protected void onFinish(SDResponse resp)
            {
                super.onFinish(resp);
                // Dismissing here rather than in onSuccess also closes the dialog when the request
                // fails.
                dismissProgressDialog();
            }
        });
    }

    /**
     * A null or empty coupon list makes the block INVISIBLE, so it keeps its space. Otherwise a
     * new adapter gets a copy of the list in one column. Example: 5 coupons show the ivDown
     * toggle, while 3 or fewer hide it.
     */
    private void initListData(PayResultActModel actModel)
    {
        if (actModel.getCouponlist() != null && actModel.getCouponlist().size() > 0)
        {
            llExpandList.setVisibility(View.VISIBLE);
            // Copying keeps the adapter independent of the model's own list object.
            list = new ArrayList<>();
            list.addAll(actModel.getCouponlist());
            PayResultActModel.CouponListBean couponListBean = new PayResultActModel.CouponListBean();

            adapter = new PayReslultAdapter(list, PayResultActivity.this, actModel.getCoupon_name());
            listLayout.setAdapter(adapter);
            listLayout.setColNumber(1);
            // Only lists longer than three get the expand arrow; with 3 entries the arrow is
            // hidden and no listener is set.
            if (list.size() > 3)
            {
                SDViewUtil.show(ivDown);
                ivDown.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Each tap flips isShowAll and swaps the arrow icon. The adapter is then
                        // told the new state and redrawn with notifyDataSetChanged.
                        if (isShowAll)
                        {
                            isShowAll = false;
                            SDViewUtil.setImageViewImageDrawableRes(ivDown, R.drawable.ic_arrow_down);
                        } else
                        {
                            isShowAll = true;
                            SDViewUtil.setImageViewImageDrawableRes(ivDown, R.drawable.ic_arrow_up_gray);
                        }
                        adapter.setShowAll(isShowAll);
                        adapter.notifyDataSetChanged();
                    }
                });
            } else
            {
                SDViewUtil.hide(ivDown);
            }
        }
        else
        {
            llExpandList.setVisibility(View.INVISIBLE);
        }

    }

    //刷新数据
    @Override
    public void refresh()
    {
        // State is reset before reloading so the arrow and isShowAll agree again; the adapter that
        // initListData builds next is never told showAll=true.
        isShowAll = false;
        SDViewUtil.setImageViewImageDrawableRes(ivDown, R.drawable.ic_arrow_down);
        requstData();
    }

    /**
     * Intent key shared by start and getIntentData.
     */
    private static final String EXTRA_ORDER_ID = "order_id";

    private void getIntentData()
    {
        order_id = getIntent().getStringExtra(EXTRA_ORDER_ID);
    }

    @Override
    public void finish()
    {
        super.finish();
        // Closing this screen leads to the order details for the same order_id, unless the
        // manager's last activity is already an OrderDetailsActivity, which avoids opening a
        // second one.
        if(!(SDActivityManager.getInstance().getLastActivity() instanceof OrderDetailsActivity)) {
            OrderDetailsActivity.start(this, order_id);
        }
    }

}
