/*
 * Runs a store's take-away menu screen. A category list on the left and a dish list on the right
 * scroll together, with a pager of dish detail pages, a search list and a spec-choice popup, and
 * all of them read the same mainDishBeanList passed to the constructor. onCreateView wires these
 * in a fixed order: initAdapter needs the activity views found in initView and the popup views
 * built in initChoseTypePop, and it starts the server cart load. The local cart (cartList), the
 * two totals, each dish's cart_num and each category's itemPosition count are kept in step by the
 * two dealShopCar overloads, and each overload also sends the new count to the server without
 * waiting for the reply. clearLocalData zeroes all of them before a cart load and after the server
 * cart is cleared, and goAccount hands the cart to the confirm screen once the minimum fee is
 * reached.
 */
package com.cyvidex.o2o.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDNumberUtil;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewUtil;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.TakeAwayConfirmActivity;
import com.cyvidex.o2o.activity.TakeAwayHomePageActivity;
import com.cyvidex.o2o.adapter.DishTypeAdapter;
import com.cyvidex.o2o.adapter.LeftMenuAdapter;
import com.cyvidex.o2o.adapter.RightDishAdapter;
import com.cyvidex.o2o.adapter.SearchDishAdapter;
import com.cyvidex.o2o.adapter.ShopCarAdapter;
import com.cyvidex.o2o.adapter.TakeAwayViewPagerAdapter;
import com.cyvidex.o2o.bean.DishBean;
import com.cyvidex.o2o.bean.DishBigType;
import com.cyvidex.o2o.bean.DishSmallType;
import com.cyvidex.o2o.bean.Food;
import com.cyvidex.o2o.bean.MainDishBean;
import com.cyvidex.o2o.bean.TakeAwayStoreBean;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.dao.LocalUserModelDao;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.BaseActModel;
import com.cyvidex.o2o.model.LocalUserModel;
import com.cyvidex.o2o.utils.ViewUtils;
import com.cyvidex.o2o.view.AddWidget;
import com.cyvidex.o2o.view.HomePageAddWidget;
import com.cyvidex.o2o.view.ShopCarView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the left list's selection listener, which scrolls the right list, and as the plus/minus
 * handler of dish rows, which routes both buttons into dealShopCar(DishBean, boolean).
 */
public class TakeAwayGoodsFragment extends BaseFragment implements LeftMenuAdapter.onItemSelectedListener, HomePageAddWidget.OnAddClick {
    private LeftMenuAdapter leftAdapter;

    /**
     * Public and static, so the adapter made by the latest initAdapter call can be reached through
     * the class from elsewhere.
     */
    public static RightDishAdapter rightAdapter;

    /**
     * These four views and the divider are bound by ButterKnife in onCreateView and released in
     * onDestroyView. They must not be touched outside that span.
     */
    @BindView(R.id.left_menu)
    RecyclerView leftMenu;

    @BindView(R.id.right_menu)
    RecyclerView rightMenu;

    /**
     * headerView and headerLayout form a floating category title over the right list. The scroll
     * listener moves and relabels it as category rows pass beneath.
     */
    @BindView(R.id.right_menu_tv)
    TextView headerView;

    @BindView(R.id.right_menu_item)
    FrameLayout headerLayout;

    @BindView(R.id.view_divider)
    View viewDivider;

    /**
     * Looked up in the activity rather than in this fragment's view. Its VISIBLE state means a
     * dish detail page is open, and dealShopCar uses that to decide which lists to refresh.
     */
    ViewPager vpDish;

    /**
     * Rebuilt from each spec reply in setDishNorms. changePopPrice and getNormsInfo both read it,
     * so they always describe the dish last opened in the popup.
     */
    private List<DishBigType> dishBigTypeList;//商品规格列表

    /**
     * Set to true by a tap on the left list. The scroll listener then skips the header slide and
     * snaps to the new category at once, and resets the flag when it does.
     */
    private boolean leftClickType = false;

    /**
     * One Food row per plain dish, or per dish and spec combination. The same list object is
     * handed to every ShopCarAdapter built here, so edits made here show in the cart view after a
     * notify.
     */
    List<Food> cartList = new ArrayList<>();
    /**
     * Replaced by a fresh adapter bound to carRecView whenever an item's count reaches zero.
     */
    public static ShopCarAdapter shopCarAdapter;
    ShopCarView shopCarView;
    RecyclerView carRecView;
    Unbinder unbinder;

    /**
     * The flat list of every dish across all categories, filled by initSearchView. It is the
     * source that search filters.
     */
    List<DishBean> dishBeanList = new ArrayList<>();
    TakeAwayStoreBean storeBean;
    /**
     * One detail page per dish, in the same nested order as dishBeanList. Clicks find a page by
     * comparing its dish id.
     */
    private List<Fragment> dishFraglist = new ArrayList<>();
    /**
     * The running count and money of the whole cart. Money is kept at two decimals by the
     * SDNumberUtil add, subtract and multiply calls.
     */
    private int totalNumber = 0;
    private double totalMoney = 0.00;
    MainDishBean mainDishBean;
    TakeAwayHomePageActivity homePageActivity;
    Context context;
    CoordinatorLayout rootview;
    LinearLayoutManager rightManager;
    private LocalUserModel localUserModel;

    /**
     * The categories, each holding its dishes. A category's itemPosition is used here as the
     * number of its items in the cart, which the left list shows.
     */
    List<MainDishBean> mainDishBeanList;

    //弹出规格选择popupWindow控件
    PopupWindow popChoseGuiGe;
    TextView popDishName;
    TextView popUnitPrice;
    LinearLayout popLinearAddCar;
    RecyclerView typeRecyclerView;
    private ProgressDialog progressDialog;

    //搜索View
    LinearLayout llSearch;
    EditText etSearch;
    RecyclerView rvSearch;
    ImageView ivReturn;
    RelativeLayout rlNoData;
    SearchDishAdapter searchDishAdapter;
    /**
     * Starts as the very same list object as dishBeanList. It is replaced only by a non-empty
     * search result and set back when the query is cleared, so a clicked row position always
     * indexes the list the adapter shows.
     */
    List<DishBean> searchResultList = dishBeanList;

    /**
     * The dish shown in the spec popup. changePopPrice takes its base price from it.
     */
    DishBean popupwindowDb;

    /**
     * A dish id read from the activity's intent. When present, smoothToPosition scrolls the right
     * list to that dish.
     */
    private String goodId;

    /**
     * Keeps references to the caller's category list and store rather than copies, so cart_num and
     * itemPosition changes made here are visible to anyone else holding those objects. context
     * must be a TakeAwayHomePageActivity, because initView casts it to one.
     */
    public TakeAwayGoodsFragment(Context context, List<MainDishBean> mainDishBeanList, TakeAwayStoreBean storeBean) {
        this.context = context;

        this.mainDishBeanList = mainDishBeanList;
        this.storeBean = storeBean;
    }

    @Override
    protected int onCreateContentView() {
        return R.layout.frag_take_away_goods;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);

        initView();
        initDishViewPager();
        initChoseTypePop();
        initAdapter();
        initSearchView();

        return rootView;
    }

    /**
     * Flattens every category's dishes into dishBeanList and sets up the search list. The text
     * watcher filters that list by name on each edit.
     */
    public void initSearchView() {
        for (int i = 0; i < mainDishBeanList.size(); i++) {
            for (int j = 0; j < mainDishBeanList.get(i).getDishBeanList().size(); j++) {
                dishBeanList.add(mainDishBeanList.get(i).getDishBeanList().get(j));
            }
        }

        // These ids must exist in the hosting activity's layout; the fragment's own view is not
        // searched.
        llSearch = (LinearLayout) getActivity().findViewById(R.id.ll_search);
        etSearch = (EditText) getActivity().findViewById(R.id.et_search);
        rvSearch = (RecyclerView) getActivity().findViewById(R.id.rv_search);
        ivReturn = (ImageView) getActivity().findViewById(R.id.iv_return);
        rlNoData = (RelativeLayout) getActivity().findViewById(R.id.rl_no_data);

        searchDishAdapter = new SearchDishAdapter(context, dishBeanList, this);

        // Adds a blank footer row at least 50 dp tall at the end of the search list.
        View view = new View(getActivity());
        view.setMinimumHeight(SDViewUtil.dp2px(50));
        searchDishAdapter.addFooterView(view);

        searchDishAdapter.setOnItemClickListener(new SearchDishAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping a row's image or name opens the detail pager on the page whose dish id
                // matches the row. Tapping the spec area opens the spec popup for that dish.
                switch (view.getId()) {
                    case R.id.iv_good:
                    case R.id.tv_dish_name:
                        // The loop does not stop at a match. With unique dish ids exactly one page
                        // matches; if ids repeat, the last page found is the one shown.
                        for (int i = 0; i < dishFraglist.size(); i++) {
                            TakeAwayDishFragment fragment = (TakeAwayDishFragment) dishFraglist.get(i);
                            if (fragment.getDishBean().getId().equals(searchResultList.get(position).getId())) {
                                vpDish.setCurrentItem(i);
                            }
                        }
                        vpDish.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rela_guige:
                        setDishNorms(context, searchResultList.get(position));
                        break;
                }
            }
        });
        rvSearch.setLayoutManager(new LinearLayoutManager(context));
        rvSearch.setAdapter(searchDishAdapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field restores the full list. The match itself uses the trimmed text,
                // so a field holding only spaces trims to "" and every name contains "", so every
                // dish matches.
                if (!"".equals(editable.toString())) {
                    List<DishBean> resultList = new ArrayList<>();
                    for (int i = 0; i < dishBeanList.size(); i++) {
                        if (dishBeanList.get(i).getName().contains(editable.toString().trim())) {
                            resultList.add(dishBeanList.get(i));
                        }
                    }
                    // With no match the previous result list stays in the adapter and in
                    // searchResultList, and only the no-data view is shown in its place.
                    if (resultList.size() > 0) {
                        rvSearch.setVisibility(View.VISIBLE);
                        rlNoData.setVisibility(View.GONE);
                        searchResultList = resultList;
                        searchDishAdapter.setDishList(resultList, editable.toString().trim());
                    } else {
                        rvSearch.setVisibility(View.GONE);
                        rlNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    rvSearch.setVisibility(View.VISIBLE);
                    rlNoData.setVisibility(View.GONE);
                    searchResultList = dishBeanList;
                    searchDishAdapter.setDishList(dishBeanList, null);
                }
            }
        });
    }

    /**
     * Only shows the search panel and redraws the rows so their cart counts are current. The query
     * and results are left as they were.
     */
    public void showSearchView() {
        llSearch.setVisibility(View.VISIBLE);
        searchDishAdapter.notifyDataSetChanged();
    }

    /**
     * Builds one TakeAwayDishFragment per dish and hands all of them to a pager adapter. The pager
     * uses the activity's fragment manager because vpDish belongs to the activity's layout.
     */
    private void initDishViewPager() {
        vpDish = (ViewPager) getActivity().findViewById(R.id.vp_dish_detail);
        for (int i = 0; i < mainDishBeanList.size(); i++) {
            for (int j = 0; j < mainDishBeanList.get(i).getDishBeanList().size(); j++) {
                TakeAwayDishFragment takeAwayDishFragment = new TakeAwayDishFragment(context, mainDishBeanList.get(i).getDishBeanList().get(j), this);
                dishFraglist.add(takeAwayDishFragment);
            }
        }
        TakeAwayViewPagerAdapter adapter = new TakeAwayViewPagerAdapter(getActivity().getSupportFragmentManager(), dishFraglist, null);
        vpDish.setAdapter(adapter);
    }

    /**
     * Builds the left and right menu adapters and the cart adapter, then shows the first category
     * in the header. It ends by loading the server cart and scrolling to goodId if there is one.
     */
    private void initAdapter() {
        leftAdapter = new LeftMenuAdapter(context, mainDishBeanList);

        rightAdapter = new RightDishAdapter(context, mainDishBeanList, this);
        rightAdapter.setOnItemClickListener(new RightDishAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_good:
                    case R.id.tv_dish_name:
                        for (int i = 0; i < dishFraglist.size(); i++) {
                            TakeAwayDishFragment fragment = (TakeAwayDishFragment) dishFraglist.get(i);
                            // getDishByPosition maps a right-list row to its dish. The right list
                            // has an extra row per category, as the offsets in onLeftItemSelected
                            // show, so positions cannot index dishBeanList directly.
                            if (fragment.getDishBean().getId().equals(rightAdapter.getDishByPosition(position).getId())) {
                                vpDish.setCurrentItem(i);
                            }
                        }
                        vpDish.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rela_guige:
                        setDishNorms(context, rightAdapter.getDishByPosition(position));
                        break;
                }
            }
        });

        // Adds a blank footer row at least 50 dp tall at the end of the right list.
        View view = new View(getActivity());
        view.setMinimumHeight(SDViewUtil.dp2px(50));
        rightAdapter.addFooterView(view);

        rightMenu.setAdapter(rightAdapter);
        leftMenu.setAdapter(leftAdapter);
        leftAdapter.addItemSelectedListener(this);
        initHeadView();
        // Plus and minus in the cart list go to dealShopCar(Food, boolean), which changes an
        // existing cart row by one.
        shopCarAdapter = new ShopCarAdapter(cartList, new AddWidget.OnAddClick() {
            @Override
            public void onAddClick(View view, Food fb) {
                dealShopCar(fb, true);
            }

            @Override
            public void onSubClick(Food fb) {
                dealShopCar(fb, false);
            }
        });
        shopCarAdapter.bindToRecyclerView(carRecView);

        // getCartListInfo only starts a request. The cart, totals and counts fill in when its
        // reply arrives, which is after smoothToPosition has already run.
        shopCarView.setTakeAway(storeBean.getSendFee());
        getCartListInfo();
        smoothToPosition();
    }

    /**
     * Fetches the dish's spec groups and shows them in the popup. The add button's listener is
     * replaced on every call and captures this dish, so it always adds the dish the popup was last
     * opened for.
     */
    public void setDishNorms(Context mContext, final DishBean dish) {
        progressDialog.setMessage("正在获取规格...");
        progressDialog.show();
        popDishName.setText(dish.getName());
        popupwindowDb = dish;
        CommonInterface.chooseNorms(dish.getId(), storeBean.getId(), new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                progressDialog.dismiss();
                // A status of 1 is the only value treated as success; any other status shows the
                // failure toast and leaves the popup closed.
                if (actModel.getStatus() == 1) {
                    try {
                        String responseStr = sdResponse.getResult();
                        JSONObject result = new JSONObject(responseStr);
                        Log.e("===规格", result.toString());
                        // The server may send the text "null" for details. In that case the new
                        // list stays empty.
                        dishBigTypeList = new ArrayList<>();
                        if (result.has("details") && !"null".equals(result.getString("details"))) {
                            JSONArray detailArr = result.getJSONArray("details");
                            for (int i = 0; i < detailArr.length(); i++) {
                                DishBigType dishBigType = new DishBigType();
                                JSONObject jsonObject = detailArr.getJSONObject(i);
                                dishBigType.setTypeId(jsonObject.getString("type_id"));
                                dishBigType.setTypeName(jsonObject.getString("type_name"));
                                //开始解析小标签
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
                                        // The first option of each group starts checked, so the
                                        // popup price and the spec id from getNormsInfo have a
                                        // default choice before the user picks anything.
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
                        }
                        // No groups at all means a toast and no popup.
                        if (dishBigTypeList.size() == 0) {
                            SDToast.showToast("无规格");
                        } else {
                            DishTypeAdapter typeAdapter = new DishTypeAdapter(mContext, dishBigTypeList);
                            ((SimpleItemAnimator) typeRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                            typeRecyclerView.setAdapter(typeAdapter);
                            // Dims the whole window to half brightness while the popup is up. The
                            // popup's dismiss listener sets it back to full.
                            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                            lp.alpha = 0.5f;
                            getActivity().getWindow().setAttributes(lp);
                            popChoseGuiGe.showAtLocation(getView(), Gravity.CENTER, 0, 0);
                            changePopPrice();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    SDToast.showToast("获取规格失败");
                }
            }

            @Override
            protected void onError(SDResponse resp) {
                super.onError(resp);
                progressDialog.dismiss();
                SDToast.showToast("获取规格失败");
            }
        });

        // Dismisses the popup, plays the fly-to-cart animation and raises the dish's cart_num by
        // one: null or "0" becomes "1", and "2" becomes "3". Because cart_num is raised first,
        // dealShopCar never sees "0" on this path and keeps its current cart adapter.
        popLinearAddCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popChoseGuiGe.dismiss();
                ViewUtils.addCart(context, getView(), rootview, shopCarView.iv_shop_car);
                if (dish.getCart_num() != null && !"0".equals(dish.getCart_num())) {
                    dish.setCart_num("" + (Integer.parseInt(dish.getCart_num()) + 1));
                } else {
                    dish.setCart_num("1");
                }
                dealShopCar(dish, true);
                rightAdapter.notifyDataSetChanged();
                searchDishAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Checks every row of the right list against goodId. A match scrolls that row to 30 dp below
     * the top and marks it selected; if several rows match, the last one decides the final scroll.
     */
    public void smoothToPosition() {
        if (goodId != null) {
            for (int i = 0; i < rightAdapter.getItemCount(); i++) {
                DishBean dishBean = rightAdapter.getDishByPosition(i);
                if (dishBean != null && (goodId.equals(dishBean.getId()))) {
                    rightManager.scrollToPositionWithOffset(i, SDViewUtil.dp2px(30));
                    rightAdapter.setSelectNum(dishBean.getId());
                }
            }
        }
    }

    /**
     * Shows the first category's name in the floating header. Its content description "0" records
     * the position it stands for.
     */
    private void initHeadView() {
        mainDishBean = rightAdapter.getMenuOfMenuByPosition(0);
        headerLayout.setContentDescription(0 + "");
        if (mainDishBean != null) {
            headerView.setText(mainDishBean.getTypeName());
        }
    }

    /**
     * The casts and lookups below fail if the hosting activity lacks these views or is not a
     * TakeAwayHomePageActivity.
     */
    private void initView() {
        homePageActivity = (TakeAwayHomePageActivity) context;
        progressDialog = new ProgressDialog(getActivity());
        // The saved user whose id goes with every cart request made here.
        localUserModel = LocalUserModelDao.queryModel();

        goodId = getActivity().getIntent().getStringExtra("goodId");//获取商品ID
        shopCarView = (ShopCarView) getActivity().findViewById(R.id.shopcarView);
        carRecView = (RecyclerView) getActivity().findViewById(R.id.car_recyclerview);
        rootview = (CoordinatorLayout) getActivity().findViewById(R.id.rootview);
        viewDivider.setVisibility(View.GONE);
        leftMenu.setLayoutManager(new LinearLayoutManager(context));
        rightManager = new LinearLayoutManager(context);
        rightMenu.setLayoutManager(rightManager);

        // Moves the floating header as category rows scroll past, and keeps the left list's
        // selection on the category under it.
        rightMenu.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //先判断是否到达底部
                if (!recyclerView.canScrollVertically(1)) {
                    showHeadView();
                } else {
                    View underView = null;
                    // Scrolling down probes one pixel below the header's bottom edge for the row
                    // about to push it; scrolling up probes the list's top edge.
                    if (dy > 0) {
                        underView = rightMenu.findChildViewUnder(headerLayout.getX(), headerLayout
                                .getMeasuredHeight() + 1);
                    } else {
                        underView = rightMenu.findChildViewUnder(headerLayout.getX(), 0);
                    }
                    // Only rows carrying a numeric content description are used; that number is
                    // the row position passed to getMenuOfMenuByPosition.
                    if (underView != null && underView.getContentDescription() != null) {
                        int position = Integer.parseInt(underView.getContentDescription()
                                .toString());
                        MainDishBean menu = rightAdapter.getMenuOfMenuByPosition(position);
                        if (menu == null) {
                            return;
                        }
                        // Acts only when the row under the probe belongs to a different category
                        // than the header shows, or right after a left-list tap.
                        if (leftClickType || !menu.getTypeName().equals(mainDishBean.getTypeName())) {
                            // Scrolling down while the header has moved up less than four fifths
                            // of its height makes it follow the incoming row's top edge. For
                            // example, a 100 px header and a row whose top is at 60 px give a
                            // translation of -40.
                            if (dy > 0 && headerLayout.getTranslationY() <= 1 && headerLayout.getTranslationY() >= -1 * headerLayout
                                    .getMeasuredHeight() * 4 / 5 && !leftClickType) {
                                int dealtY = underView.getTop() - headerLayout.getMeasuredHeight();
                                headerLayout.setTranslationY(dealtY);
                            } else if (dy < 0 && headerLayout.getTranslationY() <= 0 && !leftClickType) {
                                headerView.setText(menu.getTypeName());
                                int dealtY = underView.getBottom() - headerLayout
                                        .getMeasuredHeight();
                                headerLayout.setTranslationY(dealtY);
                            } else {
                                headerLayout.setTranslationY(0);
                                mainDishBean = menu;
                                if (mainDishBean != null) {
                                    headerView.setText(mainDishBean.getTypeName());
                                }
                                for (int i = 0; i < mainDishBeanList.size(); i++) {
                                    if (mainDishBeanList.get(i) == mainDishBean) {
                                        leftAdapter.setSelectedNum(i);
                                        break;
                                    }
                                }
                                if (leftClickType) {
                                    leftClickType = false;
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * The popup is built once and kept. It cannot take focus and closes on a touch outside it, and
     * any dismissal restores window brightness through the listener below.
     */
    private void initChoseTypePop() {
        View popupView = LayoutInflater.from(context).inflate(R.layout.pop_chose_type, null);
        popDishName = (TextView) popupView.findViewById(R.id.tv_dish_name);
        popUnitPrice = (TextView) popupView.findViewById(R.id.tv_unit_price);
        popLinearAddCar = (LinearLayout) popupView.findViewById(R.id.linear_add_car);
        typeRecyclerView = (RecyclerView) popupView.findViewById(R.id.rv_type);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        typeRecyclerView.setLayoutManager(layoutManager);
        popChoseGuiGe = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popChoseGuiGe.setFocusable(false);
        popChoseGuiGe.setOutsideTouchable(true);
        popChoseGuiGe.setAnimationStyle(0);

        popChoseGuiGe.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }

        });
    }

    /**
     * Used at the end of the list. The header resets to 0 and shows the category for the position
     * after the row found at the top edge, and the left list selects it.
     */
    private void showHeadView() {
        headerLayout.setTranslationY(0);
        View underView = rightMenu.findChildViewUnder(headerView.getX(), 0);
        if (underView == null || underView.getContentDescription() == null) {
            return;
        }
        int position = Integer.parseInt(underView.getContentDescription().toString());
        mainDishBean = rightAdapter.getMenuOfMenuByPosition(position + 1);
        if (mainDishBean != null) {
            headerView.setText(mainDishBean.getTypeName());
        }
        for (int i = 0; i < mainDishBeanList.size(); i++) {
            if (mainDishBeanList.get(i) == mainDishBean) {
                leftAdapter.setSelectedNum(i);
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the ButterKnife-bound views. The static adapters and the activity views found
        // in initView are still held after this.
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onLeftItemSelected(int position, MainDishBean menu) {
        int sum = 0;
        for (int i = 0; i < position; i++) {
            sum += (mainDishBeanList.get(i).getDishBeanList().size() + 1);
        }
        ((LinearLayoutManager) rightMenu.getLayoutManager()).scrollToPositionWithOffset(sum, 0);
        leftClickType = true;
    }

    /**
     * Loads the server's cart for this user and store and rebuilds all local counts from it. The
     * reply is handled on the callback; nothing here waits for it.
     */
    public void getCartListInfo() {
        CommonInterface.getTakeAwayShopCar(localUserModel.getUser_id(), storeBean.getId(), new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                try {
                    JSONObject result = new JSONObject(sdResponse.getResult());
                    Log.e("shopCar", result.toString());
                    // Clearing first means a reload replaces every count instead of adding to the
                    // ones already shown.
                    clearLocalData();
                    if (result.getInt("hasCart") > 0) {
                        JSONArray carArray = result.getJSONArray("list");
                        for (int i = 0; i < carArray.length(); i++) {
                            JSONObject carObj = carArray.getJSONObject(i);
                            Food food = new Food();
                            food.setId(carObj.getInt("menu_id"));
                            food.setName(carObj.getString("name"));
                            food.setIcon(carObj.getString("icon"));
                            // A spec row comes back with the text "null" when the item has no
                            // spec; only other values set the norms id and name.
                            if (!"null".equals(carObj.getString("norms"))) {
                                food.setNorms(carObj.getString("norms"));
                                food.setNormsInfo(carObj.getString("norms_name"));
                            }
                            food.setSelectCount(carObj.getInt("num"));
                            food.setPrice(carObj.getDouble("unit_price"));
                            totalNumber = totalNumber + food.getSelectCount();
                            // Each row adds count times unit price rounded to two decimals. For
                            // example, 3 at 4.50 adds 13.5 to the total and 3 to the count.
                            totalMoney = SDNumberUtil.add(totalMoney, SDNumberUtil.multiply(food.getSelectCount(), food.getPrice(), 2), 2);
                            cartList.add(food);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                shopCarAdapter.notifyDataSetChanged();
                shopCarView.updateTakeAwayAmount(totalMoney, totalNumber);
                checkTotle();
                if (cartList.size() > 0) {
                    for (int i = 0; i < cartList.size(); i++) {
                        for (int j = 0; j < mainDishBeanList.size(); j++) {
                            for (int k = 0; k < mainDishBeanList.get(j).getDishBeanList().size(); k++) {
                                // Dish ids are strings while Food ids are ints, so they are
                                // compared as text. A dish with several spec rows in the cart sums
                                // them: rows of 2 and 3 for the same dish leave cart_num at "5". A
                                // plain row replaces the count.
                                if (String.valueOf(cartList.get(i).getId()).equals(mainDishBeanList.get(j).getDishBeanList().get(k).getId())) {
                                    cartList.get(i).setCateId(mainDishBeanList.get(j).getDishBeanList().get(k).getCate_id());
                                    if (cartList.get(i).getNorms() != null) {
                                        if (mainDishBeanList.get(j).getDishBeanList().get(k).getCart_num().equals("0")) {
                                            mainDishBeanList.get(j).getDishBeanList().get(k).setCart_num("" + cartList.get(i).getSelectCount());
                                        } else {
                                            mainDishBeanList.get(j).getDishBeanList().get(k).setCart_num("" + (cartList.get(i).getSelectCount() + Integer.parseInt(mainDishBeanList.get(j).getDishBeanList().get(k).getCart_num())));
                                        }
                                    } else {
                                        mainDishBeanList.get(j).getDishBeanList().get(k).setCart_num("" + cartList.get(i).getSelectCount());
                                    }
                                }
                            }
                        }
                    }
                    rightAdapter.notifyDataSetChanged();
                    // Each cart row adds its count to the category it belongs to, so the left list
                    // shows per-category totals.
                    for (int i = 0; i < cartList.size(); i++) {
                        for (int j = 0; j < mainDishBeanList.size(); j++) {
                            if (mainDishBeanList.get(j).getTypeId().equals(cartList.get(i).getCateId())) {
                                mainDishBeanList.get(j).setItemPosition(mainDishBeanList.get(j).getItemPosition() + cartList.get(i).getSelectCount());
                            }
                        }
                    }
                    leftAdapter.notifyDataSetChanged();
                }
                // The detail pages show the counts that the server's cart gave the dishes.
                for (int i = 0; i < dishFraglist.size(); i++) {
                    TakeAwayDishFragment fragment = (TakeAwayDishFragment) dishFraglist.get(i);
                    fragment.setDishBean(fragment.getDishBean().getCart_num());
                }
            }
        });
    }

    /**
     * Zeroes the cart, the totals, every dish count and every category count, then refreshes all
     * lists, the detail pages and the checkout button.
     */
    public void clearLocalData() {
        cartList.clear();
        totalNumber = 0;
        totalMoney = 0.00;
        for (int i = 0; i < mainDishBeanList.size(); i++) {
            MainDishBean mainDishBean = mainDishBeanList.get(i);
            List<DishBean> dishBeanList = mainDishBean.getDishBeanList();
            for (int j = 0; j < dishBeanList.size(); j++) {
                dishBeanList.get(j).setCart_num("0");
            }
        }
        rightAdapter.notifyDataSetChanged();
        for (int j = 0; j < mainDishBeanList.size(); j++) {
            mainDishBeanList.get(j).setItemPosition(0);
        }
        leftAdapter.notifyDataSetChanged();
        shopCarView.updateTakeAwayAmount(totalMoney, totalNumber);
        checkTotle();
        for (int i = 0; i < dishFraglist.size(); i++) {
            TakeAwayDishFragment fragment = (TakeAwayDishFragment) dishFraglist.get(i);
            fragment.setDishBean("0");
        }
        shopCarAdapter.notifyDataSetChanged();
        searchDishAdapter.notifyDataSetChanged();
    }

    /**
     * The checkout button depends only on the item count. At zero it is disabled, shows the
     * store's minimum fee and collapses the cart sheet if it is open; otherwise it is enabled. The
     * fee itself is checked in goAccount.
     */
    private void checkTotle() {
        if (totalNumber == 0) {
            shopCarView.car_limit.setBackgroundResource(R.color.tabTextColor);
            shopCarView.car_limit.setText(storeBean.getMinFee() + "起送");
            shopCarView.car_limit.setEnabled(false);
            if (TakeAwayHomePageActivity.behavior != null && TakeAwayHomePageActivity.behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                TakeAwayHomePageActivity.behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        } else {
            shopCarView.car_limit.setBackgroundResource(R.color.main_color);
            shopCarView.car_limit.setText("去结算");
            shopCarView.car_limit.setEnabled(true);
        }
    }

    @Override
    public void onAddClick(View view, DishBean db) {
        dealShopCar(db, true);
        ViewUtils.addTvAnim(view, shopCarView.carLoc, context, rootview);
    }

    @Override
    public void onSubClick(DishBean db) {
        dealShopCar(db, false);
    }

    /**
     * Applies a change made on a dish row, the detail pages or the spec popup. For a plain dish
     * cart_num must already hold the count after the change, since that value is sent to the
     * server and "0" removes the cart row. For a spec dish (is_classify "1") the popup's current
     * choice picks the cart row, so the popup for this dish must have been opened first.
     */
    public void dealShopCar(DishBean db, boolean isAdd) {
//        对购物车的操作
        boolean hasFood = false;
        Food fb;
        int p = -1;
        String selectCount = "";
        String norms = null;
        // Finds the dish in the cart. A spec dish matches only the row with the same joined spec
        // ids and gains one. A plain dish either takes its count from cart_num or, at "0", is
        // marked for removal.
        for (int i = 0; i < cartList.size(); i++) {
            fb = cartList.get(i);
            if (db.getId().equals(String.valueOf(fb.getId()))) { //通用餐点或分类餐点购物车是否存在该产品
                if ("1".equals(db.getIs_classify())) {
                    if (getNormsInfo().getId().equals(fb.getNorms())) {
                        hasFood = true;
                        fb.setSelectCount(fb.getSelectCount() + 1);
                        selectCount = "" + fb.getSelectCount();
                        shopCarAdapter.setData(i, fb);
                    }
                } else {
                    hasFood = true;
                    if ("0".equals(db.getCart_num())) {
                        p = i;
                    } else {
                        fb.setSelectCount(Integer.parseInt(db.getCart_num()));
                        shopCarAdapter.setData(i, fb);
                    }
                }
            }
        }
        // At a count of "0" a fresh cart adapter is built and bound over the same cartList.
        if (db.getCart_num().equals("0")) {
            shopCarAdapter = new ShopCarAdapter(cartList, new AddWidget.OnAddClick() {
                @Override
                public void onAddClick(View view, Food fb) {
                    dealShopCar(fb, true);
                }

                @Override
                public void onSubClick(Food fb) {
                    dealShopCar(fb, false);
                }
            });
            shopCarAdapter.bindToRecyclerView(carRecView);
        }
        // A spec dish sends its spec ids and either the raised row count or "1" for a new row. A
        // plain dish sends cart_num as it stands.
        if ("1".equals(db.getIs_classify())) {
            norms = getNormsInfo().getId();
            if (!hasFood) {
                selectCount = "1";
            }
        } else {
            selectCount = db.getCart_num();
        }
        CommonInterface.updateTakeAwayShopCar(localUserModel.getUser_id(), storeBean.getId(), "" + db.getId(), "" + selectCount, norms, new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {

            }
        });
        // The removal waits until after the loop so the indexes used while scanning stay valid.
        if (p >= 0) {
            cartList.remove(p);
            shopCarAdapter.notifyDataSetChanged();
        }
        // A dish not yet in the cart becomes a new row with count 1. For a spec dish the price
        // comes from the popup text without its leading currency sign, so "￥12.5" gives 12.5.
        if (!hasFood) {
            fb = new Food();
            fb.setId(Integer.parseInt(db.getId()));
            fb.setName(db.getName());
            if ("1".equals(db.getIs_classify())) {
                fb.setPrice(Double.parseDouble(popUnitPrice.getText().toString().substring(1, popUnitPrice.getText().toString().length())));
                fb.setNorms(getNormsInfo().getId());
                fb.setNormsInfo(getNormsInfo().getName());
            } else {
                fb.setPrice(Double.parseDouble(db.getPrice()));
            }
            fb.setCateId(db.getCate_id());
            fb.setIcon(db.getImage());
            fb.setSelectCount(1);
            cartList.add(fb);
            shopCarAdapter.notifyDataSetChanged();
        }

        // The dish's category count moves by one, matched by type id.
        for (int i = 0; i < mainDishBeanList.size(); i++) {
            if (mainDishBeanList.get(i).getTypeId().equals(db.getCate_id())) {
                if (isAdd) {
                    mainDishBeanList.get(i).setItemPosition(mainDishBeanList.get(i).getItemPosition() + 1);
                } else {
                    mainDishBeanList.get(i).setItemPosition(mainDishBeanList.get(i).getItemPosition() - 1);
                }
            }
        }
        leftAdapter.notifyDataSetChanged();
        if (isAdd) {
            if ("1".equals(db.getIs_classify())) {
                totalMoney = SDNumberUtil.add(totalMoney, Double.parseDouble(popUnitPrice.getText().toString().substring(1, popUnitPrice.getText().toString().length())), 2);
            } else {
                totalMoney = SDNumberUtil.add(totalMoney, Double.valueOf(db.getPrice()), 2);
            }
            totalNumber++;
        } else {
            totalMoney = SDNumberUtil.subtract(totalMoney, Double.valueOf(db.getPrice()), 2);
            totalNumber--;
        }
        // The totals change by one item and that item's price, and the button state follows the
        // new count.
        shopCarView.updateTakeAwayAmount(totalMoney, totalNumber);

        checkTotle();
        // Detail pages for this dish show its cart_num.
        for (int i = 0; i < dishFraglist.size(); i++) {
            TakeAwayDishFragment fragment = (TakeAwayDishFragment) dishFraglist.get(i);
            if (fragment.getDishBean().getId().equals(db.getId())) {
                fragment.setDishBean(db.getCart_num());
            }
        }
        // A change made on a detail page shows in the lists behind it, and one made in the search
        // list in the menu behind that; the list that was tapped keeps its rows as they are.
        if (vpDish.getVisibility() == View.VISIBLE) {
            searchDishAdapter.notifyDataSetChanged();
        }
        if (vpDish.getVisibility() == View.VISIBLE || llSearch.getVisibility() == View.VISIBLE) {
            rightAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Applies a plus or minus pressed in the cart list. food's count moves by one and goes to the
     * server. The matching menu dish's cart_num moves by one.
     */
    private void dealShopCar(Food food, boolean isAdd) {
        food.setSelectCount(food.getSelectCount() + (isAdd ? 1 : -1));
        CommonInterface.updateTakeAwayShopCar(localUserModel.getUser_id(), storeBean.getId(), "" + food.getId(), "" + food.getSelectCount(), food.getNorms(), new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {

            }
        });
        // Holds the menu dish's cart_num after the change so the matching detail page can show it.
        String carNum = "";
        for (int i = 0; i < mainDishBeanList.size(); i++) {
            for (int j = 0; j < mainDishBeanList.get(i).getDishBeanList().size(); j++) {
                if (mainDishBeanList.get(i).getDishBeanList().get(j).getId().equals(String.valueOf(food.getId()))) {
                    // For a dish with spec rows, cart_num is the sum of all its rows, so one up or
                    // down keeps it a sum.
                    int num = Integer.parseInt(mainDishBeanList.get(i).getDishBeanList().get(j).getCart_num());
                    if (isAdd) {
                        mainDishBeanList.get(i).getDishBeanList().get(j).setCart_num(String.valueOf(num + 1));
                    } else {
                        mainDishBeanList.get(i).getDishBeanList().get(j).setCart_num(String.valueOf(num - 1));
                    }
                    carNum = mainDishBeanList.get(i).getDishBeanList().get(j).getCart_num();
                }
            }
        }
        rightAdapter.notifyDataSetChanged();
        // A plain row matches on id alone; a spec row must also have the same spec ids.
        for (int i = 0; i < cartList.size(); i++) {
            Food fb = cartList.get(i);
            if (fb.getId() == food.getId()) {
                if (fb.getNorms() == null) {
                    if (food.getSelectCount() != 0) {
                        fb.setSelectCount(food.getSelectCount());
                    } else {
                        cartList.remove(i);
                    }
                } else {
                    if (fb.getNorms().equals(food.getNorms())) {
                        if (food.getSelectCount() == 0) {
                            cartList.remove(i);
                        } else {
                            fb.setSelectCount(food.getSelectCount());
                        }
                    }
                }
            }
        }
        // When the count reached zero the cart adapter is rebuilt over cartList before the final
        // refresh.
        if (food.getSelectCount() == 0) {
            shopCarAdapter = new ShopCarAdapter(cartList, new AddWidget.OnAddClick() {
                @Override
                public void onAddClick(View view, Food fb) {
                    dealShopCar(fb, true);
                }

                @Override
                public void onSubClick(Food fb) {
                    dealShopCar(fb, false);
                }
            });
            shopCarAdapter.bindToRecyclerView(carRecView);
        }
        shopCarAdapter.notifyDataSetChanged();

        // food's cateId, taken from the menu on load or on add, picks the category whose count
        // moves by one.
        for (int i = 0; i < mainDishBeanList.size(); i++) {
            if (mainDishBeanList.get(i).getTypeId().equals(food.getCateId())) {
                if (isAdd) {
                    mainDishBeanList.get(i).setItemPosition(mainDishBeanList.get(i).getItemPosition() + 1);
                } else {
                    mainDishBeanList.get(i).setItemPosition(mainDishBeanList.get(i).getItemPosition() - 1);
                }
            }
        }
        leftAdapter.notifyDataSetChanged();
        if (isAdd) {
            totalMoney = SDNumberUtil.add(totalMoney, food.getPrice(), 2);
            totalNumber++;
        } else {
            totalMoney = SDNumberUtil.subtract(totalMoney, food.getPrice(), 2);
            totalNumber--;
        }
        shopCarView.updateTakeAwayAmount(totalMoney, totalNumber);

        checkTotle();
        for (int i = 0; i < dishFraglist.size(); i++) {
            TakeAwayDishFragment fragment = (TakeAwayDishFragment) dishFraglist.get(i);
            if (fragment.getDishBean().getId().equals(String.valueOf(food.getId()))) {
                fragment.setDishBean(carNum);
            }
        }
        searchDishAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the server cart. Local data is zeroed only when the reply's status is "1"; any error
     * is logged and leaves the local cart as it was.
     */
    public void clearData() {
        CommonInterface.clearTakeAwayShopCar(localUserModel.getUser_id(), storeBean.getId(), new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                try {
                    JSONObject result = new JSONObject(sdResponse.getResult());
                    if ("1".equals(result.getString("status"))) {
                        clearLocalData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 根据选择的规格，改变弹出的价格显示
     **/
    public void changePopPrice() {
        // Price is the dish's base price plus every checked option's class price. For example, a
        // base of "10" with checked options at "2" and "1.5" gives 13.5, which doubleToString
        // formats. With no popup dish nothing changes.
        if (popupwindowDb != null) {
            Double basePrice = Double.parseDouble(popupwindowDb.getPrice());
            Double addPrice = 0d;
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
            String changedPrice = com.cyvidex.o2o.utils.SDNumberUtil.doubleToString(basePrice + addPrice);
            popUnitPrice.setText("￥" + changedPrice);
        }
    }

    /**
     * Joins the checked options in group order, then option order. The id string is what cart rows
     * store as norms, so the same choices always give the same key.
     */
    private Norms getNormsInfo() {
        Norms norms = new Norms();
        String normName = "";
        String normId = "";
        for (int i = 0; i < dishBigTypeList.size(); i++) {
            DishBigType dishBigType = dishBigTypeList.get(i);
            List<DishSmallType> dishSmallTypeList = dishBigType.getDishSmallTypeList();
            for (int j = 0; j < dishSmallTypeList.size(); j++) {
                DishSmallType dishSmallType = dishSmallTypeList.get(j);
                if (dishSmallType.isChecked()) {
                    normId = normId + dishSmallType.getClassId() + ",";
                    normName = normName + dishSmallType.getClassName() + ",";
                }
            }
        }
        // Ids and names are joined with a trailing comma that is cut off here. For example,
        // checked classes 3 and 7 give "3,7". With no option checked, both stay empty.
        norms.setName(normName.isEmpty() ? normName : normName.substring(0, normName.length() - 1));
        norms.setId(normId.isEmpty() ? normId : normId.substring(0, normId.length() - 1));
        return norms;
    }

    /**
     * Holds the joined spec ids and names built by getNormsInfo.
     */
    private class Norms {
        String id;
        String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Compares the cart money, without the send fee, to the store's minimum. The first character
     * of the minimum fee text is dropped before parsing, so that text must carry a one-character
     * prefix such as a currency sign. If the minimum is reached, the cart list, store and item
     * count go to the confirm screen as extras.
     */
    public void goAccount() {
        if (totalMoney < Double.valueOf(storeBean.getMinFee().substring(1, storeBean.getMinFee().length()))) {
            SDToast.showToast("未达到起送价");
        } else {
            Intent intent = new Intent(getActivity(), TakeAwayConfirmActivity.class);
            intent.putExtra("shopCar", (Serializable) cartList);
            intent.putExtra("storeBean", storeBean);
            intent.putExtra("totalNum", totalNumber);
            startActivity(intent);
        }
    }

}
