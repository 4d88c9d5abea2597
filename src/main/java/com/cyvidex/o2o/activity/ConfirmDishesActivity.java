/*
 * Shows the order confirmation screen for a cart of dishes. onCreate colours the status bar, reads
 * the location, box number and fit type from the launching intent, builds the payment popup and
 * the dish list, then asks the server for the cart summary and fills the header, totals, dish rows
 * and payment choices from its JSON. The user picks a payment method in the popup, can open a
 * remarks screen whose result returns through onActivityResult, and sets the diner count with plus
 * and minus buttons or by typing. completeOrder sends the order and, for payment ids "0" and "1",
 * opens a web page for it and clears the business home page data. A five minute timer closes the
 * screen, and onDestroy asks the server to return the items to the cart.
 */
package com.cyvidex.o2o.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDToast;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.bean.ConfirmOrderBean;
import com.cyvidex.o2o.bean.PayWayBean;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.dao.LocalUserModelDao;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.BaseActModel;
import com.cyvidex.o2o.model.LocalUserModel;
import com.cyvidex.o2o.utils.ActivityUtils;
import com.cyvidex.o2o.utils.DividerItemDecoration;
import com.cyvidex.o2o.utils.GlideUtil;
import com.cyvidex.o2o.view.CircleImageView;
import com.cyvidex.o2o.view.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认点单页面
 */
public class ConfirmDishesActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView tvDishesNum;
    /**
     * Read from a static field in initView and used only after an order is created, to clear that
     * screen's data.
     */
    private BusinessHomePageActivity businessHomePageActivity;
    private TextView tvLocationName;//地点
    private NestedScrollView nestedScrollView;
    /**
     * Stays null until a reply contains pay_styles. The popup adapter shows this list, the
     * checkbox handler changes its selection flags, and completeOrder reads the selected entry
     * from it.
     */
    private List<PayWayBean> payWayBeanList;//支付方式集合
    private CircleImageView circleImageView;
    /**
     * Full screen popup holding the payment list. It is shown from tv_chose_pay_way and dismissed
     * by tapping its background or choosing an item.
     */
    private PopupWindow popupWindowPhoto;
    private RecyclerView payRecyclerView;
    private RecyclerView recyclerView;
    private Context context;
    private TextView tvChosePayWay;
    private TextView tvAllMoney;
    private TextView tvAllPriceBottom;

    /**
     * Both default to empty strings and are replaced from intent extras in initView. They go into
     * every server request, together with fitType.
     */
    private String locationId = "";
    private String boxNumber = "";

    /**
     * Placeholder with an empty list. loadData replaces it and binds the new one once pay styles
     * arrive.
     */
    private PayWayAdapter payWayAdapter = new PayWayAdapter(new ArrayList<PayWayBean>());
    private RelativeLayout relaAddRemarks;
    private TextView tvAddRemarks;
    /**
     * Request code for the remarks screen, matched again in onActivityResult.
     */
    private final int GET_REMARKS = 1;
    /**
     * True only when the remarks screen returned non-empty text. completeOrder sends the label
     * text only in that case, so the default hint is never sent as a remark.
     */
    private boolean isAddRemarks = false;
    private EditText etNum;
    /**
     * Diner count. It starts at 1, is kept in step with etNum by the buttons and the text watcher,
     * and must be above 0 for an order to be sent.
     */
    private int allNum = 1;
    private LocalUserModel localUserModel;
    private Handler handler;
    /**
     * Holds the payment id of the last order attempt, so the asynchronous createOrder callback can
     * choose which page to open.
     */
    private String finalPaymentId = "";
    private Runnable runnable;
    private String fitType="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_dishes);
        initStateBar();
        // initView must run first. It sets context, which initPop passes to the divider, and it
        // reads the intent extras and user model that loadData sends. initPop must precede
        // loadData because the reply binds payWayAdapter to the RecyclerView that initPop creates.
        initView();
        initPop();
        initRecyclerView();
        loadData();
        initClick();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        CommonInterface.confirmDishes(locationId, "" + localUserModel.getUser_id(), boxNumber,fitType, new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                // A reply is parsed only when its status is 1; any other status leaves the views
                // as they were.
                int status = actModel.getStatus();
                try {
                    if (status == 1) {
                        String responseStr = sdResponse.getResult();
                        JSONObject result = new JSONObject(responseStr);
                        // Each key below is optional. A missing key leaves its view with the
                        // layout's default content.
                        if (result.has("details")) {
                            JSONObject detailObj = result.getJSONObject("details");
                            if (detailObj.has("location_name")) {
                                String locationName = detailObj.getString("location_name");
                                tvLocationName.setText(locationName);
                            }
                            if (detailObj.has("location_avatar")) {
                                GlideUtil.load(detailObj.getString("location_avatar")).into(circleImageView);
                            }
                            if (detailObj.has("all_number")) {
                                int allNumber = detailObj.getInt("all_number");
                                tvDishesNum.setText("共点" + allNumber + "个菜");
                            }
                            if (detailObj.has("all_price")) {
                                // The Double is concatenated directly, so 12.5 shows as "￥12.5"
                                // and a whole price of 30 shows as "￥30.0", in both total views.
                                Double allPrice = detailObj.getDouble("all_price");
                                tvAllMoney.setText("￥" + allPrice);
                                tvAllPriceBottom.setText("￥" + allPrice);
                            }
                            List<ConfirmOrderBean> confirmOrderBeanList = new ArrayList<>();
                            // Every cart entry must have name, menus_url, num and unit_price. A
                            // missing one throws JSONException, which skips the rest of the
                            // parsing, pay styles included. The dish adapter is set only when
                            // cart_info is present.
                            if (detailObj.has("cart_info")) {
                                JSONArray cartInfoArr = detailObj.getJSONArray("cart_info");
                                for (int i = 0; i < cartInfoArr.length(); i++) {
                                    JSONObject jsonObject = cartInfoArr.getJSONObject(i);
                                    ConfirmOrderBean confirmOrderBean = new ConfirmOrderBean();
                                    confirmOrderBean.setName(jsonObject.getString("name"));
                                    confirmOrderBean.setMenusUrl(jsonObject.getString("menus_url"));
                                    confirmOrderBean.setNum(jsonObject.getString("num"));
                                    // The price goes through Float and back to text, so "8" is
                                    // stored and shown as "8.0".
                                    confirmOrderBean.setUnitPrice("" + Float.parseFloat(jsonObject.getString("unit_price")));
                                    if (jsonObject.has("norms_info")) {
                                        // An empty norms_info is left unset, so MyAapter shows
                                        // that dish with the plain name layout.
                                        if (!jsonObject.getString("norms_info").isEmpty()) {
                                            confirmOrderBean.setNormsInfo(jsonObject.getString("norms_info"));
                                        }
                                    }
                                    confirmOrderBeanList.add(confirmOrderBean);
                                }
                                recyclerView.setAdapter(new MyAapter(confirmOrderBeanList));
                            }
                            if (detailObj.has("pay_styles")) {
                                payWayBeanList = new ArrayList<>();
                                JSONArray payStylesArr = detailObj.getJSONArray("pay_styles");
                                // With exactly one pay style, it is preselected and its name is
                                // shown. Otherwise none is selected and the prompt appears. With
                                // zero styles the list is empty, so completeOrder later asks the
                                // user to choose.
                                if (payStylesArr.length() == 1) {
                                    JSONObject jsonObject = payStylesArr.getJSONObject(0);
                                    PayWayBean payWayBean = new PayWayBean();
                                    payWayBean.setId(jsonObject.getString("payment_id"));
                                    payWayBean.setName(jsonObject.getString("payment_info"));
                                    payWayBean.setSelected(true);
                                    payWayBeanList.add(payWayBean);
                                    tvChosePayWay.setText(jsonObject.getString("payment_info"));
                                } else {
                                    for (int i = 0; i < payStylesArr.length(); i++) {
                                        JSONObject jsonObject = payStylesArr.getJSONObject(i);
                                        PayWayBean payWayBean = new PayWayBean();
                                        payWayBean.setSelected(false);
                                        payWayBean.setId(jsonObject.getString("payment_id"));
                                        payWayBean.setName(jsonObject.getString("payment_info"));
                                        payWayBeanList.add(payWayBean);
                                    }
                                    tvChosePayWay.setText("请选择支付方式");
                                }
                                // The new adapter replaces the placeholder and is attached to the
                                // popup's list.
                                payWayAdapter = new PayWayAdapter(payWayBeanList);
                                payWayAdapter.bindToRecyclerView(payRecyclerView);
                                payWayAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        switch (view.getId()) {
                                            // Behaves like a radio group. The tapped row becomes
                                            // selected, every other row is cleared, the label
                                            // shows the chosen name, the popup closes and the
                                            // whole list is redrawn.
                                            case R.id.checkbox1:
                                                for (int i = 0; i < payWayBeanList.size(); i++) {
                                                    PayWayBean payWayBean = payWayBeanList.get(i);
                                                    if (i == position) {
                                                        tvChosePayWay.setText(payWayBean.getName());
                                                        payWayBean.setSelected(true);
                                                    } else {
                                                        payWayBean.setSelected(false);
                                                    }
                                                }
                                                popupWindowPhoto.dismiss();
                                                payWayAdapter.notifyDataSetChanged();
                                                break;
                                        }
                                    }
                                });
                            }

                        }
                    }
                } catch (JSONException e) {
                    // Views already filled before the failing key keep their new values.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the payment popup once. Its list has no data until loadData attaches an adapter.
     */
    private void initPop() {
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_pay_way, null);
        RelativeLayout relaPop = (RelativeLayout) popView.findViewById(R.id.rela_pop);
        // Tapping the popup's background arrives in onClick as rela_pop and closes the popup.
        relaPop.setOnClickListener(this);

        payRecyclerView = (RecyclerView) popView.findViewById(R.id.pay_recyclerview);
        payRecyclerView.setHasFixedSize(true);
        payRecyclerView.setNestedScrollingEnabled(false);
        // Uses the context field, so initView must already have run.
        payRecyclerView.addItemDecoration(new DividerItemDecoration(context));
        payRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Both dimensions are MATCH_PARENT, so the background covers the screen and acts as the
        // area that dismisses the popup on tap.
        popupWindowPhoto = new PopupWindow(popView,//内容，宽度，高度
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        //设置popwindow的Focusable可获取焦点
        popupWindowPhoto.setFocusable(true);
        // Focusable and outside-touchable together let touches outside dismiss it. Disabling
        // clipping lets it extend past the window bounds.
        popupWindowPhoto.setOutsideTouchable(true);
        popupWindowPhoto.setClippingEnabled(false);
    }

    private void initClick() {
        // Both clicks, like the popup background, are handled in the activity's onClick switch.
        tvChosePayWay.setOnClickListener(this);
        relaAddRemarks.setOnClickListener(this);
    }

    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is off so the dish list scrolls as part of the NestedScrollView instead
        // of on its own.
        recyclerView.setNestedScrollingEnabled(false);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.shape_divider_white);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this, drawable, 10));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initView() {
        context = this;
        businessHomePageActivity=BusinessHomePageActivity.instance;
        tvDishesNum = (TextView) findViewById(R.id.tv_dishes_num);
        tvLocationName = (TextView) findViewById(R.id.tv_location_name);
        circleImageView = (CircleImageView) findViewById(R.id.cirImageView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tvChosePayWay = (TextView) findViewById(R.id.tv_chose_pay_way);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        tvAllMoney = (TextView) findViewById(R.id.tv_all_money);
        tvAllPriceBottom = (TextView) findViewById(R.id.tv_all_price_bottom);
        tvAddRemarks = (TextView) findViewById(R.id.tv_add_remarks);
        relaAddRemarks = (RelativeLayout) findViewById(R.id.rela_add_remarks);
        etNum = (EditText) findViewById(R.id.et_all_num);
        // Shows the starting count of 1. The text watcher is added further down, so this first
        // setText does not reach it.
        etNum.setText("" + allNum);

        handler = new Handler();
        // Timeout action. It shows a toast, finishes the remarks screen if that screen is in the
        // foreground, then finishes this screen.
        runnable = new Runnable() {
            @Override
            public void run() {
                SDToast.showToast("过久未提交，退出提交页面");
                if (ActivityUtils.isForeground(context, AddTasteRemarksActivity.class.getName())) {
                    AddTasteRemarksActivity.instance.finish();
                }
                finish();
            }
        };
        // 1000 * 60 * 5 = 300,000 ms, which is five minutes from creation. onDestroy removes it,
        // so it cannot fire after the screen is gone.
        handler.postDelayed(runnable, 1000 * 60 * 5);


        //人数减一
        RelativeLayout relaReduce = (RelativeLayout) findViewById(R.id.rela_reduce);
        relaReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count never goes below zero: 1 becomes 0, and 0 stays 0.
                if (allNum == 0) {
                    allNum = 0;
                } else {
                    allNum -= 1;
                }
                // This setText runs afterTextChanged, which parses the same number back into
                // allNum.
                etNum.setText("" + allNum);
            }
        });

        //人数加一
        RelativeLayout relaAdd = (RelativeLayout) findViewById(R.id.rela_add);
        relaAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allNum += 1;
                etNum.setText("" + allNum);
            }
        });

        //监听人数输入
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field counts as zero diners.
                if (s.toString().isEmpty() && s.toString().equals("")) {
                    allNum = 0;
                } else {
                    // Leading zeros are stripped before parsing: "007" becomes "7" and gives 7,
                    // while "000" becomes "" and gives 0. The field text itself is not rewritten,
                    // so it may still show "007".
                    String num = s.toString().replaceFirst("^0*", "");
                    if (num.isEmpty() && num.toString().equals("")) {
                        allNum = 0;
                    } else {
                        allNum = Integer.parseInt(num);
                    }
                }
            }
        });

        // A missing extra leaves the empty-string default in place.
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("locationId")) {
                locationId = intent.getStringExtra("locationId");
            }
            if (intent.hasExtra("boxNumber")) {
                boxNumber = intent.getStringExtra("boxNumber");
            }
            if(intent.hasExtra("fitType")){
                fitType=intent.getStringExtra("fitType");
            }
        }

        // The stored user supplies the id sent with each request, and the mobile number and name
        // sent with the order.
        localUserModel = LocalUserModelDao.queryModel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending five minute timeout.
        handler.removeCallbacks(runnable);
        // The returnToCart request is started from a new thread and sends the same location, user,
        // box and fit type as loadData. Its reply is not used.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //退出提交页面，则返回至购物车
                CommonInterface.returnToCart(locationId, "" + localUserModel.getUser_id(), boxNumber,fitType, new AppRequestCallback<BaseActModel>() {
                    @Override
                    protected void onSuccess(SDResponse sdResponse) {
                        if (actModel.getStatus() == 1) {

                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Public with a single View parameter, which is the signature android:onClick needs in a
     * layout. Finishing leads to onDestroy and its returnToCart request.
     */
    public void quit(View view) {
        finish();
    }

    /**
     * 初始化statebar
     */
    private void initStateBar() {
        try {
            // setStatusBarColor exists only from API 21. Any exception is logged and the default
            // bar colour stays.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(this.getResources().getColor(R.color.main_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_chose_pay_way:
                // Shown centred over the scroll view. Its full screen size makes the position
                // matter little.
                popupWindowPhoto.showAtLocation(nestedScrollView, Gravity.CENTER, 0, 0);
                break;
            case R.id.rela_add_remarks:
                Intent intent = new Intent(context, AddTasteRemarksActivity.class);
                startActivityForResult(intent, GET_REMARKS);
                break;
            case R.id.rela_pop:
                popupWindowPhoto.dismiss();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case GET_REMARKS:
                // Only result code 2 is handled, so any other result keeps the earlier remarks. An
                // empty remarkNames resets the label to the hint and clears isAddRemarks.
                if (resultCode == 2) {
                    if (data.hasExtra("remarkNames")) {
                        String remarkNames = data.getStringExtra("remarkNames");
                        if (remarkNames.isEmpty()) {
                            tvAddRemarks.setText("备注口味要求");
                            isAddRemarks = false;
                        } else {
                            tvAddRemarks.setText(remarkNames);
                            isAddRemarks = true;
                        }
                    }
                }
                break;
        }
    }

    /**
     * 点击完成订单
     */
    public void completeOrder(View view) {
        // Checks come in order. First the count: with allNum 0 the diner toast is shown and
        // nothing is sent. Then a payment method must be selected.
        if (allNum > 0) {
            String remarks = "";
            if (isAddRemarks) {
                remarks = tvAddRemarks.getText().toString();
            }
            String paymentId = "";
            if (payWayBeanList != null) {
                // If several entries were selected, the last one would win. The checkbox handler
                // keeps at most one selected.
                for (int i = 0; i < payWayBeanList.size(); i++) {
                    PayWayBean payWayBean = payWayBeanList.get(i);
                    if (payWayBean.isSelected()) {
                        paymentId = payWayBean.getId();
                    }
                }
            }
            finalPaymentId = paymentId;
            if (!finalPaymentId.isEmpty()) {
                // Sends box, location, mobile, remarks, user id, payment id, diner count, user
                // name and fit type, together with the fixed "3" and two empty strings. The UI
                // changes only if the reply status is 1 and it carries order_id.
                CommonInterface.createOrder("3", boxNumber, locationId, localUserModel.getUser_mobile(), remarks, "" + localUserModel.getUser_id(), paymentId, "" + allNum, "", "", localUserModel.getUser_name(),fitType, new AppRequestCallback<BaseActModel>() {
                    @Override
                    protected void onSuccess(SDResponse sdResponse) {
                        if (actModel.getStatus() == 1) {
                            try {
                                String sdResponseStr = sdResponse.getResult();
                                JSONObject result = new JSONObject(sdResponseStr);
                                if (result.has("order_id")) {
                                    int orderId = result.getInt("order_id");
                                    // Payment ids "0" and "1" each open a different web page built
                                    // from the order id. Any other id leaves the screen open with
                                    // no further action.
                                    if (finalPaymentId.equals("0")) {
                                        String payUrl = "https://shop.example/wap/index.php?ctl=dcorder&act=order&id=" + orderId;
                                        Intent intent = new Intent(ConfirmDishesActivity.this, AppWebViewActivity.class);
                                        intent.putExtra("extra_is_show_title", false);
                                        intent.putExtra("extra_url", payUrl);
                                        startActivity(intent);
                                        // As with every exit, finishing runs onDestroy, which
                                        // cancels the timeout and sends the returnToCart request.
                                        businessHomePageActivity.clearAllData();//清除商家首页数据
                                        finish();
                                    }
                                    if (finalPaymentId.equals("1")) {
                                        String payUrl = "https://shop.example/wap/index.php?ctl=dc_dcorder&act=view&id=" + orderId;
                                        Intent intent = new Intent(ConfirmDishesActivity.this, AppWebViewActivity.class);
                                        intent.putExtra("extra_is_show_title", false);
                                        intent.putExtra("extra_url", payUrl);
                                        startActivity(intent);
                                        businessHomePageActivity.clearAllData();//清除商家首页数据
                                        finish();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                SDToast.showToast("请选择支付方式");
            }
        } else {
            SDToast.showToast("用餐人数必须大于0人");
        }

    }

    /**
     * 支付方式
     */
    private class PayWayAdapter extends BaseQuickAdapter<PayWayBean, BaseViewHolder> {

        public PayWayAdapter(@Nullable List<PayWayBean> data) {
            // Each row is inflated from item_pay_way.
            super(R.layout.item_pay_way, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PayWayBean item) {
            helper.setText(R.id.tv_pay_way, item.getName());
            CheckBox checkBox = (CheckBox) helper.getView(R.id.checkbox1);
            // The checkbox state is rebuilt from the bean on every bind, so recycled rows show the
            // model's selection and not a leftover checked state.
            if (item.isSelected()) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            // Registers the checkbox as a child click target. Without this, the listener set in
            // loadData would never receive taps.
            helper.addOnClickListener(R.id.checkbox1);
        }
    }

    /**
     * 菜品无/有扩展属性
     */
    private class MyAapter extends BaseQuickAdapter<ConfirmOrderBean, BaseViewHolder> {

        public MyAapter(@Nullable List<ConfirmOrderBean> data) {
            super(R.layout.item_commit_dish, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ConfirmOrderBean item) {
            TextView tvDishName = (TextView) helper.getView(R.id.tv_dish_name);//无扩展属性
            LinearLayout linearHasExtras = (LinearLayout) helper.getView(R.id.linear_has_extras);//包含扩展属性
            TextView tvNameWithExtra = (TextView) helper.getView(R.id.tv_name_with_extra);
            TextView tvBeiZhu = (TextView) helper.getView(R.id.tv_beizhu);

            // A row with non-empty normsInfo shows the name and norms in the extras layout; other
            // rows show only the plain name. Both branches set both visibilities because row views
            // are recycled.
            if (item.getNormsInfo() != null && !item.getNormsInfo().isEmpty()) {
                //有扩展属性
                tvDishName.setVisibility(View.GONE);
                linearHasExtras.setVisibility(View.VISIBLE);
                tvNameWithExtra.setText(item.getName());
                tvBeiZhu.setText(item.getNormsInfo());
            } else {
                //无扩展属性
                tvDishName.setVisibility(View.VISIBLE);
                linearHasExtras.setVisibility(View.GONE);
                tvDishName.setText(item.getName());
            }

            ImageView ivHead = (ImageView) helper.getView(R.id.iv_head);
            GlideUtil.load(item.getMenusUrl()).into(ivHead);
            // Shows the stored price text with a currency sign, for example "￥8.0". The quantity
            // is shown as the server sent it.
            helper.setText(R.id.tv_money, "￥" + item.getUnitPrice());
            helper.setText(R.id.tv_dish_num, item.getNum());
        }
    }
}
