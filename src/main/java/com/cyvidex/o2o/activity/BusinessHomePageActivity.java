/*
 * Shows one business's menu as a category-tabbed dish list and keeps it in step with a server-side
 * shopping cart shown in a bottom sheet. onCreate runs initViews first, because it sets context,
 * the local user, the list setup and the bottom-sheet behavior that loadData, the popups and
 * initShopCar rely on. loadData fetches the menu once and builds mainDishBeanList, allDishesList
 * and one tab per category, so tab index, category index and list row all match. Cart actions from
 * the menu rows or the cart list call the server, then either refetch the cart through
 * getCartListInfo or adjust totalNumber, totalMoney and each DishBean's cart_num locally. Every
 * request carries locationId, the user id, boxNumber and fitType, the first two and last coming
 * from the launching Intent.
 */
package com.cyvidex.o2o.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.dialog.SDDialogProgress;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewUtil;
import com.github.florent37.viewanimator.ViewAnimator;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.adapter.MainDishAdapter;
import com.cyvidex.o2o.adapter.ShopCarAdapter;
import com.cyvidex.o2o.baidumap.BaiduMapManager;
import com.cyvidex.o2o.bean.DishBean;
import com.cyvidex.o2o.bean.Food;
import com.cyvidex.o2o.bean.MainDishBean;
import com.cyvidex.o2o.behaviors.AppBarBehavior;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.dao.LocalUserModelDao;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.BaseActModel;
import com.cyvidex.o2o.model.BusinessHomePageModel;
import com.cyvidex.o2o.model.LocalUserModel;
import com.cyvidex.o2o.utils.DividerItemDecoration;
import com.cyvidex.o2o.utils.GlideUtil;
import com.cyvidex.o2o.utils.SDNumberUtil;
import com.cyvidex.o2o.utils.ViewUtils;
import com.cyvidex.o2o.view.AddWidget;
import com.cyvidex.o2o.view.HomePageAddWidget;
import com.cyvidex.o2o.view.ShopCarView;
import com.cyvidex.o2o.view.ShopInfoContainer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 商家主页
 **/

public class BusinessHomePageActivity extends AppCompatActivity implements HomePageAddWidget.OnAddClick {
    /**
     * Set in initViews to the most recently created instance, so other classes can reach this
     * page. Cleared when that instance is destroyed.
     */
    public static BusinessHomePageActivity instance;
    /**
     * Loaded in initViews from LocalUserModelDao; its user id is sent with every server request,
     * so it must be set before loadData or initShopCar run.
     */
    private LocalUserModel localUserModel;
    /**
     * One click listener slot per popup-menu icon. The array is created in initViews, handed to
     * MyAdapter in initPopupWindow while still empty, and filled in setPopItemOnClick afterwards;
     * this works because the adapter keeps the same array and reads it each time it binds a row.
     */
    private View.OnClickListener[] onClickListeners;
    /**
     * Top-right menu popup built in initPopupWindow; opened and closed by the im button, and also
     * closed by its own items, by stray touches on the activity and by back.
     */
    private PopupWindow pw;
    private Context context;
    /**
     * Icons and labels of the menu popup rows, paired by index with onClickListeners.
     */
    private int[] item_image_id = {R.mipmap.shop_search,R.mipmap.business_sc,R.mipmap.caishoucang};
    private String[] item_text = {"店内搜索","菜品收藏"};
    private RecyclerView recyclerView;
    /**
     * Bottom-sheet behavior of the cart container, taken in initViews; initShopCar, toggleCar,
     * onBackPressed, updateOutListData and the cart callbacks read and change its state.
     */
    private BottomSheetBehavior behavior;
    /**
     * Cart bar whose badge and amount are redrawn by getCartListInfo, updateOutListData and
     * clearCar.
     */
    @ViewInject(R.id.shopcarView)
    ShopCarView shopCarView;
    @ViewInject(R.id.car_recyclerview)
    RecyclerView carRecView;
    //最底部的阴影view
    @ViewInject(R.id.blackview)
    View blackView;
    /**
     * Menu list: one row per category, each holding that category's dishes, plus a blank footer,
     * so row i is the category of tab i.
     */
    @ViewInject(R.id.rec_list)
    RecyclerView recList;
    /**
     * Replaced in loadData once the menu arrives and set to null in onBackPressed just before
     * finish.
     */
    public MainDishAdapter mainDishAdapter;
    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Shared by the scroll listener, which reads the first visible row, and the tab listener,
     * which scrolls to a row.
     */
    private LinearLayoutManager linearLayoutManager;

    /**
     * Header showing the shop name, rating, score, avatar and notice, all filled from the menu
     * response in loadData.
     */
    @ViewInject(R.id.shopInfoContainer)
    ShopInfoContainer shopInfoContainer;
    @ViewInject(R.id.rootview)
    CoordinatorLayout rootview;
    /**
     * Button that opens or closes the menu popup.
     */
    @ViewInject(R.id.pop_up_window)
    ImageButton im;

    /**
     * Option-choice popup and its views, built once in initChoseTypePop; they are public fields,
     * and in this class the popup is only built and dismissed.
     */
    public PopupWindow popChoseGuiGe;
    public TextView popDishName,popUnitPrice;
    public LinearLayout popLinearAddCar;
    public RecyclerView typeRecyclerView;
    @ViewInject(R.id.tv_discount)
    TextView tvDiscount;
    @ViewInject(R.id.tv_notice)
    TextView tvNotice;
    /**
     * View slid up and down by expendCut.
     */
    @ViewInject(R.id.scroll_container)
    View scroll_container;
    /**
     * Created on first use by showProgressDialog and reused afterwards.
     */
    private SDDialogProgress progressDialog;
    /**
     * Read from the launching Intent in loadData, staying empty when an extra is missing, and
     * passed unchanged to every request and to the search, collection and confirm screens.
     */
    private String locationId="",boxNumber="";
    /**
     * Kept from the menu response; used by callBusiness and passed to BusinessInfoActivity.
     */
    private String tel = "";//店铺电话
    private List<String> dishTypeList;
    /**
     * Item count of the cart: overwritten from the server in getCartListInfo, moved by one in
     * updateOutListData and reset in clearCar. toggleCar ignores taps while it is zero.
     */
    private int totalNumber = 0;
    /**
     * Opening time and address kept from the menu response only to pass them to
     * BusinessInfoActivity.
     */
    private String openTimeStr = "";
    private String businessAddress = "";
    /**
     * Cart total kept beside totalNumber; overwritten by getCartListInfo, stepped by a dish price
     * in updateOutListData and zeroed in clearCar.
     */
    private double totalMoney = 0;
    /**
     * Flat list of every dish across all categories. loadData assigns a new list, and getAllDishes
     * returns the field as is, so a caller holding an earlier list keeps its earlier contents.
     */
    private List<DishBean> allDishesList = new ArrayList<>();
    /**
     * Tabs in category order; index i is both the tab index and the list row of category i, which
     * the tab and scroll listeners depend on.
     */
    private List<TabLayout.Tab> tabList=new ArrayList<>();
    /**
     * Launches this page; the three extra keys must match the ones loadData reads.
     */
    public static void start(Activity oldActivity, String locationId, String boxNumber, String fitType) {
        Intent intent = new Intent(oldActivity, BusinessHomePageActivity.class);
        intent.putExtra("location_id", locationId);
        intent.putExtra("box_number",boxNumber);
        intent.putExtra("fit_type",fitType);
        oldActivity.startActivity(intent);
    }
    /**
     * Business details from the menu response; null until it arrives, which the header click
     * handlers check before using it.
     */
    private BusinessHomePageModel.BusinessInfoModel model;

    /**
     * Category tabs, one added per menu category in loadData.
     */
    @ViewInject(R.id.slidinglayout)
    TabLayout slidinglayout;
    /**
     * First visible row as last seen by the scroll listener; onTabSelected skips scrolling when
     * the chosen tab's index equals it, so a tab change caused by scrolling does not scroll the
     * list back.
     */
    private int tabPositionNow=0;
    /**
     * Scrolls the menu list so the category of the tab the user selects sits at the top.
     */
    private void initListener() {
        slidinglayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab's index is found by comparing tab texts, not tab objects; that
                // index is then used directly as the list row of the category.
                for (int i = 0; i < tabList.size(); i++) {
                    TabLayout.Tab tabSelected=tabList.get(i);
                    if (tabSelected.getText().toString().equals(tab.getText().toString())) {
                        if (tabPositionNow!=i){
                            linearLayoutManager.scrollToPositionWithOffset(i,0);
                        }
                    }
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    /**
     * True while the cart sheet is being dragged or settling; toggleCar ignores taps during that
     * time.
     */
    private boolean sheetScrolling;
    private String fitType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_home_page);
        // Injection must come first: every @ViewInject field stays null until this call.
        x.view().inject(this);
        // initViews sets context, localUserModel, dishTypeList and behavior, which every later
        // step uses, so it has to run before them.
        initViews();
        // Only starts the menu request; header, tabs and list are filled later in its callback.
        loadData(getIntent());
        // The popup adapter receives the listener array while it is still empty; setPopItemOnClick
        // fills it on the next line, before any row can be bound.
        initPopupWindow();
        setPopItemOnClick();
        initShopCar();
        initChoseTypePop();
        initListener();
    }

    /**
     * Builds the option-choice popup and its vertical list once; it is shown from elsewhere.
     */
    private void initChoseTypePop() {
        View popupView= LayoutInflater.from(context).inflate(R.layout.pop_chose_type,null);
        popDishName=popupView.findViewById(R.id.tv_dish_name);
        popUnitPrice=popupView.findViewById(R.id.tv_unit_price);
        popLinearAddCar=popupView.findViewById(R.id.linear_add_car);
        typeRecyclerView=popupView.findViewById(R.id.rv_type);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        typeRecyclerView.setLayoutManager(layoutManager);
        popChoseGuiGe =new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The constructor makes the window focusable and this turns focus off again, so key events
        // such as back still reach the activity, whose onBackPressed dismisses the popup; touches
        // outside it still close it.
        popChoseGuiGe.setFocusable(false);
        popChoseGuiGe.setOutsideTouchable(true);
        popChoseGuiGe.setAnimationStyle(0);
        // Closing sets the window back to full opacity, undoing any dimming applied while it was
        // open.
        popChoseGuiGe.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }
    /**
     * Called only for touches no child view consumed; such a touch closes whichever popups are
     * open, then falls through to the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (popChoseGuiGe !=null&& popChoseGuiGe.isShowing()) popChoseGuiGe.dismiss();
        if (pw!=null&&pw.isShowing()) pw.dismiss();
        return super.onTouchEvent(event);
    }

    /**
     * Reads the launch extras, then fetches the menu; on success it fills the header, builds the
     * tabs and the dish data, and binds the real adapter to recList.
     */
    private void loadData(Intent intent) {
        if (intent != null) {
            if (intent.hasExtra("location_id")) {
                locationId = intent.getStringExtra("location_id");
            }
            if (intent.hasExtra("box_number")){
                boxNumber = intent.getStringExtra("box_number");
            }
            if (intent.hasExtra("fit_type")){
                fitType = intent.getStringExtra("fit_type");
            }
        }
        // The dialog is closed from both onFinish and onError; dismissProgressDialog checks
        // isShowing, so a second close does nothing.
        showProgressDialog("");
        CommonInterface.requestBusinessDishes(locationId, localUserModel.getUser_id() + "",boxNumber,fitType, new AppRequestCallback<BusinessHomePageModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                // On a failed status nothing is filled, so recList keeps no adapter: the
                // placeholder from initViews was never bound to it.
                if (actModel.isOk()) {
                    model = actModel.getDetails();
                    shopInfoContainer.shop_name.setText(model.getName());
                    tel = model.getTel();
                    shopInfoContainer.ratingbar.setRating((float) model.getAvg_point());//评分
                    shopInfoContainer.tv_score.setText(model.getAvg_point()+"");
                    GlideUtil.load(model.getAvatar_url()).into(shopInfoContainer.iv_shop);
                    ViewUtils.getBlurFresco(context, (SimpleDraweeView) findViewById(R.id.iv_shop_bg), model.getAvatar_url());
                    tv_act_num.setText(model.getEvent_count()+"个活动");
                    // A missing or empty notice shows the fixed placeholder text in both the bar
                    // and the header.
                    if (TextUtils.isEmpty(model.getDc_location_notice())){
                        tvNotice.setText("公告: 暂无");
                        shopInfoContainer.shop_sum.setText("公告: 暂无");
                    }else {
                        tvNotice.setText("公告: " + model.getDc_location_notice());
                        shopInfoContainer.shop_sum.setText("公告: " + model.getDc_location_notice());
                    }
                    openTimeStr = model.getOpen_time();
                    businessAddress = model.getAddress();
                    tvDiscount.setText("暂无折扣");
                    List<BusinessHomePageModel.BusinessInfoModel.MenuCatesModel> menuCatesModelList = model.getMenu_cates();
                    // Fresh lists are made here, while dishTypeList and tabList are only appended
                    // to; they hold each category once because loadData runs once per activity,
                    // from onCreate.
                    allDishesList = new ArrayList<>();
                    mainDishBeanList = new ArrayList<>();
                    // i is the category index; it becomes the tab index, the MainDishBean's
                    // itemPosition and the itemPosition of every dish in that category, so a
                    // notifyItemChanged with any dish's itemPosition redraws its whole category
                    // row. Example: the third category and all its dishes get position 2.
                    for (int i = 0; i < menuCatesModelList.size(); i++) {
                        BusinessHomePageModel.BusinessInfoModel.MenuCatesModel menuCatesModel = menuCatesModelList.get(i);
                        dishTypeList.add(menuCatesModel.getName());

                        TabLayout.Tab tab=slidinglayout.newTab();
                        tab.setText(menuCatesModel.getName());
                        tabList.add(tab);
                        slidinglayout.addTab(tab);

                        List<BusinessHomePageModel.BusinessInfoModel.MenuCatesModel.DishInfoModel> dishInfoModelList = menuCatesModel.getDishes();
                        List<DishBean> dishBeanList = new ArrayList<>();
                        for (BusinessHomePageModel.BusinessInfoModel.MenuCatesModel.DishInfoModel dishInfoModel : dishInfoModelList) {
                            DishBean dishBean = new DishBean();
                            dishBean.setTypeId(menuCatesModel.getId());
                            dishBean.setTypeName(menuCatesModel.getName());
                            dishBean.setName(dishInfoModel.getName());
                            dishBean.setId(dishInfoModel.getId());
                            // A null or literal "null" cart count is stored as "0" so the
                            // Integer.parseInt calls in updateOutListData, onAddClick and
                            // onSubClick receive digits.
                            if (dishInfoModel.getCart_num() == null || dishInfoModel.getCart_num().equals("null"))
                                dishBean.setCart_num("0");
                            else dishBean.setCart_num(dishInfoModel.getCart_num());
                            dishBean.setCate_id(dishInfoModel.getCate_id());
                            dishBean.setCollect_num(dishInfoModel.getCollect_num());
                            dishBean.setImage(dishInfoModel.getDish_url());
                            dishBean.setIs_classify(dishInfoModel.getIs_classify());
                            // Price is kept as the string SDNumberUtil.doubleToString makes from
                            // the server value.
                            dishBean.setPrice(SDNumberUtil.doubleToString(dishInfoModel.getPrice()));
                            dishBean.setSale_num(dishInfoModel.getSale_num());
                            dishBean.setHas_collected(dishInfoModel.getHas_collected());
                            dishBean.setItemPosition(i);
                            dishBeanList.add(dishBean);
                            allDishesList.add(dishBean);
                        }
                        MainDishBean mainDishBean = new MainDishBean();
                        mainDishBean.setTypeId(menuCatesModel.getId());
                        mainDishBean.setTypeName(menuCatesModel.getName());
                        mainDishBean.setDishBeanList(dishBeanList);
                        mainDishBean.setItemPosition(i);
                        mainDishBeanList.add(mainDishBean);
                    }
                    // The real adapter, built with the loaded ids and avatar, replaces the
                    // placeholder created in initViews.
                    mainDishAdapter = new MainDishAdapter(context, mainDishBeanList, locationId, localUserModel.getUser_id() + "",boxNumber,model.getAvatar_url());
                    // A blank footer at least 50 dp tall follows the last category row; it sits at
                    // position mainDishBeanList.size(), one past the last tab, which changeTab
                    // ignores.
                    View view=new View(context);
                    view.setMinimumHeight(SDViewUtil.dp2px(50));
                    mainDishAdapter.addFooterView(view);
                    mainDishAdapter.bindToRecyclerView(recList);
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                dismissProgressDialog();
            }

            @Override
            protected void onError(SDResponse resp) {
                super.onError(resp);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Categories in display order, each with its DishBean list; empty until the menu loads, so the
     * update methods below do nothing before then. They find a category by typeId and a dish by
     * id.
     */
    private List<MainDishBean> mainDishBeanList = new ArrayList<>();

    /**
     * Selects tab i, ignoring indices outside tabList, such as -1 when no row is visible or the
     * footer's index. Selecting runs onTabSelected, which does not scroll when i equals
     * tabPositionNow.
     */
    public void changeTab(int i) {
        if (i >= 0 && i < tabList.size())slidinglayout.getTabAt(i).select();
    }

    /**
     * One-time setup of shared state, the toolbar, the menu list and its scroll sync, the header
     * click handlers and the cart sheet behavior.
     */
    private void initViews() {
        instance = this;
        context=this;
        localUserModel= LocalUserModelDao.queryModel();
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        dishTypeList = new ArrayList<>();
        // Placeholder so mainDishAdapter is not null before the menu arrives; it is never attached
        // to recList.
        mainDishAdapter = new MainDishAdapter(context,new ArrayList<>(),"","","","");
        linearLayoutManager=new LinearLayoutManager(this);
        recList.setLayoutManager(linearLayoutManager);
        // Zero change duration makes repeated notifyItemChanged calls on a category row redraw it
        // at once, without a fade.
        recList.getItemAnimator().setChangeDuration(0);
        recList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first visible row is stored in tabPositionNow before changeTab, so the
                // onTabSelected it triggers sees the same index and does not scroll back.
                int fistPosition = linearLayoutManager.findFirstVisibleItemPosition();
                tabPositionNow=fistPosition;
                changeTab(fistPosition);
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Shop name and arrow both open BusinessInfoActivity with the same extras; each does
        // nothing until the menu response has set model.
        shopInfoContainer.shop_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (model == null) return;
                Intent intent = new Intent(context, BusinessInfoActivity.class);
                intent.putExtra("businessName", model.getName());
                intent.putExtra("businessImg", model.getAvatar_url());
                intent.putExtra("score", model.getAvg_point() + "");
                intent.putExtra("openTime", openTimeStr);
                intent.putExtra("businessAddress", businessAddress);
                intent.putExtra("businessTel", tel);
                intent.putExtra("businessNotice", model.getDc_location_notice());
                startActivity(intent);
            }
        });

        shopInfoContainer.shop_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (model == null) return;
                Intent intent = new Intent(context, BusinessInfoActivity.class);
                intent.putExtra("businessName", model.getName());
                intent.putExtra("businessImg", model.getAvatar_url());
                intent.putExtra("score", model.getAvg_point() + "");
                intent.putExtra("openTime", openTimeStr);
                intent.putExtra("businessAddress", businessAddress);
                intent.putExtra("businessTel", tel);
                intent.putExtra("businessNotice", model.getDc_location_notice());
                startActivity(intent);
            }
        });
        // Sized by the icon array; the slots are filled later in setPopItemOnClick.
        onClickListeners = new View.OnClickListener[item_image_id.length];
        // behavior must exist before initShopCar registers its callback, which is why it is taken
        // here.
        behavior = BottomSheetBehavior.from(findViewById(R.id.car_container));
        shopCarView.setBehavior(behavior,blackView);

    }

    /**
     * Creates the dialog on first use and reuses it; msg replaces the text of the previous
     * showing.
     */
    private void showProgressDialog(String msg) {
        if (progressDialog == null) {
            progressDialog = new SDDialogProgress(this);
        }
        progressDialog.setTextMsg(msg);
        progressDialog.show();
    }

    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Builds pw once: a one-column grid, so rows stack vertically, with a divider between them.
     */
    private void initPopupWindow() {
        View content = LayoutInflater.from(context).inflate(R.layout.pop_up_window, null);
        recyclerView=content.findViewById(R.id.rv_pw);
        recyclerView.setLayoutManager(new GridLayoutManager(context,1));
        recyclerView.setAdapter(new MyAdapter(item_image_id,item_text,onClickListeners));
        DividerItemDecoration decoration = new DividerItemDecoration(context);
        recyclerView.addItemDecoration(decoration);
        // pw is focusable and closes on an outside touch; closing it by any route runs the
        // listener that restores window opacity.
        pw = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        pw.setAnimationStyle(R.style.PopupWindowAnimation);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeWindowAlpha(1f);
            }
        });
    }

    /**
     * Each menu item closes the popup before opening its screen and passes the launch values under
     * camelCase keys. The im button toggles the popup.
     */
    private void setPopItemOnClick() {
        //设置监听

        onClickListeners[0] = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
                Intent intent = new Intent(context, BusinessSearchActivity.class);
                intent.putExtra("locationId", locationId);
                intent.putExtra("boxNumber",boxNumber);
                intent.putExtra("fitType",fitType);
                startActivity(intent);
            }
        };

        onClickListeners[1] = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
                Intent intent = new Intent(context, DishCollectListActivity.class);
                intent.putExtra("locationId", locationId);
                intent.putExtra("boxNumber",boxNumber);
                intent.putExtra("fitType",fitType);
                startActivity(intent);
            }
        };

        //弹出窗口
        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pw.isShowing()){
                    pw.dismiss();
                }else {
                    // The window is dimmed to half before showing; the dismiss listener set in
                    // initPopupWindow brings alpha back to 1.
                    changeWindowAlpha(0.5f);
                    popupWindowShow(v);
                }
            }
        });
    }
    /**
     * Exposes the fit type read from the launching Intent; empty when the extra was missing.
     */
    public String getFitType(){
        return fitType;
    }
	/**
	 * Wires the cart sheet and its shade, sets up the cart list, then fetches the cart once; it
	 * needs behavior from initViews, so it runs after it.
	 */
	@SuppressLint("WrongViewCast")
    private void initShopCar() {
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Any state change ends a drag; the shade hides only once the sheet is collapsed
                // or hidden.
                sheetScrolling=false;
                if (newState == BottomSheetBehavior.STATE_HIDDEN||newState==BottomSheetBehavior.STATE_COLLAPSED){
                    blackView.setVisibility(View.GONE);
                }
            }
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // While sliding, shade opacity follows slideOffset, so a sheet halfway open gives
                // the shade alpha 0.5.
                sheetScrolling=true;
                blackView.setVisibility(View.VISIBLE);
                ViewCompat.setAlpha(blackView,slideOffset);
            }
        });
        // Touching the shade collapses the sheet and returns true, so the touch never reaches
        // views below.
        blackView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                return true;
            }
        });
        // Cart list with change animations turned off, so count updates redraw rows in place.
        carRecView.setLayoutManager(new LinearLayoutManager(this));
        ((DefaultItemAnimator)carRecView.getItemAnimator()).setSupportsChangeAnimations(false);
        carRecView.setHasFixedSize(true);
        // Initial cart fetch; the badge is set, not animated, because the format is not "add".
        getCartListInfo("");
    }

    /**
     * Shows the event count, filled in loadData.
     */
    @ViewInject(R.id.tv_act_num)
    TextView tv_act_num;

    /**
     * Starts an asynchronous cart refetch, then syncs the menu count of the dish matching f's
     * category and menu id. Before the menu loads, mainDishBeanList is empty and only the refetch
     * runs.
     */
    public void updateDishNumAndMoney(Food f, @Nullable int realNum) {
        getCartListInfo("");
        String typeId=f.getCateId();
        for (int i = 0; i < mainDishBeanList.size(); i++) {
            MainDishBean mainDishBean=mainDishBeanList.get(i);
            if (mainDishBean.getTypeId().equals(typeId)){
                List<DishBean> dishBeanList=mainDishBean.getDishBeanList();
                for (int j = 0; j < dishBeanList.size() ; j++) {
                    DishBean dishBean=dishBeanList.get(j);
                    if (dishBean.getId().equals(f.getMenuId()+"")){
                        // For dishes with is_classify "1" the menu takes realNum from the server
                        // unless it is -1, which falls back to f's select count. Example: realNum
                        // 4 and select count 1 store "4" on such a dish and "1" on any other.
                        if (dishBean.getIs_classify().equals("1")&&realNum!=-1){
                            dishBean.setCart_num(realNum+"");
                        }else {
                            dishBean.setCart_num(f.getSelectCount()+"");
                        }
                    }
                    // Runs for every dish in the matching category, not only the matched one; they
                    // all share the category's itemPosition, so each call redraws the same row.
                    if (mainDishAdapter != null) mainDishAdapter.notifyItemChanged(dishBean.getItemPosition());
                }
            }
        }
    }

    /**
     * Applies a one-step cart change locally, without refetching: "add" raises totalNumber by one
     * and totalMoney by f's price, "del" lowers them, and the badge and amount are redrawn.
     * Example: 2 items at 30 plus an add of a 12.5 dish give 3 items at 42.5.
     */
    public void updateOutListData(Food f, String type) {
        if (type.equals("add")) {
            totalNumber++;
            shopCarView.showBadge("set",totalNumber);
            shopCarView.updateAmount(f.getPrice(), "add");
            totalMoney = totalMoney + f.getPrice();
        }

        if (type.equals("del")) {
            totalNumber--;
            shopCarView.showBadge("set",totalNumber);
            shopCarView.updateAmount(f.getPrice(), "del");
            totalMoney = totalMoney - f.getPrice();
        }
        // An expanded sheet collapses once the count reaches zero.
        if (totalNumber==0&&behavior.getState()==BottomSheetBehavior.STATE_EXPANDED) behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        String typeId=f.getCateId();
        for (int i = 0; i < mainDishBeanList.size(); i++) {
            MainDishBean mainDishBean=mainDishBeanList.get(i);
            if (mainDishBean.getTypeId().equals(typeId)){
                List<DishBean> dishBeanList=mainDishBean.getDishBeanList();
                for (int j = 0; j < dishBeanList.size() ; j++) {
                    DishBean dishBean=dishBeanList.get(j);
                    // The matched dish's cart_num string is parsed, stepped by one and stored
                    // back; "add" adds one and "del" subtracts one.
                    if (dishBean.getId().equals(f.getMenuId()+"")){
                        if (type.equals("add")) {
                            dishBean.setCart_num((Integer.parseInt(dishBean.getCart_num()) + 1) + "");
                        }else {
                            dishBean.setCart_num((Integer.parseInt(dishBean.getCart_num()) - 1) + "");
                        }
                    }
                    if (mainDishAdapter != null) mainDishAdapter.notifyItemChanged(dishBean.getItemPosition());
                }
            }
        }
    }

    /**
     * Fetches the whole cart and replaces local state from it: totalNumber, totalMoney, the badge,
     * the amount and a newly built cart adapter. format only picks the badge mode: "add" makes
     * showBadge run in add mode and any other value in set mode, always with the server total.
     */
    public void getCartListInfo(final String format) {
        CommonInterface.getCartInfo(locationId, localUserModel.getUser_id() + "",boxNumber,fitType, new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                try {
                    String responseStr = sdResponse.getResult();
                    // A missing details object or a malformed field throws JSONException, which is
                    // only printed; whatever was assigned before the failure stays.
                    JSONObject  detailObj = new JSONObject(responseStr).getJSONObject("details");
                    if (detailObj.has("total_number")) {
                        totalNumber = detailObj.getInt("total_number");
                        if (format.equals("add")) {
                            shopCarView.showBadge("add",totalNumber);
                        }else {
                            shopCarView.showBadge("set",totalNumber);
                        }
                    }
                    if (detailObj.has("total_money")) {
                        // The server total goes through SDNumberUtil.doubleToString and is parsed
                        // back, so totalMoney holds the formatted value.
                        totalMoney = Double.parseDouble(SDNumberUtil.doubleToString(detailObj.getDouble("total_money")));
                        shopCarView.updateAmount(totalMoney, "set");
                    }
                    if (detailObj.has("cart_info")) {
                        List<Food> cartList = new ArrayList<>();
                        JSONArray cartInfoArr = detailObj.getJSONArray("cart_info");
                        // Each cart entry becomes a Food; fields absent from the entry keep Food's
                        // defaults.
                        for (int i = 0; i < cartInfoArr.length(); i++) {
                            JSONObject  jsonObject = cartInfoArr.getJSONObject(i);
                            Food food = new Food();
                            if (jsonObject.has("id")) food.setId(jsonObject.getInt("id"));
                            if (jsonObject.has("name")) food.setName(jsonObject.getString("name"));
                            if (jsonObject.has("num")) food.setSelectCount(jsonObject.getInt("num"));
                            if (jsonObject.has("unit_price")) {
                                food.setPrice(Double.parseDouble(SDNumberUtil.doubleToString(jsonObject.getDouble("unit_price"))));
                            }
                            if (jsonObject.has("user_name"))
                                food.setTitle(jsonObject.getString("user_name")+"点的菜品");
                            // A missing norms_info or the literal text "null" becomes an empty
                            // string; the cart add and remove callbacks below use an empty value
                            // to tell plain dishes from ones with options.
                            if (jsonObject.has("norms_info")&&!jsonObject.getString("norms_info").equals("null")) {
                                food.setNormsInfo(jsonObject.getString("norms_info"));
                            }else {
                                food.setNormsInfo("");
                            }
                            if (jsonObject.has("norms")) food.setNorms(jsonObject.getString("norms"));
                            if (jsonObject.has("menu_id")) {
                                food.setMenuId(jsonObject.getInt("menu_id"));
                            }
                            if (jsonObject.has("cate_id")) food.setCateId(jsonObject.getString("cate_id"));
                            if (jsonObject.has("user_id")) food.setUserId(jsonObject.getString("user_id"));
                            cartList.add(food);
                        }
                        // A new ShopCarAdapter is built and bound on every refresh. It is kept in
                        // the field that clearCar and the cart callbacks use.
                        shopCarAdapter = new ShopCarAdapter(cartList, new AddWidget.OnAddClick() {
                            @Override
                            public void onAddClick(View view, Food fb) {
                                // Adds one more of a cart entry, sending the entry id, its menu id
                                // and norms together with the current map coordinates.
                                CommonInterface.addToCart(fb.getId() + "", "gwc", BaiduMapManager.getInstance().getLongitude() + "", BaiduMapManager.getInstance().getLatitude() + "", locationId, fb.getMenuId() + "", fb.getNorms(), boxNumber, localUserModel.getUser_id() + "", "true", true,fitType, new AppRequestCallback<BaseActModel>() {
                                    @Override
                                    protected void onSuccess(SDResponse sdResponse) {
                                        // Both the outer status and details.status must be 1 to
                                        // apply the change; otherwise a details msg, when present,
                                        // is shown as a toast.
                                        int status = actModel.getStatus();
                                        try {
                                            if (status == 1) {
                                                String sdResponseResult = sdResponse.getResult();
                                                JSONObject details = new JSONObject(sdResponseResult).getJSONObject("details");
                                                if (details.has("status")) {
                                                    int detailStatus = details.getInt("status");
                                                    if (detailStatus == 1) {
                                                        // The badge, amount and menu count are first stepped
                                                        // by one locally, then the server's counts overwrite
                                                        // the entry's select count.
                                                        updateOutListData(fb, "add");
                                                        int realNum = 0;
                                                        if (details.has("real_num"))
                                                            realNum = details.getInt("real_num");

                                                        // Entries with options take c_real_num when it is
                                                        // sent; plain entries take real_num, which is 0 when
                                                        // absent. Example: a plain dish with real_num 3 ends
                                                        // with select count 3, and updateDishNumAndMoney
                                                        // writes 3 into the menu too.
                                                        if (!fb.getNormsInfo().isEmpty()) {
                                                            if (details.has("c_real_num")) {
                                                                int cRealNum = details.getInt("c_real_num");
                                                                if (fb.getSelectCount()!=cRealNum){
                                                                    fb.setSelectCount(cRealNum);
                                                                }
                                                            }
                                                        }else {
                                                            fb.setSelectCount(realNum);
                                                        }
                                                        // updateDishNumAndMoney also starts a cart refetch,
                                                        // which later builds a new adapter; the notify on
                                                        // the next line acts on the current adapter right
                                                        // away.
                                                        updateDishNumAndMoney(fb,realNum);
                                                        shopCarAdapter.notifyDataSetChanged();
                                                    }
                                                    if (detailStatus != 1&&details.has("msg")) {
                                                        SDToast.showToast(details.getString("msg"));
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
                            public void onSubClick(Food fb) {
                                // Removes one of a cart entry; the flow mirrors the add above,
                                // passing "2" as the third argument where the menu's onSubClick
                                // passes "1", and it collapses the sheet when the count reaches
                                // zero.
                                CommonInterface.deleteDish(fb.getMenuId() + "", fb.getId() + "", "2", locationId, boxNumber, localUserModel.getUser_id() + "", BaiduMapManager.getInstance().getLongitude() + "", BaiduMapManager.getInstance().getLatitude() + "",fitType, new AppRequestCallback<BaseActModel>() {
                                    @Override
                                    protected void onSuccess(SDResponse sdResponse) {
                                        int status = actModel.getStatus();
                                        try {
                                            if (status==1) {
                                                String responseStr = sdResponse.getResult();
                                                JSONObject  result = new JSONObject(responseStr);
                                                if (result.has("details")) {
                                                    JSONObject  details = result.getJSONObject("details");
                                                    if (details.has("status")) {
                                                        int detailStatus = details.getInt("status");
                                                        if (detailStatus == 1) {
                                                            updateOutListData(fb, "del");
                                                            int realNum = 0;
                                                            if (details.has("real_num"))
                                                                realNum = details.getInt("real_num");
                                                            if (!fb.getNormsInfo().isEmpty()) {
                                                                if (details.has("c_real_num")) {
                                                                    // Stored in the cRealNum field rather than a local
                                                                    // as in the add callback.
                                                                    cRealNum = details.getInt("c_real_num");
                                                                    if (fb.getSelectCount()!=cRealNum) {
                                                                        fb.setSelectCount(cRealNum);
                                                                    }
                                                                }
                                                            }else {
                                                                fb.setSelectCount(realNum);
                                                            }
                                                            updateDishNumAndMoney(fb,realNum);
                                                            shopCarAdapter.notifyDataSetChanged();
                                                            if (totalNumber==0&&behavior.getState()==BottomSheetBehavior.STATE_EXPANDED)behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                                        }
                                                        if (detailStatus!=1&&details.has("msg")){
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
                        // Attaches the newly built adapter to carRecView in place of the previous
                        // one.
                        shopCarAdapter.bindToRecyclerView(carRecView);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks the server whether the order can be confirmed; ConfirmDishesActivity opens for any
     * qr_status except 2, which shows a toast, and a reply without qr_status does nothing.
     */
    public void goAccount(View view) {
        CommonInterface.canGoToConfirm(locationId, localUserModel.getUser_id() + "",boxNumber,fitType, new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                if (actModel.getStatus() == 1) {
                    try {
                        String responseStr = sdResponse.getResult();
                        JSONObject  result = new JSONObject(responseStr);
                        if (result.has("details")) {
                            JSONObject detailsObj = result.getJSONObject("details");
                            if (detailsObj.has("qr_status")) {
                                int qrStatus = detailsObj.getInt("qr_status");
                                // 2 表示已有人确认订单，其他数值都能去确认订单
                                if (qrStatus != 2) {
                                    Intent intent = new Intent(context, ConfirmDishesActivity.class);
                                    intent.putExtra("locationId", locationId);
                                    intent.putExtra("boxNumber",boxNumber);
                                    intent.putExtra("fitType",fitType);
                                    startActivity(intent);
                                }else {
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

    /**
     * Shows a confirmation dialog; the server call in clearCar() runs only from that dialog's
     * click listener.
     */
    public void clearCar(View view) {
        ViewUtils.showClearCar(this,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                clearCar();
            }
        });
    }

    /**
     * Both refresh entry points simply refetch the whole cart.
     */
    public void refreshCart(View view) {
        getCartListInfo("");
    }

    public ShopCarAdapter shopCarAdapter;

    public  void refreshShopCart(){
        getCartListInfo("");
    }

    /**
     * Refetches the cart and, without waiting for the reply, zeroes every dish's menu count and
     * redraws the list; mainDishAdapter must not be null here.
     */
    public void clearAllData() {
        getCartListInfo("");
        for (int i = 0; i < mainDishBeanList.size(); i++) {
            MainDishBean mainDishBean=mainDishBeanList.get(i);
            List<DishBean> dishBeanList=mainDishBean.getDishBeanList();
            for (int j = 0; j < dishBeanList.size() ; j++) {
                DishBean dishBean=dishBeanList.get(j);
                dishBean.setCart_num("0");
            }
        }
        mainDishAdapter.notifyDataSetChanged();
    }

    /**
     * Slides scroll_container between 0 and AppBarBehavior.cutExpHeight over 100 ms; any nonzero
     * translation, even mid-animation, counts as open and goes back to 0. Clicks
     * ViewUtils.isFastClick reports are ignored.
     */
    public void expendCut(View view) {
        float cty = scroll_container.getTranslationY();
        if (!ViewUtils.isFastClick()) {
            ViewAnimator.animate(scroll_container).translationY(cty, cty == 0 ? AppBarBehavior.cutExpHeight : 0f)
                    .decelerate().duration(100).start();
        }
    }

    /**
     * Opens or collapses the cart sheet, but only when it is not sliding and the cart holds at
     * least one item.
     */
    public void toggleCar(View view) {
        if (!sheetScrolling&&totalNumber!=0) {
            if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }
    /**
     * Last c_real_num read by the cart remove callback.
     */
    private int cRealNum = 0;


    /**
     * Empties the cart on the server and, on detail status 1, resets everything locally instead of
     * refetching: empty cart list, badge 0, collapsed sheet, zero totals and every dish count "0".
     * A msg in details is toasted whatever the status.
     */
    public void clearCar() {
        CommonInterface.clearCart(locationId, localUserModel.getUser_id() + "",boxNumber, BaiduMapManager.getInstance().getLongitude() + "", BaiduMapManager.getInstance().getLatitude() + "",fitType, new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                if (actModel.getStatus() == 1) {
                    try {
                        String responseStr = sdResponse.getResult();
                        JSONObject  result = new JSONObject(responseStr);
                        if (result.has("details")) {
                            JSONObject  detailObj = result.getJSONObject("details");
                            if (detailObj.has("status")) {
                                int status = detailObj.getInt("status");
                                if (status == 1) {
                                    // shopCarAdapter is created in getCartListInfo, so this step
                                    // needs a cart fetch to have returned with cart_info first.
                                    shopCarAdapter.setNewData(new ArrayList<Food>());
                                    shopCarView.showBadge("del",0);
                                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

                                    totalNumber = 0;
                                    totalMoney = 0;
                                    shopCarView.updateAmount(totalMoney, "clear");
                                    for (int i = 0; i < mainDishBeanList.size(); i++) {
                                        MainDishBean mainDishBean=mainDishBeanList.get(i);
                                        List<DishBean> dishBeanList=mainDishBean.getDishBeanList();
                                        for (int j = 0; j < dishBeanList.size() ; j++) {
                                            DishBean dishBean=dishBeanList.get(j);
                                            dishBean.setCart_num("0");
                                        }
                                    }
                                    if (mainDishAdapter != null) mainDishAdapter.notifyDataSetChanged();
                                }
                            }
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
     * Returns the flat dish list built by loadData; empty before the menu arrives.
     */
    public List<DishBean> getAllDishes() {
        return allDishesList;
    }

    /**
     * Places pw with absolute screen coordinates: x is screen width minus the anchor's measured
     * width minus 73 dp, y is 64 dp. Example: at 3 px per dp on a 1080 px wide screen with a 144
     * px anchor, x = 1080 - 144 - 219 = 717 and y = 192.
     */
    private void popupWindowShow(View view) {
        WindowManager wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);

        int w = SDViewUtil.dp2px(73);//参照点的宽高
        int h = SDViewUtil.dp2px(64);

        // 座标原点在屏幕的左上角
        Point p = new Point();
        // 获取屏幕宽高
        wm.getDefaultDisplay().getSize(p);

        int x = p.x - view.getMeasuredWidth() - w;
        int y = h;

        pw.showAtLocation(view,
                Gravity.NO_GRAVITY, x, y);
    }

    /**
     * Lists the menu popup rows from parallel icon, label and listener arrays.
     */
    class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {
        private int[] id;
        private String[] text;
        private View.OnClickListener[] onClickListeners;
        MyAdapter(int[] id, String[] text, View.OnClickListener[] onClickListeners) {
            super();
            this.id = id;
            this.text = text;
            this.onClickListeners = onClickListeners;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.pop_up_item, null);
            MyViewHolder h = new MyViewHolder(view);
            return h;
        }
        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.iv.setImageResource(id[position]);
            holder.tv.setText(text[position]);
            // The listener is read from the shared array at bind time, so slots filled after the
            // adapter was built still apply.
            holder.itemView.setOnClickListener(onClickListeners[position]);
        }

        /**
         * Row count is the shorter of the icon and label arrays, so binding never indexes past
         * either.
         */
        @Override
        public int getItemCount() {return Math.min(id.length, text.length);
        }
    }

    /**
     * Holds the icon and label views of one popup row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tv;
        MyViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.item_icon);
            tv = (TextView) itemView.findViewById(R.id.item_name);
        }
    }

    /**
     * Sets the whole activity window's opacity; FLAG_DIM_BEHIND is added and stays set, and the
     * popups' dismiss listeners bring alpha back to 1.
     */
    private void changeWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Copies cart_num onto every menu dish with the same id, searching all categories, and redraws
     * row i, the index of the category holding it.
     */
    public void updateSingleDishInfo(DishBean dishBean) {
        for (int i = 0; i < mainDishBeanList.size(); i++) {
            MainDishBean mainDishBean=mainDishBeanList.get(i);
            List<DishBean> dishBeanList=mainDishBean.getDishBeanList();
            for (int j = 0; j < dishBeanList.size() ; j++) {
                DishBean db=dishBeanList.get(j);
                if (db.getId().equals(dishBean.getId())) {
                    db.setCart_num(dishBean.getCart_num());
                    mainDishAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Adds one of a menu dish, with empty cart-entry id and norms, and starts the fly-to-cart
     * animation at once without waiting for the reply. On success the whole cart is refetched with
     * the badge in add mode, and the dish count is corrected to real_num.
     */
    @Override
    public void onAddClick(View view, DishBean db) {
        CommonInterface.addToCart("", "", BaiduMapManager.getInstance().getLongitude() + "", BaiduMapManager.getInstance().getLatitude() + "",
                locationId, db.getId(), "", boxNumber, localUserModel.getUser_id() + "", "true", false,fitType, new AppRequestCallback<BaseActModel>() {
                    @Override
                    protected void onSuccess(SDResponse sdResponse) {
                        if (actModel.getStatus() == 1) {
                            try {
                                String sdResponseResult = sdResponse.getResult();
                                JSONObject  details = new JSONObject(sdResponseResult).getJSONObject("details");
                                if (details.has("status")) {
                                    int status = details.getInt("status");
                                    if (status == 1) {
                                        getCartListInfo("add");
                                        if (details.has("real_num")) {
                                            int realNum = details.getInt("real_num");
                                            // The count is only rewritten when it differs.
                                            // Example: cart_num "2" and real_num 3 store "3" and
                                            // redraw the category row; equal values skip the
                                            // redraw.
                                            if (Integer.parseInt(db.getCart_num())!=realNum){
                                                db.setCart_num(realNum+"");
                                                if (mainDishAdapter != null) mainDishAdapter.notifyItemChanged(db.getItemPosition());
                                            }
                                        }
                                    }
                                    if (status!=1&&details.has("msg")){
                                        SDToast.showToast(details.getString("msg"));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
        });
        // Animates from the tapped view toward the cart bar's carLoc inside rootview.
        ViewUtils.addTvAnim(view, shopCarView.carLoc, this, rootview);
    }

    /**
     * Root layout, exposed for animations that draw across the page.
     */
    public CoordinatorLayout getRootView() {
        return rootview;
    }

    /**
     * Cart icon view of the cart bar.
     */
    public ImageView getIvCar() {
        return shopCarView.iv_shop_car;
    }

    /**
     * Removes one of a menu dish by its id, with an empty cart-entry id; on success it refetches
     * the cart and corrects the dish count to real_num, as onAddClick does.
     */
    @Override
    public void onSubClick(DishBean db) {
        CommonInterface.deleteDish(db.getId(), "", "1", locationId, boxNumber, localUserModel.getUser_id() + "", BaiduMapManager.getInstance().getLongitude() + "", BaiduMapManager.getInstance().getLatitude() + "",fitType, new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                if (actModel.getStatus() == 1) {
                    try {
                        String responseStr = sdResponse.getResult();
                        JSONObject  result = new JSONObject(responseStr);
                        if (result.has("details")) {
                            JSONObject  detailsObj = result.getJSONObject("details");
                            if (detailsObj.has("status")) {
                                int  status = detailsObj.getInt("status");
                                if (status==1){
                                    getCartListInfo("");
                                    if (detailsObj.has("real_num")){
                                        int realNum = detailsObj.getInt("real_num");
                                        if (Integer.parseInt(db.getCart_num())!=realNum){
                                            db.setCart_num(realNum+"");
                                            if (mainDishAdapter != null) mainDishAdapter.notifyItemChanged(db.getItemPosition());
                                        }
                                    }
                                }
                                if (status!=1&&detailsObj.has("msg")){
                                    String msg =detailsObj.getString("msg");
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
     * Opens the dialer with the shop phone filled in; no call is placed. An empty tel gives a bare
     * "tel:" number.
     */
    public void callBusiness(View view) {
        Intent phoneIntent = new Intent("android.intent.action.DIAL",
                Uri.parse("tel:" + tel));
        phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(phoneIntent);
    }

    /**
     * Copies the collected flag onto the menu's copy of a dish, finding the category by cate_id
     * and the dish by id; any has_collected other than 1 is stored as 0. A dish with no cate_id is
     * ignored.
     */
    public void changeDishCollectState(DishBean dishBean) {
        String cateId=dishBean.getCate_id();
        if (cateId==null||cateId.isEmpty())return;
        for (int i = 0; i < mainDishBeanList.size(); i++) {
            MainDishBean mainDishBean=mainDishBeanList.get(i);
            if (mainDishBean.getTypeId().equals(cateId)){
                List<DishBean> dishBeanList=mainDishBean.getDishBeanList();
                for (int j = 0; j < dishBeanList.size() ; j++) {
                    DishBean db=dishBeanList.get(j);
                    if (db.getId().equals(dishBean.getId())) {
                        if (dishBean.getHas_collected()==1) db.setHas_collected(1);
                        else db.setHas_collected(0);
                        mainDishAdapter.notifyItemChanged(db.getItemPosition());
                    }
                }
            }
        }
    }

    /**
     * Back closes one layer at a time: an expanded cart sheet, then the adapter's progress dialog,
     * then the option popup, then the menu popup; only when none is open does it drop the list
     * footer, clear mainDishAdapter and finish.
     */
    @Override
    public void onBackPressed() {
        if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            if (mainDishAdapter.progressDialog!=null&&mainDishAdapter.progressDialog.isShowing()){
                mainDishAdapter.progressDialog.dismiss();
            }else if (BusinessHomePageActivity.this.popChoseGuiGe!=null&& BusinessHomePageActivity.this.popChoseGuiGe.isShowing()){
                BusinessHomePageActivity.this.popChoseGuiGe.dismiss();
            }else if (pw!=null&&pw.isShowing()){
                pw.dismiss();
            }else {
                mainDishAdapter.removeAllFooterView();
                mainDishAdapter=null;
                finish();
            }
        }
    }

    /**
     * Returns null after onBackPressed has cleared the field.
     */
    public MainDishAdapter getMainDishAdapter() {
        return mainDishAdapter;
    }

    /**
     * The check keeps a newer page registered in instance when an older one is destroyed after it.
     */
    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
