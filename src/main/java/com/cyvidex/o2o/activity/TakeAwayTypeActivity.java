/*
 * Lists take-away stores for one category around a given point and lets the user switch category,
 * sort by distance or rating, and filter by store features. Every category, sort and filter choice
 * is kept in shared fields that loadData sends to CommonInterface.getTakeAwayStoreListByType. Each
 * response rebuilds the category list shown in the type popup and either replaces the store list
 * or adds to it. The fields page and totalPage drive pull-up paging, and onError rolls page back
 * after a failed load-more.
 */
package com.cyvidex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bakerj.backgrounddarkpopupwindow.BackgroundDarkPopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.adapter.RightDishAdapter;
import com.cyvidex.o2o.adapter.TakeAwayStoreAdapter;
import com.cyvidex.o2o.adapter.TakeAwayTypePopAdapter;
import com.cyvidex.o2o.bean.TakeAwayHeaderBean;
import com.cyvidex.o2o.bean.TakeAwayStoreBean;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.BaseActModel;
import com.cyvidex.o2o.view.SDProgressPullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields marked BindView are filled by ButterKnife.bind in onCreate. The two popups and their
 * inner views are created later by initPopType and initPopSelect, so they stay null until onCreate
 * has run those methods.
 */
public class TakeAwayTypeActivity extends BaseActivity {


    @BindView(R.id.iv_main)
    ImageView ivMain;
    @BindView(R.id.tv_main)
    TextView tvMain;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_bar_select)
    TextView tvBarSelect;

    @BindView(R.id.ll_bar)
    View llBar;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * popType shows the category list (recType) and popSelect shows the filter grid. Both are set
     * up by setPopupWindow and drop down below llBar.
     */
    BackgroundDarkPopupWindow popType;
    BackgroundDarkPopupWindow popSelect;

    /**
     * These views live in the inflated filter popup, not in the activity layout, so they are found
     * with findViewById in initPopSelect rather than bound by ButterKnife.
     */
    TextView tvOnlinePay;  //在线支付
    TextView tvUnderlinePay; //货到付款
    TextView tvNoStartPrice; //无起送费
    TextView tvFreeSend; //免配送费
    TextView tvAllowInvoice; //提供发票
    TextView tvFirst; //首单立减
    TextView tvMinus; //在线支付减
    TextView tvClear;
    TextView tvSubmit;

    RecyclerView recType;
    TakeAwayTypePopAdapter popAdapter;

    @BindView(R.id.lv_content)
    SDProgressPullToRefreshListView lvContent;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    TakeAwayStoreAdapter adapter;


    /**
     * Category id sent with every request. It comes from the intent first, then from the type
     * popup, where the synthetic first entry sets it to an empty string.
     */
    private  String cid;
    private String xpoint;
    private String ypoint;

    /**
     * sort is 0 for distance and 1 for rating, set by the bar. Each filter flag below is 0 or 1
     * and is sent to the server as is.
     */
    private int sort = 0;
    private int dc_online_pay = 0;
    private int dc_allow_cod = 0;
    private int dc_allow_invoice = 0;
    private int no_start_price = 0;
    private int no_delivery_price = 0;
    /**
     * These two flags act like a radio pair. Picking one sets the other to 0, and clear sets both
     * to 0, so at most one is ever 1.
     */
    private int is_firstorderdiscount = 0;
    private int is_payonlinediscount = 0;
    /**
     * page is 1-based. totalPage stays 0 until a response has set it, and loadData treats 0 as
     * meaning no paging is known yet.
     */
    private int page = 1;
    private int totalPage = 0;


    /**
     * storeList backs adapter and headerBeanList backs popAdapter. Both are changed in place so
     * the adapters, which hold these same list objects, see each update.
     */
    List<TakeAwayStoreBean> storeList = new ArrayList<>();
    List<TakeAwayHeaderBean> headerBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_away_type);
        ButterKnife.bind(this);
        // initView must run before loadData because the request reads cid, xpoint and ypoint,
        // which initView copies from the intent.
        initView();
        loadData(true);
        initAdapter();
        initPopType();
        initPopSelect();
        initPullToRefresh();
    }

    private void initPopSelect() {
        // Inflated with no parent because the view becomes the content of a PopupWindow, not part
        // of the activity hierarchy.
        View popupView = getLayoutInflater().inflate(R.layout.pop_take_away_select, null);
        //初始化选择弹窗控件并设置响应
        tvOnlinePay = popupView.findViewById(R.id.tv_online_pay);
        tvUnderlinePay = popupView.findViewById(R.id.tv_underline_pay);
        tvNoStartPrice = popupView.findViewById(R.id.tv_no_start_price);
        tvFreeSend = popupView.findViewById(R.id.tv_free_send);
        tvAllowInvoice = popupView.findViewById(R.id.tv_allow_invoice);
        tvFirst = popupView.findViewById(R.id.tv_first);
        tvMinus = popupView.findViewById(R.id.tv_minus);
        tvClear = popupView.findViewById(R.id.tv_clear);
        tvSubmit = popupView.findViewById(R.id.tv_submit);

        // One shared listener handles every filter view and tells them apart by view id.
        tvOnlinePay.setOnClickListener(onClickListener);
        tvUnderlinePay.setOnClickListener(onClickListener);
        tvNoStartPrice.setOnClickListener(onClickListener);
        tvFreeSend.setOnClickListener(onClickListener);
        tvAllowInvoice.setOnClickListener(onClickListener);
        tvFirst.setOnClickListener(onClickListener);
        tvMinus.setOnClickListener(onClickListener);
        tvClear.setOnClickListener(onClickListener);
        tvSubmit.setOnClickListener(onClickListener);

        popSelect = new BackgroundDarkPopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setPopupWindow(popSelect);
        // Resets the window alpha to fully opaque when the filter popup closes.
        popSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Changes here only update flags and styles. Nothing is fetched until tv_submit calls
     * loadData(true). The first five cases are independent toggles, while tv_first and tv_minus
     * exclude each other.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_online_pay:
                    // Toggle example: the first tap turns 0 into 1 and shows the selected style,
                    // and a second tap turns 1 back into 0 with the unselected style.
                    if (dc_online_pay == 0) {
                        dc_online_pay = 1;
                        tvOnlinePay.setBackgroundResource(R.drawable.bg_store_type_selected);
                        tvOnlinePay.setTextColor(getResources().getColor(R.color.main_color));
                    } else {
                        dc_online_pay = 0;
                        tvOnlinePay.setBackgroundResource(R.drawable.bg_store_type_unselected);
                        tvOnlinePay.setTextColor(getResources().getColor(R.color.item_name));
                    }
                    break;
                case R.id.tv_underline_pay:
                    if (dc_allow_cod == 0) {
                        dc_allow_cod = 1;
                        tvUnderlinePay.setBackgroundResource(R.drawable.bg_store_type_selected);
                        tvUnderlinePay.setTextColor(getResources().getColor(R.color.main_color));
                    } else {
                        dc_allow_cod = 0;
                        tvUnderlinePay.setBackgroundResource(R.drawable.bg_store_type_unselected);
                        tvUnderlinePay.setTextColor(getResources().getColor(R.color.item_name));
                    }
                    break;
                case R.id.tv_no_start_price:
                    if (no_start_price == 0) {
                        no_start_price = 1;
                        tvNoStartPrice.setBackgroundResource(R.drawable.bg_store_type_selected);
                        tvNoStartPrice.setTextColor(getResources().getColor(R.color.main_color));
                    } else {
                        no_start_price = 0;
                        tvNoStartPrice.setBackgroundResource(R.drawable.bg_store_type_unselected);
                        tvNoStartPrice.setTextColor(getResources().getColor(R.color.item_name));
                    }
                    break;
                case R.id.tv_free_send:
                    if (no_delivery_price == 0) {
                        no_delivery_price = 1;
                        tvFreeSend.setBackgroundResource(R.drawable.bg_store_type_selected);
                        tvFreeSend.setTextColor(getResources().getColor(R.color.main_color));
                    } else {
                        no_delivery_price = 0;
                        tvFreeSend.setBackgroundResource(R.drawable.bg_store_type_unselected);
                        tvFreeSend.setTextColor(getResources().getColor(R.color.item_name));
                    }
                    break;
                case R.id.tv_allow_invoice:
                    if (dc_allow_invoice == 0) {
                        dc_allow_invoice = 1;
                        tvAllowInvoice.setBackgroundResource(R.drawable.bg_store_type_selected);
                        tvAllowInvoice.setTextColor(getResources().getColor(R.color.main_color));
                    } else {
                        dc_allow_invoice = 0;
                        tvAllowInvoice.setBackgroundResource(R.drawable.bg_store_type_unselected);
                        tvAllowInvoice.setTextColor(getResources().getColor(R.color.item_name));
                    }
                    break;
                case R.id.tv_first:
                    // Choosing first-order discount clears the online-pay discount flag and greys
                    // out its label. Only the text colour changes, not the background.
                    is_firstorderdiscount = 1;
                    is_payonlinediscount = 0;
                    tvFirst.setTextColor(getResources().getColor(R.color.main_color));
                    tvMinus.setTextColor(getResources().getColor(R.color.dish_taste_uncheck));
                    break;
                case R.id.tv_minus:
                    is_firstorderdiscount = 0;
                    is_payonlinediscount = 1;
                    tvMinus.setTextColor(getResources().getColor(R.color.main_color));
                    tvFirst.setTextColor(getResources().getColor(R.color.dish_taste_uncheck));
                    break;
                // Resets every filter flag and style but does not reload, so the list keeps the
                // old filters until submit is pressed.
                case R.id.tv_clear:
                    dc_online_pay = 0;
                    dc_allow_cod = 0;
                    dc_allow_invoice = 0;
                    no_start_price = 0;
                    no_delivery_price = 0;
                    is_firstorderdiscount = 0;
                    is_payonlinediscount = 0;

                    tvOnlinePay.setBackgroundResource(R.drawable.bg_store_type_unselected);
                    tvOnlinePay.setTextColor(getResources().getColor(R.color.item_name));

                    tvUnderlinePay.setBackgroundResource(R.drawable.bg_store_type_unselected);
                    tvUnderlinePay.setTextColor(getResources().getColor(R.color.item_name));

                    tvFreeSend.setBackgroundResource(R.drawable.bg_store_type_unselected);
                    tvFreeSend.setTextColor(getResources().getColor(R.color.item_name));

                    tvAllowInvoice.setBackgroundResource(R.drawable.bg_store_type_unselected);
                    tvAllowInvoice.setTextColor(getResources().getColor(R.color.item_name));

                    tvNoStartPrice.setBackgroundResource(R.drawable.bg_store_type_unselected);
                    tvNoStartPrice.setTextColor(getResources().getColor(R.color.item_name));

                    tvFirst.setTextColor(getResources().getColor(R.color.dish_taste_uncheck));
                    tvMinus.setTextColor(getResources().getColor(R.color.dish_taste_uncheck));
                    break;
                // Reloads from page 1 with the current flags, then closes the popup.
                case R.id.tv_submit:
                    loadData(true);
                    popSelect.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    private void initPopType() {
        // The inflated layout's root is the RecyclerView itself, so the cast works and the view
        // becomes the popup content directly.
        recType = (RecyclerView) getLayoutInflater().inflate(R.layout.item_recycler_view, null);
        recType.setLayoutManager(new LinearLayoutManager(this));
        popAdapter = new TakeAwayTypePopAdapter(headerBeanList);
        recType.setAdapter(popAdapter);
        // position indexes headerBeanList, which loadData rebuilds on each response. Index 0 is
        // the synthetic entry with id "", so picking it sends an empty cid. Picking any entry
        // updates both titles and reloads from page 1.
        popAdapter.setOnItemClickListener(new RightDishAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                cid = headerBeanList.get(position).getId();
                tvTitle.setText(headerBeanList.get(position).getName());
                tvMain.setText(headerBeanList.get(position).getName());
                loadData(true);
                popType.dismiss();
            }
        });
        popType = new BackgroundDarkPopupWindow(recType, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Flips the arrow back down, undoing the view_up set when the bar opened this popup, and
        // restores window alpha.
        popType.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivMain.setImageResource(R.drawable.view_down);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        setPopupWindow(popType);
    }

    /**
     * Shared setup for both popups. They are not focusable, outside touches can close them, and
     * there is no show animation. The dark overlay is placed below llBar so the bar stays usable.
     * The background drawable is set because PopupWindow needs one for outside-touch dismissal to
     * take effect.
     */
    private void setPopupWindow(BackgroundDarkPopupWindow popwindow) {
        popwindow.setFocusable(false);
        popwindow.setOutsideTouchable(true);
        popwindow.setAnimationStyle(0);
        popwindow.setDarkStyle(R.style.DarkAnimation);
        popwindow.setDarkColor(getResources().getColor(R.color.black_trans));
        popwindow.resetDarkPosition();
        popwindow.darkBelow(llBar);
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.white));
        popwindow.setBackgroundDrawable(dw);
    }

    private void initView() {
        // Reads the same extra keys that start writes. Any key missing from the intent leaves its
        // field null.
        cid = getIntent().getStringExtra("cid");
        xpoint = getIntent().getStringExtra("xpoint");
        ypoint = getIntent().getStringExtra("ypoint");
        String cname = getIntent().getStringExtra("cname");
        tvTitle.setText(cname);
        tvMain.setText(cname);
        // The category tab starts out as the selected bar tab.
        setSelect(tvMain);
    }

    /**
     * Launch helper. The extra keys here must match those read in initView.
     */
    public static void start(Activity oldActivity, String cid,String cname,String xpoint, String ypoint) {
        Intent i = new Intent(oldActivity, TakeAwayTypeActivity.class);
        i.putExtra("cid", cid);
        i.putExtra("cname", cname);
        i.putExtra("xpoint", xpoint);
        i.putExtra("ypoint", ypoint);
        oldActivity.startActivity(i);
    }

    @OnClick({R.id.iv_search,
            R.id.iv_return,
            R.id.ll_bar_main,
            R.id.ll_bar_distance,
            R.id.ll_bar_score,
            R.id.tv_bar_select,
    })
    public void onViewClicked(View view) {
        // Each bar case bolds one tab and greys the other three. Distance and rating set sort and
        // reload from page 1 at once, while the category and filter tabs only open their popup and
        // leave loading to the popup's own handlers.
        switch (view.getId()) {
            case R.id.iv_search:
                startActivity(new Intent(this, SearchDetailActivity.class));
                break;
            case R.id.iv_return:
                finish();
                break;
            case R.id.ll_bar_main:
                // Arrow points up while the category popup is open, and popType's dismiss listener
                // points it back down.
                ivMain.setImageResource(R.drawable.view_up);
                setSelect(tvMain);
                setUnSelect(tvDistance);
                setUnSelect(tvComment);
                setUnSelect(tvBarSelect);
                popType.showAsDropDown(llBar);
                break;
            case R.id.ll_bar_distance:
                sort = 0;
                setSelect(tvDistance);
                setUnSelect(tvMain);
                setUnSelect(tvComment);
                setUnSelect(tvBarSelect);
                loadData(true);
                break;
            case R.id.ll_bar_score:
                sort=1;
                setSelect(tvComment);
                setUnSelect(tvDistance);
                setUnSelect(tvMain);
                setUnSelect(tvBarSelect);
                loadData(true);
                break;
            case R.id.tv_bar_select:
                setSelect(tvBarSelect);
                setUnSelect(tvDistance);
                setUnSelect(tvComment);
                setUnSelect(tvMain);
                popSelect.showAsDropDown(llBar);
                break;
            default:
                break;
        }
    }

    /**
     * Selected tab style is fake bold with the item_name colour. setUnSelect reverses the bold and
     * uses the grey dish_taste_uncheck colour.
     */
    private void setSelect(TextView tv) {
        tv.getPaint().setFakeBoldText(true);
        tv.setTextColor(getResources().getColor(R.color.item_name));
    }

    private void setUnSelect(TextView tv) {
        tv.getPaint().setFakeBoldText(false);
        tv.setTextColor(getResources().getColor(R.color.dish_taste_uncheck));
    }

    /**
     * The click reads storeList at the given position, which lines up with the adapter because
     * both use the same list. It opens the store page with that store's id as storeId.
     */
    private void initAdapter() {
        adapter = new TakeAwayStoreAdapter(storeList, this);
        adapter.setItemClickListener(new SDAdapter.ItemClickListener<TakeAwayStoreBean>() {
            @Override
            public void onClick(int position, TakeAwayStoreBean item, View view) {
                Intent intent = new Intent(TakeAwayTypeActivity.this, TakeAwayHomePageActivity.class);
                intent.putExtra("storeId", storeList.get(position).getId());
                startActivity(intent);
            }
        });
        lvContent.setAdapter(adapter);
    }

    /**
     * Mode.BOTH enables pull-down, which refreshes page 1, and pull-up, which loads the next page.
     * Setting the same adapter again here has no further effect on the data.
     */
    protected void initPullToRefresh() {
        lvContent.setMode(PullToRefreshBase.Mode.BOTH);
        lvContent.setAdapter(adapter);
        lvContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData(false);
            }
        });
    }

    /**
     * isRefresh true restarts at page 1 and forgets totalPage, so a later pull-up waits for this
     * response's page count before advancing.
     */
    private void loadData(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            totalPage = 0;
        } else {
            // Load-more only advances while pages remain. With totalPage 3: page 2 becomes 3 and
            // is fetched; page 3 stops here with a toast and no request. Before any response has
            // set totalPage (still 0), no request is made.
            if (page < totalPage) {
                page++;
            } else if (totalPage == 0) {
                lvContent.onRefreshComplete();
                return;
            } else if (page == totalPage) {
                lvContent.onRefreshComplete();
                SDToast.showToast("没有更多数据了");
                return;
            }
        }

        // Sends the current value of every filter and sort field. The callback captures isRefresh,
        // so each response knows whether to replace or add.
        CommonInterface.getTakeAwayStoreListByType(xpoint,ypoint,page, cid, sort, dc_online_pay, dc_allow_cod, dc_allow_invoice, no_start_price, no_delivery_price, is_firstorderdiscount, is_payonlinediscount, new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                try {
                    // The category list is cleared and rebuilt on every successful response,
                    // load-more included. Entry 0 is always the synthetic "全部" item with an empty
                    // id and the all_count total, followed by cate_list in server order.
                    headerBeanList.clear();
                    JSONObject result = new JSONObject(sdResponse.getResult());
                    Log.e("====s", result.toString());
                    TakeAwayHeaderBean headerBean = new TakeAwayHeaderBean();
                    headerBean.setName("全部");
                    headerBean.setId("");
                    headerBean.setCount(result.getInt("all_count"));
                    headerBeanList.add(headerBean);
                    JSONArray typeArray = result.getJSONArray("cate_list");
                    for (int i = 0; i < typeArray.length(); i++) {
                        JSONObject typeObj = typeArray.getJSONObject(i);
                        TakeAwayHeaderBean header = new TakeAwayHeaderBean();
                        header.setId(typeObj.getString("id"));
                        header.setName(typeObj.getString("name"));
                        header.setCount(typeObj.getInt("cate_count"));
                        headerBeanList.add(header);
                    }
                    // Refreshes the type popup even while it is closed, so it shows current counts
                    // the next time it opens.
                    popAdapter.notifyDataSetChanged();

                    JSONObject pageResult = (JSONObject) result.get("page");
                    // totalPage is taken from each response. With page_total 1, the next pull-up
                    // hits page == totalPage and stops with a toast.
                    totalPage = pageResult.getInt("page_total");

                    JSONArray storeResult = (JSONArray) result.get("dc_location_list");
                    List<TakeAwayStoreBean> resultStore = new ArrayList<>();
                    for (int i = 0; i < storeResult.length(); i++) {
                        TakeAwayStoreBean takeAwayStoreBean = new TakeAwayStoreBean();
                        JSONObject storeObj = storeResult.getJSONObject(i);
                        // Each store field is optional. A missing key leaves that bean property at
                        // its default instead of throwing.
                        if (storeObj.has("id")) {
                            takeAwayStoreBean.setId(storeObj.getString("id"));
                        }
                        if (storeObj.has("name")) {
                            takeAwayStoreBean.setStoreName(storeObj.getString("name"));
                        }
                        if (storeObj.has("preview")) {
                            takeAwayStoreBean.setIconUrl(storeObj.getString("preview"));
                        }
                        if (storeObj.has("avg_point")) {
                            takeAwayStoreBean.setScore((float) storeObj.getDouble("avg_point"));
                        }
                        if (storeObj.has("dc_buy_count")) {
                            takeAwayStoreBean.setMonthSell(storeObj.getInt("dc_buy_count"));
                        }
                        if (storeObj.has("format_distance")) {
                            takeAwayStoreBean.setDistance(storeObj.getString("format_distance"));
                        }
                        if (storeObj.has("format_delivery_price")) {
                            takeAwayStoreBean.setSendFee(storeObj.getString("format_delivery_price"));
                        }
                        if (storeObj.has("format_start_price")) {
                            takeAwayStoreBean.setMinFee(storeObj.getString("format_start_price"));
                        }

                        if (storeObj.has("format_start_price")) {
                            takeAwayStoreBean.setMinFee(storeObj.getString("format_start_price"));
                        }

                        if (storeObj.has("delivery_time")) {
                            takeAwayStoreBean.setTime(storeObj.getInt("delivery_time"));
                        }

                        // promote_info arrives either as the string "[]" when there are no
                        // promotions or as an object keyed by discount type. For a store with
                        // is_firstorderdiscount 1, its discount text is that key's description. A
                        // store without these flags makes getInt throw, which drops the whole
                        // response in the catch below.
                        if (result.has("promote_info")) {
                            if (!"[]".equals(result.getString("promote_info"))) {
                                JSONObject disacounts = result.getJSONObject("promote_info");
                                if (storeObj.getInt("is_firstorderdiscount") == 1) {
                                    takeAwayStoreBean.setDiscount(disacounts.getJSONObject("is_firstorderdiscount").getString("description"));
                                }
                                if (storeObj.getInt("is_payonlinediscount") == 1) {
                                    takeAwayStoreBean.setMinus(disacounts.getJSONObject("is_payonlinediscount").getString("description"));
                                }
                            }
                        }
                        resultStore.add(takeAwayStoreBean);
                    }

                    // The empty-state view only appears for an empty first page. An empty
                    // load-more page leaves the current list visible.
                    if (isRefresh && resultStore.size() == 0) {
                        rlNoData.setVisibility(View.VISIBLE);
                        lvContent.setVisibility(View.GONE);
                    } else {
                        rlNoData.setVisibility(View.GONE);
                        lvContent.setVisibility(View.VISIBLE);
                    }

                    // The last argument is false on refresh and true on load-more, so this choice
                    // between replacing and adding follows the isRefresh the request was made
                    // with.
                    SDViewUtil.updateAdapterByList(storeList, resultStore, adapter, !isRefresh);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                // Stops the pull indicator once the request ends.
                lvContent.onRefreshComplete();
            }

            @Override
            protected void onError(SDResponse resp) {
                super.onError(resp);
                // A load-more request raised page before it was sent, so a failure steps it back
                // and the next pull-up asks for the same page again. For example, page 2 goes to
                // 3, the request fails, and page returns to 2. Refresh failures leave page at 1.
                if (!isRefresh && page > 1) {
                    page--;
                }
                lvContent.onRefreshComplete();
            }
        });

    }


}
