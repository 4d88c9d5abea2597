/*
 * Builds the detail page for one nearby store, identified by the id passed in the launching
 * intent. onCreate reads that id, the local user and the map manager, then fires two requests:
 * store detail and guess-you-like. The detail callback fills the header and contact text, and
 * shows or hides each optional section (scan order, reservation, promotion, takeaway, deals,
 * comments) together with the divider after it. The scroll listener and the collect button share
 * isSc and isUnScDark, so the collect icon always reflects both the favorite state and the current
 * toolbar style. The page's fixed views send their clicks through one onClick switch that opens
 * other screens or toggles panels.
 */
package com.cyvidex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.baidumap.BaiduMapManager;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.dao.LocalUserModelDao;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.BaseActModel;
import com.cyvidex.o2o.model.GuessYouLikeActModel;
import com.cyvidex.o2o.model.LocalUserModel;
import com.cyvidex.o2o.model.NearBusInfoActModel;
import com.cyvidex.o2o.umeng.UmengSocialManager;
import com.cyvidex.o2o.utils.FullyLinearLayoutManager;
import com.cyvidex.o2o.utils.GlideUtil;
import com.cyvidex.o2o.utils.SDNumberUtil;
import com.cyvidex.o2o.utils.ViewUtils;
import com.cyvidex.o2o.view.MyObservableScrollView;
import com.cyvidex.o2o.work.AppRuntimeWorker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

public class NearbyBusinessDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * False while linearShowOne is shown; switchBusInfoView flips it after swapping the two
     * panels.
     */
    private boolean isShowBusInfo = false;
    /**
     * Store id, overwritten in initView with the "extra_data_id" extra, which may be null if the
     * launcher omitted it; used by both requests and by most click targets.
     */
    private String data_id = "";
    /**
     * Preview URL of the store, set once the detail loads; reused as the share image.
     */
    private String imgUrl = "";
    private String busName = "";
    /**
     * Phone number from the detail response; before it loads, the dial intent gets a bare "tel:".
     */
    private String busTel = "";
    private String busDesc = "";
    /**
     * Set from the "app_url" extra in initView and replaced by the share URL once the detail
     * loads.
     */
    private String appUrl = "";

    /**
     * Three guess-you-like slots, filled in list order by guessYouLike.
     */
    @ViewInject(R.id.card_guess_one)
    CardView cardGuessOne;

    @ViewInject(R.id.card_guess_two)
    CardView cardGuessTwo;

    @ViewInject(R.id.card_guess_three)
    CardView cardGuessThree;

    /**
     * The three recycler views below sit inside the outer scroll view and get a
     * FullyLinearLayoutManager when their section has data.
     */
    @ViewInject(R.id.goods_recycleview)
    RecyclerView goodsRecyclerView;

    @ViewInject(R.id.take_away_recyclerview)
    RecyclerView takeAwayRecyclerView;

    @ViewInject(R.id.comment_recyclerview)
    RecyclerView commentRecyclerView;

    @ViewInject(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Moved upward by HeaderTranslate as the page scrolls.
     */
    @ViewInject(R.id.rl_header)
    RelativeLayout rlHeader;

    @ViewInject(R.id.iv_top)
    ImageView ivTop;

    /**
     * Shows the blurred store preview and moves down at half the header's rate, which gives a
     * parallax effect.
     */
    @ViewInject(R.id.iv_header)
    SimpleDraweeView ivHeader;

    @ViewInject(R.id.rela_switch_info)
    RelativeLayout relaSwitchInfo;

    @ViewInject(R.id.tv_switch)
    TextView tvSwitch;

    @ViewInject(R.id.linear_show_one)
    LinearLayout linearShowOne;

    @ViewInject(R.id.linear_show_two)
    LinearLayout linearShowTwo;

    /**
     * Its scroll callbacks drive the toolbar fade and header translation set up in initListener.
     */
    @ViewInject(R.id.scrollView)
    MyObservableScrollView scrollView;

    @ViewInject(R.id.iv_gyl_one)
    ImageView ivGylOne;

    @ViewInject(R.id.iv_gyl_two)
    ImageView ivGylTwo;

    @ViewInject(R.id.iv_gyl_three)
    ImageView ivGylThree;

    @ViewInject(R.id.tv_gyl_name_one)
    TextView tvGylNameOne;

    @ViewInject(R.id.tv_gyl_name_two)
    TextView tvGylNameTwo;

    @ViewInject(R.id.tv_gyl_name_three)
    TextView tvGylNameThree;

    @ViewInject(R.id.tv_gyl_avg_one)
    TextView tvGylAvgOne;

    @ViewInject(R.id.tv_gyl_avg_two)
    TextView tvGylAvgTwo;

    @ViewInject(R.id.tv_gyl_avg_three)
    TextView tvGylAvgThree;

    @ViewInject(R.id.tv_gyl_distance_one)
    TextView tvGylDistanceOne;

    @ViewInject(R.id.tv_gyl_distance_two)
    TextView tvGylDistanceTwo;

    @ViewInject(R.id.tv_gyl_distance_three)
    TextView tvGylDistanceThree;

    @ViewInject(R.id.tv_name_top)
    TextView tvNameTop;

    @ViewInject(R.id.tv_average_top)
    TextView tvAverageTop;

    @ViewInject(R.id.tv_distance_top)
    TextView tvDistanceTop;

    @ViewInject(R.id.tv_business_name)
    TextView tvBusinessName;

    @ViewInject(R.id.tv_score_top)
    TextView tvScoreTop;

    @ViewInject(R.id.rating_top)
    RatingBar ratingbarTop;

    /**
     * Back button; its icon switches between white and dark versions with the toolbar state.
     */
    @ViewInject(R.id.iv_arrow)
    ImageView ivArrow;

    /**
     * Collect toggle; the image comes from isSc and isUnScDark through changeScState and the
     * scroll listener.
     */
    @ViewInject(R.id.iv_collect)
    ImageView ivCollect;

    @ViewInject(R.id.iv_share)
    ImageView ivShare;

    @ViewInject(R.id.rela_youhui)
    LinearLayout relaYouhui;

    @ViewInject(R.id.rela_youhui_pay)
    RelativeLayout relaYouhuiPay;

    /**
     * Shown only when takeaway is enabled but the food list is empty.
     */
    @ViewInject(R.id.view_filter)
    View viewFilter;

    @ViewInject(R.id.tv_youhui_pay_content)
    TextView tvYouhuiPayContent;

    @ViewInject(R.id.linear_scan_order)
    LinearLayout linearScanOrder;

    @ViewInject(R.id.linear_yd_order)
    LinearLayout linearYdOrder;

    @ViewInject(R.id.tv_pay_the_bill)
    TextView tvPayTheBill;

    @ViewInject(R.id.tv_yd_time)
    TextView tvYdTime;

    @ViewInject(R.id.linear_take_away)
    LinearLayout linearTakeAway;

    @ViewInject(R.id.linear_goods)
    LinearLayout linearGoods;

    @ViewInject(R.id.tv_check_all_goods)
    TextView tvCheckAllGoods;

    @ViewInject(R.id.tv_comment_score)
    TextView tvCommentScore;

    @ViewInject(R.id.tv_comment_number)
    TextView tvCommentNumber;

    @ViewInject(R.id.rela_check_all_comments)
    RelativeLayout relaCheckAllComments;

    /**
     * Shown only once the toolbar has become fully opaque.
     */
    @ViewInject(R.id.spite_line)
    View spiteLine;

    @ViewInject(R.id.rela_call_bus)
    RelativeLayout relaCallBus;

    @ViewInject(R.id.tv_bus_tel)
    TextView tvBusTel;

    @ViewInject(R.id.tv_bus_desc)
    TextView tvBusDesc;

    @ViewInject(R.id.tv_bus_address)
    TextView tvBusAddress;

    @ViewInject(R.id.linear_bus_location)
    LinearLayout linearBusLocation;

    @ViewInject(R.id.rela_dp_head)
    RelativeLayout relaDpHead;

    @ViewInject(R.id.tv_check_all_foods)
    TextView tvCheckAllFoods;

    @ViewInject(R.id.tv_for_another_batch)
    TextView tvForAnotherBatch;

    @ViewInject(R.id.linear_dps)
    LinearLayout linearDps;

    @ViewInject(R.id.linear_guess_you_like)
    LinearLayout linearGuessYouLike;

    /**
     * Each divider mirrors the visibility of the section above it, so hidden sections leave no
     * stray lines.
     */
    @ViewInject(R.id.view_divider_one)
    View viewDividerOne;

    @ViewInject(R.id.view_divider_two)
    View viewDividerTwo;

    @ViewInject(R.id.view_divider_three)
    View viewDividerThree;

    @ViewInject(R.id.view_divider_four)
    View viewDividerFour;

    @ViewInject(R.id.view_divider_five)
    View viewDividerFive;

    @ViewInject(R.id.view_divider_six)
    View viewDividerSix;

    private LocalUserModel localUserModel;
    private BaiduMapManager baiduMapManager;
    /**
     * Null until the detail request succeeds; the share click checks it before use.
     */
    private NearBusInfoActModel.StoreInfoModel storeInfoModel;

    /**
     * 1 means the store is in the user's favorites, 0 that it is not; it is set from the response
     * and flipped after each successful collect call.
     */
    private int isSc = 0;

    /**
     * True while the toolbar is in its opaque, dark-icon state; changeScState uses it to pick the
     * right icon for a store that is not collected.
     */
    private boolean isUnScDark = false;

    /**
     * The id goes under "extra_data_id", the key initView reads back.
     */
    public static void start(Activity oldActivity, String data_id) {
        Intent intent = new Intent(oldActivity, NearbyBusinessDetailActivity.class);
        intent.putExtra("extra_data_id", data_id);
        oldActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_business_detail);
        // initView has to run before loadData, because loadData reads data_id, localUserModel and
        // baiduMapManager.
        initView();
        loadData();
        initListener();
        initClickListener();
    }

    private void loadData() {
        // Coordinates and the user id are sent as strings by concatenation. Here longitude comes
        // before latitude; guessYouLike passes them in the opposite order.
        CommonInterface.getNearStoreDetail(data_id, localUserModel.getUser_id() + "", baiduMapManager.getLongitude() + "",
                baiduMapManager.getLatitude() + "", new AppRequestCallback<NearBusInfoActModel>() {
                    @Override
                    protected void onSuccess(SDResponse sdResponse) {
                        // On a response that is not ok, no views change, so every section keeps
                        // its layout default.
                        if (actModel.isOk()) {
                            storeInfoModel = actModel.getStore_info();
                            // isSc is stored before changeScState is called, because the scroll
                            // listener later reads the same field to decide whether to swap the
                            // collect icon.
                            isSc = storeInfoModel.getIs_sc();
                            changeScState(isSc);

                            imgUrl = storeInfoModel.getStore_preview();
                            // The same URL feeds both header images: a blurred copy behind the
                            // header and a sharp copy in ivTop.
                            ViewUtils.getBlurFresco(NearbyBusinessDetailActivity.this,
                                    ivHeader, imgUrl);
                            GlideUtil.load(imgUrl).into(ivTop);

                            busName = storeInfoModel.getName();
                            tvNameTop.setText(busName);
                            tvBusinessName.setText(busName);
                            // avg_point arrives as a string and must parse as a float, or the
                            // callback throws NumberFormatException; an empty ref_avg_price leaves
                            // the average blank. The parse round-trips the text, so "4" is shown
                            // as "4.0".
                            tvScoreTop.setText(Float.parseFloat(storeInfoModel.getAvg_point()) + "");
                            ratingbarTop.setRating(Float.parseFloat(storeInfoModel.getAvg_point()));
                            String avgPrice = storeInfoModel.getRef_avg_price();
                            // Example: a ref_avg_price of "35" is shown as "￥35.0/人", because
                            // parseFloat round-trips the text.
                            tvAverageTop.setText(TextUtils.isEmpty(avgPrice) ? "" : "￥" + Float.parseFloat(avgPrice) + "/人");
                            // The distance slot shows quan_info, not a computed distance.
                            tvDistanceTop.setText(storeInfoModel.getQuan_info());

                            busTel = storeInfoModel.getTel();
                            tvBusTel.setText(busTel);

                            appUrl = storeInfoModel.getShare_url();
                            busDesc = storeInfoModel.getBrief();
                            tvBusDesc.setText(busDesc);
                            tvBusAddress.setText(storeInfoModel.getAddress());

                            // Only the exact string "0" hides the section; any other value shows
                            // it, and a null flag would throw on equals.
                            if (storeInfoModel.getElectronic_order().equals("0")) {
                                linearScanOrder.setVisibility(View.GONE);
                            } else {
                                linearScanOrder.setVisibility(View.VISIBLE);
                            }

                            if (storeInfoModel.getIs_reserve().equals("0")) {
                                linearYdOrder.setVisibility(View.GONE);
                            } else {
                                linearYdOrder.setVisibility(View.VISIBLE);
                            }

                            // Divider one hides only when both order entries are hidden.
                            if (linearScanOrder.getVisibility() == View.GONE && linearYdOrder.getVisibility() == View.GONE) {
                                viewDividerOne.setVisibility(View.GONE);
                            } else {
                                viewDividerOne.setVisibility(View.VISIBLE);
                            }

                            // Only the first promotion's description is shown, however many there
                            // are; getPromotes must not be null.
                            if (storeInfoModel.getPromotes().size() == 0) {
                                relaYouhuiPay.setVisibility(View.GONE);
                            } else {
                                relaYouhuiPay.setVisibility(View.VISIBLE);
                                tvYouhuiPayContent.setText(storeInfoModel.getPromotes().get(0).getDescription());
                            }

                            if (relaYouhuiPay.getVisibility() == View.GONE) {
                                viewDividerTwo.setVisibility(View.GONE);
                            } else {
                                viewDividerTwo.setVisibility(View.VISIBLE);
                            }

                            // Disabling nested scrolling on the takeaway list lets the outer
                            // scroll view handle scrolling by itself.
                            if (storeInfoModel.getIs_dc().equals("0")) {
                                linearTakeAway.setVisibility(View.GONE);
                            } else {
                                linearTakeAway.setVisibility(View.VISIBLE);
                                FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(NearbyBusinessDetailActivity.this);
                                takeAwayRecyclerView.setNestedScrollingEnabled(false);
                                takeAwayRecyclerView.setLayoutManager(linearLayoutManager);
                                List<NearBusInfoActModel.FoodModel> foodModelList = actModel.getFood_list();
                                // With no food items, the takeaway header stays visible but the
                                // list and "check all" are hidden, and viewFilter is shown in
                                // their place.
                                if (foodModelList != null && foodModelList.size() > 0) {
                                    takeAwayRecyclerView.setVisibility(View.VISIBLE);
                                    tvCheckAllFoods.setVisibility(View.VISIBLE);
                                    viewFilter.setVisibility(View.GONE);

                                    // Child clicks reach this listener only for rela_item_dish,
                                    // which SendOutAdapter registers in convert. The listener
                                    // opens the takeaway page with the item's location id and food
                                    // id.
                                    final SendOutAdapter sendOutAdapter = new SendOutAdapter(foodModelList);
                                    sendOutAdapter.bindToRecyclerView(takeAwayRecyclerView);
                                    sendOutAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                        @Override
                                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                            switch (view.getId()) {
                                                case R.id.rela_item_dish:
                                                    NearBusInfoActModel.FoodModel foodModel = sendOutAdapter.getItem(position);
                                                    TakeAwayHomePageActivity.start(NearbyBusinessDetailActivity.this,
                                                            foodModel.getLocation_id(), foodModel.getId());
                                                    break;
                                            }
                                        }
                                    });

                                    // This overrides the VISIBLE set just above. Example: food_num
                                    // 5 gives "查看其他5个商品", while 0 hides the link.
                                    if (storeInfoModel.getFood_num() > 0) {
                                        tvCheckAllFoods.setVisibility(View.VISIBLE);
                                        tvCheckAllFoods.setText("查看其他" + storeInfoModel.getFood_num() + "个商品");
                                    } else {
                                        tvCheckAllFoods.setVisibility(View.GONE);
                                    }
                                } else {
                                    takeAwayRecyclerView.setVisibility(View.GONE);
                                    tvCheckAllFoods.setVisibility(View.GONE);
                                    viewFilter.setVisibility(View.VISIBLE);
                                }
                            }

                            // Because linearTakeAway stays visible even with an empty food list,
                            // divider three shows in that case too.
                            if (linearTakeAway.getVisibility() == View.GONE) {
                                viewDividerThree.setVisibility(View.GONE);
                            } else {
                                viewDividerThree.setVisibility(View.VISIBLE);
                            }

                            // is_youhui is compared as an int, unlike the string flags above.
                            if (storeInfoModel.getIs_youhui() == 0) {
                                relaYouhui.setVisibility(View.GONE);
                            } else {
                                relaYouhui.setVisibility(View.VISIBLE);
                            }

                            if (relaYouhui.getVisibility() == View.GONE) {
                                viewDividerFour.setVisibility(View.GONE);
                            } else {
                                viewDividerFour.setVisibility(View.VISIBLE);
                            }

                            // A null or empty deal list hides the whole goods section, including
                            // its "check all" link.
                            List<NearBusInfoActModel.DishModel> dealList = actModel.getDeal_list();
                            if (dealList != null && dealList.size() > 0) {
                                linearGoods.setVisibility(View.VISIBLE);
                                FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(NearbyBusinessDetailActivity.this);
                                goodsRecyclerView.setNestedScrollingEnabled(false);
                                goodsRecyclerView.setLayoutManager(linearLayoutManager);
                                final NearDishAdapter dishAdapter = new NearDishAdapter(dealList);
                                dishAdapter.bindToRecyclerView(goodsRecyclerView);
                                dishAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        switch (view.getId()) {
                                            case R.id.rela_item_dish:
                                                NearBusInfoActModel.DishModel dishModel = dishAdapter.getItem(position);
                                                // This start takes the id first and the activity
                                                // second, the reverse of the other start helpers
                                                // here.
                                                GoodsDetailActivity.start(dishModel.getId(), NearbyBusinessDetailActivity.this);
                                                break;
                                        }
                                    }
                                });

                                // Example: shops_count 3 gives "查看其他3个商品".
                                if (storeInfoModel.getShops_count() > 0) {
                                    tvCheckAllGoods.setVisibility(View.VISIBLE);
                                    tvCheckAllGoods.setText("查看其他" + storeInfoModel.getShops_count() + "个商品");
                                } else {
                                    tvCheckAllGoods.setVisibility(View.GONE);
                                }
                            } else {
                                linearGoods.setVisibility(View.GONE);
                            }

                            if (linearGoods.getVisibility() == View.GONE) {
                                viewDividerFive.setVisibility(View.GONE);
                            } else {
                                viewDividerFive.setVisibility(View.VISIBLE);
                            }

                            // The score and the comment count are set even when the comment list
                            // below turns out empty.
                            tvCommentScore.setText("用户评价: " + Float.parseFloat(storeInfoModel.getAvg_point()) + "分");
                            tvCommentNumber.setText("共" + storeInfoModel.getDp_count() + "条评论");
                            List<NearBusInfoActModel.DpModel> dpList = actModel.getDp_list();
                            // A null or empty comment list hides linearDps; otherwise the "check
                            // all" row shows only when dp_count is positive.
                            if (dpList != null && dpList.size() > 0) {
                                linearDps.setVisibility(View.VISIBLE);

                                FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(NearbyBusinessDetailActivity.this);
                                commentRecyclerView.setNestedScrollingEnabled(false);
                                commentRecyclerView.setLayoutManager(linearLayoutManager);
                                final NearCommentAdapter commentAdapter = new NearCommentAdapter(dpList);
                                commentAdapter.bindToRecyclerView(commentRecyclerView);
                                commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                                    }
                                });

                                if (storeInfoModel.getDp_count() > 0) {
                                    relaCheckAllComments.setVisibility(View.VISIBLE);
                                } else {
                                    relaCheckAllComments.setVisibility(View.GONE);
                                }
                            } else {
                                linearDps.setVisibility(View.GONE);
                            }
                        }
                    }
                });

        // Issued right after the detail request rather than in its callback. The two callbacks
        // touch disjoint views, so it doesn't matter which response arrives first.
        guessYouLike();
    }

    private void guessYouLike() {
        // Also called by the "another batch" button; each successful call refills the cards and
        // replaces their click listeners.
        CommonInterface.guessYouLike(data_id, baiduMapManager.getLatitude() + "",
                baiduMapManager.getLongitude() + "", new AppRequestCallback<GuessYouLikeActModel>() {
                    @Override
                    protected void onSuccess(SDResponse sdResponse) {
                        if (actModel.isOk()) {
                            final List<GuessYouLikeActModel.GuessYouLikeModel> guessYouLikeModelList = actModel.getThree_info();
                            // A null or empty list hides the section and divider six.
                            if (guessYouLikeModelList != null && guessYouLikeModelList.size() > 0) {
                                linearGuessYouLike.setVisibility(View.VISIBLE);
                                viewDividerSix.setVisibility(View.VISIBLE);

                                // Only sizes 1 to 3 have a branch; a longer list matches none of
                                // them, and the cards keep whatever state they had while the
                                // section is shown.
                                if (guessYouLikeModelList.size() == 1) {
                                    cardGuessOne.setVisibility(View.VISIBLE);
                                    // INVISIBLE, unlike GONE, keeps the unused slots' space in the
                                    // layout.
                                    cardGuessTwo.setVisibility(View.INVISIBLE);
                                    cardGuessThree.setVisibility(View.INVISIBLE);

                                    final GuessYouLikeActModel.GuessYouLikeModel model = guessYouLikeModelList.get(0);
                                    GlideUtil.load(model.getPreview()).into(ivGylOne);
                                    tvGylNameOne.setText(model.getName());
                                    // ref_avg_price is parsed with Double.parseDouble, so a null
                                    // value or non-numeric text throws inside this callback.
                                    tvGylAvgOne.setText("￥ " + SDNumberUtil.doubleToString(Double.parseDouble(model.getRef_avg_price())) + "/人");
                                    tvGylDistanceOne.setText(model.getQuan_name());
                                    cardGuessOne.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Opens a fresh detail page for the chosen store and
                                            // finishes this one, so Back does not return to the
                                            // previous store.
                                            NearbyBusinessDetailActivity.start(NearbyBusinessDetailActivity.this, model.getId());
                                            NearbyBusinessDetailActivity.this.finish();
                                        }
                                    });
                                } else if (guessYouLikeModelList.size() == 2) {
                                    cardGuessOne.setVisibility(View.VISIBLE);
                                    cardGuessTwo.setVisibility(View.VISIBLE);
                                    cardGuessThree.setVisibility(View.INVISIBLE);

                                    final GuessYouLikeActModel.GuessYouLikeModel model1 = guessYouLikeModelList.get(0);
                                    GlideUtil.load(model1.getPreview()).into(ivGylOne);
                                    tvGylNameOne.setText(model1.getName());
                                    tvGylAvgOne.setText("￥ " + SDNumberUtil.doubleToString(Double.parseDouble(model1.getRef_avg_price())) + "/人");
                                    tvGylDistanceOne.setText(model1.getQuan_name());

                                    final GuessYouLikeActModel.GuessYouLikeModel model2 = guessYouLikeModelList.get(1);
                                    GlideUtil.load(model2.getPreview()).into(ivGylTwo);
                                    tvGylNameTwo.setText(model2.getName());
                                    tvGylAvgTwo.setText("￥ " + SDNumberUtil.doubleToString(Double.parseDouble(model2.getRef_avg_price())) + "/人");
                                    tvGylDistanceTwo.setText(model2.getQuan_name());

                                    cardGuessOne.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            NearbyBusinessDetailActivity.start(NearbyBusinessDetailActivity.this, model1.getId());
                                            NearbyBusinessDetailActivity.this.finish();
                                        }
                                    });

                                    cardGuessTwo.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            NearbyBusinessDetailActivity.start(NearbyBusinessDetailActivity.this, model2.getId());
                                            NearbyBusinessDetailActivity.this.finish();
                                        }
                                    });
                                } else if (guessYouLikeModelList.size() == 3) {
                                    cardGuessOne.setVisibility(View.VISIBLE);
                                    cardGuessTwo.setVisibility(View.VISIBLE);
                                    cardGuessThree.setVisibility(View.VISIBLE);

                                    final GuessYouLikeActModel.GuessYouLikeModel model1 = guessYouLikeModelList.get(0);
                                    GlideUtil.load(model1.getPreview()).into(ivGylOne);
                                    tvGylNameOne.setText(model1.getName());
                                    tvGylAvgOne.setText("￥ " + SDNumberUtil.doubleToString(Double.parseDouble(model1.getRef_avg_price())) + "/人");
                                    tvGylDistanceOne.setText(model1.getQuan_name());

                                    final GuessYouLikeActModel.GuessYouLikeModel model2 = guessYouLikeModelList.get(1);
                                    GlideUtil.load(model2.getPreview()).into(ivGylTwo);
                                    tvGylNameTwo.setText(model2.getName());
                                    tvGylAvgTwo.setText("￥ " + SDNumberUtil.doubleToString(Double.parseDouble(model2.getRef_avg_price())) + "/人");
                                    tvGylDistanceTwo.setText(model2.getQuan_name());

                                    final GuessYouLikeActModel.GuessYouLikeModel model3 = guessYouLikeModelList.get(2);
                                    GlideUtil.load(model3.getPreview()).into(ivGylThree);
                                    tvGylNameThree.setText(model3.getName());
                                    tvGylAvgThree.setText("￥ " + SDNumberUtil.doubleToString(Double.parseDouble(model3.getRef_avg_price())) + "/人");
                                    tvGylDistanceThree.setText(model3.getQuan_name());

                                    cardGuessOne.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            NearbyBusinessDetailActivity.start(NearbyBusinessDetailActivity.this, model1.getId());
                                            NearbyBusinessDetailActivity.this.finish();
                                        }
                                    });

                                    cardGuessTwo.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            NearbyBusinessDetailActivity.start(NearbyBusinessDetailActivity.this, model2.getId());
                                            NearbyBusinessDetailActivity.this.finish();
                                        }
                                    });

                                    cardGuessThree.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            NearbyBusinessDetailActivity.start(NearbyBusinessDetailActivity.this, model3.getId());
                                            NearbyBusinessDetailActivity.this.finish();
                                        }
                                    });
                                }
                            } else {
                                linearGuessYouLike.setVisibility(View.GONE);
                                viewDividerSix.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * Any value other than 1 counts as not collected. The uncollected icon depends on isUnScDark,
     * so it stays readable on both the transparent and the opaque toolbar.
     */
    private void changeScState(int isSc) {
        if (isSc == 1) {
            ivCollect.setImageResource(R.mipmap.nearby_detail_collect_light);
        } else {
            if (isUnScDark) {
                ivCollect.setImageResource(R.mipmap.nearby_detail_collect_dark);
            } else {
                ivCollect.setImageResource(R.mipmap.nearby_bus_uncollect);
            }
        }
    }

    private void initView() {
        // Must run before loadData, which dereferences localUserModel and baiduMapManager.
        localUserModel = LocalUserModelDao.queryModel();
        baiduMapManager = BaiduMapManager.getInstance();
        data_id = getIntent().getStringExtra("extra_data_id");
        // start() never puts "app_url", so this is null for launches through it.
        appUrl = getIntent().getStringExtra("app_url");
    }

    private void initClickListener() {
        relaSwitchInfo.setOnClickListener(this);
        linearTakeAway.setOnClickListener(this);
        linearScanOrder.setOnClickListener(this);
        linearYdOrder.setOnClickListener(this);
        tvPayTheBill.setOnClickListener(this);
        relaYouhui.setOnClickListener(this);
        tvCheckAllGoods.setOnClickListener(this);
        relaCheckAllComments.setOnClickListener(this);
        ivArrow.setOnClickListener(this);
        ivCollect.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        relaCallBus.setOnClickListener(this);
        linearBusLocation.setOnClickListener(this);
        relaDpHead.setOnClickListener(this);
        tvCheckAllFoods.setOnClickListener(this);
        tvForAnotherBatch.setOnClickListener(this);
    }

    private void initListener() {
        // Both dimensions are in pixels. Their difference, move_distance, is the scroll span over
        // which the toolbar fades in. Example: header 200px and title 50px give 150px.
        final float mImageHeight_px = getResources().getDimension(R.dimen.nearby_detail_title_height);
        final float mHeaderHeight_px = getResources().getDimension(R.dimen.nearby_detail_head_img_height);
        // Fade the title bar in and slide the header while the page scrolls
        scrollView.setOnScrollListener(new MyObservableScrollView.ScrollViewListener() {
            @Override
            public void onScroll(int oldy, int dy, boolean isUp) {
                float move_distance = mHeaderHeight_px - mImageHeight_px;
                if (!isUp && dy <= move_distance) {
                    // The white background is reapplied first so that TitleAlphaChange has an
                    // opaque drawable whose alpha it can set.
                    toolbar.setBackgroundColor(ContextCompat.getColor(NearbyBusinessDetailActivity.this, R.color.white));
                    TitleAlphaChange(dy, move_distance);
                    HeaderTranslate(dy);
                } else if (!isUp && dy > move_distance) {
                    // Calling with (1, 1) gives percent 1 and alpha 255: the toolbar becomes fully
                    // opaque and the business name appears.
                    TitleAlphaChange(1, 1);
                    HeaderTranslate(mHeaderHeight_px);

                    ivArrow.setImageResource(R.mipmap.left_arrow_dark);
                    // The collect icon is swapped only when the store is not collected, so the
                    // collected icon survives the style change; isUnScDark records the style so
                    // changeScState picks the matching icon later.
                    if (isSc == 0) {
                        ivCollect.setImageResource(R.mipmap.nearby_detail_collect_dark);
                    }
                    isUnScDark = true;
                    ivShare.setImageResource(R.mipmap.nearby_detail_share_dark);
                    spiteLine.setVisibility(View.VISIBLE);
                } else if (isUp && dy <= move_distance) {
                    TitleAlphaChange(dy, move_distance);
                    HeaderTranslate(dy);

                    // Within the span while the flag is up, the light icons are restored and the
                    // separator hidden, undoing the opaque-state branch.
                    ivArrow.setImageResource(R.mipmap.left_arrow_white);
                    if (isSc == 0) {
                        ivCollect.setImageResource(R.mipmap.nearby_bus_uncollect);
                    }
                    isUnScDark = false;
                    ivShare.setImageResource(R.mipmap.nearby_bus_share);
                    spiteLine.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Int divided by float gives a float. Example: dy 75 over 150 gives 0.5, and alpha becomes 127
     * because the int cast truncates 127.5. The name text shows only at exactly 255.
     */
    private void TitleAlphaChange(int dy, float mHeaderHeight_px) {
        float percent = Math.abs(dy) / Math.abs(mHeaderHeight_px);
        int alpha = (int) (255 * percent);
        toolbar.getBackground().setAlpha(alpha);

        if (alpha == 255) {
            tvBusinessName.setVisibility(View.VISIBLE);
        } else {
            tvBusinessName.setVisibility(View.GONE);
        }

        // The round icon backgrounds, the top image and the header texts fade out as the toolbar
        // fades in. Each of these three views needs a background drawable in the layout, or
        // getBackground() returns null here.
        ivArrow.getBackground().setAlpha(255 - alpha);
        ivCollect.getBackground().setAlpha(255 - alpha);
        ivShare.getBackground().setAlpha(255 - alpha);
        ivTop.setImageAlpha(255 - alpha);
        tvNameTop.setAlpha(1 - percent);
        tvAverageTop.setAlpha(1 - percent);
        tvDistanceTop.setAlpha(1 - percent);
        tvScoreTop.setAlpha(1 - percent);
        ratingbarTop.setAlpha(1 - percent);
    }

    private void HeaderTranslate(float distance) {
        // Example: distance 100 moves rlHeader up 100px and ivHeader down 50px.
        rlHeader.setTranslationY(-distance);
        ivHeader.setTranslationY(distance / 2);
    }

    /**
     * The flag is flipped after the views are updated, so the branch taken shows the state being
     * switched to. The first click, with the flag false, reveals linearShowTwo and the "关闭信息"
     * label.
     */
    private void switchBusInfoView() {
        if (!isShowBusInfo) {
            tvSwitch.setText("关闭信息");
            Drawable drawableLeft = getResources().getDrawable(R.mipmap.switch_up);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set first or
            // the arrow would have no size; it goes in the right-hand slot.
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            tvSwitch.setCompoundDrawables(null, null, drawableLeft, null);

            linearShowOne.setVisibility(View.GONE);
            linearShowTwo.setVisibility(View.VISIBLE);
        } else {
            tvSwitch.setText("店铺信息");
            Drawable drawableLeft = getResources().getDrawable(R.mipmap.switch_down);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            tvSwitch.setCompoundDrawables(null, null, drawableLeft, null);

            linearShowOne.setVisibility(View.VISIBLE);
            linearShowTwo.setVisibility(View.GONE);
        }
        isShowBusInfo = !isShowBusInfo;
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's handler runs first, then this switch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_arrow:
                this.finish();
                break;
            case R.id.iv_collect:
                // The request does not send a target state. Only after a successful response is
                // isSc flipped between 0 and 1, and any other value stays as it is.
                CommonInterface.addLocationCollect(data_id, localUserModel.getUser_id() + "", new AppRequestCallback<BaseActModel>() {
                    @Override
                    protected void onSuccess(SDResponse sdResponse) {
                        if (actModel.isOk()) {
                            if (isSc == 0) {
                                isSc = 1;
                            } else if (isSc == 1) {
                                isSc = 0;
                            }
                            changeScState(isSc);

                        }
                    }
                });
                break;
            case R.id.iv_share:
                // Before the detail loads, tapping share does nothing.
                if (storeInfoModel == null) {
                    break;
                }
                UmengSocialManager.openShare(storeInfoModel.getShare_title(), storeInfoModel.getShare_content(),
                        imgUrl, storeInfoModel.getShare_url(),
                        NearbyBusinessDetailActivity.this, null);
                break;
            case R.id.rela_youhui:
                Intent youhuiTicketIntent = new Intent(this, StoreDiscountListActivity.class);
                youhuiTicketIntent.putExtra("storeId", data_id);
                startActivity(youhuiTicketIntent);
                break;
            case R.id.linear_scan_order:
                Intent intent = new Intent(this, QrCodeCaptureActivity.class);
                this.startActivity(intent);
                break;
            case R.id.linear_yd_order:
                // The reservation page opens in the in-app web view with its title bar hidden and
                // the store id appended as the lid parameter.
                final String ydUrl = "http://shop.example/wap/index.php?ctl=dctable&act=detail&lid=" + data_id;
                Intent ydIntent = new Intent(this, AppWebViewActivity.class);
                ydIntent.putExtra("extra_is_show_title", false);
                ydIntent.putExtra("extra_url", ydUrl);
                this.startActivity(ydIntent);
                break;
            case R.id.tv_pay_the_bill:
                DiscountActivity.start(this, data_id);
                break;
            case R.id.linear_take_away:
                // Tapping the takeaway header passes null as the third argument, "check all"
                // passes an empty string, and a food item click passes its id.
                TakeAwayHomePageActivity.start(this, data_id, null);
                break;
            case R.id.tv_check_all_foods:
                TakeAwayHomePageActivity.start(this, data_id, "");
                break;
            case R.id.tv_check_all_goods:
                Intent goodsIntent = new Intent(this, StoreGoodsListActivity.class);
                // data_id is sent as an int, so a non-numeric id throws NumberFormatException; an
                // empty id launches the list with no extra.
                if (!TextUtils.isEmpty(data_id)) {
                    goodsIntent.putExtra("extra_data_id", Integer.parseInt(data_id));
                }
                this.startActivity(goodsIntent);
                break;
            case R.id.tv_for_another_batch:
                guessYouLike();
                break;
            // Both the comment header and the "check all" row open the same comment list.
            case R.id.rela_dp_head:
            case R.id.rela_check_all_comments:
                AllCommentActivity.start(data_id, this, 3);
                break;
            case R.id.linear_bus_location:
                final Map<String, String> params = new HashMap<>();
                params.put("location_id", data_id);
                // The store location is shown through the "position" wap page, keyed by
                // location_id.
                AppRuntimeWorker.jump2Wap(this, "position", "", params);
                break;
            case R.id.rela_call_bus:
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                Intent phoneIntent = new Intent("android.intent.action.DIAL",
                        Uri.parse("tel:" + busTel));
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.startActivity(phoneIntent);
                break;
            case R.id.rela_switch_info:
                switchBusInfoView();
                break;
        }
    }

    /**
     * Binds comment rows. The rating is parsed from the point text with Float.parseFloat, so a
     * non-numeric point throws while the row binds.
     */
    class NearCommentAdapter extends BaseQuickAdapter<NearBusInfoActModel.DpModel, BaseViewHolder> {

        public NearCommentAdapter(@Nullable List<NearBusInfoActModel.DpModel> data) {
            super(R.layout.item_near_bus_comment, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NearBusInfoActModel.DpModel item) {
            SimpleDraweeView commentUserHead = (SimpleDraweeView) helper.getView(R.id.iv_head);
            Uri uri = Uri.parse(item.getUser_avatar());
            commentUserHead.setImageURI(uri);

            helper.setText(R.id.tv_user_name, item.getUser_name());
            helper.setRating(R.id.rating, Float.parseFloat(item.getPoint()));
            helper.setText(R.id.tv_comment_time, item.getCreate_time());
            helper.setText(R.id.tv_comment_info, item.getContent());
        }
    }

    /**
     * Binds takeaway food rows. It always hides the old-price view and registers rela_item_dish
     * for the activity's child-click listener.
     */
    class SendOutAdapter extends BaseQuickAdapter<NearBusInfoActModel.FoodModel, BaseViewHolder> {

        public SendOutAdapter(@Nullable List<NearBusInfoActModel.FoodModel> data) {
            super(R.layout.item_near_bus_dish, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NearBusInfoActModel.FoodModel item) {
            ImageView ivDishHead = (ImageView) helper.getView(R.id.iv_dish_img);
            GlideUtil.load(item.getImg_url()).into(ivDishHead);
            helper.setText(R.id.tv_dish_name, item.getName());
            helper.setText(R.id.tv_already_sale, "月售"+item.getBuy_count());
            helper.setText(R.id.tv_dish_price, "￥" + item.getPrice());
            helper.setVisible(R.id.tv_dish_old_price, false);
            helper.addOnClickListener(R.id.rela_item_dish);
        }
    }

    /**
     * Binds deal rows into the same row layout as the food list, with a struck-through original
     * price when it differs.
     */
    class NearDishAdapter extends BaseQuickAdapter<NearBusInfoActModel.DishModel, BaseViewHolder> {

        public NearDishAdapter(@Nullable List<NearBusInfoActModel.DishModel> data) {
            super(R.layout.item_near_bus_dish, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NearBusInfoActModel.DishModel item) {
            ImageView ivDishHead = (ImageView) helper.getView(R.id.iv_dish_img);
            GlideUtil.load(item.getF_icon()).into(ivDishHead);
            helper.setText(R.id.tv_dish_name, item.getSub_name());
            helper.setText(R.id.tv_already_sale, "已售" + item.getBuy_count());
            helper.setText(R.id.tv_dish_price, "￥" + item.getCurrent_price());

            // Example: origin 50 and current 39 show "¥50" with a strikethrough next to "￥39";
            // equal prices hide the old-price view, which matters because rows are recycled.
            if (item.getOrigin_price() != item.getCurrent_price()) {
                helper.setVisible(R.id.tv_dish_old_price, true);
                SpannableString ss = new SpannableString("¥" + item.getOrigin_price());
                StrikethroughSpan sts = new StrikethroughSpan();
                // The span covers the whole string, currency sign included.
                ss.setSpan(sts, 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_dish_old_price, ss);
            } else {
                helper.setVisible(R.id.tv_dish_old_price, false);
            }

            // Without this registration, the activity's child-click listener would never fire for
            // deal rows.
            helper.addOnClickListener(R.id.rela_item_dish);
        }
    }
}
