/*
 * Shows the shop's dishes as a horizontally swiping, card-scaled gallery, with a bottom-sheet
 * shopping cart, a popup for choosing dish options, and favourite toggling on each card. The dish
 * list comes from the running BusinessHomePageActivity, and cart contents come from server calls
 * made through CommonInterface. Each successful add or remove updates the shared totalNum and
 * totalMoney counters, the badge and amount on ShopCarView, the gallery cards, and the matching
 * data in the home page activity. onCreate's order matters: the window feature is requested before
 * the layout is set, and initView must fill the views, intent extras and home page reference
 * before loadData reads them. initShopCar runs last and fetches the cart once.
 */
package com.cyvidex.o2o.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDToast;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.adapter.DishGalleryAdatper;
import com.cyvidex.o2o.adapter.DishGalleryShopCarAdapter;
import com.cyvidex.o2o.adapter.DishTypeAdapter;
import com.cyvidex.o2o.baidumap.BaiduMapManager;
import com.cyvidex.o2o.bean.DishBean;
import com.cyvidex.o2o.bean.DishBigType;
import com.cyvidex.o2o.bean.DishSmallType;
import com.cyvidex.o2o.bean.Food;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.dao.LocalUserModelDao;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.listener.MyRecyclerViewItemClickListener;
import com.cyvidex.o2o.model.BaseActModel;
import com.cyvidex.o2o.model.LocalUserModel;
import com.cyvidex.o2o.utils.CardScaleHelper;
import com.cyvidex.o2o.utils.SDNumberUtil;
import com.cyvidex.o2o.utils.ViewUtils;
import com.cyvidex.o2o.view.DishGalleryAddWidget;
import com.cyvidex.o2o.view.HomePageAddWidget;
import com.cyvidex.o2o.view.ShopCarView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the add/remove listener for gallery cards through HomePageAddWidget.OnAddClick, and as
 * the click listener for the option and favourite areas inside each card through onItemClick.
 */
public class DishGalleryActivity extends AppCompatActivity implements HomePageAddWidget.OnAddClick, MyRecyclerViewItemClickListener {
    private RecyclerView mRecyclerView;
    /**
     * Created in loadData and given the starting card position before it is attached, so the
     * gallery opens on the dish that was tapped.
     */
    private CardScaleHelper mCardScaleHelper = null;
    private ImageView ivLeftArrow, ivShopCar;
    private SimpleDraweeView mBlurView;
    private int mLastPos = -1;
    private DishGalleryAdatper adapter;
    private TextView tvDishType, popDishName, popUnitPrice;
    /**
     * Read from the intent extras "dishId" and "dishTypeId"; getClickedPosition needs both to
     * match a dish, otherwise the gallery starts at the first card.
     */
    private String clickedDishId, clickedDishTypeId;
    /**
     * blackView dims the screen behind the cart sheet, with its alpha following the sheet's slide
     * offset, and a touch on it collapses the sheet; viewAlphaBg is shown while the options popup
     * is open and hidden when the popup is dismissed.
     */
    private View blackView, viewAlphaBg;
    private String avatarUrl;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Taken from the static BusinessHomePageActivity.instance in initView. loadData reads the dish
     * list from it, and every cart or favourite change here is pushed back to it, so it must exist
     * before this screen starts.
     */
    private BusinessHomePageActivity businessHomePageActivity;
    private CoordinatorLayout rootview;
    private BottomSheetBehavior behavior;
    private ShopCarView shopCarView;
    /**
     * True while the cart sheet is being dragged and reset on every sheet state change; toggleCar
     * ignores taps while it is set, so a tap during a drag cannot fight the drag.
     */
    private boolean sheetScrolling = false;
    private RecyclerView carRecView;
    /**
     * Rebuilt from the server on every cart fetch; the cart adapter's minus callback removes
     * entries from this same list when their count reaches zero.
     */
    private List<Food> cartList;
    private DishGalleryShopCarAdapter carAdapter;
    private LocalUserModel localUserModel;
    /**
     * locationId and boxNumber stay empty unless the intent supplies them, and they are sent with
     * the cart and order requests.
     */
    private String locationId = "";
    private String boxNumber = "";
    private ProgressDialog progressDialog;
    private LinearLayout popLinearAddCar;
    private PopupWindow mPopupWindow;
    private RecyclerView typeRecyclerView;
    /**
     * The dish whose options popup is open; changePopPrice and the popup's add button both read
     * it, and onItemClick replaces it on each option tap.
     */
    private DishBean popupwindowDb;
    /**
     * Option groups for popupwindowDb, rebuilt on each options fetch; getNormsInfo and
     * changePopPrice both walk it for checked entries.
     */
    private ArrayList<DishBigType> dishBigTypeList;
    /**
     * Replaced in loadData by the list returned from the home page activity; both this gallery's
     * adapter and the cart update code index into it.
     */
    private List<DishBean> allDishes = new ArrayList<>();
    /**
     * True while the gallery is dragging or settling; the back arrow, the type label and the back
     * key are ignored while it is set.
     */
    private boolean sIsScrolling = false;
    //购物车相关
    private int totalNum = 0;//购物车中商品数，用于角标
    /**
     * Set from the server's total_money on each cart fetch and moved up or down by one item's
     * price in updateFragmentData.
     */
    private double totalMoney = 0;//购物车总价钱
    /**
     * Empty unless the intent supplies it; sent unchanged with cart and order requests and passed
     * on to ConfirmDishesActivity.
     */
    private String fitType = "";//适应弹出类型

    /**
     * Steps run in a fixed order: window setup, view lookup and extras, the reusable options
     * popup, the gallery data, then the cart.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Window.requestFeature has to be called before
        // content is added to the window.
        setStatusBar();
        setContentView(R.layout.activity_dish_gallery);
        // Runs before loadData, which needs mRecyclerView, linearLayoutManager,
        // businessHomePageActivity and the clicked ids set here.
        initView();
        // The popup views are created once here so onItemClick can fill and show them for any
        // card.
        initChoseTypePop();
        loadData();
        // Runs last because it needs behavior, blackView and localUserModel from initView; it ends
        // with the first cart fetch.
        initShopCar();
    }

    /**
     * 当列表规格选定时，更改价格
     */
    public void changePopPrice() {
        // Nothing happens until a card's option area has been tapped, since popupwindowDb is only
        // set in onItemClick.
        if (popupwindowDb != null) {
            // Base price plus the class_price of every checked option across all groups; for
            // example, base "12" with checked options "3" and "2.5" gives 17.5, which is then
            // formatted by SDNumberUtil. A price string that is not numeric makes parseDouble
            // throw NumberFormatException, which is not caught here.
            Double basePrice = Double.parseDouble(popupwindowDb.getPrice());
            Double addPrice = 0.0;
            for (int i = 0; i < dishBigTypeList.size(); i++) {//大类循环
                DishBigType bigType = dishBigTypeList.get(i);
                List<DishSmallType> smallTypeList = bigType.getDishSmallTypeList();
                for (int j = 0; j < smallTypeList.size(); j++) {//小类循环
                    DishSmallType smallType = smallTypeList.get(j);
                    if (smallType.isChecked()) {
                        addPrice = addPrice + Double.parseDouble(smallType.getClassPrice());
                    }
                }
            }
            // The label shows the currency sign followed by the formatted sum, so it updates each
            // time an option check changes and this method is called again.
            String changedPrice = SDNumberUtil.doubleToString(basePrice + addPrice);
            popUnitPrice.setText("￥" + changedPrice);
        }
    }

    private void loadData() {
        //图片载入
        allDishes = businessHomePageActivity.getAllDishes();
        adapter = new DishGalleryAdatper(this, allDishes, this);
        mRecyclerView.setAdapter(adapter);

        mCardScaleHelper = new CardScaleHelper();
        // The position is given before attachToRecyclerView so the helper starts at the tapped
        // card instead of the first one.
        mCardScaleHelper.setCurrentItemPos(getClickedPosition());
        // The heading starts with the tapped dish's type name. With an empty dish list
        // getClickedPosition still returns 0, and get(0) throws IndexOutOfBoundsException.
        DishBean dishBean = allDishes.get(getClickedPosition());
        tvDishType.setText(dishBean.getTypeName());
        mCardScaleHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        // Image loading is paused while the gallery drags or settles and resumed once it is idle,
        // so images are not fetched for cards that only fly past.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    sIsScrolling = true;
                    Glide.with(DishGalleryActivity.this).pauseRequests();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Requests are resumed only if a pause was issued, so an idle state without a
                    // preceding drag does not call resumeRequests.
                    if (sIsScrolling) {
                        Glide.with(DishGalleryActivity.this).resumeRequests();
                    }
                    sIsScrolling = false;
                }
                // The first fully visible card sets the heading. When no card is fully visible the
                // manager returns -1, which the lower-bound check skips.
                int nowPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (nowPosition >= 0 && nowPosition <= allDishes.size()) {
                    tvDishType.setText(allDishes.get(nowPosition).getTypeName());
                }
            }

            // Only the state changes above matter; scrolling distance is not used.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 获取点击位置
     *
     * @return
     */
    private int getClickedPosition() {
        // Defaults to 0, so when no dish matches, or clickedDishId is null and equals returns
        // false, the first card is shown.
        int position = 0;
        for (int i = 0; i < allDishes.size(); i++) {
            DishBean dishBean = allDishes.get(i);
            // A dish is chosen only when both its id and its type id match the extras. The first
            // such dish wins.
            if (dishBean.getId().equals(clickedDishId) && dishBean.getTypeId().equals(clickedDishTypeId)) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * 初始化页面
     */
    private void initView() {
        ivLeftArrow = (ImageView) findViewById(R.id.iv_left_arrow);
        rootview = (CoordinatorLayout) findViewById(R.id.rootview);
        tvDishType = (TextView) findViewById(R.id.tv_dish_type);
        blackView = findViewById(R.id.blackview);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Card size does not depend on the adapter contents, which lets the gallery skip
        // re-measuring when items change.
        mRecyclerView.setHasFixedSize(true);
        // Change animations are turned off so the frequent notifyDataSetChanged and
        // notifyItemChanged calls after cart updates redraw cards in place without a cross-fade.
        // The cast relies on the default DefaultItemAnimator still being installed.
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mBlurView = (SimpleDraweeView) findViewById(R.id.blurView);
        // Horizontal, not reversed; loadData uses this manager to find the first fully visible
        // card.
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The home page keeps a static reference to itself; this screen reads and writes its data
        // directly instead of sending results back.
        businessHomePageActivity = BusinessHomePageActivity.instance;
        // The cart sheet's behavior is shared with ShopCarView together with the dim layer, so the
        // view can open and close the sheet itself.
        behavior = BottomSheetBehavior.from(findViewById(R.id.car_container));
        shopCarView = (ShopCarView) findViewById(R.id.shopcarView);
        shopCarView.setBehavior(behavior, blackView);
        carRecView = (RecyclerView) findViewById(R.id.car_recyclerview);
        // Cart rows are listed vertically; the adapter is attached later in getCartListInfo once
        // the server data arrives.
        carRecView.setLayoutManager(new LinearLayoutManager(this));
        ((DefaultItemAnimator) carRecView.getItemAnimator()).setSupportsChangeAnimations(false);
        viewAlphaBg = findViewById(R.id.view_alpha_bg);
        ivShopCar = (ImageView) findViewById(R.id.iv_shop_car);
        // Shown while options are loading; onBackPressed dismisses it before it would close the
        // screen.
        progressDialog = new ProgressDialog(this);

        // Holds the signed-in user whose id is sent with the cart, favourite and order requests.
        localUserModel = LocalUserModelDao.queryModel();

        // Every extra is optional: missing ones leave locationId, boxNumber and fitType empty and
        // the avatar and dish ids null.
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("locationId")) {
                locationId = intent.getStringExtra("locationId");
            }
            if (intent.hasExtra("boxNumber")) {
                boxNumber = intent.getStringExtra("boxNumber");
            }
            if (intent.hasExtra("avatarUrl")) {
                avatarUrl = intent.getStringExtra("avatarUrl");
                // The blurred background is only loaded when an avatar url is supplied.
                ViewUtils.getBlurFresco(this, mBlurView, avatarUrl);
            }
            if (intent.hasExtra("dishId")) {
                clickedDishId = intent.getStringExtra("dishId");
            }
            if (intent.hasExtra("dishTypeId")) {
                clickedDishTypeId = intent.getStringExtra("dishTypeId");
            }
            if (intent.hasExtra("fitType")) {
                fitType = intent.getStringExtra("fitType");
            }
        }

        // Both the arrow and the type label close the screen, but not while the gallery is still
        // moving.
        ivLeftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!sIsScrolling) {
                    finish();
                }
            }
        });
        tvDishType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!sIsScrolling) {
                    finish();
                }
            }
        });
    }

    /**
     * 设置StatusBar透明
     */
    private void setStatusBar() {
        /*设置无标题*/
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // On API 21 and above the layout extends under a fully transparent status bar; older
        // versions only lose the title bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
            View decorView = getWindow().getDecorView();
            Window window = getWindow();
            //使状态栏透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置系统UI元素可见性
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //表明Window对象负责绘制系统栏的背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 购物车初始化
     */
    @SuppressLint("WrongViewCast")
    private void initShopCar() {
        // Drives the dim layer from the sheet: sliding shows it with alpha equal to slideOffset,
        // and reaching the collapsed or hidden state hides it again.
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Any settled or new state ends the drag, so toggleCar accepts taps again.
                sheetScrolling = false;
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                    blackView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                sheetScrolling = true;
                blackView.setVisibility(View.VISIBLE);
                // slideOffset runs from 0 when collapsed to 1 when expanded; for example a sheet
                // halfway open, offset 0.5, makes the dim layer half opaque.
                ViewCompat.setAlpha(blackView, slideOffset);
            }
        });
        // Touching the dim layer collapses the cart, and returning true consumes the touch so it
        // does not reach the gallery underneath.
        blackView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                return true;
            }
        });

        // The first fetch passes "" so the badge is set to the server count rather than shown with
        // the add animation.
        getCartListInfo("");
    }

    /**
     * 在购物车显示时进行加购等操作，反应到外侧的列表更改数量或者删除数据
     *
     * @param food       操作的菜品Bean
     * @param realNumber 真实的购物数量
     */
    public void updateDishNumAndMoney(Food food, int realNumber) {
        // The cart is fetched again first; that call is asynchronous, so the loop below works on
        // local data before the server reply arrives.
        getCartListInfo("");
        for (int i = 0; i < allDishes.size(); i++) {
            DishBean dishBean = allDishes.get(i);
            if (dishBean.getId().equals("" + food.getMenuId())) {
                // realNumber of -1 always takes the else branch. For a dish whose is_classify is
                // "1", the card shows realNumber, the server's total for the dish; otherwise it
                // shows the cart row's selectCount. For example, a dish with options, realNumber 4
                // and a row count of 1 shows 4.
                if (dishBean.getIs_classify().equals("1") && realNumber != -1) {//有无规格
                    dishBean.setCart_num("" + realNumber);
                } else {
                    dishBean.setCart_num("" + food.getSelectCount());
                }
            }
        }
        // Redraws every card because more than one card may share the menu id.
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取购物车数据
     */
    public void getCartListInfo(final String format) {
        // format controls only the badge: "add" shows the badge in add mode and any other value in
        // set mode. A null format would throw at format.equals, so callers pass "" or "add".
        CommonInterface.getCartInfo(locationId, "" + localUserModel.getUser_id(), boxNumber, fitType, new
                AppRequestCallback<BaseActModel>() {
                    @Override
                    protected void onSuccess(SDResponse sdResponse) {
                        try {
                            String responseStr = sdResponse.getResult();
                            JSONObject responseObj = new JSONObject(responseStr);
                            JSONObject detailObj = responseObj.getJSONObject("details");
                            // Each of total_number, total_money and cart_info is applied only when
                            // present, so a reply without cart_info leaves the current cart list
                            // and adapter in place.
                            if (detailObj.has("total_number")) {
                                totalNum = detailObj.getInt("total_number");
                                if (format.equals("add")) {
                                    shopCarView.showBadge("add", totalNum);
                                } else {
                                    shopCarView.showBadge("set", totalNum);
                                }
                            }
                            if (detailObj.has("total_money")) {
                                // The server total is rounded through SDNumberUtil.doubleToString
                                // and parsed back, so totalMoney holds the formatted value.
                                totalMoney = Double.parseDouble(SDNumberUtil.doubleToString(detailObj.getDouble("total_money")));
                                shopCarView.updateAmount(totalMoney, "set");
                            }
                            if (detailObj.has("cart_info")) {
                                // A new list and a new adapter are made on every fetch, so the
                                // callbacks below always act on the rows of the latest reply.
                                cartList = new ArrayList<>();
                                JSONArray cartInfoArr = detailObj.getJSONArray("cart_info");
                                for (int i = 0; i < cartInfoArr.length(); i++) {
                                    JSONObject jsonObject = cartInfoArr.getJSONObject(i);
                                    Food food = new Food();
                                    food.setId(jsonObject.getInt("id"));
                                    food.setName(jsonObject.getString("name"));
                                    // A missing num, or the literal text "null", counts as zero.
                                    if (jsonObject.has("num") && !jsonObject.getString("num").equals("null")) {
                                        food.setSelectCount(Integer.parseInt(jsonObject.getString("num")));
                                    } else {
                                        food.setSelectCount(0);
                                    }
                                    if (jsonObject.has("menu_id")) {
                                        food.setMenuId(jsonObject.getInt("menu_id"));
                                    }
                                    // unit_price is required: if it is missing, getDouble throws
                                    // JSONException, parsing stops at the catch below, and the
                                    // cart adapter is not rebuilt.
                                    food.setPrice(Double.parseDouble(SDNumberUtil.doubleToString(jsonObject.getDouble("unit_price"))));
                                    // norms_info is never left null; an empty string marks a row
                                    // without options, which the plus and minus handlers use to
                                    // choose between c_real_num and real_num.
                                    if (jsonObject.has("norms_info") && !jsonObject.getString("norms_info").equals("null")) {
                                        food.setNormsInfo(jsonObject.getString("norms_info"));
                                    } else {
                                        food.setNormsInfo("");
                                    }
                                    if (jsonObject.has("norms")) {
                                        food.setNorms(jsonObject.getString("norms"));
                                    }
                                    if (jsonObject.has("cate_id")) {
                                        food.setCateId(jsonObject.getString("cate_id"));
                                    }
                                    if (jsonObject.has("user_id")) {
                                        food.setUserId(jsonObject.getString("user_id"));
                                    }
                                    cartList.add(food);
                                }
                                // The adapter's plus and minus buttons call back here; both send
                                // the change to the server and update local state only when both
                                // the outer status and details.status are 1.
                                carAdapter = new DishGalleryShopCarAdapter(cartList, new DishGalleryAddWidget.OnAddClick() {
                                    @Override
                                    public void onAddClick(View view, final Food fb) {
                                        // Adds one more of an existing cart row, sending its row
                                        // id, menu id and norms; the coordinates come from the map
                                        // manager singleton.
                                        CommonInterface.addToCart("" + fb.getId(), "gwc", "" + BaiduMapManager
                                                .getInstance().getLongitude(), "" + BaiduMapManager.getInstance().getLatitude(),
                                                locationId, "" + fb.getMenuId(), fb.getNorms(), boxNumber, "" + localUserModel
                                                        .getUser_id(), "true", true, fitType, new AppRequestCallback<BaseActModel>() {
                                                    @Override
                                                    protected void onSuccess(SDResponse sdResponse) {
                                                        // actModel is the reply model held by the callback;
                                                        // its status must be 1 before the details are read.
                                                        int status = actModel.getStatus();
                                                        try {
                                                            if (status == 1) {
                                                                String sdResponseResult = sdResponse.getResult();
                                                                JSONObject jsonObject = new JSONObject(sdResponseResult);
                                                                JSONObject details = jsonObject.getJSONObject("details");
                                                                if (details.has("status")) {
                                                                    int status1 = details.getInt("status");
                                                                    if (status1 == 1) {
                                                                        // Adds one item's count and price here and in the
                                                                        // home page lists before the server counts are
                                                                        // applied below.
                                                                        updateFragmentData(fb, "add");
                                                                        businessHomePageActivity.updateOutListData(fb, "add");
                                                                        int realNum = 0;
                                                                        if (details.has("real_num")) {
                                                                            realNum = details.getInt("real_num");
                                                                        }
                                                                        // Rows with options take the server's c_real_num as
                                                                        // their own count; rows without options take
                                                                        // real_num. For example, a plain row with real_num 3
                                                                        // shows 3.
                                                                        if (!fb.getNormsInfo().isEmpty()) {//有规格时，有带数量
                                                                            if (details.has("c_real_num")) {
                                                                                int cRealNum = details.getInt("c_real_num");
                                                                                if (fb.getSelectCount() != cRealNum) {
                                                                                    fb.setSelectCount(cRealNum);
                                                                                }
                                                                            }
                                                                        } else {
                                                                            fb.setSelectCount(realNum);
                                                                        }
                                                                        // Passes real_num so dishes with options show the
                                                                        // server total on their card, and a fresh cart fetch
                                                                        // is started.
                                                                        updateDishNumAndMoney(fb, realNum);
                                                                        carAdapter.notifyDataSetChanged();
                                                                    }
                                                                    // A refused add shows the server's msg instead of
                                                                    // changing any counts.
                                                                    if (status1 != 1 && details.has("msg")) {
                                                                        String msg = details.getString("msg");
                                                                        SDToast.showToast(msg);
                                                                    }
                                                                }
                                                            }
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                    }

                                    @Override
                                    public void onSubClick(final Food fb) {
                                        // Removes one of an existing cart row, identified by menu
                                        // id and row id, with the same location, box and user data
                                        // as the add.
                                        CommonInterface.deleteDish("" + fb.getMenuId(), "" + fb.getId(), "2", locationId,
                                                boxNumber, "" + localUserModel.getUser_id(), "" + BaiduMapManager.getInstance().getLongitude
                                                        (), "" + BaiduMapManager.getInstance().getLatitude(), fitType, new AppRequestCallback<BaseActModel>() {
                                                    @Override
                                                    protected void onSuccess(SDResponse sdResponse) {
                                                        int status = actModel.getStatus();
                                                        try {
                                                            if (status == 1) {
                                                                String responseStr = sdResponse.getResult();
                                                                JSONObject jsonObject = new JSONObject(responseStr);
                                                                if (jsonObject.has("details")) {
                                                                    JSONObject details = jsonObject.getJSONObject("details");
                                                                    if (details.has("status")) {
                                                                        int status1 = details.getInt("status");
                                                                        if (status1 == 1) {
                                                                            updateFragmentData(fb, "del");
                                                                            businessHomePageActivity.updateOutListData(fb, "del");
                                                                            int realNum = 0;
                                                                            if (details.has("real_num")) {
                                                                                realNum = details.getInt("real_num");
                                                                                // When the dish's count reaches zero the row leaves
                                                                                // the list; fb is the same object the adapter took
                                                                                // from cartList, so contains finds it.
                                                                                if (realNum == 0 && cartList.contains(fb)) {
                                                                                    cartList.remove(fb);
                                                                                }
                                                                            }
                                                                            if (!fb.getNormsInfo().isEmpty()) {//有规格时，有带数量
                                                                                if (details.has("c_real_num")) {
                                                                                    int cRealNum = details.getInt("c_real_num");
                                                                                    if (fb.getSelectCount() != cRealNum) {
                                                                                        fb.setSelectCount(cRealNum);
                                                                                        // A row with options is removed only when its own
                                                                                        // c_real_num reaches zero and differs from the count
                                                                                        // it showed before.
                                                                                        if (cRealNum == 0 && cartList.contains(fb)) {
                                                                                            cartList.remove(fb);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            } else {
                                                                                fb.setSelectCount(realNum);
                                                                            }
                                                                            // Refreshes card counts and starts a new cart fetch,
                                                                            // then redraws the cart rows from the trimmed list.
                                                                            updateDishNumAndMoney(fb, realNum);
                                                                            carAdapter.notifyDataSetChanged();
                                                                            // totalNum was already lowered by updateFragmentData
                                                                            // above, so removing the last item collapses an open
                                                                            // cart.
                                                                            if (totalNum == 0) {
                                                                                if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                                                                                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                                                                }
                                                                            }
                                                                        }
                                                                        if (status1 != 1 && details.has("msg")) {
                                                                            String msg = details.getString("msg");
                                                                            SDToast.showToast(msg);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                    }
                                });
                                // The new adapter is attached to the cart list each time the reply
                                // is parsed.
                                carAdapter.bindToRecyclerView(carRecView);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 进行加购减购操作时更改
     *
     * @param food
     * @param action
     */
    private void updateFragmentData(Food food, String action) {
        // "add" raises the count by one and the amount by this item's price; "del" lowers both.
        // For example, 3 items and a price of 12.5 become 4 items and 12.5 more on add.
        if (action.equals("add")) {
            totalNum += 1;
            shopCarView.showBadge("set", totalNum);
            shopCarView.updateAmount(food.getPrice(), "add");
            totalMoney += food.getPrice();
        }
        if (action.equals("del")) {
            totalNum -= 1;
            shopCarView.showBadge("set", totalNum);
            shopCarView.updateAmount(food.getPrice(), "del");
            totalMoney -= food.getPrice();
        }
        // An empty cart cannot stay open, so an expanded sheet collapses when the count reaches
        // zero.
        if (totalNum == 0) {
            if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }
        // Every dish whose id equals the item's menu id moves by one. cart_num must hold an
        // integer string, or parseInt throws NumberFormatException.
        for (int i = 0; i < allDishes.size(); i++) {
            DishBean dishBean = allDishes.get(i);
            if (dishBean.getId().equals("" + food.getMenuId())) {
                if (action.equals("add")) {
                    dishBean.setCart_num("" + (Integer.parseInt(dishBean.getCart_num()) + 1));
                } else {
                    dishBean.setCart_num("" + (Integer.parseInt(dishBean.getCart_num()) - 1));
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 展开合拢购物车
     *
     * @param view
     */
    public void toggleCar(View view) {
        // Taps are ignored while the sheet is being dragged, and an empty cart does not open at
        // all.
        if (!sheetScrolling) {
            if (totalNum != 0) {
                if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    // Opening the sheet also fetches the cart so the rows match the server.
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    getCartListInfo("");
                }
            }
        }
    }


    @Override
    public void onAddClick(View view, final DishBean fb) {
        //加购操作
        CommonInterface.addToCart("", "", "" + BaiduMapManager.getInstance().getLongitude(), ""
                        + BaiduMapManager.getInstance().getLatitude(), locationId, fb.getId(), "", boxNumber, "" +
                        localUserModel.getUser_id(), "true", false, fitType,
                new AppRequestCallback<BaseActModel>() {
                    @Override
                    protected void onSuccess(SDResponse sdResponse) {
                        if (actModel.getStatus() == 1) {
                            try {
                                String sdResponseResult = sdResponse.getResult();
                                JSONObject jsonObject = new JSONObject(sdResponseResult);
                                JSONObject details = jsonObject.getJSONObject("details");
                                if (details.has("status")) {
                                    int status = details.getInt("status");
                                    if (status == 1) {
                                        // "add" makes the badge use its add mode for this fetch.
                                        getCartListInfo("add");
                                        // A minimal Food with menu id, category and price is all
                                        // the home page needs to mirror the change in its own
                                        // lists.
                                        Food food = new Food();
                                        food.setMenuId(Integer.parseInt(fb.getId()));
                                        food.setCateId(fb.getCate_id());
                                        food.setPrice(Double.parseDouble(SDNumberUtil.doubleToString(Double.parseDouble(fb.getPrice()))));
                                        businessHomePageActivity.updateOutListData(food, "add");
                                        businessHomePageActivity.getCartListInfo("");
                                        if (details.has("real_num")) {
                                            int realNum = details.getInt("real_num");
                                            // If the server's real_num differs from the card's
                                            // cart_num, the card takes the server value and the
                                            // home page refreshes that dish.
                                            if (Integer.parseInt(fb.getCart_num()) != realNum) {
                                                fb.setCart_num("" + realNum);
                                                adapter.notifyDataSetChanged();
                                                businessHomePageActivity.getCartListInfo("");
                                                businessHomePageActivity.updateSingleDishInfo(fb);
                                            }
                                        }
                                    }
                                    if (status != 1 && details.has("msg")) {
                                        String msg = details.getString("msg");
                                        SDToast.showToast(msg);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
        // The fly-to-cart animation starts as soon as the request is sent, before and regardless
        // of the server's answer.
        ViewUtils.addTvAnim(view, shopCarView.carLoc, this, rootview);
    }

    @Override
    public void onSubClick(final DishBean fb) {
        //减购操作
        CommonInterface.deleteDish(fb.getId(), "", "1", locationId, boxNumber,
                "" + localUserModel.getUser_id(), "" + BaiduMapManager.getInstance().getLongitude(),
                "" + BaiduMapManager.getInstance().getLatitude(), fitType, new AppRequestCallback<BaseActModel>() {
                    @Override
                    protected void onSuccess(SDResponse sdResponse) {
                        if (actModel.getStatus() == 1) {
                            try {
                                String responseStr = sdResponse.getResult();
                                JSONObject jsonObject = new JSONObject(responseStr);
                                if (jsonObject.has("details")) {
                                    JSONObject detailsObj = jsonObject.getJSONObject("details");
                                    if (detailsObj.has("status")) {
                                        int status = detailsObj.getInt("status");
                                        if (status == 1) {
                                            // Success refetches the cart with the badge in set
                                            // mode, then mirrors the removal to the home page.
                                            getCartListInfo("");
                                            Food food = new Food();
                                            food.setMenuId(Integer.parseInt(fb.getId()));
                                            food.setCateId(fb.getCate_id());
                                            food.setPrice(Double.parseDouble(SDNumberUtil.doubleToString(Double.parseDouble(fb.getPrice()))));
                                            businessHomePageActivity.updateOutListData(food, "del");
                                            businessHomePageActivity.getCartListInfo("");
                                            if (detailsObj.has("real_num")) {
                                                int realNum = detailsObj.getInt("real_num");
                                                // The card's count is corrected to the server's
                                                // real_num only when they differ.
                                                if (Integer.parseInt(fb.getCart_num()) != realNum) {
                                                    fb.setCart_num("" + realNum);
                                                    adapter.notifyDataSetChanged();
                                                    businessHomePageActivity.getCartListInfo("");
                                                    businessHomePageActivity.updateSingleDishInfo(fb);
                                                }
                                            }
                                        }
                                        if (status != 1 && detailsObj.has("msg")) {
                                            String msg = detailsObj.getString("msg");
                                            SDToast.showToast(msg);
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 初始化寻找规格的pop
     */
    private void initChoseTypePop() {
        // The popup is built once and reused; onItemClick only changes its texts, its option list
        // and the add button's listener.
        View popupView = LayoutInflater.from(this).inflate(R.layout.pop_chose_type, null);
        popDishName = (TextView) popupView.findViewById(R.id.tv_dish_name);
        popUnitPrice = (TextView) popupView.findViewById(R.id.tv_unit_price);
        popLinearAddCar = (LinearLayout) popupView.findViewById(R.id.linear_add_car);
        typeRecyclerView = (RecyclerView) popupView.findViewById(R.id.rv_type);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        typeRecyclerView.setLayoutManager(layoutManager);
        // The fourth argument makes the popup focusable, so it takes key events such as back while
        // shown.
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        // Outside touches do not dismiss it; closing happens through focus loss, back, or a
        // successful add.
        mPopupWindow.setOutsideTouchable(false);
        // Style 0 turns off the popup's window animation.
        mPopupWindow.setAnimationStyle(0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Whatever way the popup closes, the background dim goes with it.
                viewAlphaBg.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 刷新购物车
     *
     * @param view
     */
    public void refreshCart(View view) {
        // Refetches the cart with the badge in set mode.
        getCartListInfo("");
    }

    /**
     * 清空购物车
     *
     * @param view
     */
    public void clearCar(View view) {
        // Clearing only happens after the user confirms the dialog.
        ViewUtils.showClearCar(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                clearCar();
            }
        });
    }

    /**
     * 清空购物车事件
     */
    private void clearCar() {
        // Clears the user's cart for this location and box on the server.
        CommonInterface.clearCart(locationId, "" + localUserModel.getUser_id(), boxNumber, "" + BaiduMapManager.getInstance().getLongitude(),
                "" + BaiduMapManager.getInstance().getLatitude(), fitType, new AppRequestCallback<BaseActModel>() {
                    @Override
                    protected void onSuccess(SDResponse sdResponse) {
                        if (actModel.getStatus() == 1) {
                            try {
                                String responseStr = sdResponse.getResult();
                                JSONObject responseObj = new JSONObject(responseStr);
                                if (responseObj.has("details")) {
                                    JSONObject detailObj = responseObj.getJSONObject("details");
                                    if (detailObj.has("status")) {
                                        int status = detailObj.getInt("status");
                                        if (status == 1) {
                                            // On success the cart rows, badge, sheet, totals and
                                            // every gallery count are reset together, and the home
                                            // page is told to clear its data as well.
                                            carAdapter.setNewData(new ArrayList<Food>());
                                            // The badge is told "del" with zero here, while
                                            // fetches use "add" or "set".
                                            shopCarView.showBadge("del", 0);
                                            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                            totalNum = 0;
                                            totalMoney = 0.0;
                                            shopCarView.updateAmount(totalMoney, "clear");
                                            // Every dish is reset to "0" rather than only those
                                            // that were in the cart.
                                            for (int i = 0; i < allDishes.size(); i++) {
                                                DishBean dishBean = allDishes.get(i);
                                                dishBean.setCart_num("0");
                                            }
                                            adapter.notifyDataSetChanged();
                                            businessHomePageActivity.clearAllData();
                                        }
                                    }
                                    // The server's msg is shown whenever present, after success or
                                    // failure alike.
                                    if (detailObj.has("msg")) {
                                        String msg = detailObj.getString("msg");
                                        SDToast.showToast(msg);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Joins the class ids of all checked options with commas; for example, checked ids 3 and 7
     * give "3,7". With no option checked, an empty string is returned.
     */
    private String getNormsInfo() {
        String norms = "";
        for (int i = 0; i < dishBigTypeList.size(); i++) {
            DishBigType dishBigType = dishBigTypeList.get(i);
            List<DishSmallType> dishSmallTypeList = dishBigType.getDishSmallTypeList();
            for (int j = 0; j < dishSmallTypeList.size(); j++) {
                DishSmallType dishSmallType = dishSmallTypeList.get(j);
                if (dishSmallType.isChecked()) {
                    // Each checked id is followed by a comma, leaving one extra comma at the end.
                    norms += dishSmallType.getClassId() + ",";
                }
            }
        }
        // The trailing comma is cut only when something was appended; for example "3,7," becomes
        // "3,7".
        return norms.isEmpty() ? norms : norms.substring(0, norms.length() - 1);
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an open cart. While the gallery is moving, back does nothing;
        // otherwise it dismisses the progress dialog if shown, and only then closes the screen.
        if (behavior != null && behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else if (!sIsScrolling) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onItemClick(final View view, final int position) {
        // The clicked view is a child of the card, so its id tells the option area apart from the
        // favourite area.
        switch (view.getId()) {
            case R.id.rela_guige:
                // The progress dialog blocks the screen while the dish's options load; the dish
                // and its name are set before the request.
                progressDialog.setMessage("正在获取规格...");
                progressDialog.show();
                popupwindowDb = allDishes.get(position);
                popDishName.setText(popupwindowDb.getName());
                // Options are requested by dish id for this location.
                CommonInterface.chooseNorms(popupwindowDb.getId(), locationId, new AppRequestCallback<BaseActModel>() {
                    @Override
                    protected void onSuccess(SDResponse sdResponse) {
                        // The dialog is dismissed on any reply, even when the status is not 1.
                        progressDialog.dismiss();
                        if (actModel.getStatus() == 1) {
                            try {
                                String responseStr = sdResponse.getResult();
                                JSONObject responseObj = new JSONObject(responseStr);
                                if (responseObj.has("details")) {
                                    // A fresh group list replaces the previous dish's options
                                    // before the popup is shown again.
                                    dishBigTypeList = new ArrayList<>();
                                    JSONArray detailArr = responseObj.getJSONArray("details");
                                    for (int i = 0; i < detailArr.length(); i++) {
                                        DishBigType dishBigType = new DishBigType();
                                        JSONObject jsonObject = detailArr.getJSONObject(i);
                                        dishBigType.setTypeId(jsonObject.getString("type_id"));
                                        dishBigType.setTypeName(jsonObject.getString("type_name"));
                                        if (jsonObject.has("type_infos")) {
                                            List<DishSmallType> dishSmallTypeList = new ArrayList<>();
                                            JSONArray typeInfosArr = jsonObject.getJSONArray("type_infos");
                                            for (int j = 0; j < typeInfosArr.length(); j++) {
                                                JSONObject typeInfoObj = typeInfosArr.getJSONObject(j);
                                                DishSmallType dishSmallType = new DishSmallType();
                                                dishSmallType.setClassId(typeInfoObj.getString("class_id"));
                                                dishSmallType.setClassName(typeInfoObj.getString("class_name"));
                                                dishSmallType.setClassPrice(typeInfoObj.getString("class_price"));
                                                dishSmallType.setFatherId(typeInfoObj.getString("father_id"));
                                                // The first option in each group starts checked. For
                                                // example, groups with first options at 2 and 0 make
                                                // the opening price base plus 2.
                                                if (j == 0) {
                                                    dishSmallType.setChecked(true);
                                                } else {
                                                    dishSmallType.setChecked(false);
                                                }
                                                dishSmallTypeList.add(dishSmallType);
                                            }
                                            dishBigType.setDishSmallTypeList(dishSmallTypeList);
                                        }
                                        dishBigTypeList.add(dishBigType);
                                    }
                                    // This local adapter belongs to the options list only; the
                                    // gallery adapter field is still what the add handler below
                                    // refreshes.
                                    DishTypeAdapter adapter = new DishTypeAdapter(DishGalleryActivity.this, dishBigTypeList);
                                    ((SimpleItemAnimator) typeRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                                    typeRecyclerView.setAdapter(adapter);
                                    viewAlphaBg.setVisibility(View.VISIBLE);
                                    // The popup is centred over the clicked view, and the price is
                                    // computed once the checked defaults exist.
                                    mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                                    changePopPrice();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // On a failed request the dialog is closed and a failure toast is shown, and
                    // the popup does not open.
                    @Override
                    protected void onError(SDResponse resp) {
                        super.onError(resp);
                        progressDialog.dismiss();
                        SDToast.showToast("获取规格失败");
                    }
                });
                // The listener is replaced on each option tap, so it always uses the latest
                // clicked view and position.
                popLinearAddCar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //加购为传出view
                        CommonInterface.addToCart("", "", "" + BaiduMapManager.getInstance().getLongitude(), ""
                                        + BaiduMapManager.getInstance().getLatitude(), locationId, popupwindowDb.getId(), getNormsInfo(),
                                boxNumber, "" + localUserModel.getUser_id(), "true", false, fitType, new
                                        AppRequestCallback<BaseActModel>() {
                                            @Override
                                            protected void onSuccess(SDResponse sdResponse) {
                                                if (actModel.getStatus() == 1) {
                                                    try {
                                                        String responseStr = sdResponse.getResult();
                                                        JSONObject responseObj = new JSONObject(responseStr);
                                                        if (responseObj.has("details")) {
                                                            JSONObject detailObj = responseObj.getJSONObject("details");
                                                            if (detailObj.has("status")) {
                                                                int status = detailObj.getInt("status");
                                                                if (status == 1) {
                                                                    // On success the popup closes and an item flies from
                                                                    // the clicked card to the cart icon.
                                                                    mPopupWindow.dismiss();
                                                                    ViewUtils.addCart(DishGalleryActivity.this, view, rootview, ivShopCar, DishGalleryActivity.this);
                                                                    getCartListInfo("add");
                                                                    popupwindowDb.setCart_num("" + Integer.parseInt(popupwindowDb.getCart_num()));
                                                                    // Only the clicked card is redrawn.
                                                                    adapter.notifyItemChanged(position);
                                                                    Food food = new Food();
                                                                    food.setMenuId(Integer.parseInt(popupwindowDb.getId()));
                                                                    food.setPrice(Double.parseDouble(SDNumberUtil.doubleToString(Double.parseDouble(popupwindowDb.getPrice()))));
                                                                    food.setCateId(popupwindowDb.getCate_id());
                                                                    businessHomePageActivity.updateOutListData(food, "add");
                                                                    businessHomePageActivity.getCartListInfo("");
                                                                    // When the server's real_num differs from the card's
                                                                    // count, the home page receives a Food carrying that
                                                                    // count and the card takes the server value.
                                                                    if (detailObj.has("real_num")) {
                                                                        int realNum = detailObj.getInt("real_num");
                                                                        if (Integer.parseInt(popupwindowDb.getCart_num()) != realNum) {
                                                                            Food f = new Food();
                                                                            f.setMenuId(Integer.parseInt(popupwindowDb.getId()));
                                                                            f.setSelectCount(realNum);
                                                                            f.setCateId(popupwindowDb.getCate_id());
                                                                            businessHomePageActivity.updateDishNumAndMoney(f, realNum);
                                                                            businessHomePageActivity.getCartListInfo("");
                                                                            popupwindowDb.setCart_num("" + realNum);
                                                                            adapter.notifyItemChanged(position);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        });
                    }
                });
                break;
            case R.id.rela_sc:
                // The favourite icon is found inside the clicked view so it can be animated
                // directly.
                final ImageView ivSc = (ImageView) view.findViewById(R.id.iv_unsc);
                final DishBean dishBean = allDishes.get(position);
                // has_collected 0 sends a collect request; any other value sends a cancel request.
                if (dishBean.getHas_collected() == 0) {//未收藏，进行收藏操作
                    CommonInterface.collectDish(locationId, "" + localUserModel.getUser_id(), dishBean.getId(), new
                            AppRequestCallback<BaseActModel>() {
                                @Override
                                protected void onSuccess(SDResponse sdResponse) {
                                    // On sc_status 1 the dish is marked collected, the icon
                                    // shrinks, switches image, then grows, and only after the
                                    // growing animation ends is the home page told to update the
                                    // dish.
                                    if (actModel.getStatus() == 1) {
                                        try {
                                            String responseStr = sdResponse.getResult();
                                            JSONObject responseObj = new JSONObject(responseStr);
                                            JSONObject details = responseObj.getJSONObject("details");
                                            if (details.has("sc_status")) {
                                                int scStatus = details.getInt("sc_status");
                                                if (scStatus == 1) {
                                                    dishBean.setHas_collected(1);
                                                    allDishes.set(position, dishBean);
                                                    final Animation animation = AnimationUtils.loadAnimation(DishGalleryActivity.this, R.anim.anim_sc);
                                                    ivSc.startAnimation(animation);
                                                    animation.setAnimationListener(new Animation.AnimationListener() {
                                                        @Override
                                                        public void onAnimationStart(Animation animation) {

                                                        }

                                                        @Override
                                                        public void onAnimationRepeat(Animation animation) {

                                                        }

                                                        @Override
                                                        public void onAnimationEnd(Animation animation) {
                                                            ivSc.setImageResource(R.mipmap.already_sc);
                                                            final Animation anim = AnimationUtils.loadAnimation(DishGalleryActivity.this, R.anim.anim_sc_tobig);
                                                            ivSc.startAnimation(anim);
                                                            anim.setAnimationListener(new Animation.AnimationListener() {
                                                                @Override
                                                                public void onAnimationStart(Animation animation) {

                                                                }

                                                                @Override
                                                                public void onAnimationEnd(Animation animation) {
                                                                    businessHomePageActivity.changeDishCollectState(dishBean);
                                                                }

                                                                @Override
                                                                public void onAnimationRepeat(Animation animation) {

                                                                }
                                                            });
                                                        }
                                                    });
                                                }
                                            }
                                            // The server's sc_msg is shown whenever present,
                                            // whether or not the collect succeeded.
                                            if (details.has("sc_msg")) {
                                                String msg = details.getString("sc_msg");
                                                SDToast.showToast(msg);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                } else {//已收藏，取消收藏进行操作
                    // Cancelling works the same way, reading qxsc_status and qxsc_msg instead.
                    CommonInterface.cancelCollectDish(locationId, "" + localUserModel.getUser_id(), dishBean.getId(), new
                            AppRequestCallback<BaseActModel>() {
                                @Override
                                protected void onSuccess(SDResponse sdResponse) {
                                    if (actModel.getStatus() == 1) {
                                        try {
                                            String responseStr = sdResponse.getResult();
                                            JSONObject responseObj = new JSONObject(responseStr);
                                            JSONObject details = responseObj.getJSONObject("details");
                                            if (details.has("qxsc_status")) {
                                                int qxscStatus = details.getInt("qxsc_status");
                                                if (qxscStatus == 1) {
                                                    // The flag returns to 0 so the next tap on this card
                                                    // sends a collect request again.
                                                    dishBean.setHas_collected(0);
                                                    allDishes.set(position, dishBean);
                                                    final Animation animation = AnimationUtils.loadAnimation(DishGalleryActivity.this, R.anim.anim_sc);
                                                    ivSc.startAnimation(animation);
                                                    animation.setAnimationListener(new Animation.AnimationListener() {
                                                        @Override
                                                        public void onAnimationStart(Animation animation) {
                                                        }

                                                        @Override
                                                        public void onAnimationRepeat(Animation animation) {

                                                        }

                                                        @Override
                                                        public void onAnimationEnd(Animation animation) {
                                                            // The icon switches to the unfavourited image
                                                            // between the shrinking and growing animations.
                                                            ivSc.setImageResource(R.mipmap.un_sc);
                                                            final Animation anim = AnimationUtils.loadAnimation(DishGalleryActivity.this, R.anim.anim_sc_tobig);
                                                            ivSc.startAnimation(anim);
                                                            anim.setAnimationListener(new Animation.AnimationListener() {
                                                                @Override
                                                                public void onAnimationStart(Animation animation) {

                                                                }

                                                                @Override
                                                                public void onAnimationEnd(Animation animation) {
                                                                    businessHomePageActivity.changeDishCollectState(dishBean);
                                                                }

                                                                @Override
                                                                public void onAnimationRepeat(Animation animation) {

                                                                }
                                                            });
                                                        }
                                                    });
                                                }
                                            }
                                            if (details.has("qxsc_msg")) {
                                                String msg = details.getString("qxsc_msg");
                                                SDToast.showToast(msg);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                }
                break;
            default:
                break;
        }

    }

    /**
     * 前往下单
     *
     * @param view
     */
    public void goAccount(View view) {
        // Asks the server whether this cart can go to order confirmation before opening that
        // screen.
        CommonInterface.canGoToConfirm(locationId, "" + localUserModel.getUser_id(), boxNumber, fitType, new
                AppRequestCallback<BaseActModel>() {
                    @Override
                    protected void onSuccess(SDResponse sdResponse) {
                        if (actModel.getStatus() == 1) {
                            try {
                                String responseStr = sdResponse.getResult();
                                JSONObject jsonObject = new JSONObject(responseStr);
                                if (jsonObject.has("details")) {
                                    JSONObject detailsObj = jsonObject.getJSONObject("details");
                                    if (detailsObj.has("qr_status")) {
                                        int qrStatus = detailsObj.getInt("qr_status");
                                        // Any qr_status other than 2 opens ConfirmDishesActivity
                                        // with the location, box and fitType; 2 shows a toast
                                        // instead, and a reply without qr_status does nothing.
                                        if (qrStatus != 2) {//可以提交订单
                                            Intent intent = new Intent(DishGalleryActivity.this, ConfirmDishesActivity.class);
                                            intent.putExtra("locationId", locationId);
                                            intent.putExtra("boxNumber", boxNumber);
                                            intent.putExtra("fitType", fitType);
                                            startActivity(intent);
                                        } else {
                                            SDToast.showToast("已有人确认订单");
                                        }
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
