/*
 * Renders a store menu as a list of categories, each holding a two-column grid of dishes drawn by
 * a BusinessFoodAdapter built anew on every bind. Taps inside the grid either open
 * DishGalleryActivity for the dish, fetch that dish's option groups into the host activity's spec
 * popup, or toggle the dish's favourite flag. The spec flow shares state across calls: the tapped
 * dish is kept in popupwindowDb and the parsed groups in dishBigTypeList. changePopPrice and
 * getNormsInfo then read both, so they only give a result after a spec response has filled them.
 * The popup's add-to-cart button posts the checked option ids, then reconciles the dish's local
 * cart count with the server count.
 */
package com.cyvidex.o2o.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDToast;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.BusinessHomePageActivity;
import com.cyvidex.o2o.activity.DishGalleryActivity;
import com.cyvidex.o2o.baidumap.BaiduMapManager;
import com.cyvidex.o2o.bean.DishBean;
import com.cyvidex.o2o.bean.DishBigType;
import com.cyvidex.o2o.bean.DishSmallType;
import com.cyvidex.o2o.bean.Food;
import com.cyvidex.o2o.bean.MainDishBean;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.BaseActModel;
import com.cyvidex.o2o.utils.SDNumberUtil;
import com.cyvidex.o2o.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each row is one MainDishBean category. Its views come from the host BusinessHomePageActivity,
 * whose popup widgets and helper methods this adapter drives directly.
 */
public class MainDishAdapter extends BaseQuickAdapter<MainDishBean ,BaseViewHolder>{

    private Context context;
    /**
     * The dish whose spec popup was opened last. It is read later by changePopPrice and by the
     * add-to-cart listener.
     */
    private DishBean popupwindowDb;
    /**
     * Option groups parsed from the latest spec response. Each DishSmallType in a group carries
     * its own price and a checked flag.
     */
    private List<DishBigType> dishBigTypeList;
    /**
     * Taken from the activity's static instance at construction time. Every popup view and cart
     * method used below is reached through it.
     */
    private BusinessHomePageActivity businessHomePageActivity;
    /**
     * One pool shared by every category's inner grid, so dish item views can be reused across
     * categories.
     */
    private final RecyclerView.RecycledViewPool viewPool;
    /**
     * Shown while option groups load, and dismissed on both the success and the error path of that
     * request.
     */
    public ProgressDialog progressDialog;
    private String locationId;
    private String userId;
    private String boxNumber;
    private String avatarUrl;

    /**
     * Context must be a BusinessHomePageActivity, because convert casts it to that type when it
     * builds each inner adapter.
     */
    public MainDishAdapter(Context context, @Nullable List<MainDishBean> data, String locationId, String userId, String boxNumber, String avatarUrl) {
        super(R.layout.main_dish_item, data);
        this.context = context;
        this.locationId = locationId;
        this.userId = userId;
        this.boxNumber = boxNumber;
        this.avatarUrl = avatarUrl;
        this.businessHomePageActivity = BusinessHomePageActivity.instance;
        viewPool = new RecyclerView.RecycledViewPool();
        progressDialog = new ProgressDialog(context);
    }

    /**
     * Recomputes the popup's unit price as the dish base price plus the class_price of every
     * checked option. For example, a base price "12.5" with checked options "2" and "3" gives
     * 17.5, which goes through SDNumberUtil.doubleToString before "￥" is prefixed.
     */
    public void changePopPrice() {
        /**
         *  动态求算价格
         */
        if (popupwindowDb != null) {
            // The base price and each option price are stored as strings, so a value that is not
            // numeric throws NumberFormatException here.
            Double basePrice = Double.parseDouble(popupwindowDb.getPrice());
            Double addPrice = 0.0;
            for (int i = 0; i < dishBigTypeList.size(); i++) {
                DishBigType dishBigType = dishBigTypeList.get(i);
                List<DishSmallType> dishSmallTypeList = dishBigType.getDishSmallTypeList();
                for (int j = 0; j < dishSmallTypeList.size(); j++) {
                    DishSmallType dishSmallType = dishSmallTypeList.get(j);
                    if (dishSmallType.isChecked()) {
                        addPrice += Double.parseDouble(dishSmallType.getClassPrice());
                    }
                }
            }
            String changedPrice = SDNumberUtil.doubleToString(basePrice + addPrice);
            businessHomePageActivity.popUnitPrice.setText("￥" + changedPrice);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final MainDishBean item) {
        helper.setText(R.id.tv_type_name, item.getTypeName());
        final List<DishBean> dishBeanList = item.getDishBeanList();

        RecyclerView recyclerView = helper.getView(R.id.recycleView);
        // Sharing the pool and disabling nested scrolling lets the inner grids scroll with the
        // outer list instead of on their own.
        recyclerView.setRecycledViewPool(viewPool);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // A zero change duration makes the notifyItemChanged calls on a dish rebind it with no
        // cross-fade.
        recyclerView.getItemAnimator().setChangeDuration(0);

        final BusinessFoodAdapter businessFoodAdapter = new BusinessFoodAdapter(dishBeanList, (BusinessHomePageActivity) context);
        // The position is relative to this category's dish list, so every branch looks the dish up
        // in item.getDishBeanList() rather than in the outer list.
        businessFoodAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.linear_all:
                case R.id.iv_cai:
                    List<DishBean> d = item.getDishBeanList();
                    DishBean dB = d.get(position);
                    // Passes the store, box, avatar and fit type together with the dish and type
                    // ids so that the gallery can act on the same store context.
                    Intent intent = new Intent(context, DishGalleryActivity.class);
                    intent.putExtra("locationId", locationId);
                    intent.putExtra("boxNumber", boxNumber);
                    intent.putExtra("avatarUrl", avatarUrl);
                    intent.putExtra("dishId", dB.getId());
                    intent.putExtra("dishTypeId", dB.getTypeId());
                    intent.putExtra("fitType", businessHomePageActivity.getFitType());
                    context.startActivity(intent);
                    break;
                case R.id.rela_guige:
                    // The spec branch runs in this order: show the progress dialog, remember the
                    // dish, request its options, and replace the popup's add-to-cart listener.
                    progressDialog.setMessage("正在获取规格...");
                    progressDialog.show();

                    List<DishBean> dList = item.getDishBeanList();
                    // popupwindowDb is set before the request returns, so the popup title and
                    // later price math refer to this dish.
                    popupwindowDb = dList.get(position);
                    businessHomePageActivity.popDishName.setText(popupwindowDb.getName());
                    CommonInterface.chooseNorms(popupwindowDb.getId(), locationId, new AppRequestCallback<BaseActModel>() {
                        @Override
                        protected void onSuccess(SDResponse sdResponse) {

                            progressDialog.dismiss();
                            // actModel comes from the callback base class. A status other than 1
                            // only dismisses the dialog and shows nothing.
                            if (actModel.getStatus() == 1) {
                                DishTypeAdapter typeAdapter;

                                try {
                                    String responseStr = (String) sdResponse.getResult();
                                    JSONObject result = new JSONObject(responseStr);
                                    if (result.has("details")) {

                                        // The response rebuilds dishBigTypeList from scratch. A
                                        // group without "type_infos" is still added, but it gets
                                        // no option list assigned.
                                        dishBigTypeList = new ArrayList<>();

                                        JSONArray detailArr = result.getJSONArray("details");

                                        for (int i = 0; i < detailArr.length(); i++) {
                                            DishBigType dishBigType = new DishBigType();
                                            JSONObject jsonObject = detailArr.getJSONObject(i);
                                            dishBigType.setTypeId(jsonObject.getString("type_id"));
                                            dishBigType.setTypeName(jsonObject.getString("type_name"));
                                            if (jsonObject.has("type_infos")) {
                                                List<DishSmallType> dishSmallTypeList = new ArrayList<DishSmallType>();
                                                JSONArray typeInfosArr = jsonObject.getJSONArray("type_infos");
                                                for (int j = 0; j < typeInfosArr.length(); j++) {
                                                    JSONObject typeInfoObj = typeInfosArr.getJSONObject(j);
                                                    DishSmallType dishSmallType = new DishSmallType();
                                                    dishSmallType.setClassId(typeInfoObj.getString("class_id"));
                                                    dishSmallType.setClassName(typeInfoObj.getString("class_name"));
                                                    dishSmallType.setClassPrice(typeInfoObj.getString("class_price"));
                                                    dishSmallType.setFatherId(typeInfoObj.getString("father_id"));
                                                    // The first option of each group starts checked, so
                                                    // the initial price and norms string already include
                                                    // one choice per group.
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

                                        // An empty "details" array shows a toast instead of the
                                        // popup. A response without "details" shows neither a
                                        // toast nor the popup.
                                        if (dishBigTypeList.size() == 0) {
                                            SDToast.showToast("无规格");
                                        } else {

                                            typeAdapter = new DishTypeAdapter(context, dishBigTypeList);

                                            ((SimpleItemAnimator) businessHomePageActivity.typeRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                                            businessHomePageActivity.typeRecyclerView.setAdapter(typeAdapter);

                                            // The window is dimmed to half opacity before the
                                            // popup is centred over the tapped view.
                                            WindowManager.LayoutParams lp = businessHomePageActivity.getWindow().getAttributes();
                                            lp.alpha = 0.5f;
                                            businessHomePageActivity.getWindow().setAttributes(lp);
                                            businessHomePageActivity.popChoseGuiGe.showAtLocation(view, Gravity.CENTER, 0, 0);

                                            // Sets the starting price from the default checked
                                            // options.
                                            changePopPrice();
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    SDToast.showToast("获取规格失败");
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

                    // setOnClickListener replaces any earlier listener, so the button always adds
                    // the dish of the most recent spec tap. It also captures this category's
                    // adapter and position.
                    businessHomePageActivity.popLinearAddCar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            String cartId = "";
                            String buyNumber = "";
                            // Coordinates are turned into strings by concatenation. The empty
                            // cartId and buyNumber are sent exactly as shown.
                            String long_value = BaiduMapManager.getInstance().getLongitude() + "";
                            String lat_value = BaiduMapManager.getInstance().getLatitude() + "";
                            String dcUserId = locationId;
                            String dishId = popupwindowDb.getId();
                            // Comma-joined ids of the options checked at the moment the button is
                            // tapped.
                            String normsInfo = getNormsInfo();

                            CommonInterface.addToCart(cartId, buyNumber, long_value, lat_value, dcUserId, dishId, normsInfo, boxNumber, userId, "true", false, businessHomePageActivity.getFitType(),new AppRequestCallback<BaseActModel>() {
                                @Override
                                protected void onSuccess(SDResponse sdResponse) {
                                    int status = actModel.getStatus();
                                    try {
                                        // Success needs three checks to pass: the outer status is
                                        // 1, details is present, and details.status is 1.
                                        if (status == 1) {
                                            String responseStr = (String) sdResponse.getResult();
                                            JSONObject result = new JSONObject(responseStr);
                                            if (result.has("details")) {
                                                JSONObject detailObj = result.getJSONObject("details");
                                                if (detailObj.has("status")) {
                                                    int status1 = detailObj.getInt("status");
                                                    if (status1 == 1) {
                                                        businessHomePageActivity.popChoseGuiGe.dismiss();
                                                        ViewUtils.addCart(context, view, businessHomePageActivity.getRootView(), businessHomePageActivity.getIvCar());
                                                        businessHomePageActivity.getCartListInfo("add");
                                                        // A cart count that is empty or the literal "null"
                                                        // becomes "1". Otherwise it is incremented, so "2"
                                                        // becomes "3".
                                                        if (popupwindowDb.getCart_num().isEmpty() || popupwindowDb.getCart_num().equals("null")) {
                                                            popupwindowDb.setCart_num("1");
                                                        } else {
                                                            popupwindowDb.setCart_num(Integer.parseInt(popupwindowDb.getCart_num()) + 1 + "");
                                                        }

                                                        businessFoodAdapter.notifyItemChanged(position);
                                                        if (detailObj.has("real_num")) {
                                                            int realNum = detailObj.getInt("real_num");

                                                            // The server's real_num wins. For example, a local
                                                            // count of 3 against a real_num of 2 sends a Food
                                                            // with count 2 to the activity, then stores "2" and
                                                            // rebinds the dish.
                                                            if (Integer.parseInt(popupwindowDb.getCart_num()) != realNum) {

                                                                Food food = new Food();
                                                                food.setMenuId(Integer.parseInt(popupwindowDb.getId()));
                                                                food.setSelectCount(realNum);
                                                                food.setCateId(popupwindowDb.getCate_id());
                                                                businessHomePageActivity.updateDishNumAndMoney(food, realNum);

                                                                popupwindowDb.setCart_num(realNum + "");
                                                                businessFoodAdapter.notifyItemChanged(position);
                                                            }

                                                        }
                                                    }
                                                    // Rebinds this whole category row at the helper's
                                                    // current adapter position. It runs whenever details
                                                    // has a status, whatever its value.
                                                    if (businessHomePageActivity.mainDishAdapter != null) businessHomePageActivity.mainDishAdapter.notifyItemChanged(helper.getAdapterPosition());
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

                    List<DishBean> dbList = item.getDishBeanList();
                    DishBean dishBean = dbList.get(position);

                    // The icon inside the tapped favourite view, animated below to show the new
                    // state.
                    final ImageView ivSc = view.findViewById(R.id.iv_unsc);
                    // A has_collected value of 1 means the tap removes the favourite. Any other
                    // value adds it.
                    if (dishBean.getHas_collected() == 1) {
                        CommonInterface.cancelCollectDish(locationId, userId, dishBean.getId(), new AppRequestCallback<BaseActModel>() {
                            @Override
                            protected void onSuccess(SDResponse sdResponse) {

                                if (actModel.getStatus() == 1) {
                                    try {
                                        String responseStr = (String) sdResponse.getResult();
                                        JSONObject result = new JSONObject(responseStr);
                                        JSONObject details = result.getJSONObject("details");
                                        if (details.has("qxsc_status")) {
                                            int qxscStatus = details.getInt("qxsc_status");

                                            // Only a qxsc_status of 1 flips the local flag and
                                            // plays the shrink animation, then the grow animation,
                                            // with the icon swapped in between.
                                            if (qxscStatus == 1) {
                                                dishBean.setHas_collected(0);
                                                dbList.set(position, dishBean);
                                                Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_sc);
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
                                                        ivSc.setImageResource(R.mipmap.un_sc);
                                                        Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_sc_tobig);
                                                        ivSc.startAnimation(anim);
                                                        anim.setAnimationListener(new Animation.AnimationListener() {
                                                            @Override
                                                            public void onAnimationStart(Animation animation) {
                                                            }

                                                            @Override
                                                            public void onAnimationEnd(Animation animation) {
                                                            }

                                                            @Override
                                                            public void onAnimationRepeat(Animation animation) {
                                                            }
                                                        });
                                                    }
                                                });
                                            }
                                        }
                                        // The server message is shown whenever present, including
                                        // when qxsc_status is not 1.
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
                        CommonInterface.collectDish(locationId, userId, dishBean.getId(), new AppRequestCallback<BaseActModel>() {
                            @Override
                            protected void onSuccess(SDResponse sdResponse) {

                                if (actModel.getStatus() == 1) {
                                    try {
                                        String responseStr = (String) sdResponse.getResult();
                                        JSONObject result = new JSONObject(responseStr);
                                        JSONObject details = result.getJSONObject("details");
                                        if (details.has("sc_status")) {
                                            int scStatus = details.getInt("sc_status");
                                            // This mirrors the cancel branch: sc_status 1 sets
                                            // has_collected to 1 and swaps the icon to the
                                            // collected image between the two animations.
                                            if (scStatus == 1) {
                                                dishBean.setHas_collected(1);
                                                dbList.set(position, dishBean);
                                                Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_sc);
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
                                                        Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_sc_tobig);
                                                        ivSc.startAnimation(anim);
                                                        anim.setAnimationListener(new Animation.AnimationListener() {
                                                            @Override
                                                            public void onAnimationStart(Animation animation) {

                                                            }

                                                            @Override
                                                            public void onAnimationEnd(Animation animation) {

                                                            }

                                                            @Override
                                                            public void onAnimationRepeat(Animation animation) {

                                                            }
                                                        });
                                                    }
                                                });
                                            }
                                        }
                                        // As in the cancel branch, sc_msg is toasted whether or
                                        // not collecting succeeded.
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
                    // Runs as soon as the request call returns. The flag change inside onSuccess
                    // triggers no further refresh here.
                    businessFoodAdapter.notifyDataSetChanged();
                    break;
            }
        });

        // Binding the adapter to the RecyclerView sets it as that view's adapter.
        businessFoodAdapter.bindToRecyclerView(recyclerView);
    }

    /**
     * Builds a comma-joined list of checked option ids, e.g. ids "3" and "7" give "3,7". The
     * trailing comma is cut by the substring. With no option checked, an empty string is
     * returned.
     */
    private String getNormsInfo() {
        String norms = "";
        // Reads the groups from the latest spec response, so the ids belong to the dish shown in
        // the popup.
        for (int i = 0; i < dishBigTypeList.size(); i++) {
            DishBigType dishBigType = dishBigTypeList.get(i);
            List<DishSmallType> dishSmallTypeList = dishBigType.getDishSmallTypeList();
            for (int j = 0; j < dishSmallTypeList.size(); j++) {
                DishSmallType dishSmallType = dishSmallTypeList.get(j);
                if (dishSmallType.isChecked()) {
                    norms = norms + dishSmallType.getClassId() + "," ;
                }
            }
        }
        return norms.isEmpty() ? norms : norms.substring(0, norms.length() - 1);
    }
}
