/*
 * Shows one takeaway store's page: it requests the store detail for the storeId extra, using the
 * map manager's longitude and latitude, and parses the JSON into a store bean, a list of dish
 * categories and a comment model. setData then fills the header and builds the goods and comments
 * tabs, initShopCar wires the cart bottom sheet and its dimming overlay, and initPopupWindow
 * builds the in-store search menu. The cart, search and checkout handlers hand their work to the
 * goods fragment, which exists only after the load succeeds. The static instance, behavior and
 * carVisble fields are shared with other code and are cleared in onDestroy.
 */
package com.cyvidex.o2o.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDViewUtil;
import com.github.florent37.viewanimator.ViewAnimator;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.adapter.TakeAwayViewPagerAdapter;
import com.cyvidex.o2o.baidumap.BaiduMapManager;
import com.cyvidex.o2o.bean.DishBean;
import com.cyvidex.o2o.bean.MainDishBean;
import com.cyvidex.o2o.bean.TakeAwayStoreBean;
import com.cyvidex.o2o.behaviors.AppBarBehavior;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.fragment.TakeAwayCommentFragment;
import com.cyvidex.o2o.fragment.TakeAwayGoodsFragment;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.AllCommentModel;
import com.cyvidex.o2o.model.BaseActModel;
import com.cyvidex.o2o.model.CommentModel;
import com.cyvidex.o2o.utils.DividerItemDecoration;
import com.cyvidex.o2o.utils.GlideUtil;
import com.cyvidex.o2o.utils.ViewUtils;
import com.cyvidex.o2o.view.ShopCarView;
import com.cyvidex.o2o.view.ShopInfoContainer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The layout's onClick handlers call the public View-taking methods below, such as toggleCar,
 * clearCar, refreshCart, expendCut and goAccount.
 */
public class TakeAwayHomePageActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_minus)
    TextView tvMinus;
    @BindView(R.id.tabs)
    XTabLayout tabs;
    @BindView(R.id.vp)
    ViewPager vpView;
    @BindView(R.id.vp_dish_detail)
    ViewPager vpDish;
    @BindView(R.id.shopcarView)
    ShopCarView shopCarView;
    @BindView(R.id.tv_act_num)
    TextView tvActNum;
    @BindView(R.id.blackview)
    View blackView;
    @BindView(R.id.pop_up_window)
    ImageButton ibPop;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.view_shop)
    View view_shop;
    @BindView(R.id.car_recyclerview)
    RecyclerView carRecView;
    /**
     * Read from the intent in loadData. It is the only extra this class reads.
     */
    private String storeId;
    private ShopInfoContainer shopInfoContainer;
    /**
     * Pager pages in tab order: the goods fragment at 0 and the comments fragment at 1. The tab
     * listener in setData relies on this order.
     */
    private List<Fragment> list = new ArrayList<>();
    /**
     * Filled once per load, one entry per menu_list element, and handed to the goods fragment in
     * setData.
     */
    List<MainDishBean> mainDishBeanList = new ArrayList<>();
    TakeAwayGoodsFragment takeAwayGoodsFragment;
    TakeAwayCommentFragment takeAwayCommentFragment;
    TakeAwayStoreBean takeAwayStoreBean;
    /**
     * Receives the average score and the review list from dp_info before it is passed to the
     * comments fragment.
     */
    CommentModel commentModel = new CommentModel();
    /**
     * Static so other code can reach the cart sheet. initView sets it, and onDestroy clears it
     * only if this activity is still the current instance.
     */
    public static BottomSheetBehavior behavior;
    /**
     * True while the sheet is being dragged or settling, and false once it reaches a state.
     * toggleCar ignores taps while it is true.
     */
    public boolean sheetScrolling;
    public static TakeAwayHomePageActivity instance;
    /**
     * Stays true unless the response marks the store closed or outside its opening time. setData
     * then shows a dialog that cannot be cancelled and that ends the activity.
     */
    private boolean isOpen = true;
    private PopupWindow pw;
    //图标
    private int[] item_image_id = {R.mipmap.shop_search};
    //名字
    private String[] item_text = {"店内搜索"};
    /**
     * Sized from item_image_id, so it needs one listener per icon. Only index 0 is filled.
     */
    private OnClickListener[] onClickListeners;
    /**
     * Holds the cart's visibility from just before search opened, so closing search through back
     * or view_search can restore it.
     */
    public static int carVisble;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_away_home_page);
        // Must come before initView, which uses the bound views such as the toolbar, view_shop and
        // blackView.
        ButterKnife.bind(this);
        initView();
        loadData();
    }

    private void initView() {
        // Set through the static field, so other code can reach the live activity until onDestroy.
        this.instance = this;
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        shopInfoContainer = (ShopInfoContainer) findViewById(R.id.shopInfoContainer);
        // Opens the business info screen with the parsed store bean. Before loadData succeeds,
        // that bean is still null.
        view_shop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TakeAwayHomePageActivity.this, BusinessInfoActivity.class);
                intent.putExtra("storeBean", takeAwayStoreBean);
                startActivity(intent);
            }
        });
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
        shopInfoContainer.relativeLayout.setLayoutParams(layoutParams);
        shopInfoContainer.shop_sum.setTextColor(getResources().getColor(R.color.white));
        // The car_container view must have a BottomSheetBehavior in the layout, because from()
        // throws if it has none.
        behavior = BottomSheetBehavior.from(findViewById(R.id.car_container));
        shopCarView.setBehavior(behavior, blackView);
    }

    /**
     * Entry point for other screens. loadData reads only storeId, while goodId is put on the
     * intent but not read in this class.
     */
    public static void start(Activity oldActivity, String storeId, String goodId) {
        Intent i = new Intent(oldActivity, TakeAwayHomePageActivity.class);
        i.putExtra("storeId", storeId);
        i.putExtra("goodId", goodId);
        oldActivity.startActivity(i);
    }

    /**
     * The progress dialog cannot be cancelled, so the screen stays blocked until the callback
     * dismisses it on success, on a JSONException or on a failed response.
     */
    private void loadData() {
        storeId = getIntent().getStringExtra("storeId");
        final BaiduMapManager manager = BaiduMapManager.getInstance();
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中");
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        // The coordinates are turned into strings by concatenating them with an empty string.
        CommonInterface.getTakeAwayStoreDetail(storeId, "" + manager.getLongitude(), "" + manager.getLatitude(), new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if (actModel.isOk()) {
                    try {
                        String sdResponseStr = resp.getResult();
                        JSONObject result = new JSONObject(sdResponseStr);
                        Log.e("========Result===", result.toString());
                        //------------dclocation------------
                        JSONObject storeObj = result.getJSONObject("dclocation");
                        takeAwayStoreBean = new TakeAwayStoreBean();
                        takeAwayStoreBean.setId(storeObj.getString("id"));
                        takeAwayStoreBean.setStoreName(storeObj.getString("name"));
                        takeAwayStoreBean.setAddress(storeObj.getString("address"));
                        takeAwayStoreBean.setIconUrl(storeObj.getString("preview"));
                        takeAwayStoreBean.setTel(storeObj.getString("tel"));
                        takeAwayStoreBean.setContact(storeObj.getString("contact"));
                        takeAwayStoreBean.setXpoint(storeObj.getString("xpoint"));
                        takeAwayStoreBean.setYpoint(storeObj.getString("ypoint"));
                        takeAwayStoreBean.setNotice(storeObj.getString("dc_location_notice"));
                        takeAwayStoreBean.setOpen_time(storeObj.getString("open_time"));
                        // avg_point arrives as a string and is parsed to a float for the rating
                        // bar and the score label.
                        float point = Float.parseFloat(storeObj.getString("avg_point"));
                        takeAwayStoreBean.setScore(point);
                        takeAwayStoreBean.setDeal_cate_match_row(storeObj.getString("deal_cate_match_row"));
                        //处理活动
                        if (storeObj.has("firstorderdiscount") &&
                                !"null".equals(storeObj.getString("firstorderdiscount")) &&
                                storeObj.getJSONObject("firstorderdiscount").has("description")) {
                            takeAwayStoreBean.setDiscount(storeObj.getJSONObject("firstorderdiscount").getString("description"));
                        }
                        if (storeObj.has("payonlinediscount") &&
                                !"null".equals(storeObj.getString("payonlinediscount")) &&
                                storeObj.getJSONObject("payonlinediscount").has("description")) {
                            takeAwayStoreBean.setMinus(storeObj.getJSONObject("payonlinediscount").getString("description"));
                        }
                        //处理价格
                        if (!storeObj.getString("location_delivery_info").equals("[]")) {
                            takeAwayStoreBean.setMinFee(storeObj.getJSONObject("location_delivery_info").getString("format_start_price"));
                            takeAwayStoreBean.setSendFee(storeObj.getJSONObject("location_delivery_info").getString("format_delivery_price"));
                        }else {
                            takeAwayStoreBean.setMinFee("￥0");
                            takeAwayStoreBean.setSendFee("￥0");
                        }

                        //处理是否休息中
                        if (storeObj.getInt("is_close") == 1 || result.getInt("is_in_open_time") == 0) {
                            isOpen = false;
                        }
                        //------------menu_list-----------------
                        JSONArray menuListObj = result.getJSONArray("menu_list");
                        // Each menu_list element holds a main_cate object for the category's id
                        // and name and a sub_menu array of dishes. They become one MainDishBean
                        // with its DishBean list.
                        for (int i = 0; i < menuListObj.length(); i++) {
                            JSONObject cateObj = menuListObj.getJSONObject(i).getJSONObject("main_cate");
                            MainDishBean mainDishBean = new MainDishBean();
                            mainDishBean.setTypeId(cateObj.getString("id"));
                            mainDishBean.setTypeName(cateObj.getString("name"));
                            JSONArray dishObj = menuListObj.getJSONObject(i).getJSONArray("sub_menu");
                            List<DishBean> dishBeanList = new ArrayList<>();
                            for (int j = 0; j < dishObj.length(); j++) {
                                DishBean dishBean = new DishBean();
                                dishBean.setId(dishObj.getJSONObject(j).getString("id"));
                                dishBean.setName(dishObj.getJSONObject(j).getString("name"));
                                dishBean.setCate_id(dishObj.getJSONObject(j).getString("cate_id"));
                                String price = dishObj.getJSONObject(j).getString("format_price");
                                // Drops the first character, the currency sign, from format_price.
                                // For example, "￥12.5" is stored as "12.5".
                                dishBean.setPrice(price.substring(1, price.length()));
                                dishBean.setSale_num(dishObj.getJSONObject(j).getString("buy_count"));
                                dishBean.setImage(dishObj.getJSONObject(j).getString("image"));
                                dishBean.setIs_classify(dishObj.getJSONObject(j).getString("is_classify"));
                                // comments is optional, and a literal "null" is treated as absent,
                                // so it stays unset.
                                if (dishObj.getJSONObject(j).has("comments") && !"null".equals(dishObj.getJSONObject(j).getString("comments"))) {
                                    dishBean.setComments(dishObj.getJSONObject(j).getString("comments"));
                                }
                                dishBeanList.add(dishBean);
                            }
                            mainDishBean.setDishBeanList(dishBeanList);
                            mainDishBeanList.add(mainDishBean);
                        }
                        //-----------dp_info-------------
                        JSONObject dpInfo = result.getJSONObject("dp_info");
                        CommentModel.SupplierInfoBean supplierInfoBean = new CommentModel.SupplierInfoBean();
                        // A missing score comes as the string "null" and is stored as 0.
                        if (!"null".equals(dpInfo.getString("avg_point"))) {
                            supplierInfoBean.setAvg_point(Float.parseFloat(dpInfo.getString("avg_point")));
                        } else {
                            supplierInfoBean.setAvg_point(0f);
                        }
                        commentModel.setSupplier_info(supplierInfoBean);
                        List<AllCommentModel> commentModels = new ArrayList<>();
                        // dp_list may be absent. In that case the comment model gets an empty list
                        // instead of null.
                        if (dpInfo.has("dp_list")) {
                            JSONArray dpList = dpInfo.getJSONArray("dp_list");
                            for (int i = 0; i < dpList.length(); i++) {
                                JSONObject dpObj = dpList.getJSONObject(i);
                                AllCommentModel allCommentModel = new AllCommentModel();
                                allCommentModel.setId(dpObj.getString("id"));
                                allCommentModel.setContent(dpObj.getString("content"));
                                allCommentModel.setCreate_time(dpObj.getString("create_time_format"));
                                allCommentModel.setPoint(dpObj.getString("point"));
                                allCommentModel.setUser_avatar(dpObj.getString("user_avatar"));
                                allCommentModel.setUser_name(dpObj.getString("user_name"));
                                allCommentModel.setPoint_percent(dpObj.getInt("point_p"));
                                allCommentModel.setReply_content(dpObj.getString("reply_content"));
                                commentModels.add(allCommentModel);
                            }
                        }
                        commentModel.setDp_list(commentModels);
                        // The order matters: setData creates takeAwayGoodsFragment, which the
                        // popup's search listener and the cart handlers call later.
                        setData();
                        initShopCar();
                        initPopupWindow();
                        progressDialog.dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }
                } else {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Called once per successful load. Each call appends both fragments to list again.
     */
    private void setData() {
        shopInfoContainer.shop_name.setText(takeAwayStoreBean.getStoreName());
        // The pattern keeps one decimal place. For example, a score of 4.56 shows as "4.6".
        DecimalFormat decimalFormat = new DecimalFormat(".0");
        shopInfoContainer.ratingbar.setRating(takeAwayStoreBean.getScore());
        shopInfoContainer.tv_score.setText(decimalFormat.format(takeAwayStoreBean.getScore()));
        shopInfoContainer.shop_sum.setText(takeAwayStoreBean.getNotice());
        GlideUtil.load(takeAwayStoreBean.getIconUrl()).into(shopInfoContainer.iv_shop);
        ViewUtils.getBlurFresco(this, (SimpleDraweeView) findViewById(R.id.iv_shop_bg), takeAwayStoreBean.getIconUrl());
        // Counts the active offers. With both present the label reads "2个活动". With neither,
        // tvDiscount reads "暂无活动" and loses its icons.
        int count = 0;
        if (takeAwayStoreBean.getDiscount() != null) {
            tvDiscount.setText(takeAwayStoreBean.getDiscount());
            count++;
        }
        if (takeAwayStoreBean.getMinus() != null) {
            tvMinus.setText(takeAwayStoreBean.getMinus());
            count++;
        } else {
            tvMinus.setVisibility(View.GONE);
        }
        //如果两个都为空时
        if (count == 0) {
            tvDiscount.setText("暂无活动");
            tvDiscount.setCompoundDrawables(null, null, null, null);
        } else {
            tvActNum.setText(count + "个活动");
        }
        List<String> titles = new ArrayList<>();
        takeAwayGoodsFragment = new TakeAwayGoodsFragment(this, mainDishBeanList, takeAwayStoreBean);
        takeAwayCommentFragment = new TakeAwayCommentFragment(this, commentModel);
        list.add(takeAwayGoodsFragment);
        list.add(takeAwayCommentFragment);
        titles.add("商品");
        titles.add("评价");
        TakeAwayViewPagerAdapter takeAwayViewPagerAdapter = new TakeAwayViewPagerAdapter(getSupportFragmentManager(), list, titles);
        vpView.setAdapter(takeAwayViewPagerAdapter);
        tabs.setupWithViewPager(vpView);
        // Replaces the tab listener that setupWithViewPager added, so this listener also moves the
        // pager itself. The cart bar is shown only on the goods tab, at position 0.
        tabs.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final XTabLayout.Tab tab) {
                vpView.setCurrentItem(tab.getPosition());
                if (tab.getPosition() == 0) {
                    shopCarView.setVisibility(View.VISIBLE);
                } else {
                    shopCarView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

        // The dialog cannot be cancelled, and its only button finishes the activity, so a closed
        // store cannot be browsed.
        if (!isOpen) {
            //说明是休息状态
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setMessage("店铺休息中")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .show();
        }
    }

    @SuppressLint("WrongViewCast")
    private void initShopCar() {
        // The overlay's alpha follows slideOffset, which runs from 0 when collapsed to 1 when
        // expanded. For example, a sheet halfway open dims at 0.5, and the overlay is hidden again
        // once the sheet collapses or hides.
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                sheetScrolling = false;
                if (newState == BottomSheetBehavior.STATE_COLLAPSED
                        || newState == BottomSheetBehavior.STATE_HIDDEN) {
                    blackView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                sheetScrolling = true;
                blackView.setVisibility(View.VISIBLE);
                ViewCompat.setAlpha(blackView, slideOffset);
            }
        });
        // Any touch on the dimmed area collapses the cart and returns true, so the touch never
        // reaches the views underneath.
        blackView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                return true;
            }
        });
        carRecView = (RecyclerView) findViewById(R.id.car_recyclerview);
        carRecView.setLayoutManager(new LinearLayoutManager(this));
        // 禁用掉Item的改变动画
        ((DefaultItemAnimator) carRecView.getItemAnimator()).setSupportsChangeAnimations(false);
        carRecView.setHasFixedSize(true);
    }

    private void initPopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_up_window, null);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv_pw);
        rv.setLayoutManager(new GridLayoutManager(this, 1));
        onClickListeners = new OnClickListener[item_image_id.length];
        // Opening in-store search closes the menu, saves the cart's visibility in carVisble,
        // forces the cart visible and disables the menu button. onBackPressed and onViewClicked
        // undo each of these steps.
        onClickListeners[0] = new OnClickListener() {
            @Override
            public void onClick(View view) {
                pw.dismiss();
                carVisble = shopCarView.getVisibility();
                shopCarView.setVisibility(View.VISIBLE);
                takeAwayGoodsFragment.showSearchView();
                ibPop.setEnabled(false);
            }
        };
        rv.setAdapter(new MyAdapter(item_image_id, item_text, onClickListeners));
        DividerItemDecoration decoration = new DividerItemDecoration(this);
        rv.addItemDecoration(decoration);
        // Because the window is focusable and outside-touchable, a touch outside it dismisses it.
        // That also runs the dismiss listener, which sets the window alpha back to 1.
        pw = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        pw.setAnimationStyle(R.style.PopupWindowAnimation);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // Toggles the menu. Showing it first dims the activity window to 0.5 alpha, and the
        // dismiss listener undoes this.
        ibPop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pw.isShowing()) {
                    pw.dismiss();
                } else {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 0.5f;
                    getWindow().setAttributes(lp);
                    popupWindowShow(view);
                }
            }
        });
    }

    /**
     * Places the popup near the right edge: x is the screen width minus the button's measured
     * width minus dp2px(73), and y is dp2px(64). For example, a 1080 px screen, a 144 px button
     * and a dp2px(73) of 219 give x = 717.
     */
    private void popupWindowShow(View view) {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int xOffSet = SDViewUtil.dp2px(73);
        int yOffSet = SDViewUtil.dp2px(64);
        Point out = new Point();
        wm.getDefaultDisplay().getSize(out);
        int wight = out.x - view.getMeasuredWidth() - xOffSet;
        pw.showAtLocation(view, Gravity.NO_GRAVITY, wight, yOffSet);
    }

    class MyViewHolder
            extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tv;

        MyViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.item_icon);
            tv = (TextView) itemView.findViewById(R.id.item_name);
        }
    }

    /**
     * Adapter for the popup menu rows. Each row gets its icon, label and click listener from the
     * same index.
     */
    private class MyAdapter
            extends RecyclerView.Adapter<MyViewHolder> {
        private int id[];
        private String text[];
        private OnClickListener[] onClickListeners;

        MyAdapter(int[] id, String[] text, OnClickListener[] onClickListeners) {
            this.id = id;
            this.text = text;
            this.onClickListeners = onClickListeners;

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
            // With a null root, the inflated item's own layout_width and layout_height are not
            // applied.
            View v = LayoutInflater.from(getApplicationContext())
                    .inflate(R.layout.pop_up_item, null);
            MyViewHolder holder =
                    new MyViewHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.iv.setImageResource(id[position]);
            holder.tv.setText(text[position]);
            holder.itemView.setOnClickListener(onClickListeners[position]);

        }

        @Override
        public int getItemCount() {
            // Uses the shorter array, so the icon and label lookups stay in range if their lengths
            // differ.
            return Math.min(id.length, text.length);
        }
    }

    /**
     * Taps that arrive while the sheet is moving are dropped. Otherwise an expanded sheet
     * collapses, and any other state expands.
     */
    public void toggleCar(View view) {
        if (!sheetScrolling) {
            if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    public void clearCar(View view) {
        // Asks for confirmation first, and only the dialog's positive action empties the cart
        // through the goods fragment.
        ViewUtils.showClearCar(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                takeAwayGoodsFragment.clearData();
            }
        });
    }

    public void clearData() {
        takeAwayGoodsFragment.clearLocalData();
    }

    public void refreshCart(View view) {
        refreshShopCart();
    }

    /**
     * Toggles scroll_container between translationY 0 and AppBarBehavior.cutExpHeight over 100 ms.
     * At 0 it slides to cutExpHeight, and from any other value it returns to 0. isFastClick drops
     * rapid repeat clicks.
     */
    public void expendCut(View view) {
        float endY = 0;
        final float currentTranslationY = scroll_container.getTranslationY();
        if (!ViewUtils.isFastClick()) {
            ViewAnimator
                    .animate(scroll_container)
                    .translationY(currentTranslationY, currentTranslationY == endY ? AppBarBehavior.cutExpHeight : endY)
                    .decelerate()
                    .duration(100)
                    .start();
        }
    }

    @BindView(R.id.scroll_container)
    LinearLayout scroll_container;

    public void refreshShopCart() {
        takeAwayGoodsFragment.getCartListInfo();
    }

    public void changePopPrice() {
        takeAwayGoodsFragment.changePopPrice();
    }

    public void goAccount(View v) {
        takeAwayGoodsFragment.goAccount();
    }

    /**
     * Back first closes the dish detail pager, then the search bar, restoring the cart's saved
     * visibility and the menu button. Only after both are closed does it leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (vpDish.getVisibility() == View.VISIBLE) {
            vpDish.setVisibility(View.GONE);
        } else if (llSearch.getVisibility() == View.VISIBLE) {
            llSearch.setVisibility(View.GONE);
            shopCarView.setVisibility(carVisble);
            ibPop.setEnabled(true);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Closing search from view_search undoes the same steps as the back key.
     */
    @OnClick({R.id.view_search})
    public void onViewClicked() {
        ibPop.setEnabled(true);
        llSearch.setVisibility(View.GONE);
        shopCarView.setVisibility(carVisble);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The pages get their store and dishes when they are made, which the system can't do when
        // it makes a screen again: that screen loads the store and makes new pages.
        outState.remove("android:support:fragments");
    }

    @Override
    protected void onDestroy() {
        // A newer instance may have replaced these statics already, so they are cleared only when
        // they still point at this activity.
        if (instance == this) {
            instance = null;
            behavior = null;
        }
        super.onDestroy();
    }
}
