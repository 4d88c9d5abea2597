/*
 * Shows a searchable list of one shop's dishes and lets the user add or remove them from a shared
 * cart, pick dish specs in a popup, mark favourites and move on to order confirmation. Server
 * calls go through CommonInterface, most with the shop, table, user and mode values read in
 * initView, and each reply's JSON "details" object drives the views. Dish rows live in
 * dishBeanList behind BusinessSearchAdapter, and cart rows live in cartList behind
 * SearchListShopCarAdapter inside a bottom sheet whose badge and amount follow totalNumber and
 * totalMoney. After most cart or favourite changes the home page activity's static instance is
 * told too, so its lists and totals stay in step. onCreate must run initView first, because every
 * later step reads the fields it sets.
 */
package com.cyvidex.o2o.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDToast;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.adapter.BusinessSearchAdapter;
import com.cyvidex.o2o.adapter.DishTypeAdapter;
import com.cyvidex.o2o.adapter.SearchListShopCarAdapter;
import com.cyvidex.o2o.baidumap.BaiduMapManager;
import com.cyvidex.o2o.bean.DishBean;
import com.cyvidex.o2o.bean.DishBigType;
import com.cyvidex.o2o.bean.DishSmallType;
import com.cyvidex.o2o.bean.Food;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.dao.LocalUserModelDao;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.BaseActModel;
import com.cyvidex.o2o.model.LocalUserModel;
import com.cyvidex.o2o.utils.SDNumberUtil;
import com.cyvidex.o2o.utils.ViewUtils;
import com.cyvidex.o2o.view.HomePageAddWidget;
import com.cyvidex.o2o.view.SearchListAddWidget;
import com.cyvidex.o2o.view.ShopCarView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own HomePageAddWidget.OnAddClick listener, and is passed as the second argument to
 * every BusinessSearchAdapter it builds. State is held in plain fields with no saved-instance
 * handling, so a recreated activity starts over from the intent extras and a fresh server load.
 */
public class BusinessSearchActivity extends AppCompatActivity implements HomePageAddWidget.OnAddClick {

    /**
     * Home page activity, taken from its static instance in initView. Cart and favourite changes
     * made here are pushed to it so its own lists and totals follow, and it must already be set
     * before any reply handler below runs.
     */
    private BusinessHomePageActivity businessHomePageActivity;
    private RecyclerView recyclerView;
    private EditText etSearchDishes;
    private PopupWindow mPopupWindow;
    /**
     * Rebuilt on each full-list or search reply, so the child-click handler must be registered
     * again on every new instance (see initItemListener).
     */
    private BusinessSearchAdapter businessSearchAdapter;
    /**
     * Adapter for the cart sheet, replaced on every getCartListInfo reply. Its plus and minus
     * callbacks edit the Food objects held in cartList.
     */
    private SearchListShopCarAdapter carAdapter;
    /**
     * Rows shown in the search list. loadData assigns a new list, while the two search replies
     * clear and refill the same object in place. Adapter positions index into it, and
     * updateFragmentData, updateDishNumAndMoney and clearCar match or reset rows here.
     */
    private List<DishBean> dishBeanList;

    private NestedScrollView nestedScrollView;
    private RelativeLayout relaEmpty;

    private RecyclerView typeRecyclerView;
    private TextView popDishName;
    private TextView popUnitPrice;
    private LinearLayout popLinearAddCar;
    /**
     * Spec groups for the dish shown in the popup, rebuilt from each chooseNorms reply. Each
     * group's classes carry a checked flag. changePopPrice sums the checked prices and
     * getNormsInfo joins the checked ids, so both read whatever the popup's type adapter has
     * toggled in this same list object.
     */
    private ArrayList<DishBigType> dishBigTypeList;
    /**
     * Dish whose specs the popup shows. It is set when a spec row is tapped and read again when
     * the popup's add button is pressed.
     */
    private DishBean popupwindowDb;
    /**
     * Bottom bar with the cart badge and amount. It is updated through showBadge and updateAmount,
     * each given a mode string such as "set", "add", "del" or "clear".
     */
    private ShopCarView shopCarView;

    /**
     * Logged-in user, read once in initView. Its user id goes out as a string with nearly every
     * request, and later sign-in changes are not picked up while this screen lives.
     */
    private LocalUserModel localUserModel;
    private CoordinatorLayout rootview;  //动画使用的layout
    /**
     * Controls the cart sheet. Its state decides what toggleCar, onBackPressed and the zero-count
     * checks do.
     */
    private BottomSheetBehavior behavior;
    private ImageView ivShopCar;
    /**
     * blackView dims the screen behind the cart sheet and follows the slide. viewAlphaBg dims the
     * screen behind the spec popup and is hidden again by the popup's dismiss listener.
     */
    private View blackView, viewAlphaBg;
    /**
     * True while the cart sheet is sliding. It is set false on every state change and back to true
     * by the next onSlide, and toggleCar ignores taps while it is true.
     */
    private boolean sheetScrolling = false;
    private RecyclerView carRecView;

    //参数
    private String locationId = "";   // 店铺ID
    /**
     * boxNumber, and fitType below, start empty like locationId and are replaced only when the
     * intent carries an extra of the same name. All three then go out unchanged with the requests
     * and are passed on to ConfirmDishesActivity.
     */
    private String boxNumber = "";    // 餐桌号
    /**
     * Item count shown on the badge. It is replaced by the server's total_number in
     * getCartListInfo and stepped by one in updateFragmentData. Zero makes toggleCar do nothing
     * and collapses an expanded sheet.
     */
    private int totalNumber = 0;      // 数量
    /**
     * Cart total. It is replaced by total_money from the server, or moved up or down by one item's
     * price in updateFragmentData.
     */
    private double totalMoney = 0;    // 金额
    private String fitType = "";      // 模式

    /**
     * Cart rows from the latest getCartListInfo reply. The cart sheet's minus callback removes
     * rows from it when the server reports none left.
     */
    private List<Food> cartList;
    /**
     * Shown while specs load. onBackPressed dismisses it before back would leave the screen.
     */
    ProgressDialog progressDialog;

    /**
     * Clear icon in the search box, visible only while the box holds text.
     */
    private ImageView ivEtClear;

    /**
     * The calls run in a fixed order. initView reads the intent extras, the user and the views
     * that the popup, loadData and the cart sheet all use. initChoseTypePop builds the popup views
     * before any reply could fill them. initListener comes last, so the text watcher is attached
     * only after the first full load has been requested.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_shop_search);

        initView();
        initStateBar();
        initRecyclerView();
        // 初始化pop布局
        initChoseTypePop();
        // 初始化数据
        loadData();
        // 初始化购物车
        initShopCar();
        initListener();
    }

    /**
     * Emptying the box fires the text watcher, which hides the clear icon and runs a search with
     * an empty query, reloading the full list.
     */
    public void clearEdit(View view) {
        etSearchDishes.setText("");
    }

    /**
     * 根据所选规格计算价格
     */
    public void changePopPrice() {
        // Nothing happens until a dish has been picked for the popup. The shown price is the dish
        // price plus the class_price of every checked class in every group. For example, price
        // "12.5" with checked classes "2" and "1.5" gives 16.0 before formatting.
        if (popupwindowDb != null) {
            // The dish price and each class_price are decimal strings, parsed with
            // Double.parseDouble.
            Double basePrice = Double.parseDouble(popupwindowDb.getPrice());
            Double addPrice = 0.0;
            // Walks groups, then classes within each group. Several checked classes in one group
            // would each be added.
            for (int i = 0; i < dishBigTypeList.size(); i++) {
                DishBigType bigType = dishBigTypeList.get(i);
                List<DishSmallType> smallTypeList = bigType.getDishSmallTypeList();
                for (int j = 0; j < smallTypeList.size(); j++) {
                    DishSmallType smallType = smallTypeList.get(j);
                    if (smallType.isChecked()) {
                        addPrice += Double.parseDouble(smallType.getClassPrice());
                    }
                }
            }
            // SDNumberUtil.doubleToString formats the sum, and the currency sign is put in front
            // of the result.
            String changedPrice = SDNumberUtil.doubleToString(basePrice + addPrice);
            popUnitPrice.setText("￥" + changedPrice);
        }
    }

    /**
     * Registers the child-click handler on the current businessSearchAdapter. Each reply that
     * builds a new adapter calls this right afterwards, because the handler belongs to the adapter
     * object and a new one starts without it. Two child views are handled, the spec row and the
     * favourite button; any other id falls through.
     */
    private void initItemListener() {
        businessSearchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                // position is the adapter position of the tapped row and indexes dishBeanList. The
                // async callbacks below keep using it, so it refers to whatever row holds that
                // index when the reply arrives.
                switch (view.getId()) {
                    case R.id.rela_guige: {
                        // The dialog is dismissed in both onSuccess and onError.
                        progressDialog.setMessage("正在获取规格...");
                        progressDialog.show();

                        // Set before the request goes out, so the add button below reads this dish
                        // even before the reply arrives.
                        popupwindowDb = dishBeanList.get(position);
                        popDishName.setText(popupwindowDb.getName());
                        // Only the dish id and the shop go with this request.
                        CommonInterface.chooseNorms(popupwindowDb.getId(), locationId, new AppRequestCallback<BaseActModel>() {
                            @Override
                            protected void onSuccess(SDResponse sdResponse) {
                                progressDialog.dismiss();
                                // A status other than 1 leaves the dialog closed and shows nothing
                                // else.
                                if (actModel.getStatus() == 1) {
                                    try {
                                        String responseStr = sdResponse.getResult();
                                        JSONObject result = new JSONObject(responseStr);

                                        // Without details the popup is not shown.
                                        if (result.has("details")) {
                                            // A new list is built on each tap, so the checked
                                            // choices from the previous dish are not kept.
                                            dishBigTypeList = new ArrayList<>();
                                            JSONArray detailArr = result.getJSONArray("details");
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
                                                        // The first class of each group starts checked and
                                                        // the rest start unchecked. The popup therefore
                                                        // opens with a price that already includes each
                                                        // group's first class.
                                                        if (j == 0) {
                                                            dishSmallType.setChecked(true);
                                                        } else {
                                                            dishSmallType.setChecked(false);
                                                        }
                                                        dishSmallTypeList.add(dishSmallType);
                                                    }
                                                    // A group without type_infos is added with no class
                                                    // list set.
                                                    dishBigType.setDishSmallTypeList(dishSmallTypeList);
                                                }
                                                dishBigTypeList.add(dishBigType);
                                            }
                                            // The type adapter receives the activity and the same
                                            // list object that changePopPrice and getNormsInfo
                                            // read, so any check it toggles counts toward both.
                                            // Change animations are turned off for its rows.
                                            DishTypeAdapter typeAdapter = new DishTypeAdapter(BusinessSearchActivity.this, dishBigTypeList);
                                            ((SimpleItemAnimator) typeRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                                            typeRecyclerView.setAdapter(typeAdapter);
                                            // The dim background is shown before the popup and
                                            // hidden by the popup's dismiss listener.
                                            // changePopPrice runs last, so the price shown
                                            // reflects the first-class defaults.
                                            viewAlphaBg.setVisibility(View.VISIBLE);
                                            // Centred in the window. The view passed in only
                                            // supplies the window to attach to.
                                            mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                                            changePopPrice();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            protected void onError(SDResponse resp) {
                                super.onError(resp);
                                progressDialog.dismiss();
                                SDToast.showToast("获取规格失败");
                            }
                        });

                        // The listener is replaced on each spec-row tap, so it always captures the
                        // latest tapped row's view and position. It can only be pressed once the
                        // popup is open.
                        popLinearAddCar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Compared with the cart sheet's add, the cart row id and the
                                // second argument are left empty here, and the checked class ids
                                // go as the norms string. The position comes from the map manager
                                // singleton.
                                CommonInterface.addToCart("", "", "" + BaiduMapManager.getInstance().getLongitude(), "" + BaiduMapManager.getInstance().getLatitude(),
                                        locationId, popupwindowDb.getId(), getNormsInfo(), boxNumber, localUserModel.getUser_id() + "", "true",
                                        false, fitType, new AppRequestCallback<BaseActModel>() {
                                            @Override
                                            protected void onSuccess(SDResponse sdResponse) {
                                                // Success needs three things: actModel status 1,
                                                // details present, and details.status equal to 1.
                                                // Any other reply leaves the popup open and the
                                                // counts untouched.
                                                int status = actModel.getStatus();
                                                try {
                                                    if (status == 1) {
                                                        String responseStr = sdResponse.getResult();
                                                        JSONObject result = new JSONObject(responseStr);
                                                        if (result.has("details")) {
                                                            JSONObject detailObj = result.getJSONObject("details");
                                                            if (detailObj.has("status")) {
                                                                int status1 = detailObj.getInt("status");
                                                                // Order matters here. The popup closes and the
                                                                // fly-to-cart animation starts from the tapped row
                                                                // before any count changes.
                                                                if (status1 == 1) {
                                                                    mPopupWindow.dismiss();
                                                                    // 添加購物車動畫  进入
                                                                    ViewUtils.addCart(BusinessSearchActivity.this, view, rootview, ivShopCar, BusinessSearchActivity.this);

                                                                    //添加购物车成功成功后，更新自己界面的数量，并刷新当前自己界面列表
                                                                    if (popupwindowDb.getCart_num() != null && !popupwindowDb.getCart_num().isEmpty() && !popupwindowDb.getCart_num().equals("null")) {
                                                                        // The local count goes up by one before the server's
                                                                        // real_num is checked, so "2" becomes "3". A
                                                                        // missing, empty or "null" count starts at "1".
                                                                        popupwindowDb.setCart_num(Integer.parseInt(popupwindowDb.getCart_num()) + 1 + "");
                                                                    } else {
                                                                        popupwindowDb.setCart_num("1");
                                                                    }
                                                                    // Only the tapped row is redrawn.
                                                                    businessSearchAdapter.notifyItemChanged(position);

                                                                    // This Food carries only the menu id, price and
                                                                    // category, which is enough for the home page to
                                                                    // find and update its own row.
                                                                    Food food = new Food();
                                                                    food.setMenuId(Integer.parseInt(popupwindowDb.getId()));
                                                                    food.setPrice(Double.parseDouble(popupwindowDb.getPrice()));
                                                                    food.setCateId(popupwindowDb.getCate_id());
                                                                    // Refreshes this screen's cart with the badge in
                                                                    // "add" mode. Then the home page updates its row and
                                                                    // refreshes its own cart.
                                                                    getCartListInfo("add");
                                                                    businessHomePageActivity.updateOutListData(food, "add");

                                                                    businessHomePageActivity.getCartListInfo("");
                                                                    // If the server's real count differs from the local
                                                                    // guess, the server wins. With a local "3" and
                                                                    // real_num 4, the home page gets 4 through
                                                                    // updateDishNumAndMoney and refreshes its cart
                                                                    // again, and the row here is set to "4" and redrawn.
                                                                    if (detailObj.has("real_num")) {
                                                                        int realNum = detailObj.getInt("real_num");
                                                                        if (Integer.parseInt(popupwindowDb.getCart_num()) != realNum) {
                                                                            Food f = new Food();
                                                                            f.setMenuId(Integer.parseInt(popupwindowDb.getId()));
                                                                            f.setSelectCount(realNum);
                                                                            f.setCateId(popupwindowDb.getCate_id());

                                                                            businessHomePageActivity.updateDishNumAndMoney(f, realNum);

                                                                            businessHomePageActivity.getCartListInfo("");

                                                                            popupwindowDb.setCart_num(realNum + "");
                                                                            businessSearchAdapter.notifyItemChanged(position);
                                                                        }
                                                                    }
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

                        break;
                    }
                    // Favourite toggle. The current has_collected flag picks the request: 1 sends
                    // cancelCollectDish, and any other value sends collectDish.
                    case R.id.rela_sc: {
                        final DishBean dishBean = dishBeanList.get(position);
                        // The icon is looked up inside the tapped child view and captured, so the
                        // animation runs on that view even after the reply arrives.
                        final ImageView ivSc = (ImageView) view.findViewById(R.id.iv_unsc);
                        if (dishBean.getHas_collected() == 1) {
                            CommonInterface.cancelCollectDish(locationId, localUserModel.getUser_id() + "", dishBean.getId(), new AppRequestCallback<BaseActModel>() {
                                @Override
                                protected void onSuccess(SDResponse sdResponse) {
                                    if (actModel.getStatus() == 1) {
                                        try {
                                            String responseStr = sdResponse.getResult();
                                            JSONObject details = new JSONObject(responseStr).getJSONObject("details");
                                            // Only qxsc_status 1 clears the flag and animates. Any
                                            // other value leaves the bean as it was.
                                            if (details.has("qxsc_status")) {
                                                int qxscStatus = details.getInt("qxsc_status");
                                                if (qxscStatus == 1) {
                                                    // The flag is changed on the same bean before the
                                                    // animation starts, so a second tap during the
                                                    // animation already sends the opposite request.
                                                    dishBean.setHas_collected(0);
                                                    dishBeanList.set(position, dishBean);
                                                    // Two animations are chained. anim_sc plays first,
                                                    // then the icon is swapped to the un-favourited
                                                    // image and anim_sc_tobig plays. The home page is
                                                    // told only after the second animation ends.
                                                    Animation animation = AnimationUtils.loadAnimation(BusinessSearchActivity.this, R.anim.anim_sc);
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
                                                            ivSc.setImageResource(R.mipmap.un_sc);  //设置收藏图片
                                                            Animation anim = AnimationUtils.loadAnimation(BusinessSearchActivity.this, R.anim.anim_sc_tobig);
                                                            ivSc.startAnimation(anim);
                                                            anim.setAnimationListener(new Animation.AnimationListener() {
                                                                @Override
                                                                public void onAnimationStart(Animation animation) {

                                                                }

                                                                @Override
                                                                public void onAnimationEnd(Animation animation) {
                                                                    // The home page receives the bean with its updated
                                                                    // flag.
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
                                            // The server message is shown whenever present,
                                            // whether or not the status was 1.
                                            if (details.has("qxsc_msg")) {
                                                SDToast.showToast(details.getString("qxsc_msg"));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                        } else {
                            // Mirrors the cancel branch but reads sc_status and sc_msg. Success
                            // sets has_collected to 1 and swaps in the favourited image.
                            CommonInterface.collectDish(locationId, localUserModel.getUser_id() + "", dishBean.getId(), new AppRequestCallback<BaseActModel>() {
                                @Override
                                protected void onSuccess(SDResponse sdResponse) {
                                    if (actModel.getStatus() == 1) {
                                        try {
                                            String responseStr = sdResponse.getResult();
                                            JSONObject details = new JSONObject(responseStr).getJSONObject("details");
                                            if (details.has("sc_status")) {
                                                int scStatus = details.getInt("sc_status");
                                                if (scStatus == 1) {
                                                    dishBean.setHas_collected(1);
                                                    dishBeanList.set(position, dishBean);
                                                    Animation animation = AnimationUtils.loadAnimation(BusinessSearchActivity.this, R.anim.anim_sc);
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
                                                            ivSc.setImageResource(R.mipmap.already_sc);  //设置收藏图片
                                                            Animation anim = AnimationUtils.loadAnimation(BusinessSearchActivity.this, R.anim.anim_sc_tobig);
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
                                            if (details.has("sc_msg")) {
                                                SDToast.showToast(details.getString("sc_msg"));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Builds the spec popup once. Its views are kept in fields and refilled on each chooseNorms
     * reply rather than inflated again.
     */
    private void initChoseTypePop() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.pop_chose_type, null);
        popDishName = (TextView) popupView.findViewById(R.id.tv_dish_name);
        popUnitPrice = (TextView) popupView.findViewById(R.id.tv_unit_price);
        popLinearAddCar = (LinearLayout) popupView.findViewById(R.id.linear_add_car);
        typeRecyclerView = (RecyclerView) popupView.findViewById(R.id.rv_type);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        typeRecyclerView.setLayoutManager(layoutManager);

        // The fourth argument makes the popup focusable, so it takes key input and the back key
        // closes it. Outside touching is turned off, and animation style 0 shows the popup without
        // an animation.
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setAnimationStyle(0);
        // Any dismissal, whether from a successful add or otherwise, hides the dim background that
        // was shown before the popup opened.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewAlphaBg.setVisibility(View.GONE);
            }
        });
    }

    /**
     * First load, sent with an empty query. Parsing here is lenient: each field is read only when
     * its key is present, so rows missing optional keys still load.
     */
    private void loadData() {
        CommonInterface.requestSearchDishes("", locationId, localUserModel.getUser_id() + "", boxNumber, fitType, new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                // Dropped once text is in the box; that text's own reply fills the list.
                if (!etSearchDishes.getText().toString().isEmpty()) {
                    return;
                }
                if (actModel.getStatus() == 1) {
                    try {
                        String responseStr = sdResponse.getResult();
                        // The body goes through reEncoding with "utf-8" before parsing, as in both
                        // search paths.
                        JSONObject result = new JSONObject(BusinessSearchActivity.reEncoding(responseStr, "utf-8"));

                        if (result.has("details")) {
                            // A new list object is made here, and later searches refill this same
                            // object.
                            dishBeanList = new ArrayList<>();
                            JSONArray detailArr = result.getJSONArray("details");
                            for (int i = 0; i < detailArr.length(); i++) {
                                JSONObject jsonObject = detailArr.getJSONObject(i);
                                DishBean dishBean = new DishBean();
                                if (jsonObject.has("id")) {
                                    dishBean.setId(jsonObject.getString("id"));
                                }
                                // A missing or empty cate_id becomes "", so Food objects later
                                // built from these rows always get a non-null category.
                                if (jsonObject.has("cate_id") && !jsonObject.getString("cate_id").isEmpty()) {
                                    dishBean.setCate_id(jsonObject.getString("cate_id"));
                                } else {
                                    //  没有cate_id时，将cate_id置为空
                                    dishBean.setCate_id("");
                                }

                                if (jsonObject.has("name")) {
                                    dishBean.setName(jsonObject.getString("name"));
                                }
                                if (jsonObject.has("price")) {
                                    // The price is parsed as a double and re-formatted with
                                    // SDNumberUtil.doubleToString.
                                    dishBean.setPrice(SDNumberUtil.doubleToString(Double.parseDouble(jsonObject.getString("price"))));
                                }

                                if (jsonObject.has("dish_url")) {
                                    dishBean.setImage(jsonObject.getString("dish_url"));
                                }
                                if (jsonObject.has("is_classify")) {
                                    dishBean.setIs_classify(jsonObject.getString("is_classify"));
                                }

                                // org.json returns the text "null" for a JSON null, so that text
                                // and a missing key both give "0". Later code parses cart_num as
                                // an int and relies on it being numeric.
                                if (jsonObject.has("num") && jsonObject.getString("num") != null && !jsonObject.getString("num").equals("null")) {
                                    dishBean.setCart_num(jsonObject.getString("num"));
                                } else {
                                    dishBean.setCart_num("0");
                                }

                                if (jsonObject.has("collect_num")) {
                                    dishBean.setCollect_num(jsonObject.getString("collect_num"));
                                }
                                if (jsonObject.has("sale_num")) {
                                    dishBean.setSale_num(jsonObject.getString("sale_num"));
                                }
                                //服务器下发是否收藏的状态
                                if (jsonObject.has("has_collected")) {
                                    dishBean.setHas_collected(jsonObject.getInt("has_collected"));
                                }

                                // Full-list rows store an empty keyword, while search results
                                // store the query.
                                dishBean.setKeywords("");
                                dishBeanList.add(dishBean);
                            }

                            // A new adapter is made for each reply. initItemListener must follow
                            // its creation so the click handler lands on this adapter, and
                            // bindToRecyclerView then attaches it to the list.
                            businessSearchAdapter = new BusinessSearchAdapter(dishBeanList, BusinessSearchActivity.this);
                            initItemListener();
                            businessSearchAdapter.bindToRecyclerView(recyclerView);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Checked class ids are joined in group order, then in class order within each group.
     */
    private String getNormsInfo() {
        String norms = "";
        for (int i = 0; i < dishBigTypeList.size(); i++) {
            DishBigType dishBigType = dishBigTypeList.get(i);
            List<DishSmallType> dishSmallTypeList = dishBigType.getDishSmallTypeList();
            for (int j = 0; j < dishSmallTypeList.size(); j++) {
                DishSmallType dishSmallType = dishSmallTypeList.get(j);
                if (dishSmallType.isChecked()) {
                    norms += dishSmallType.getClassId() + ",";
                }
            }
        }
        // Drops the trailing comma, so checked ids 3 and 7 go out as "3,7". With no checked class
        // the empty string is returned.
        return norms.isEmpty() ? norms : norms.substring(0, norms.length() - 1);
    }

    /**
     * Sets up live search. Every text change sends a search request, and the clear icon tracks
     * whether the box is empty.
     */
    private void initListener() {
        etSearchDishes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The icon shows for any non-empty text, including text that is only spaces.
                if (s.toString().isEmpty()) {
                    ivEtClear.setVisibility(View.GONE);
                } else {
                    ivEtClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit, clearing included, sends its own request. Typing "ab" sends "a" and
                // then "ab", and the replies may come back in either order.
                String dishStr = s.toString();
                if (dishStr == null || dishStr.isEmpty()) {
                    dishStr = "";
                }
                // The query is captured so the reply can be checked against the box's text when it
                // arrives. A late reply for "a" that arrives after "ab" was typed is dropped.
                final String finalDishStr = dishStr;
                CommonInterface.requestSearchDishes(dishStr, locationId, localUserModel.getUser_id() + "", boxNumber, fitType, new AppRequestCallback<BaseActModel>() {
                    @Override
                    protected void onSuccess(SDResponse sdResponse) {
                        // A reply for text that is no longer in the box is dropped.
                        if (!finalDishStr.equals(etSearchDishes.getText().toString())) {
                            return;
                        }
                        if (actModel.getStatus() == 1) {
                            try {
                                String responseStr = sdResponse.getResult();
                                JSONObject result = new JSONObject(BusinessSearchActivity.reEncoding(responseStr, "utf-8"));

                                if (result.has("details")) {
                                    // Reuses the list object made by loadData and refills it,
                                    // creating one only if that load has not returned yet.
                                    if (dishBeanList == null) {
                                        dishBeanList = new ArrayList<>();
                                    } else {
                                        dishBeanList.clear();
                                    }
                                    JSONArray detailArr = result.getJSONArray("details");
                                    // An empty result shows the empty view and hides the scroll
                                    // area. Any non-empty result shows the list again.
                                    if (detailArr.length() == 0) {
                                        relaEmpty.setVisibility(View.VISIBLE);
                                        nestedScrollView.setVisibility(View.GONE);
                                    } else {
                                        relaEmpty.setVisibility(View.GONE);
                                        nestedScrollView.setVisibility(View.VISIBLE);
                                    }
                                    for (int i = 0; i < detailArr.length(); i++) {
                                        JSONObject jsonObject = detailArr.getJSONObject(i);
                                        DishBean dishBean = new DishBean();
                                        dishBean.setId(jsonObject.getString("id"));
                                        dishBean.setName(jsonObject.getString("name"));
                                        // Unlike loadData, the price is turned into text through
                                        // float: "12.50" becomes "12.5" and "12" becomes "12.0".
                                        dishBean.setPrice(Float.parseFloat(jsonObject.getString("price")) + "");
                                        dishBean.setImage(jsonObject.getString("dish_url"));
                                        dishBean.setIs_classify(jsonObject.getString("is_classify"));
                                        // As in loadData, a "null" num becomes "0". These fields
                                        // use getString, so a missing key throws JSONException
                                        // and the rest of the reply is skipped after the list was
                                        // cleared.
                                        if (!jsonObject.getString("num").equals("null")) {
                                            dishBean.setCart_num(jsonObject.getString("num"));
                                        } else {
                                            dishBean.setCart_num("0");
                                        }
                                        dishBean.setCollect_num(jsonObject.getString("collect_num"));
                                        dishBean.setSale_num(jsonObject.getString("sale_num"));
                                        if (jsonObject.has("has_collected")) {
                                            dishBean.setHas_collected(jsonObject.getInt("has_collected"));
                                        }
                                        // Rows from a search carry the query as their keywords.
                                        dishBean.setKeywords(finalDishStr);
                                        dishBeanList.add(dishBean);
                                    }
                                    // As in loadData, a new adapter is made first, then
                                    // initItemListener runs, then the adapter is bound.
                                    businessSearchAdapter = new BusinessSearchAdapter(dishBeanList, BusinessSearchActivity.this);
                                    initItemListener();
                                    businessSearchAdapter.bindToRecyclerView(recyclerView);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // The list object is shared with the adapter bound earlier. After
                                // a parse failure, notifying it redraws whatever rows were added
                                // before the failure.
                                if (businessSearchAdapter != null) {
                                    businessSearchAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Reads the views, the home page instance, the intent extras and the local user. Everything
     * else in onCreate depends on these fields, so this runs first.
     */
    private void initView() {
        // A static reference. The reply handlers call methods on it with no null check, so the
        // home page must have set it before this screen opens.
        businessHomePageActivity = BusinessHomePageActivity.instance;
        rootview = (CoordinatorLayout) findViewById(R.id.rootview); //动画使用
        shopCarView = (ShopCarView) findViewById(R.id.shopcarView);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        relaEmpty = (RelativeLayout) findViewById(R.id.rela_empty);
        blackView = findViewById(R.id.blackview);

        carRecView = (RecyclerView) findViewById(R.id.car_recyclerview);
        // The cart list uses a vertical layout and has change animations turned off, so count
        // updates redraw in place.
        carRecView.setLayoutManager(new LinearLayoutManager(this));
        ((DefaultItemAnimator) carRecView.getItemAnimator()).setSupportsChangeAnimations(false);

        etSearchDishes = (EditText) findViewById(R.id.et_search_dishes);

        // The behaviour is taken from the car_container view, and ShopCarView receives it together
        // with blackView.
        behavior = BottomSheetBehavior.from(findViewById(R.id.car_container));
        shopCarView.setBehavior(behavior, blackView);

        ivShopCar = (ImageView) findViewById(R.id.iv_shop_car);
        viewAlphaBg = findViewById(R.id.view_alpha_bg);
        ivEtClear = (ImageView) findViewById(R.id.iv_et_clear);
        // One progress dialog is reused for every spec request.
        progressDialog = new ProgressDialog(this);

        // Each extra replaces its default only when present. An absent extra keeps the empty
        // string.
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("locationId")) {
                locationId = intent.getStringExtra("locationId");
            }
            if (intent.hasExtra("boxNumber")) {
                boxNumber = intent.getStringExtra("boxNumber");
            }
            if (intent.hasExtra("fitType")) {
                fitType = intent.getStringExtra("fitType");
            }
        }
        localUserModel = LocalUserModelDao.queryModel();
    }

    /**
     * Turns the text into bytes with the platform default charset, then decodes those bytes as
     * newEncoding. A name the runtime does not know raises UnsupportedEncodingException, which is
     * rethrown as a RuntimeException, so callers need no checked handling.
     */
    public static String reEncoding(String text, String newEncoding) {
        try {
            String str = new String(text.getBytes(), newEncoding);
            return str;
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sets up the dish list with a divider between rows, a fixed size, nested scrolling turned off
     * and a vertical layout.
     */
    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Tells RecyclerView that adapter changes do not alter its own size, so item updates skip
        // a full relayout of the view.
        recyclerView.setHasFixedSize(true);
        // With nested scrolling off, the list does not pass its scrolls to parents as nested
        // scroll events.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 更新时无动画
        recyclerView.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Colours the status bar on API 21 and above; older versions keep the theme's bar. Any
     * exception is printed and ignored, so a failure here does not stop onCreate.
     */
    private void initStateBar() {
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.main_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("WrongViewCast")
    private void initShopCar() {
        // Ties the dim view to the sheet. During a slide the view is visible with an alpha that
        // follows slideOffset, and once the sheet settles collapsed or hidden the view is removed.
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                sheetScrolling = false;
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                    blackView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                sheetScrolling = true;
                blackView.setVisibility(View.VISIBLE);
                // slideOffset runs from 0 when collapsed to 1 when expanded, so the dimming
                // deepens as the sheet opens.
                ViewCompat.setAlpha(blackView, slideOffset);
            }
        });

        // Touching the dim area collapses the sheet and consumes the touch, so nothing behind it
        // receives it.
        blackView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                return true;
            }
        });

        //   初始化购物车列表
        getCartListInfo("");
    }

    /**
     * Applies one add or delete from the cart sheet locally, ahead of the server-driven
     * correction. The badge and amount move by one item, and every list row whose id equals the
     * food's menu id moves by one too. With menu id 42, price 8.5 and row "42" at "3", "add"
     * raises the count by one, adds 8.5 to the total and sets the row to "4". Only "add"
     * increments rows; any other action decrements them.
     */
    private void updateFragmentData(Food food, String action) {
        if (action.equals("add")) {

            totalNumber++;
            shopCarView.showBadge("set", totalNumber);
            shopCarView.updateAmount(food.getPrice(), "add");
            //     更新总数
            totalMoney += food.getPrice();
        }
        if (action.equals("del")) {

            totalNumber--;
            shopCarView.showBadge("set", totalNumber);
            shopCarView.updateAmount(food.getPrice(), "del");
            //     更新总数

            totalMoney -= food.getPrice();
        }
        //     当数量为零是，隐藏购物车详情
        if (totalNumber == 0 && behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        // Matching compares the row's id string with the integer menu id turned into text, so an
        // id of "042" would not match 42.
        for (int i = 0; i < dishBeanList.size(); i++) {
            DishBean dishBean = dishBeanList.get(i);
            if (dishBean.getId().equals(food.getMenuId() + "")) {
                if (action.equals("add")) {
                    dishBean.setCart_num((Integer.parseInt(dishBean.getCart_num()) + 1) + "");
                } else {
                    dishBean.setCart_num((Integer.parseInt(dishBean.getCart_num()) - 1) + "");
                }
            }
        }
        // The whole list is redrawn, because the matched rows are not tracked.
        businessSearchAdapter.notifyDataSetChanged();

    }

    /**
     * 更新列表中的单个菜品
     *
     * @param food
     */
    public void updateDishNumAndMoney(Food food, int realNum) {
        // Starts a cart refresh first. The row update below is local and does not wait for that
        // refresh.
        getCartListInfo("");
        for (int i = 0; i < dishBeanList.size(); i++) {
            DishBean dishBean = dishBeanList.get(i);
            if (dishBean.getId().equals(food.getMenuId() + "")) {
                // Spec dishes (is_classify "1") take realNum unless it is -1; other dishes take
                // the food's selectCount. The cart callbacks set a plain item's selectCount to
                // realNum just before calling this, so in both cases the row matches the server
                // count.
                if (dishBean.getIs_classify().equals("1") && realNum != -1) {
                    dishBean.setCart_num(realNum + "");
                } else {
                    dishBean.setCart_num(food.getSelectCount() + "");
                }
            }
        }
        businessSearchAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches the cart and rebuilds the totals, badge and cart sheet from the reply. A format of
     * "add" shows the badge in its "add" mode; anything else uses "set". There is no status check
     * here: any reply whose body has details is used.
     */
    public void getCartListInfo(final String format) {
        CommonInterface.getCartInfo(locationId, localUserModel.getUser_id() + "", boxNumber, fitType, new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                try {
                    String responseStr = sdResponse.getResult();
                    JSONObject detailObj = new JSONObject(responseStr).getJSONObject("details");
                    if (detailObj.has("total_number")) {
                        // Count and money update independently, so a reply with only one of them
                        // leaves the other field as it was.
                        totalNumber = detailObj.getInt("total_number");
                        if (format.equals("add")) {
                            shopCarView.showBadge("add", totalNumber);
                        } else {
                            shopCarView.showBadge("set", totalNumber);
                        }
                    }
                    if (detailObj.has("total_money")) {
                        // total_money is formatted through SDNumberUtil.doubleToString and parsed
                        // back, so the stored total matches the shown format.
                        totalMoney = Double.parseDouble(SDNumberUtil.doubleToString(detailObj.getDouble("total_money")));
                        shopCarView.updateAmount(totalMoney, "set");
                    }
                    if (detailObj.has("cart_info")) {
                        // A new list and a new adapter are made on every refresh, dropping the
                        // previous Food objects. The callbacks created here capture these new Food
                        // instances.
                        cartList = new ArrayList<>();
                        JSONArray cartInfoArr = detailObj.getJSONArray("cart_info");
                        for (int i = 0; i < cartInfoArr.length(); i++) {
                            JSONObject jsonObject = cartInfoArr.getJSONObject(i);
                            Food food = new Food();
                            // id, name and unit_price are required. If one is missing, a
                            // JSONException abandons the cart rebuild, after the badge and amount
                            // have already been updated.
                            food.setId(jsonObject.getInt("id"));
                            food.setName(jsonObject.getString("name"));
                            // A missing or "null" num counts as 0.
                            if (jsonObject.has("num") && !jsonObject.getString("num").equals("null")) {
                                food.setSelectCount(Integer.parseInt(jsonObject.getString("num")));
                            } else {
                                food.setSelectCount(0);
                            }
                            if (jsonObject.has("menu_id")) {
                                food.setMenuId(jsonObject.getInt("menu_id"));
                            }
                            food.setPrice(Double.parseDouble(SDNumberUtil.doubleToString(jsonObject.getDouble("unit_price"))));
                            // A missing or "null" norms_info becomes "". The cart callbacks treat
                            // an empty norms_info as a plain item without specs.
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

                        // Plus and minus in the cart sheet act on the tapped Food row.
                        carAdapter = new SearchListShopCarAdapter(cartList, new SearchListAddWidget.OnAddClick() {
                            @Override
                            public void onAddClick(View view, final Food fb) {
                                // Unlike the list's add, this sends the cart row id, a fixed
                                // second argument, the row's norms, and true for the boolean flag.
                                CommonInterface.addToCart(fb.getId() + "", "gwc", BaiduMapManager.getInstance().getLongitude() + "",
                                        BaiduMapManager.getInstance().getLatitude() + "", locationId, fb.getMenuId() + "", fb.getNorms(),
                                        boxNumber, localUserModel.getUser_id() + "", "true", true, fitType, new AppRequestCallback<BaseActModel>() {
                                            @Override
                                            protected void onSuccess(SDResponse sdResponse) {
                                                int status = actModel.getStatus();
                                                try {
                                                    if (status == 1) {
                                                        String sdResponseResult = sdResponse.getResult();
                                                        JSONObject details = new JSONObject(sdResponseResult).getJSONObject("details");
                                                        if (details.has("status")) {
                                                            int status1 = details.getInt("status");
                                                            if (status1 == 1) {
                                                                // The local update comes first: badge, total and
                                                                // list rows move by one, and the home page row
                                                                // follows.
                                                                updateFragmentData(fb, "add");

                                                                businessHomePageActivity.updateOutListData(fb, "add");
                                                                // realNum stays 0 when the reply lacks real_num. A
                                                                // plain item takes realNum as its count. A spec item
                                                                // keeps its count unless c_real_num is present and
                                                                // differs, so a spec item at 2 with c_real_num 3
                                                                // becomes 3.
                                                                int realNum = 0;
                                                                if (details.has("real_num")) {
                                                                    realNum = details.getInt("real_num");
                                                                }
                                                                if (fb.getNormsInfo().isEmpty()) {
                                                                    // 非规格品
                                                                    fb.setSelectCount(realNum);
                                                                } else {
                                                                    if (details.has("c_real_num")) {
                                                                        int cRealNum = details.getInt("c_real_num");
                                                                        if (fb.getSelectCount() != cRealNum) {
                                                                            fb.setSelectCount(cRealNum);
                                                                        }
                                                                    }
                                                                }

                                                                // Next, the list rows are set from the server counts
                                                                // and another cart refresh starts. The current
                                                                // adapter is redrawn right away with the edited
                                                                // Food.
                                                                updateDishNumAndMoney(fb, realNum);

                                                                carAdapter.notifyDataSetChanged();
                                                            }
                                                            // A failing status only shows the server message,
                                                            // and no count changes.
                                                            if (status1 != 1) {
                                                                if (details.has("msg")) {
                                                                    SDToast.showToast(details.getString("msg"));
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

                            @Override
                            public void onSubClick(final Food fb) {
                                // Removes one unit of the cart row, identified by menu id and cart
                                // row id, with a fixed mode argument: "2" here, versus "1" from
                                // the list's minus.
                                CommonInterface.deleteDish(fb.getMenuId() + "", fb.getId() + "", "2", locationId, boxNumber, localUserModel.getUser_id() + "",
                                        BaiduMapManager.getInstance().getLongitude() + "", BaiduMapManager.getInstance().getLatitude() + "", fitType, new AppRequestCallback<BaseActModel>() {
                                            @Override
                                            protected void onSuccess(SDResponse sdResponse) {
                                                int status = actModel.getStatus();
                                                try {
                                                    if (status == 1) {
                                                        String responseStr = sdResponse.getResult();
                                                        JSONObject result = new JSONObject(responseStr);
                                                        if (result.has("details")) {
                                                            JSONObject details = result.getJSONObject("details");
                                                            if (details.has("status")) {
                                                                int status1 = details.getInt("status");

                                                                if (status1 == 1) {
                                                                    // As with add, this applies a local one-down update
                                                                    // first, then updates the home page row.
                                                                    updateFragmentData(fb, "del");

                                                                    businessHomePageActivity.updateOutListData(fb, "del");

                                                                    //底部购物车更新
                                                                    int realNum = 0;
                                                                    // A real_num of 0 removes the row from cartList.
                                                                    // contains and remove use Food's equals to find it.
                                                                    if (details.has("real_num")) {
                                                                        realNum = details.getInt("real_num");
                                                                        if (realNum == 0) {
                                                                            if (cartList.contains(fb)) {
                                                                                cartList.remove(fb);
                                                                            }
                                                                        }
                                                                    }
                                                                    // For a spec item, the row is removed only when
                                                                    // c_real_num differs from its count and is 0.
                                                                    if (fb.getNormsInfo().isEmpty()) {
                                                                        // 非规格品
                                                                        fb.setSelectCount(realNum);
                                                                    } else {
                                                                        if (details.has("c_real_num")) {
                                                                            int cRealNum = details.getInt("c_real_num");
                                                                            if (fb.getSelectCount() != cRealNum) {
                                                                                fb.setSelectCount(cRealNum);
                                                                                if (cRealNum == 0) {
                                                                                    if (cartList.contains(fb)) {
                                                                                        cartList.remove(fb);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                    updateDishNumAndMoney(fb, realNum);

                                                                    carAdapter.notifyDataSetChanged();
                                                                    //   当数量为零是，隐藏购物车详情
                                                                    if (totalNumber == 0 && behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                                                                        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                                                    }
                                                                }
                                                                if (status1 != 1) {
                                                                    if (details.has("msg")) {
                                                                        String msg = details.getString("msg");
                                                                        SDToast.showToast(msg);
                                                                    }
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
                        // Binding the new adapter replaces the sheet's previous one.
                        carAdapter.bindToRecyclerView(carRecView);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks for confirmation through ViewUtils.showClearCar. The private clearCar runs only from
     * the dialog's click callback.
     */
    public void clearCar(View view) {
        ViewUtils.showClearCar(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                clearCar();
            }
        });
    }

    /**
     * Re-reads the cart from the server, with the badge in "set" mode.
     */
    public void refreshCart(View view) {
        getCartListInfo("");
    }

    /**
     * Clears the whole cart on the server. On success, everything is reset locally rather than
     * re-read from the server.
     */
    private void clearCar() {
        CommonInterface.clearCart(locationId, localUserModel.getUser_id() + "", boxNumber,
                BaiduMapManager.getInstance().getLongitude() + "", BaiduMapManager.getInstance().getLatitude() + "", fitType, new AppRequestCallback<BaseActModel>() {
                    @Override
                    protected void onSuccess(SDResponse sdResponse) {
                        if (actModel.getStatus() == 1) {
                            try {
                                String responseStr = sdResponse.getResult();
                                JSONObject result = new JSONObject(responseStr);
                                if (result.has("details")) {
                                    JSONObject detailObj = result.getJSONObject("details");
                                    if (detailObj.has("status")) {
                                        int status = detailObj.getInt("status");
                                        if (status == 1) {
                                            // The local reset runs in this order: empty the sheet,
                                            // clear the badge, collapse the sheet, zero the
                                            // totals, set every row's count to "0", then tell the
                                            // home page to clear its own data.
                                            carAdapter.setNewData(new ArrayList<Food>());

                                            shopCarView.showBadge("del", 0);

                                            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                            totalNumber = 0;
                                            totalMoney = 0;
                                            shopCarView.updateAmount(totalMoney, "clear");

                                            for (int i1 = 0; i1 < dishBeanList.size(); i1++) {
                                                DishBean dishBean1 = dishBeanList.get(i1);
                                                dishBean1.setCart_num("0");
                                            }
                                            businessSearchAdapter.notifyDataSetChanged();
                                            businessHomePageActivity.clearAllData();
                                        }
                                    }
                                    // The server message is shown whatever the status.
                                    if (detailObj.has("msg")) {
                                        SDToast.showToast(detailObj.getString("msg"));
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
     * Opens or closes the cart sheet on tap. Taps during a slide, or with an empty cart
     * (totalNumber 0), are ignored.
     */
    public void toggleCar(View view) {
        if (!sheetScrolling && totalNumber != 0) {
            if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    public void quit(View view) {
        finish();
    }

    /**
     * Back first closes an expanded cart sheet, then a showing progress dialog, and only after
     * that leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (behavior != null && behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Handles plus on a search row. The request and the fly-to-cart animation start together, and
     * the animation runs whatever the reply. No count changes locally before the reply, so
     * real_num is compared with the old value: a row at "2" with real_num 3 is set to "3" and
     * redrawn, and the home page refreshes its cart and that dish.
     */
    @Override
    public void onAddClick(View view, final DishBean db) {

        // A plain add with no specs: the norms string is empty and the boolean flag is false.
        CommonInterface.addToCart("", "", BaiduMapManager.getInstance().getLongitude() + "", BaiduMapManager.getInstance().getLatitude() + "",
                locationId, db.getId(), "", boxNumber, localUserModel.getUser_id() + "", "true", false, fitType, new AppRequestCallback<BaseActModel>() {
                    @Override
                    protected void onSuccess(SDResponse sdResponse) {
                        if (actModel.getStatus() == 1) {
                            try {
                                String sdResponseResult = sdResponse.getResult();
                                JSONObject details = new JSONObject(sdResponseResult).getJSONObject("details");
                                if (details.has("status")) {
                                    int status = details.getInt("status");
                                    if (status == 1) {
                                        //  添加到购物车成功
                                        getCartListInfo("add");

                                        Food food = new Food();
                                        food.setMenuId(Integer.parseInt(db.getId()));
                                        food.setCateId(db.getCate_id());
                                        food.setPrice(Double.parseDouble(db.getPrice()));
                                        //     更新主页列表显示
                                        businessHomePageActivity.updateOutListData(food, "add");

                                        //     更新主页购物车合计
                                        businessHomePageActivity.getCartListInfo("");
                                        //     更新数据源数量

                                        if (details.has("real_num")) {
                                            int realNum = details.getInt("real_num");
                                            // cart_num must be numeric here. The list loaders
                                            // store "0" in place of a missing or "null" num.
                                            if (Integer.parseInt(db.getCart_num()) != realNum) {
                                                db.setCart_num(realNum + "");
                                                businessSearchAdapter.notifyDataSetChanged();
                                                //     更新主页购物车数据
                                                businessHomePageActivity.getCartListInfo("");
                                                //    局部刷新大类的单个视图
                                                businessHomePageActivity.updateSingleDishInfo(db);
                                            }
                                        }

                                    }
                                    // A failing status only shows the server message.
                                    if (status != 1) {
                                        if (details.has("msg")) {
                                            SDToast.showToast(details.getString("msg"));
                                        }
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
        //  购物车添加动画
        ViewUtils.addTvAnim(view, shopCarView.carLoc, this, rootview);
    }

    /**
     * Handles minus on a search row, mirroring onAddClick without the animation. It calls
     * deleteDish with the dish id, an empty cart row id and mode "1". On success the cart is
     * refreshed, the home page row goes down by one, and a differing real_num replaces the row's
     * count.
     */
    @Override
    public void onSubClick(final DishBean db) {

        CommonInterface.deleteDish(db.getId(), "", "1", locationId, boxNumber, localUserModel.getUser_id() + "", BaiduMapManager.getInstance().getLongitude() + "", BaiduMapManager.getInstance().getLatitude() + "", fitType, new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                if (actModel.getStatus() == 1) {
                    try {
                        String responseStr = sdResponse.getResult();
                        JSONObject result = new JSONObject(responseStr);
                        if (result.has("details")) {
                            JSONObject detailsObj = result.getJSONObject("details");
                            if (detailsObj.has("status")) {
                                int status = detailsObj.getInt("status");
                                if (status == 1) {
                                    getCartListInfo("");

                                    Food food = new Food();
                                    food.setMenuId(Integer.parseInt(db.getId()));
                                    food.setCateId(db.getCate_id());
                                    food.setPrice(Double.parseDouble(db.getPrice()));
                                    //     更新数据
                                    businessHomePageActivity.updateOutListData(food, "del");

                                    //     更新主页购物车合计
                                    businessHomePageActivity.getCartListInfo("");

                                    //     更新数据源数量
                                    if (detailsObj.has("real_num")) {
                                        int realNum = detailsObj.getInt("real_num");
                                        if (Integer.parseInt(db.getCart_num()) != realNum) {
                                            db.setCart_num(realNum + "");
                                            businessSearchAdapter.notifyDataSetChanged();
                                            //     更新主页购物车数据
                                            businessHomePageActivity.getCartListInfo("");
                                            //    局部刷新大类的单个视图
                                            businessHomePageActivity.updateSingleDishInfo(db);
                                        }
                                    }
                                }
                                if (status != 1) {
                                    if (detailsObj.has("msg")) {
                                        SDToast.showToast(detailsObj.getString("msg"));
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

    /**
     * Same parsing as the text watcher. A reply for text that is no longer in the box is dropped.
     */
    public void searchDishes(View view) {
        // Sends the current box text as a query, for the explicit search action.
        final String dishStr = etSearchDishes.getText().toString();
        CommonInterface.requestSearchDishes(dishStr, locationId, localUserModel.getUser_id() + "", boxNumber, fitType, new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                if (!dishStr.equals(etSearchDishes.getText().toString())) {
                    return;
                }
                if (actModel.getStatus() == 1) {
                    try {
                        String responseStr = sdResponse.getResult();
                        JSONObject result = new JSONObject(BusinessSearchActivity.reEncoding(responseStr, "utf-8"));

                        if (result.has("details")) {
                            if (dishBeanList == null) {
                                dishBeanList = new ArrayList<>();
                            } else {
                                dishBeanList.clear();
                            }
                            JSONArray detailArr = result.getJSONArray("details");
                            if (detailArr.length() == 0) {
                                relaEmpty.setVisibility(View.VISIBLE);
                                nestedScrollView.setVisibility(View.GONE);
                            } else {
                                relaEmpty.setVisibility(View.GONE);
                                nestedScrollView.setVisibility(View.VISIBLE);
                            }
                            for (int i = 0; i < detailArr.length(); i++) {
                                JSONObject jsonObject = detailArr.getJSONObject(i);
                                DishBean dishBean = new DishBean();
                                dishBean.setId(jsonObject.getString("id"));
                                dishBean.setName(jsonObject.getString("name"));
                                dishBean.setPrice(Float.parseFloat(jsonObject.getString("price")) + "");
                                dishBean.setImage(jsonObject.getString("dish_url"));
                                dishBean.setIs_classify(jsonObject.getString("is_classify"));
                                if (!jsonObject.getString("num").equals("null")) {
                                    dishBean.setCart_num(jsonObject.getString("num"));
                                } else {
                                    dishBean.setCart_num("0");
                                }
                                dishBean.setCollect_num(jsonObject.getString("collect_num"));
                                dishBean.setSale_num(jsonObject.getString("sale_num"));
                                if (jsonObject.has("has_collected")) {
                                    dishBean.setHas_collected(jsonObject.getInt("has_collected"));
                                }

                                // At this point the box text equals dishStr, since mismatched
                                // replies returned above.
                                dishBean.setKeywords(etSearchDishes.getText().toString());
                                dishBeanList.add(dishBean);
                            }

                            // As in the other loaders, a new adapter is made first, then
                            // initItemListener runs, then the adapter is bound.
                            businessSearchAdapter = new BusinessSearchAdapter(dishBeanList, BusinessSearchActivity.this);
                            initItemListener();
                            businessSearchAdapter.bindToRecyclerView(recyclerView);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (businessSearchAdapter != null) {
                            businessSearchAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

        });


    }


    /**
     * Asks the server whether the order can move on before opening ConfirmDishesActivity. A
     * qr_status of 2 shows a message and stays on this screen. Any other value opens the confirm
     * screen with the same shop, table and mode extras, and a reply without qr_status does
     * nothing.
     */
    public void goAccount(View view) {
        // 判断是否可以进入下一步
        // parameter 1 :店铺ID
        // parameter 2 :user_id
        // parameter 3 :box_number
        // parameter 4: fitType（模式）
        CommonInterface.canGoToConfirm(locationId, localUserModel.getUser_id() + "", boxNumber, fitType, new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                if (actModel.getStatus() == 1) {
                    try {
                        String responseStr = sdResponse.getResult();
                        JSONObject result = new JSONObject(responseStr);
                        if (result.has("details")) {
                            JSONObject detailsObj = result.getJSONObject("details");
                            if (detailsObj.has("qr_status")) {
                                int qrStatus = detailsObj.getInt("qr_status");
                                if (qrStatus != 2) {
                                    Intent intent = new Intent(BusinessSearchActivity.this, ConfirmDishesActivity.class);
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
