/*
 * Builds the take-away order confirmation screen from the cart and store passed in the launching
 * Intent. initView fills the item list, then one server call returns delivery times, coupons, a
 * saved address, fees and price totals, which set up the labels and the two bottom popups. The
 * fields totleMoney, payMoney and sendFee keep the server's baseline prices; coupon choice and
 * later fee refreshes recompute the shown amounts from them. Address, delivery time, remarks,
 * coupon and courier-gender choices build up in fields that the submit click sends to create the
 * order before a web page opens for payment.
 */
package com.cyvidex.o2o.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDNumberUtil;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewUtil;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.adapter.ChooseTicketAdapter;
import com.cyvidex.o2o.adapter.ChooseTimeAdapter;
import com.cyvidex.o2o.bean.Food;
import com.cyvidex.o2o.bean.PopTicket;
import com.cyvidex.o2o.bean.TakeAwayStoreBean;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.dao.LocalUserModelDao;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.BaseActModel;
import com.cyvidex.o2o.model.LocalUserModel;
import com.cyvidex.o2o.utils.FullyLinearLayoutManager;
import com.cyvidex.o2o.utils.GlideUtil;
import com.cyvidex.o2o.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Any selection made on this screen lives only in fields until submit, so a recreated activity
 * starts again from the server data.
 */
public class TakeAwayConfirmActivity extends BaseActivity {

    @BindView(R.id.cirImageView)
    CircleImageView cirImageView;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.ll_consignee)
    LinearLayout llConsignee;
    @BindView(R.id.tv_send_time)
    TextView tvSendTime;
    @BindView(R.id.cb_sex_no_limit)
    CheckBox cbSexNoLimit;
    @BindView(R.id.linear_sex_no_limit)
    LinearLayout linearSexNoLimit;
    @BindView(R.id.cb_djm)
    CheckBox cbDjm;
    @BindView(R.id.linear_djm)
    LinearLayout linearDjm;
    @BindView(R.id.cb_djw)
    CheckBox cbDjw;
    @BindView(R.id.linear_djw)
    LinearLayout linearDjw;
    @BindView(R.id.rv_good)
    RecyclerView rvGood;
    @BindView(R.id.iv_campaign)
    ImageView ivCampaign;
    @BindView(R.id.tv_minus)
    TextView tvMinus;
    @BindView(R.id.ll_campaign)
    LinearLayout llCampaign;
    @BindView(R.id.tv_lunch_box_fee)
    TextView tvLunchBoxFee;
    @BindView(R.id.tv_minus_fee)
    TextView tvMinusFee;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    @BindView(R.id.tv_reduce)
    TextView tvReduce;
    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_reduce_money)
    TextView tvReduceMoney;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_total_money_bottom)
    TextView tvTotalMoneyBottom;
    @BindView(R.id.tv_people_taste)
    TextView tvPeopleTaste;
    @BindView(R.id.tv_send_fee)
    TextView tvSendFee;
    /**
     * Not bound by ButterKnife, because it lives in the delivery-time popup layout; it is filled
     * only after initChooseTime runs.
     */
    RecyclerView rvSendTime;
    @BindView(R.id.tv_discount_num)
    TextView tvDiscountNum;

    List<Food> carList;//购物车中商品数据

    TakeAwayStoreBean storeBean;//店铺信息
    /**
     * Request codes that onActivityResult uses to tell the remarks screen's result apart from the
     * address picker's.
     */
    private final int GET_REMARKS = 1;
    private final int GET_LOCATION = 2;
    ChooseTimeAdapter chooseTimeAdapter;
    ChooseTicketAdapter chooseTicketAdapter;
    /**
     * Each popup is created only once its data arrives, so it stays null until then; the click
     * handlers check for this before showing it.
     */
    PopupWindow popTime, popTicket;
    /**
     * Raw time strings from the server. Index 0 is treated as "deliver now" by the time popup's
     * click handler.
     */
    List<String> sendTimeList = new ArrayList<>();
    /**
     * Coupons from the server, with an extra entry that has a null id appended last to mean "no
     * coupon".
     */
    List<PopTicket> ticketList = new ArrayList<>();
    TextView tvSendDay;
    RecyclerView rvTicket;
    private LocalUserModel localUserModel;
    /**
     * sendFee is checked with sendFee > 0 in updateLocationInfo, so the -1 used for free delivery,
     * or a zero fee, means the fee is never refreshed after the address changes.
     */
    private double sendFee; //配送费用  （如果是免费送单  为负一）
    private double totleMoney;//商品总金额 （包含配送费）
    private double payMoney;//应付金额
    /**
     * An empty string means no usable address; submit refuses to send until this holds a location
     * id.
     */
    private String locationId = "";
    /**
     * Diner count. It stays 0 until the remarks screen returns one, and is sent as text with the
     * order.
     */
    private int num;
    private String diliverTime = "1";//1 为立即送出，否则为所选配送时间
    private String remarks = "";//顾客口味
    private double yPoint;
    private double xPoint;
    private String youhuilog_id = "";//优惠券使用记录id
    private String sexLimit = "0";//性别限制  0不限,1为男,2为女
    /**
     * Static handles that let other screens reach the live instance, and let this screen clear the
     * home page cart after ordering; onDestroy resets them.
     */
    public static TakeAwayConfirmActivity instance = null;
    public static TakeAwayHomePageActivity takeAwayHomePageActivity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_away_confirm);
        ButterKnife.bind(this);
        // initView must run after ButterKnife.bind, because it writes straight into the bound
        // views.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the instance that is registered clears the statics, so a newer instance that has
        // already replaced instance keeps its handles when an older one is destroyed.
        if (instance == this) {
            instance = null;
            takeAwayHomePageActivity = null;
        }
    }

    /**
     * Inflates the delivery-time popup, binds sendTimeList to its list and wires the close and
     * item actions. It is called only after the server's delivery_time array has filled
     * sendTimeList, so the adapter starts with the full list.
     */
    private void initChooseTime() {
        View view = getLayoutInflater().inflate(R.layout.pop_choose_time, null);
        rvSendTime = (RecyclerView) view.findViewById(R.id.rv_send_time);
        tvSendDay = (TextView) view.findViewById(R.id.tv_today);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvSendTime.setLayoutManager(linearLayoutManager);
        chooseTimeAdapter = new ChooseTimeAdapter(sendTimeList);
        chooseTimeAdapter.bindToRecyclerView(rvSendTime);
        chooseTimeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row 0 resets to immediate delivery and the marker "1". Any other row shows the
                // popup's day label plus the chosen time and stores that time string as
                // diliverTime.
                if (position != 0) {
                    tvSendTime.setText(tvSendDay.getText().toString() + " " + sendTimeList.get(position));
                    diliverTime = sendTimeList.get(position);
                } else {
                    tvSendTime.setText("立即送出");
                    diliverTime = "1";
                }
                // Marks the chosen row in the adapter so it shows as selected the next time the
                // popup opens.
                chooseTimeAdapter.setCheck(position);
                popTime.dismiss();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popTime.dismiss();
            }
        });
        // The popup is the full width of the screen and 250dp tall, and is shown docked to the
        // bottom by the click handler.
        popTime = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, SDViewUtil.dp2px(250), true);
        // Not focusable but touchable outside, so a tap outside the popup dismisses it and the
        // onDismiss handler below runs.
        popTime.setFocusable(false);
        popTime.setOutsideTouchable(true);
        popTime.setAnimationStyle(0);
        // The click handler dims the window to alpha 0.5 when it shows the popup; every dismissal,
        // by tap outside, close icon or item choice, restores full opacity here.
        popTime.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Builds the coupon popup the same way as the time popup. It is called only when at least one
     * coupon came back, after the "no coupon" entry has been appended.
     */
    private void initChooseTicket() {
        View view = getLayoutInflater().inflate(R.layout.pop_choose_ticket, null);
        rvTicket = (RecyclerView) view.findViewById(R.id.rv_ticket);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvTicket.setLayoutManager(linearLayoutManager);
        chooseTicketAdapter = new ChooseTicketAdapter(ticketList);
        chooseTicketAdapter.bindToRecyclerView(rvTicket);
        chooseTicketAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The label copies the text of the tapped row, so the summary line shows whatever
                // the adapter rendered for that coupon.
                TextView tv_ticket = (TextView) view.findViewById(R.id.tv_ticket);
                tvDiscountNum.setText(tv_ticket.getText().toString());
                // The row position indexes ticketList directly, so the last row is the null-id
                // entry and clears any applied coupon.
                updateUseTicketPrice(ticketList.get(position));
                popTicket.dismiss();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popTicket.dismiss();
            }
        });
        popTicket = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, SDViewUtil.dp2px(250), true);
        popTicket.setFocusable(false);
        popTicket.setOutsideTouchable(true);
        popTicket.setAnimationStyle(0);
        popTicket.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Reads the user and the Intent extras, shows the cart and store header, then asks the server
     * for everything the summary needs. Every price label waits for that response.
     */
    private void initView() {
        instance=this;
        // Takes a reference to the home page's current instance so the cart there can be cleared
        // after a successful order; it may be null.
        takeAwayHomePageActivity=TakeAwayHomePageActivity.instance;
        localUserModel = LocalUserModelDao.queryModel();
        // The cart list and store bean come as serializable extras "shopCar" and "storeBean"; the
        // lines below use storeBean without a null check.
        carList = (List<Food>) getIntent().getSerializableExtra("shopCar");
        storeBean = (TakeAwayStoreBean) getIntent().getSerializableExtra("storeBean");
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this);
        // Nested scrolling is turned off so the item list does not handle scroll gestures on its
        // own.
        rvGood.setNestedScrollingEnabled(false);
        rvGood.setLayoutManager(linearLayoutManager);
        rvGood.setAdapter(new MyFoodAapter(carList));
        GlideUtil.load(storeBean.getIconUrl()).into(cirImageView);
        tvStoreName.setText(storeBean.getStoreName());

        // One request keyed by user and store returns delivery times, coupons, the saved
        // consignee, location fee rules and all price figures in a single JSON result.
        CommonInterface.confirmTakeAwayShopCar(localUserModel.getUser_id(), storeBean.getId(), new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                try {
                    JSONObject result = new JSONObject(sdResponse.getResult());
                    // Without delivery_time the popup is never built, and the delivery-time click
                    // does nothing because popTime stays null.
                    if (result.has("delivery_time")) {
                        JSONArray sendTimeArray = result.getJSONArray("delivery_time");
                        for (int i = 0; i < sendTimeArray.length(); i++) {
                            sendTimeList.add(sendTimeArray.getString(i));
                        }
                        // Each coupon's id is what gets sent with the order as youhuilog_id;
                        // youhui_kind 1 means cash off and 2 means a discount rate, as
                        // updateUseTicketPrice reads them.
                        initChooseTime();
                    }
                    if (result.has("youhui")) {
                        JSONArray youhuiArray = result.getJSONArray("youhui");
                        for (int i = 0; i < youhuiArray.length(); i++) {
                            JSONObject youhuiObj = youhuiArray.getJSONObject(i);
                            PopTicket popTicket = new PopTicket();
                            popTicket.setId(youhuiObj.getString("id"));
                            popTicket.setYouhui_id(youhuiObj.getString("youhui_id"));
                            popTicket.setName(youhuiObj.getString("name"));
                            // Fields whose value reads as the text "null" are skipped, so
                            // getInt/getDouble is not tried on them and the bean keeps its
                            // defaults.
                            if (!"null".equals(youhuiObj.getString("youhui_kind")))
                                popTicket.setYouhui_kind(youhuiObj.getInt("youhui_kind"));
                            if (!"null".equals(youhuiObj.getString("discount")))
                                popTicket.setDiscount(youhuiObj.getDouble("discount"));
                            if (!"null".equals(youhuiObj.getString("youhui_value")))
                                popTicket.setYouhui_value(youhuiObj.getDouble("youhui_value"));
                            ticketList.add(popTicket);
                        }
                        // The label shows how many coupons can be used and turns price-colored,
                        // and only then is the "no coupon" entry added, so the count leaves it
                        // out.
                        if (ticketList.size() > 0) {
                            tvDiscountNum.setText(ticketList.size() + "张可用");
                            tvDiscountNum.setTextColor(getResources().getColor(R.color.price));
                            // This entry has no id, which is how updateUseTicketPrice knows to
                            // drop the coupon.
                            PopTicket popTicket = new PopTicket();
                            popTicket.setName("不使用优惠券");
                            ticketList.add(popTicket);
                            initChooseTicket();
                        }
                    }
                    // A separate try keeps a bad consignee block from stopping the fee and price
                    // parsing that follows.
                    try {
                        if (result.has("consignee_info")) {
                            final JSONObject consigneeObj = result.getJSONObject("consignee_info");
                            // 实时获取配送费用
                            if(consigneeObj.has("id")&&consigneeObj.getString("id")!=null&&!consigneeObj.getString("id").equals("null")){
                                // locationId is set before the range check so submit can use it,
                                // and is cleared again if the address turns out to be out of
                                // range.
                                locationId=consigneeObj.getString("id");
                                // This second request only checks whether the saved address is in
                                // the store's delivery area; the shown fee here still comes from
                                // location_info below.
                                CommonInterface.getSendFeeByLocation(Integer.parseInt(locationId), storeBean.getId(), new AppRequestCallback<BaseActModel>() {
                                    @Override
                                    protected void onSuccess(SDResponse sdResponse) {
                                        if (actModel.isOk()) {
                                            try {
                                                JSONObject result = new JSONObject(sdResponse.getResult());
                                                if(result.has("isInScale")){
                                                    int isInScale =result.getInt("isInScale");
                                                    // isInScale 1 fills the address card and makes it
                                                    // visible; 0 leaves it hidden and clears locationId,
                                                    // so the user must pick an address before
                                                    // submitting.
                                                    if (isInScale == 1){
                                                        tvAddress.setText(consigneeObj.getString("api_address") + consigneeObj.getString("address"));
                                                        tvName.setText(consigneeObj.getString("consignee"));
                                                        tvTel.setText(consigneeObj.getString("mobile"));
                                                        xPoint = consigneeObj.getDouble("xpoint");
                                                        yPoint = consigneeObj.getDouble("ypoint");
                                                        llConsignee.setVisibility(View.VISIBLE);
                                                    }else if(isInScale==0){
                                                        locationId="";
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // location_info must be present, since getJSONObject throws otherwise and the
                    // outer catch then skips every price label below.
                    if(result.getJSONObject("location_info").has("is_kill_delivery")){
                        if(result.getJSONObject("location_info").getInt("is_kill_delivery")==1){
                            tvSendFee.setText("免配送费");
                            // -1 marks free delivery; updateLocationInfo skips the fee refresh for
                            // any fee not above zero.
                            sendFee=-1;
                        }else {
                            tvSendFee.setText("￥" + result.getString("delivery_price"));
                            sendFee = result.getDouble("delivery_price");
                        }
                    }
                    tvLunchBoxFee.setText("￥" + result.getString("package_price"));
                    tvMinusFee.setText("-￥" + result.getString("discount_price"));
                    tvReduce.setText("优惠￥" + result.getString("discount_price"));
                    tvReduceMoney.setText("已优惠￥" + result.getString("discount_price"));
                    tvRealPrice.setText("￥" + result.getString("pay_price"));
                    // The dish count comes from the Intent extra "totalNum", not from the cart
                    // list, and defaults to 0.
                    tvTotal.setText("共点" + getIntent().getIntExtra("totalNum", 0) + "个菜");
                    tvTotalMoney.setText("￥" + result.getString("total_count"));
                    tvTotalMoneyBottom.setText("￥" + result.getString("pay_price"));
                    if (result.has("promote_info")) {
                        JSONObject promoteObj = result.getJSONObject("promote_info");
                        // Promotion id 1 and 2 pick one of two badge images; any other id keeps
                        // the layout's default image.
                        switch (promoteObj.getInt("id")) {
                            case 1:
                                ivCampaign.setImageResource(R.drawable.first_order);
                                break;
                            case 2:
                                ivCampaign.setImageResource(R.drawable.disacount);
                                break;
                        }
                        if (promoteObj.has("description")) {
                            tvMinus.setText(promoteObj.getString("description"));
                        }
                    } else {
                        // No promotion hides the whole campaign row.
                        llCampaign.setVisibility(View.GONE);
                    }
                    // These baselines are set last, so if any earlier JSON read fails they stay 0
                    // and later coupon or fee math works from zero. total_count is taken to
                    // include the delivery fee, as the field comment says.
                    totleMoney = Double.parseDouble(result.getDouble("total_count")+"");
                    payMoney = Double.parseDouble(result.getDouble("pay_price")+"");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.tv_submit, R.id.iv_left_arrow, R.id.ll_discount, R.id.cv_choose_location, R.id.cv_choose_time, R.id.linear_sex_no_limit, R.id.linear_djm, R.id.linear_djw, R.id.ll_remarks})
    public void onViewClicked(View view) {
        // Window attributes are read once here and changed only by the branches that open a popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        switch (view.getId()) {
            case R.id.tv_submit:
                // Submit is blocked until an address id exists; otherwise the order request sends
                // store, user, address, delivery time, remarks, diner count, coupon id and gender
                // limit, all as strings.
                if ("".equals(locationId)) {
                    SDToast.showToast("请选择收货地址");
                } else
                    CommonInterface.creatTakeAwayOrder(storeBean.getId(), localUserModel.getUser_id() + ""
                            , locationId, diliverTime, remarks, num + "", youhuilog_id, sexLimit, new AppRequestCallback<BaseActModel>() {
                        @Override
                        protected void onSuccess(SDResponse sdResponse) {
                            try {
                                JSONObject result = new JSONObject(sdResponse.getResult());
                                Log.e("===生成订单", result.toString());
                                String orderId=result.getString("order_id");
                                // The payment page address is built by appending the returned
                                // order_id to a fixed web path.
                                String payUrl="http://takeaway.example/wap/index.php?ctl=dcorder&act=order&id="+orderId;
                                Intent it=new Intent(TakeAwayConfirmActivity.this,AppWebViewActivity.class);
                                it.putExtra("extra_is_show_title",false);
                                it.putExtra("extra_url",payUrl);
                                // The web view opens without a title bar; the home page cart is
                                // then cleared if that screen is still registered, and this screen
                                // closes so back does not return to a submitted order.
                                startActivity(it);
                                if (takeAwayHomePageActivity != null)
                                    takeAwayHomePageActivity.clearData();
                                finish();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                break;
            case R.id.iv_left_arrow:
                finish();
                break;
            case R.id.ll_discount:
                // A non-empty ticketList means initChooseTicket already ran, so popTicket is not
                // null here.
                if (ticketList.size() > 0) {
                    lp.alpha = 0.5f;
                    getWindow().setAttributes(lp);
                    popTicket.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.cv_choose_location:
                // The picker gets the current locationId so it can mark the chosen address, and
                // its result comes back through onActivityResult as GET_LOCATION.
                ChoseDeliveryAddressActivity.startForResult(this, storeBean.getId(), locationId, GET_LOCATION);
                break;
            case R.id.cv_choose_time:
                // popTime is null when the server sent no delivery times, and then the tap does
                // nothing.
                if (popTime != null) {
                    lp.alpha = 0.5f;
                    getWindow().setAttributes(lp);
                    popTime.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.linear_sex_no_limit:
                // Click indexes 1, 2 and 3 map to the three gender check boxes;
                // changeDeliverySexLimit turns them into the values 0, 1 and 2 that the order
                // expects.
                changeDeliverySexLimit(1);
                break;
            case R.id.linear_djm:
                changeDeliverySexLimit(2);
                break;
            case R.id.linear_djw:
                changeDeliverySexLimit(3);
                break;
            case R.id.ll_remarks:
                Intent intent = new Intent(this, TakeAwayConfirmRemarkActivity.class);
                startActivityForResult(intent, GET_REMARKS);
                break;
        }
    }

    /**
     * Keeps the three check boxes acting as a single choice by setting all three on every call. An
     * index outside 1..3 changes nothing.
     */
    private void changeDeliverySexLimit(int index) {
        switch (index) {
            case 1:
                cbSexNoLimit.setChecked(true);
                cbDjm.setChecked(false);
                cbDjw.setChecked(false);
                sexLimit = "0";
                break;
            case 2:
                cbSexNoLimit.setChecked(false);
                cbDjm.setChecked(true);
                cbDjw.setChecked(false);
                sexLimit = "1";
                break;
            case 3:
                cbSexNoLimit.setChecked(false);
                cbDjm.setChecked(false);
                cbDjw.setChecked(true);
                sexLimit = "2";
                break;
        }
    }

    /**
     * Resets the address state so submit is blocked again. It does not hide the consignee card or
     * touch the fee or totals.
     */
    public void clearLocationInfo() {
        locationId = "";
        tvAddress.setText("选择收货地址");
        tvName.setText("");
        tvTel.setText("");
    }

    /**
     * Applies the address picker's result. Each label is updated only when its extras are present,
     * but the card is always made visible, so missing extras leave earlier text showing.
     */
    public void updateLocationInfo(Intent data) {
        if (data.hasExtra("location_id"))
            locationId = data.getStringExtra("location_id");
        if (data.hasExtra("api_address") && data.hasExtra("menpai"))
            tvAddress.setText(data.getStringExtra("api_address") + data.getStringExtra("menpai"));
        if (data.hasExtra("consignee"))
            tvName.setText(data.getStringExtra("consignee"));
        if (data.hasExtra("consignee_phone"))
            tvTel.setText(data.getStringExtra("consignee_phone"));
        llConsignee.setVisibility(View.VISIBLE);
        // 实时获取配送费用
        if (sendFee > 0) {
            // Integer.parseInt needs locationId to hold a number; if the picker returned no
            // location_id, the previous id is used.
            CommonInterface.getSendFeeByLocation(Integer.parseInt(locationId), storeBean.getId(), new AppRequestCallback<BaseActModel>() {
                @Override
                protected void onSuccess(SDResponse sdResponse) {
                    if (actModel.isOk()) {
                        try {
                            JSONObject result = new JSONObject(sdResponse.getResult());
                            double newSendFee;
                            if (result.has("delivery_price")) {
                                tvSendFee.setText("￥" + result.getString("delivery_price"));
                                newSendFee = result.getDouble("delivery_price");
                                // The old fee is swapped out of both baselines. For example, a
                                // total of 60 that includes a fee of 5 becomes 60 - 5 + 8 = 63
                                // when the new fee is 8, and the amount due moves by the same 3.
                                totleMoney = SDNumberUtil.add(SDNumberUtil.subtract(totleMoney, sendFee, 2), newSendFee, 2);
                                tvTotalMoney.setText("￥" + SDNumberUtil.doubleTrans(totleMoney));
                                payMoney = SDNumberUtil.add(SDNumberUtil.subtract(payMoney, sendFee, 2), newSendFee, 2);
                                tvRealPrice.setText("￥" + SDNumberUtil.doubleTrans(payMoney));
                                tvTotalMoneyBottom.setText("￥" + SDNumberUtil.doubleTrans(payMoney));
                                // sendFee is updated only after both baselines are adjusted, since
                                // the subtraction above needs the old value.
                                sendFee = newSendFee;
                                // The applied coupon is applied again to the new baseline, so the
                                // shown amount due and savings match the new fee; without a coupon
                                // the labels set above stay.
                                for (PopTicket ticket : ticketList) {
                                    if (!"".equals(youhuilog_id) && youhuilog_id.equals(ticket.getId()))
                                        updateUseTicketPrice(ticket);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Recomputes the amount due and the savings for a coupon from the payMoney and totleMoney
     * baselines. The baselines themselves never change here, so picking another coupon does not
     * stack discounts.
     */
    private void updateUseTicketPrice(PopTicket popTicket) {
        double actPrice = 0, reducePrice = 0;
        // The "no coupon" entry has no id and takes the else branch.
        if (popTicket.getId() != null) {
//            1为现金抵扣  2为折扣
            if (popTicket.getYouhui_kind() == 1) {
                // Cash coupon example: payMoney 50 and a value of 5 give 45 due; with totleMoney
                // 60 the savings shown are 60 - 45 = 15.
                actPrice = SDNumberUtil.subtract(payMoney, popTicket.getYouhui_value(), 2);
                reducePrice = SDNumberUtil.subtract(totleMoney, actPrice, 2);
            } else if (popTicket.getYouhui_kind() == 2 && popTicket.getDiscount() > 1 && popTicket.getDiscount() < 10) {
                // A discount of 8 is read as a 0.8 rate, so 50 due becomes 40. Rates not strictly
                // between 1 and 10, or an unknown kind, leave both figures at 0.
                actPrice = SDNumberUtil.multiply(payMoney, popTicket.getDiscount() * 0.1f, 2);
                reducePrice = SDNumberUtil.subtract(totleMoney, actPrice, 2);
            }
            // The id is kept even when neither kind matched, so that coupon's id is still sent
            // with the order.
            youhuilog_id = popTicket.getId();
        } else {
            // Dropping the coupon restores the server's amount due and shows the savings as the
            // total minus that amount.
            actPrice = payMoney;
            reducePrice = SDNumberUtil.subtract(totleMoney, payMoney, 2);
            youhuilog_id = "";
        }
        tvRealPrice.setText("￥" + SDNumberUtil.doubleTrans(actPrice));
        tvTotalMoneyBottom.setText("￥" + SDNumberUtil.doubleTrans(actPrice));
        tvReduce.setText("优惠￥" + SDNumberUtil.doubleTrans(reducePrice));
        tvReduceMoney.setText("已优惠￥" + SDNumberUtil.doubleTrans(reducePrice));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are routed by the request code each screen was started with.
        switch (requestCode) {
            case GET_REMARKS:
                // The remarks screen reports success with result code 2, not RESULT_OK.
                if (resultCode == 2) {
                    if (data.hasExtra("remarkNames"))
                        remarks = data.getStringExtra("remarkNames");
                    // num defaults to 1 when the extra is missing. The label shows the diner
                    // count, followed by the taste notes only when there are any.
                    num = data.getIntExtra("num", 1);
                    if (!"".equals(remarks)) {
                        tvPeopleTaste.setText(num + "人;" + remarks);
                    } else
                        tvPeopleTaste.setText(num + "人");
                }
                break;
            case GET_LOCATION:
                // Only a confirmed pick updates the address, which may also refresh the delivery
                // fee and totals.
                if (resultCode == RESULT_OK) {
                    updateLocationInfo(data);
                }
                break;
        }
    }

    /**
     * Renders each cart line with its name, optional spec text, quantity, image and unit price,
     * and hides the divider on the last row.
     */
    private class MyFoodAapter extends BaseQuickAdapter<Food, BaseViewHolder> {

        List<Food> data;

        public MyFoodAapter(@Nullable List<Food> data) {
            super(R.layout.item_take_away_confirm, data);
            this.data = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, Food item) {
            TextView tvItem = helper.getView(R.id.tv_good);
            TextView tvNorm = helper.getView(R.id.tv_norm);
            TextView tvNum = helper.getView(R.id.tv_num);
            View view = helper.getView(R.id.view);
            // A null or empty spec hides the spec line rather than leaving it blank.
            if (item.getNormsInfo() != null && !item.getNormsInfo().isEmpty())
                tvNorm.setText(item.getNormsInfo());
            else
                tvNorm.setVisibility(View.GONE);
            tvNum.setText(" ×         " + item.getSelectCount());
            tvItem.setText(item.getName());
            ImageView view2 = helper.getView(R.id.iv_good);
            GlideUtil.load(item.getIcon()).into(view2);
            helper.setText(R.id.tv_price, "￥" + SDNumberUtil.doubleTrans(item.getPrice()));
            // Compares the row position with the size of the list held here, which is the same
            // cart list given to the base adapter.
            if (helper.getAdapterPosition() == data.size() - 1) {
                view.setVisibility(View.GONE);
            }
        }
    }
}
