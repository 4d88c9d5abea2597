/*
 * Pays a bill at a store with its promotions applied. init finds the views and requests the
 * store's pay data; bindData lists the promotions, preselects the first payment type and shows the
 * price. Paying runs in order: requestOrder checks the amount and login and creates an order.
 * requestPay then asks whether that order is already paid; if not, it hands the SDK order number
 * and amount to PaySdk. PaySdk's callbacks on this class open PayResultActivity for every outcome
 * except cancel and network errors. The progress dialog stays open from order creation until the
 * pay confirmation finishes.
 */
package com.cyvidex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.adapter.CashierPaymentTypeAdapter;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.listener.PayResultListner;
import com.cyvidex.o2o.model.CashierOrderModel;
import com.cyvidex.o2o.model.PayConfirmModel;
import com.cyvidex.o2o.model.PaySdkModel;
import com.cyvidex.o2o.model.PaymentTypeModel;
import com.cyvidex.o2o.model.StorePayActModel;
import com.cyvidex.o2o.view.SimpleTextWatcher;
import com.cyvidex.o2o.work.AppRuntimeWorker;
import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.cyvidex.o2o.utils.SDNumberUtil;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewBinder;

import java.util.List;

import paysdk.PaySdk;

/**
 * 优惠买单: pay the bill at a store. The amount, the store's promotions and a payment type make an
 * order on the server, which is paid through the payment SDK; the result screen shows the order.
 */
public class DiscountActivity extends BaseTitleActivity implements PayResultListner {

    /**
     * Intent key for the store id, which is sent with both the store request and the order
     * request.
     */
    public static final String EXTRA_DATA_ID = "extra_data_id";

    private TextView tv_store_name;
    private EditText et_money;
    private TextView tv_promotes;
    private TextView tv_pay_price;
    private SDGridLinearLayout grid_payment;
    private Button btn_pay;

    private String data_id;
    /**
     * Null until the store reply is ok. updatePayPrice then counts no promotions, and
     * selectedPayment returns 0.
     */
    private StorePayActModel model;
    /**
     * Set when an order is created; requestPay and the result screen read it.
     */
    private int order_id;

    /**
     * Starts this screen for the given store id.
     */
    public static void start(Activity activity, String data_id) {
        Intent intent = new Intent(activity, DiscountActivity.class);
        intent.putExtra(EXTRA_DATA_ID, data_id);
        activity.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The layout is set here, so `title` exists from this line on.
        setContentView(R.layout.act_discount);
        title.setMiddleTextTop("优惠买单");
        data_id = getIntent().getStringExtra(EXTRA_DATA_ID);
        tv_store_name = (TextView) findViewById(R.id.tv_store_name);
        et_money = (EditText) findViewById(R.id.et_money);
        tv_promotes = (TextView) findViewById(R.id.tv_promotes);
        tv_pay_price = (TextView) findViewById(R.id.tv_pay_price);
        grid_payment = (SDGridLinearLayout) findViewById(R.id.grid_payment);
        btn_pay = (Button) findViewById(R.id.btn_pay);
        // The price label is recomputed after every edit of the amount.
        et_money.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                updatePayPrice();
            }
        });
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestOrder();
            }
        });
        requestData();
    }

    private void requestData() {
        // The dialog shows an empty message and is closed in onFinish.
        showProgressDialog("");
        CommonInterface.requestStorePay(data_id, new AppRequestCallback<StorePayActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                // A reply that is not ok leaves model null, so the store name, promotions and
                // payment list stay empty.
                if (actModel.isOk()) {
                    model = actModel;
                    bindData();
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                dismissProgressDialog();
            }
        });
    }

    private void bindData() {
        SDViewBinder.setTextView(tv_store_name, model.getStore_name());
        StringBuilder sb = new StringBuilder();
        if (model.getPromotes() != null) {
            for (StorePayActModel.PromoteBean p : model.getPromotes()) {
                // A newline is added only between items, so two promotions read "A\nB" with no
                // trailing break.
                sb.append(sb.length() > 0 ? "\n" : "").append(p.getDescription());
            }
        }
        SDViewBinder.setTextView(tv_promotes, sb.length() > 0 ? sb.toString() : "暂无优惠");
        final List<PaymentTypeModel> payments = model.getPayment_list();
        if (payments != null && payments.size() > 0) {
            // The first payment type is preselected, so selectedPayment has an id even if the user
            // taps nothing. This changes the model's own objects, which the adapter shows.
            payments.get(0).setSelected(true);
            final CashierPaymentTypeAdapter adapter = new CashierPaymentTypeAdapter(payments, this);
            adapter.setItemClickListener(new SDAdapter.ItemClickListener<PaymentTypeModel>() {
                @Override
                public void onClick(int position, PaymentTypeModel item, View view) {
                    for (PaymentTypeModel p : payments) {
                        // Exactly one item is selected, chosen by identity with the tapped one.
                        p.setSelected(p == item);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
            // Payment types are laid out one per row.
            grid_payment.setColNumber(1);
            grid_payment.setAdapter(adapter);
        }
        // Runs after model is set, so an amount typed before the data arrived is priced with the
        // promotions.
        updatePayPrice();
    }

    private double getMoney() {
        try {
            // Empty or non-numeric text counts as 0.
            return Double.parseDouble(et_money.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The amount less the largest cut of the promotions it reaches. */
    private void updatePayPrice() {
        // Promotions do not add up; only the largest cut among those whose full threshold is
        // reached applies, and the threshold itself counts. For example, 120 with promotions (100,
        // 10), (50, 5) and (200, 30) reaches the first two, so the cut is 10 and the price is 110.
        double money = getMoney();
        double minus = 0;
        if (model != null && model.getPromotes() != null) {
            for (StorePayActModel.PromoteBean p : model.getPromotes()) {
                if (money >= p.getFull() && p.getMinus() > minus) {
                    minus = p.getMinus();
                }
            }
        }
        // The cut is appended as a raw double, so a cut of 10 shows as "(已优惠10.0元)".
        SDViewBinder.setTextView(tv_pay_price, "实付:¥" + SDNumberUtil.round2(money - minus, 2) + (minus > 0 ? "(已优惠" + minus + "元)" : ""));
    }

    /**
     * Returns the id of the selected type, or 0 when there is no model, no list or no selection.
     */
    private int selectedPayment() {
        if (model != null && model.getPayment_list() != null) {
            for (PaymentTypeModel p : model.getPayment_list()) {
                if (p.isSelected()) {
                    return p.getId();
                }
            }
        }
        return 0;
    }

    private void requestOrder() {
        String money = et_money.getText().toString().trim();
        // Rejects empty, unparsable, zero and negative amounts. The raw trimmed text, not the
        // parsed number, is what gets sent.
        if (TextUtils.isEmpty(money) || getMoney() <= 0) {
            SDToast.showToast("请输入消费金额");
            return;
        }
        // Stops here, with no message from this screen, when isLogin returns false.
        if (!AppRuntimeWorker.isLogin(this)) {
            return;
        }
        // The dialog spans both requests. It is closed on a reply that is not ok, on an error, or
        // when requestPay finishes.
        showProgressDialog("");
        // Each tap creates a new order on the server, including after a cancelled payment.
        CommonInterface.requestStorePayOrder(data_id, money, selectedPayment(), new AppRequestCallback<CashierOrderModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                if (actModel.isOk()) {
                    // The new order's id is kept before paying, for requestPay and the result
                    // screen.
                    order_id = actModel.getOrder_id();
                    requestPay();
                } else {
                    dismissProgressDialog();
                }
            }

            @Override
            protected void onError(SDResponse resp) {
                super.onError(resp);
                dismissProgressDialog();
            }
        });
    }

    private void requestPay() {
        CommonInterface.requestPayConfirm(order_id, new AppRequestCallback<PayConfirmModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                if (actModel.isOk()) {
                    // A pay_status of 1 goes straight to the success path, without the SDK.
                    if (actModel.getPay_status() == 1) {
                        DiscountActivity.this.onSuccess();
                    } else {
                        PaySdkModel sdk = actModel.getPayment_code().getSdk_code();
                        // This activity is the SDK's listener, so the outcome arrives through the
                        // callbacks below.
                        PaySdk.pay(DiscountActivity.this, sdk.getOrder_sn(), sdk.getPay_money(), DiscountActivity.this);
                    }
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                dismissProgressDialog();
            }
        });
    }

    private void showResult() {
        // The result screen gets the order id as a string, and this screen finishes so back does
        // not return to it.
        PayResultActivity.start(this, String.valueOf(order_id));
        finish();
    }

    @Override
    public void onCancel() {
        // On cancel the screen stays open, and the created order is not reused by a later tap.
        SDToast.showToast("支付已取消");
    }

    @Override
    public void onNetWork() {
        SDToast.showToast("网络异常");
    }

    @Override
    public void onFail() {
        // Failure also opens the result page for this order.
        showResult();
    }

    @Override
    public void onSuccess() {
        showResult();
    }

    @Override
    public void onDealing() {
        showResult();
    }

    @Override
    public void onOther() {
        showResult();
    }
}
