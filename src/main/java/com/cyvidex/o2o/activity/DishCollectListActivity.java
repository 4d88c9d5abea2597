/*
 * Shows the signed-in user's collected dishes for one location, with a bottom-sheet cart and a
 * popup for choosing dish specs. onCreate wires the views and the popup, then fetches the
 * collected list and the cart. Each user action (add, subtract, uncollect, clear, checkout check)
 * becomes a CommonInterface request that carries locationId, the user id, boxNumber and fitType
 * from the launching Intent. On success the handlers update the local lists (datas for dish rows,
 * cartList for cart lines), the running totalNum/totalMoney and the ShopCarView. They also mirror
 * the change into the static BusinessHomePageActivity instance, and where the server returns
 * real_num, that count replaces the local one.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDToast;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.adapter.CollectListAdapter;
import com.cyvidex.o2o.adapter.CollectListShopCarAdapter;
import com.cyvidex.o2o.adapter.DishTypeAdapter;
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
import com.cyvidex.o2o.view.CollectListAddWidget;
import com.cyvidex.o2o.view.HomePageAddWidget;
import com.cyvidex.o2o.view.ShopCarView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏列表页面
 */
public class DishCollectListActivity extends AppCompatActivity implements HomePageAddWidget.OnAddClick {
    private CoordinatorLayout rootview;
    private ShopCarView shopCarView;
    private RecyclerView carRecView;
    /**
     * Cart lines parsed from the latest getCartListInfo response; replaced wholesale on every
     * fetch and backing carAdapter.
     */
    private ArrayList<Food> cartList;
    private CollectListShopCarAdapter carAdapter;
    private BottomSheetBehavior behavior;
    private ImageView ivShopCar;
    private NestedScrollView nestedScrollView;
    private View blackView;
    private View viewAlphaBg;
    private RelativeLayout relaEmpty;
    /**
     * Dish whose spec popup is open; set when a row's spec button is tapped and read later by the
     * popup's add button and by changePopPrice.
     */
    private DishBean popupwindowDb;
    private TextView popDishName, popUnitPrice;
    private LinearLayout popLinearAddCar;
    /**
     * Spec groups for popupwindowDb, rebuilt on each spec fetch; the checked flags of their
     * options drive both the popup price and the norms id string sent to the server.
     */
    private ArrayList<DishBigType> dishBigTypeList;
    private RecyclerView recyclerView,typeRecyclerView;
    private LocalUserModel localUserModel;
    private PopupWindow mPopupWindow;
    private CollectListAdapter adapter;
    /**
     * Home page activity taken from its static instance field; cart changes made here are pushed
     * to it so both screens show the same counts.
     */
    private BusinessHomePageActivity businessHomePageActivity;
    /**
     * Dish rows of the collected list, created by loadData and shared with the list adapter;
     * cart_num on each row is edited in place by the add/sub handlers.
     */
    private List<DishBean> datas;
    private ProgressDialog progressDialog;
    /**
     * locationId, boxNumber and fitType stay empty strings unless the launching Intent supplies
     * them, and are passed unchanged to every request and to the checkout screen.
     */
    private String locationId = "";
    private String boxNumber = "";
    /**
     * Running cart totals; overwritten with server values by getCartListInfo and moved by ±1 item
     * and ±price by updateFragmentData between fetches.
     */
    private Double totalMoney = 0.0;
    private int totalNum = 0;
    /**
     * True from the first onSlide until the next onStateChanged, so toggleCar ignores taps while
     * the sheet is being dragged or settling.
     */
    private boolean sheetScrolling = false;
    private String fitType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dish_collect_list);
        // initView must run before loadData and initShopCar because it sets localUserModel, the
        // Intent extras and behavior, which those methods read; initChoseTypePop must run before
        // any row tap, since the spec handler fills the popup's views.
        initStateBar();
        initView();
        initChoseTypePop();
        loadData();
        initShopCar();
    }

    /**
     * 获取收藏列表的数据
     */
    private void loadData() {
        // Requests the collected dishes for this location, user, box and fit type, then rebuilds
        // datas and binds a fresh adapter; the list only changes when the top-level status is 1.
        CommonInterface.getDishCollectList(locationId, "" + localUserModel.getUser_id(), boxNumber, fitType, new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                int status = actModel.getStatus();
                try {
                    if (status == 1) {
                        String responseStr = sdResponse.getResult();
                        JSONObject result = new JSONObject(responseStr);
                        if (result.has("details")) {
                            JSONObject detailsObj = result.getJSONObject("details");
                            // org.json's getString returns the text "null" for a JSON null, so
                            // that text is checked to keep the previous total instead of failing
                            // the parse.
                            if (detailsObj.has("total_money") && !detailsObj.getString("total_money").equals("null")) {
                                // The server total is formatted through
                                // SDNumberUtil.doubleToString and parsed back, so totalMoney holds
                                // the formatted value rather than the raw double.
                                totalMoney = Double.parseDouble(SDNumberUtil.doubleToString(Double.parseDouble(detailsObj.getString("total_money"))));
                            }
                            if (detailsObj.has("total_num") && !detailsObj.getString("total_num").equals("null")) {
                                totalNum = Integer.parseInt(detailsObj.getString("total_num"));
                            }
                            // datas is replaced, not cleared, so the adapter built from the old
                            // list keeps its own reference until the new adapter is bound below.
                            datas = new ArrayList<>();
                            if (detailsObj.has("sc_info")) {
                                JSONArray menuInfoArr = detailsObj.getJSONArray("sc_info");
                                // An empty sc_info array swaps the list for the empty-state view;
                                // a non-empty one shows the list and parses each entry into a
                                // DishBean.
                                if (menuInfoArr != null && menuInfoArr.length() == 0) {
                                    relaEmpty.setVisibility(View.VISIBLE);
                                    nestedScrollView.setVisibility(View.GONE);
                                } else {
                                    //获取菜列表的数据
                                    relaEmpty.setVisibility(View.GONE);
                                    nestedScrollView.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < menuInfoArr.length(); i++) {
                                        JSONObject jsonObject = menuInfoArr.getJSONObject(i);
                                        DishBean dishBean = new DishBean();
                                        if (jsonObject.has("id")) {
                                            dishBean.setId(jsonObject.getString("id"));
                                        }
                                        if (jsonObject.has("cate_id")) {
                                            dishBean.setCate_id(jsonObject.getString("cate_id"));
                                        }
                                        if (jsonObject.has("name")) {
                                            dishBean.setName(jsonObject.getString("name"));
                                        }
                                        if (jsonObject.has("menus_url")) {
                                            dishBean.setImage(jsonObject.getString("menus_url"));
                                        }

                                        if (jsonObject.has("price")) {
                                            // Price is stored as the formatted string;
                                            // changePopPrice, onAddClick and onSubClick parse it
                                            // back to a double.
                                            dishBean.setPrice(SDNumberUtil.doubleToString(Double.parseDouble(jsonObject.getString("price"))));
                                        }
                                        if (jsonObject.has("single_num")) {
                                            // A JSON null single_num becomes "0" so later
                                            // Integer.parseInt calls on cart_num see a number; if
                                            // the key is absent, cart_num keeps whatever DishBean
                                            // starts with.
                                            if (jsonObject.getString("single_num") != null && !jsonObject.getString("single_num").equals("null")) {
                                                dishBean.setCart_num(jsonObject.getString("single_num"));
                                            } else {
                                                dishBean.setCart_num("0");
                                            }
                                        }
                                        if (jsonObject.has("sale_num")) {
                                            dishBean.setSale_num(jsonObject.getString("sale_num"));
                                        }

                                        if (jsonObject.has("collect_num")) {
                                            dishBean.setCollect_num(jsonObject.getString("collect_num"));
                                        }


                                        if (jsonObject.has("is_classify")) {
                                            dishBean.setIs_classify(jsonObject.getString("is_classify"));
                                        }

                                        datas.add(dishBean);
                                    }
                                    // The adapter is created and given its child-click listener
                                    // before being bound, replacing the placeholder adapter built
                                    // in initView.
                                    adapter = new CollectListAdapter(datas, DishCollectListActivity.this);
                                    initItemListener();
                                    adapter.bindToRecyclerView(recyclerView);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged, leaving the list and empty view as they
                    // were.
                    e.printStackTrace();
                }
            }
        });
    }



    /**
     * 根据type 改变总价格
     */
    public void changePopPrice(){
        //遍历规格列表，累加已选择属性的价格
        if(popupwindowDb!=null){
            // Popup price is the dish base price plus the class_price of every checked option in
            // every group; e.g. base 12, checked options 2 and 3 gives 17, shown with a currency
            // sign after SDNumberUtil formatting.
            Double basePrice = Double.parseDouble(popupwindowDb.getPrice());
            Double addPrice = 0.0;
            for (int i = 0; i < dishBigTypeList.size(); i++) {
                DishBigType bigType = dishBigTypeList.get(i);
                List<DishSmallType> smallTypeList = bigType.getDishSmallTypeList();

                for (int j = 0; j < smallTypeList.size(); j++) {
                    DishSmallType smallType = smallTypeList.get(j);
                    if (smallType.isChecked()) {
                        addPrice = addPrice + Double.parseDouble(smallType.getClassPrice());
                    }
                }
            }
            String changedPrice = SDNumberUtil.doubleToString(basePrice + addPrice);
            popUnitPrice.setText("￥" + changedPrice);
        }
    }

    /**
     * 初始化item 中点击事件的监听
     */
    private void initItemListener() {
        // Handles the two child buttons of a row: the spec button opens the chooser popup for that
        // dish, and the collect button removes the dish from the collection.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.rela_guige:
                        //【获取属性】按钮的点击事件
                        progressDialog.setMessage("正在获取规格...");
                        progressDialog.show();
                        // popupwindowDb is set before the spec request so the popup title and the
                        // later add-to-cart click both refer to the tapped dish.
                        popupwindowDb = datas.get(position);
                        popDishName.setText(popupwindowDb.getName());
                        CommonInterface.chooseNorms(popupwindowDb.getId(), locationId, new AppRequestCallback<BaseActModel>() {
                            @Override
                            protected void onSuccess(SDResponse sdResponse) {
                                progressDialog.dismiss();
                                if (actModel.getStatus() == 1) {
                                    //刷新属性列表数据，加入小的类型集合
                                    try {
                                        String responseStr = sdResponse.getResult();
                                        JSONObject result = new JSONObject(responseStr);
                                        if (result.has("details")) {
                                            // The spec groups are rebuilt from scratch for each
                                            // tap, so selections from a previously opened dish
                                            // never carry over.
                                            dishBigTypeList = new ArrayList<>();
                                            //获取小分类列表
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
                                                        // The first option of each group starts checked, so
                                                        // when the popup opens every group with options has
                                                        // exactly one choice and the price and norms string
                                                        // already include it.
                                                        if(j==0){
                                                            dishSmallType.setChecked(true);
                                                        }else{
                                                            dishSmallType.setChecked(false);
                                                        }
                                                        dishSmallTypeList.add(dishSmallType);
                                                    }
                                                    dishBigType.setDishSmallTypeList(dishSmallTypeList);
                                                }
                                                dishBigTypeList.add(dishBigType);
                                            }

                                            //创建适配器集合
                                            DishTypeAdapter dishTypeAdapter = new DishTypeAdapter(DishCollectListActivity.this, dishBigTypeList);
                                            ((SimpleItemAnimator) (typeRecyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
                                            typeRecyclerView.setAdapter(dishTypeAdapter);

                                            //弹出popupWindow
                                            viewAlphaBg.setVisibility(View.VISIBLE);
                                            mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                                            // Price is computed only after the new groups with
                                            // their default selections are in place.
                                            changePopPrice();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            protected void onError(SDResponse resp) {
                                // On failure the loading dialog is closed and a toast shown; the
                                // popup is not opened.
                                super.onError(resp);
                                progressDialog.dismiss();
                                SDToast.showToast("获取规格失败");
                            }
                        });

                        // The add button's listener is replaced on every spec tap, capturing this
                        // tap's position and view, so the most recently tapped row is the one
                        // updated.
                        popLinearAddCar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Popup add path: empty cart-line id and source, the checked spec
                                // ids from getNormsInfo and a false flag, unlike the cart-sheet
                                // add path, which passes the line id, "gwc", the line's norms and
                                // true.
                                CommonInterface.addToCart("",
                                        "",
                                        "" + BaiduMapManager.getInstance().getLongitude(),
                                        "" + BaiduMapManager.getInstance().getLatitude(),
                                        locationId,
                                        popupwindowDb.getId(),
                                        getNormsInfo(),
                                        boxNumber,
                                        "" + localUserModel.getUser_id(),
                                        "true",
                                        false,
                                        fitType, new AppRequestCallback<BaseActModel>() {
                                            @Override
                                            protected void onSuccess(SDResponse sdResponse) {
                                                int status = actModel.getStatus();
                                                try {
                                                    if (status == 1) {
                                                        String responseStr = sdResponse.getResult();
                                                        JSONObject result = new JSONObject(responseStr);
                                                        if (result.has("details")) {
                                                            JSONObject detailObj = result.getJSONObject("details");
                                                            if (detailObj.has("status")) {
                                                                int status1 = detailObj.getInt("status");
                                                                if (status1 == 1) {
                                                                    // Only after the inner status is 1 does the popup
                                                                    // close, the fly-to-cart animation run and the cart
                                                                    // get re-fetched with the badge in "add" mode.
                                                                    mPopupWindow.dismiss();
                                                                    ViewUtils.addCart(DishCollectListActivity.this, view, rootview, ivShopCar, DishCollectListActivity.this);
                                                                    getCartListInfo("add");
                                                                    //点击添加到购物车，本地处理
                                                                    if (popupwindowDb.getCart_num().isEmpty() || popupwindowDb.getCart_num().equals("null")) {
                                                                        popupwindowDb.setCart_num("1");
                                                                    } else {
                                                                        popupwindowDb.setCart_num((Integer.parseInt(popupwindowDb.getCart_num()) + 1) + "");
                                                                    }
                                                                    adapter.notifyItemChanged(position);

                                                                    //业务逻辑加1
                                                                    Food food = new Food();
                                                                    food.setMenuId(Integer.parseInt(popupwindowDb.getId()));
                                                                    food.setPrice(Double.parseDouble(SDNumberUtil.doubleToString(Double.parseDouble(popupwindowDb.getPrice()))));
                                                                    food.setCateId(popupwindowDb.getCate_id());
                                                                    businessHomePageActivity.updateOutListData(food, "add");
                                                                    businessHomePageActivity.getCartListInfo("");

                                                                    //判断是否多端操作操作同步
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
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                            }
                        });
                        break;
                    case R.id.rela_sc:
                        //取消收藏按钮调用接口
                        final DishBean dishBean = datas.get(position);
                        final ImageView ivSc = (ImageView) view.findViewById(R.id.iv_unsc);
                        //取消收藏的逻辑
                        CommonInterface.cancelCollectDish(locationId, "" + localUserModel.getUser_id(), dishBean.getId(), new AppRequestCallback<BaseActModel>() {
                            @Override
                            protected void onSuccess(SDResponse sdResponse) {
                                if (actModel.getStatus() == 1) {
                                    try {
                                        String responseStr = sdResponse.getResult();
                                        JSONObject result = new JSONObject(responseStr);
                                        JSONObject details = result.getJSONObject("details");
                                        if (details.has("qxsc_status")) {
                                            int qxscStatus = details.getInt("qxsc_status");
                                            // qxsc_status 1 means the collection was removed: the
                                            // icon shrinks, switches to the uncollected image,
                                            // grows back, and only then is the row removed.
                                            if (qxscStatus == 1) {
                                                //状态改变网络图片为没有收藏的本地图片

                                                dishBean.setHas_collected(0);
                                                Animation animation = AnimationUtils.loadAnimation(DishCollectListActivity.this, R.anim.anim_sc);
                                                ivSc.startAnimation(animation);
                                                animation.setAnimationListener(new Animation.AnimationListener() {
                                                    @Override
                                                    public void onAnimationStart(Animation animation) {

                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animation animation) {
                                                        ivSc.setImageResource(R.mipmap.un_sc);
                                                        Animation animation1 = AnimationUtils.loadAnimation(DishCollectListActivity.this, R.anim.anim_sc_tobig);
                                                        ivSc.startAnimation(animation1);
                                                        animation1.setAnimationListener(new Animation.AnimationListener() {
                                                            @Override
                                                            public void onAnimationStart(Animation animation) {

                                                            }

                                                            @Override
                                                            public void onAnimationEnd(Animation animation) {
                                                                //从列表中删除的逻辑
                                                                int removeIndex = adapter.getData().indexOf(dishBean);
                                                                if (removeIndex >= 0) {
                                                                    adapter.remove(removeIndex);
                                                                }
                                                                businessHomePageActivity.changeDishCollectState(dishBean);
                                                                // Removing the last collected dish switches to the
                                                                // empty-state view.
                                                                if (adapter.getItemCount() == 0) {
                                                                    relaEmpty.setVisibility(View.VISIBLE);
                                                                    nestedScrollView.setVisibility(View.GONE);
                                                                }
                                                            }

                                                            @Override
                                                            public void onAnimationRepeat(Animation animation) {

                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onAnimationRepeat(Animation animation) {

                                                    }
                                                });
                                            }
                                        }
                                        // The server message is shown whether or not the removal
                                        // succeeded.
                                        if (details.has("qxsc_msg")) {
                                            SDToast.showToast(details.getString("qxsc_msg"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * 获取dishBigTypeList属性分类下的小类型的选择的获取属性，拼接成字符串
     *
     * @return
     */
    private String getNormsInfo() {
        // Joins the ids of all checked options with commas, dropping the trailing comma; e.g.
        // checked ids 3 and 7 give "3,7", and no checked options give an empty string.
        String s = "";
        for (int i = 0; i < dishBigTypeList.size(); i++) {
            DishBigType dishBigType = dishBigTypeList.get(i);
            List<DishSmallType> dishSmallTypeList = dishBigType.getDishSmallTypeList();
            for (int j = 0; j < dishSmallTypeList.size(); j++) {
                DishSmallType dishSmallType = dishSmallTypeList.get(j);
                if (dishSmallType.isChecked()) {
                    s = s + dishSmallType.getClassId() + ",";
                }
            }
        }
        return s.isEmpty() ? s : s.substring(0, s.length() - 1);
    }

    /**
     * 初始化页面的view
     */
    private void initView() {
        rootview = (CoordinatorLayout) findViewById(R.id.rootview);
        shopCarView = (ShopCarView) findViewById(R.id.shopcarView);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        blackView = findViewById(R.id.blackview);
        carRecView = (RecyclerView) findViewById(R.id.car_recyclerview);
        LinearLayoutManager carLayoutManager = new LinearLayoutManager(this);
        carRecView.setLayoutManager(carLayoutManager);
        ((DefaultItemAnimator) carRecView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The cart sheet is driven by the BottomSheetBehavior of car_container; ShopCarView
        // receives it together with the dim overlay so it can open and close the sheet itself.
        behavior = BottomSheetBehavior.from(findViewById(R.id.car_container));
        shopCarView.setBehavior(behavior, blackView);
        ivShopCar = (ImageView) findViewById(R.id.iv_shop_car);
        viewAlphaBg = findViewById(R.id.view_alpha_bg);
        relaEmpty = (RelativeLayout) findViewById(R.id.rela_empty);
        // The stored user model supplies the user id sent with every request on this screen.
        localUserModel = LocalUserModelDao.queryModel();

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new DividerItemDecoration(DishCollectListActivity.this, DividerItemDecoration.VERTICAL));
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is off because the list sits inside the NestedScrollView, which does
        // the scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Captured once here; every mirrored cart update goes through this reference.
        businessHomePageActivity = BusinessHomePageActivity.instance;
        progressDialog = new ProgressDialog(this);
        Intent intent = getIntent();
        // Each extra is read only if present, so missing extras leave the empty-string defaults.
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

        // Placeholder adapter so adapter is non-null before loadData finishes; loadData later
        // replaces it with one bound to the list.
        adapter = new CollectListAdapter(new ArrayList<DishBean>(), DishCollectListActivity.this);
    }

    /**
     * 设置状态栏颜色
     */
    private void initStateBar() {
        try {
            // setStatusBarColor exists only from API 21, so older devices keep the default status
            // bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.main_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化popupWindow 和其内部的view
     */
    private void initChoseTypePop() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_chose_type, null);
        popDishName = (TextView) view.findViewById(R.id.tv_dish_name);
        popUnitPrice = (TextView) view.findViewById(R.id.tv_unit_price);
        popLinearAddCar = (LinearLayout) view.findViewById(R.id.linear_add_car);
        typeRecyclerView = (RecyclerView) view.findViewById(R.id.rv_type);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        typeRecyclerView.setLayoutManager(layoutManager);
        // The fourth argument makes the popup focusable so it receives touches and back presses;
        // outside touches do not dismiss it.
        mPopupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(false);
        // Style 0 shows and hides the popup with no animation.
        mPopupWindow.setAnimationStyle(0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Hiding the dim layer here covers every way the popup closes, including after a
                // successful add.
                viewAlphaBg.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 初始化shopcar的view，处理事件
     */
    @SuppressLint("WrongViewCast")
    private void initShopCar() {
        //设置拖动
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // A settled state ends the drag flag; states 4 and 5 are BottomSheetBehavior's
                // collapsed and hidden, where the overlay is removed.
                sheetScrolling = false;
                if (newState == 4 || newState == 5) {
                    blackView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                sheetScrolling = true;
                blackView.setVisibility(View.VISIBLE);
                // Overlay opacity follows the slide offset, from 0 when collapsed to 1 when fully
                // expanded.
                ViewCompat.setAlpha(blackView, slideOffset);
            }
        });

        //防止点透
        blackView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the overlay collapses the sheet and is consumed so it does not
                // reach the list beneath.
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                return true;
            }
        });

        // Initial cart load with the badge set directly rather than animated.
        getCartListInfo("");
    }

    /**
     * 更新
     *
     * @param food
     * @param realNum
     */
    public void updateDishNumAndMoney(Food food, int realNum) {
        // Re-fetches cart totals, then updates the matching dish row: dishes with is_classify "1"
        // take realNum unless it is -1, others take the Food's selectCount; e.g. a classified dish
        // with realNum 4 shows 4.
        getCartListInfo("");
        for (int i = 0; i < datas.size(); i++) {
            DishBean dishBean = datas.get(i);
            if (dishBean.getId().equals("" + food.getMenuId())) {
                if ("1".equals(dishBean.getIs_classify()) && realNum != -1) {
                    dishBean.setCart_num("" + realNum);
                } else {
                    dishBean.setCart_num("" + food.getSelectCount());
                }
            }
        }
        // Full refresh because more than one row may share the menu id.
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取购物车接口
     *
     * @param format
     */
    public void getCartListInfo(final String format) {
        // Fetches the cart and refreshes badge, amount and the cart sheet; a format of "add"
        // animates the badge, anything else sets it directly.
        CommonInterface.getCartInfo(locationId, "" + localUserModel.getUser_id(), boxNumber, fitType, new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                //更新底部购物车
                try {
                    String responseStr = sdResponse.getResult();
                    JSONObject result = new JSONObject(responseStr);
                    // A response without details throws and is caught below, leaving the cart view
                    // unchanged.
                    JSONObject detailObj = result.getJSONObject("details");
                    if (detailObj.has("total_number")) {
                        totalNum = detailObj.getInt("total_number");
                        if (format.equals("add")) {
                            shopCarView.showBadge("add", totalNum);
                        } else {
                            shopCarView.showBadge("set", totalNum);
                        }

                    }

                    if (detailObj.has("total_money")) {
                        totalMoney = Double.parseDouble(SDNumberUtil.doubleToString(detailObj.getDouble("total_money")));
                        shopCarView.updateAmount(totalMoney, "set");

                    }
                    if (detailObj.has("cart_info")) {
                        // cartList and carAdapter are rebuilt on every fetch, so the handlers
                        // below always act on the lines from the latest response.
                        cartList = new ArrayList<>();
                        JSONArray cartInfoArr = detailObj.getJSONArray("cart_info");
                        for (int i = 0; i < cartInfoArr.length(); i++) {
                            JSONObject jsonObject = cartInfoArr.getJSONObject(i);
                            Food food = new Food();
                            if (jsonObject.has("id")) {
                                food.setId(jsonObject.getInt("id"));
                            }

                            if (jsonObject.has("name")) {
                                food.setName(jsonObject.getString("name"));
                            }

                            // A missing or JSON-null num becomes 0 so selectCount is always a
                            // number.
                            if (jsonObject.has("num") && jsonObject.getString("num") != null && !jsonObject.getString("num").equals("null")) {
                                food.setSelectCount(Integer.parseInt(jsonObject.getString("num")));
                            } else {
                                food.setSelectCount(0);
                            }

                            if (jsonObject.has("menu_id")) {
                                food.setMenuId(jsonObject.getInt("menu_id"));
                            }

                            if (jsonObject.has("unit_price")) {
                                food.setPrice(Double.parseDouble(SDNumberUtil.doubleToString(jsonObject.getDouble("unit_price"))));
                            }

                            // norms_info is normalized to an empty string when absent or null; the
                            // add and sub handlers use its emptiness to choose between per-line
                            // and per-dish counts.
                            if (jsonObject.has("norms_info") && jsonObject.getString("norms_info") != null && !jsonObject.getString("norms_info").equals("null")) {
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

                        carAdapter = new CollectListShopCarAdapter(cartList, new CollectListAddWidget.OnAddClick() {
                            @Override
                            public void onAddClick(View view, final Food fb) {
                                // Cart-sheet plus on a line: sends the line id, "gwc", the line's
                                // menu id and norms, and true for the flag, which the row-level
                                // add paths send as false.
                                CommonInterface.addToCart("" + fb.getId(),
                                        "gwc",
                                        "" + BaiduMapManager.getInstance().getLongitude(),
                                        "" + BaiduMapManager.getInstance().getLatitude(),
                                        locationId,
                                        "" + fb.getMenuId(),
                                        fb.getNorms(),
                                        boxNumber,
                                        "" + localUserModel.getUser_id(),
                                        "true",
                                        true,
                                        fitType, new AppRequestCallback<BaseActModel>() {
                                            @Override
                                            protected void onSuccess(SDResponse sdResponse) {
                                                int status = actModel.getStatus();
                                                try {
                                                    if (status == 1) {
                                                        String sdResponseResult = sdResponse.getResult();
                                                        JSONObject result = new JSONObject(sdResponseResult);
                                                        JSONObject details = result.getJSONObject("details");
                                                        if (details.has("status")) {
                                                            int status1 = details.getInt("status");
                                                            if (status1 == 1) {
                                                                // Applies +1 locally, then reconciles: lines with
                                                                // specs take c_real_num, the server count for that
                                                                // line, while plain lines take real_num; e.g. a
                                                                // plain line with real_num 3 gets selectCount 3.
                                                                updateFragmentData(fb, "add");
                                                                businessHomePageActivity.updateOutListData(fb, "add");
                                                                int realNum = 0;
                                                                if (details.has("real_num")) {
                                                                    realNum = details.getInt("real_num");
                                                                }
                                                                if (!fb.getNormsInfo().isEmpty()) {
                                                                    if (details.has("c_real_num")) {
                                                                        int cRealNum = details.getInt("c_real_num");
                                                                        if (fb.getSelectCount() != cRealNum) {
                                                                            fb.setSelectCount(cRealNum);
                                                                        }
                                                                    }
                                                                } else {
                                                                    fb.setSelectCount(realNum);
                                                                }
                                                                // Syncs the matching dish row and re-fetches totals
                                                                // before the sheet list redraws.
                                                                updateDishNumAndMoney(fb, realNum);
                                                                carAdapter.notifyDataSetChanged();

                                                            }
                                                            // Any inner status other than 1 only shows the
                                                            // server's message.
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
                                // Cart-sheet minus on a line: sends the menu id, the line id and
                                // "2", whereas the row minus in onSubClick sends the dish id, an
                                // empty line id and "1".
                                CommonInterface.deleteDish("" + fb.getMenuId(),
                                        "" + fb.getId(), "2",
                                        locationId,
                                        boxNumber,
                                        "" + localUserModel.getUser_id(),
                                        "" + BaiduMapManager.getInstance().getLongitude(),
                                        "" + BaiduMapManager.getInstance().getLatitude(),
                                        fitType, new AppRequestCallback<BaseActModel>() {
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
                                                                    // Applies -1 locally, then drops the line from
                                                                    // cartList when the server reports zero left, either
                                                                    // for the dish (real_num) or, for spec lines, for
                                                                    // the line (c_real_num).
                                                                    updateFragmentData(fb, "del");
                                                                    businessHomePageActivity.updateOutListData(fb, "del");
                                                                    int realNum = 0;
                                                                    if (details.has("real_num")) {
                                                                        realNum = details.getInt("real_num");
                                                                        if (realNum == 0 && cartList.contains(fb)) {
                                                                            cartList.remove(fb);
                                                                        }
                                                                    }
                                                                    //有规格的业务逻辑
                                                                    if (!fb.getNormsInfo().isEmpty()) {
                                                                        if (details.has("c_real_num")) {
                                                                            int cRealNum = details.getInt("c_real_num");
                                                                            if (fb.getSelectCount() != cRealNum) {
                                                                                fb.setSelectCount(cRealNum);
                                                                                if (cRealNum == 0 && cartList.contains(fb)) {
                                                                                    cartList.remove(fb);
                                                                                }
                                                                            }
                                                                        }
                                                                    } else {
                                                                        fb.setSelectCount(realNum);
                                                                    }
                                                                    updateDishNumAndMoney(fb, realNum);
                                                                    carAdapter.notifyDataSetChanged();

                                                                    // When the last item is removed an expanded sheet is
                                                                    // collapsed, since there is nothing left to show.
                                                                    if (totalNum == 0) {
                                                                        if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                                                                            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                                                        }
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
                        // The freshly built adapter replaces whatever the cart list showed before.
                        carAdapter.bindToRecyclerView(carRecView);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 属于菜列表数据的刷新
     *
     * @param food
     * @param type
     */
    private void updateFragmentData(Food food, String type) {
        // Local update without a fetch: add or del moves totalNum by 1 and totalMoney by the food
        // price; e.g. 2 items at 30.0 minus a 10.0 dish gives 1 item at 20.0.
        if (type.equals("add")) {
            totalNum += 1;
            shopCarView.showBadge("set", totalNum);
            shopCarView.updateAmount(food.getPrice(), "add");
            totalMoney += food.getPrice();
        }
        if (type.equals("del")) {
            totalNum -= 1;
            shopCarView.showBadge("set", totalNum);
            shopCarView.updateAmount(food.getPrice(), "del");
            totalMoney -= food.getPrice();
        }

        // Collapses an expanded sheet once the local count reaches zero.
        if (totalNum == 0) {
            if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }

        //跟新列表中每一个menu_id的cart_num 字段数据
        for (int i = 0; i < datas.size(); i++) {
            DishBean dishBean = datas.get(i);
            if (dishBean.getId().equals("" + food.getMenuId())) {
                if (type.equals("add")) {
                    dishBean.setCart_num("" + (Integer.parseInt(dishBean.getCart_num()) + 1));
                } else {
                    dishBean.setCart_num("" + (Integer.parseInt(dishBean.getCart_num()) - 1));
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 返回键
     *
     * @param view
     */
    public void quit(View view) {
        // Closes the screen without touching the cart.
        finish();
    }

    /**
     * Re-fetches the cart with the badge set directly.
     */
    public void refreshCart(View view) {
        getCartListInfo("");
    }

    /**
     * 数据列表中item的点击事件
     *
     * @param view
     * @param db
     */
    @Override
    public void onAddClick(final View view, final DishBean db) {
        // Plus tap on a dish row: adds one unit with no spec ids; the fly animation at the end
        // starts at once, before the server answers.
        CommonInterface.addToCart("",
                "",
                "" + BaiduMapManager.getInstance().getLongitude(),
                "" + BaiduMapManager.getInstance().getLatitude(),
                locationId,
                db.getId(),
                "",
                boxNumber,
                "" + localUserModel.getUser_id(),
                "true",
                false,
                fitType, new AppRequestCallback<BaseActModel>() {
                    @Override
                    protected void onSuccess(SDResponse sdResponse) {
                        if (actModel.getStatus() == 1) {
                            try {
                                String sdResponseResult = sdResponse.getResult();
                                JSONObject result = new JSONObject(sdResponseResult);
                                JSONObject details = result.getJSONObject("details");
                                if (details.has("status")) {
                                    int status = details.getInt("status");
                                    if (status == 1) {
                                        // The cart is re-fetched with an animated badge, and the
                                        // home page gets the same +1 through a minimal Food.
                                        getCartListInfo("add");
                                        //主页面菜列表逻辑加1
                                        Food food = new Food();
                                        food.setMenuId(Integer.parseInt(db.getId()));
                                        food.setCateId(db.getCate_id());
                                        food.setPrice(Double.parseDouble(SDNumberUtil.doubleToString(Double.parseDouble(db.getPrice()))));

                                        businessHomePageActivity.updateOutListData(food, "add");
                                        businessHomePageActivity.getCartListInfo("");

                                        if (details.has("real_num")) {
                                            int realNum = details.getInt("real_num");
                                            // This path does not raise the row count locally, so
                                            // the server's real_num is written only when it
                                            // differs from the row; e.g. row shows 1 and real_num
                                            // is 2, so the row becomes 2 and the home page dish is
                                            // refreshed.
                                            if (Integer.parseInt(db.getCart_num()) != realNum) {
                                                db.setCart_num("" + realNum);
                                                adapter.notifyDataSetChanged();
                                                businessHomePageActivity.getCartListInfo("");
                                                businessHomePageActivity.updateSingleDishInfo(db);
                                            }
                                        }
                                    }
                                    // Any inner status other than 1 only shows the server's
                                    // message.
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
        ViewUtils.addTvAnim(view, shopCarView.carLoc, this, rootview);
    }

    /**
     * 列表数据中item中的减号的点击事件
     *
     * @param db
     */
    @Override
    public void onSubClick(final DishBean db) {
        // Minus tap on a dish row: removes one unit by dish id and mirrors a -1 to the home page
        // after the server confirms.
        CommonInterface.deleteDish(db.getId(), "",
                "1",
                locationId,
                boxNumber,
                "" + localUserModel.getUser_id(),
                "" + BaiduMapManager.getInstance().getLongitude(),
                "" + BaiduMapManager.getInstance().getLatitude(),
                fitType, new AppRequestCallback<BaseActModel>() {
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
                                            //主页面菜列表逻辑减一
                                            Food food = new Food();
                                            food.setMenuId(Integer.parseInt(db.getId()));
                                            food.setCateId(db.getCate_id());
                                            food.setPrice(Double.parseDouble(SDNumberUtil.doubleToString(Double.parseDouble(db.getPrice()))));
                                            businessHomePageActivity.updateOutListData(food, "del");
                                            businessHomePageActivity.getCartListInfo("");
                                            if (detailsObj.has("real_num")) {
                                                int realNum = detailsObj.getInt("real_num");
                                                // As in onAddClick, the row is only rewritten when
                                                // the server's real_num differs from what it shows.
                                                if (Integer.parseInt(db.getCart_num()) != realNum) {
                                                    db.setCart_num("" + realNum);
                                                    adapter.notifyDataSetChanged();
                                                    businessHomePageActivity.getCartListInfo("");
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
     * 展开或收起购物车
     */
    public void toggleCar(View view) {
        // Taps are ignored while the sheet is moving and when the cart is empty.
        if (sheetScrolling) {
            return;
        }
        if (totalNum == 0) {
            return;
        }
        // Otherwise the tap flips between expanded and collapsed.
        if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * 弹出清除购物车提示框
     */
    public void clearCar(View view) {
        // Only the dialog's confirm callback runs the actual clear.
        ViewUtils.showClearCar(DishCollectListActivity.this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clearCar();
            }
        });
    }

    //执行清除购物车的数据
    private void clearCar() {
        CommonInterface.clearCart(locationId, "" + localUserModel.getUser_id(), boxNumber, "" + BaiduMapManager.getInstance().getLongitude(), "" + BaiduMapManager.getInstance().getLatitude(), fitType, new AppRequestCallback<BaseActModel>() {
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
                                    // After the server clears the cart, the sheet list, badge,
                                    // totals and every row count are reset locally, and the home
                                    // page is told to clear its data too.
                                    carAdapter.setNewData(new ArrayList<Food>());
                                    shopCarView.showBadge("del", 0);
                                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                    totalNum = 0;
                                    totalMoney = 0d;
                                    shopCarView.updateAmount(totalMoney, "clear");
                                    for (int i1 = 0; i1 < datas.size(); i1++) {
                                        datas.get(i1).setCart_num("0");
                                    }
                                    adapter.notifyDataSetChanged();
                                    businessHomePageActivity.clearAllData();
                                }
                            }
                            // The server message is shown whatever the inner status was.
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
     * 去结算
     *
     * @param view
     */
    public void goAccount(View view) {
        //选择市否能去确认订单的接口
        CommonInterface.canGoToConfirm(locationId, "" + localUserModel.getUser_id(), boxNumber, fitType, new AppRequestCallback<BaseActModel>() {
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
                                // qr_status 2 means someone has already confirmed the order, so
                                // only a toast is shown; any other value opens the confirm screen
                                // with the same location, box and fit type.
                                if (qrStatus != 2) {
                                    Intent intent = new Intent(DishCollectListActivity.this, ConfirmDishesActivity.class);
                                    intent.putExtra("locationId", locationId);
                                    intent.putExtra("boxNumber", boxNumber);
                                    intent.putExtra("fitType", fitType);
                                    DishCollectListActivity.this.startActivity(intent);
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

    @Override
    public void onBackPressed() {
        // Back first collapses an open cart sheet, then closes a showing loading dialog, and only
        // then leaves the screen.
        if (behavior != null && behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
