/*
 * Shows one store's detail screen, fetched from the server by the id passed in the launching
 * intent. init sets the layout, which also binds the views, and requests data only when that id is
 * non-empty. On a successful response the model is stored and the init methods fill the title,
 * header, coupons, pay row, events, group buys, goods, comments, info popup and QR code, in that
 * order. initTitle must run before initQrCode because it assigns iv_qrcode. The title dialog's
 * refresh hook calls refresh, which repeats the whole request and rebuilds every section.
 */
package com.cyvidex.o2o.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.LogUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.sunfusheng.marqueeview.MarqueeView;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.adapter.StoreDetailEventsAdapter;
import com.cyvidex.o2o.adapter.StoreDetailGoodsAdapter;
import com.cyvidex.o2o.adapter.StoreDetailTuanAdapter;
import com.cyvidex.o2o.adapter.StoreDetail_OtherStoreAdapter;
import com.cyvidex.o2o.adapter.child_deal.DealCommentAdapter;
import com.cyvidex.o2o.appview.StoreCouponView;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.dialog.MoreTitleDialog;
import com.cyvidex.o2o.dialog.ShowShareQrcodeDialog;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.StoreDetailActModel;
import com.cyvidex.o2o.model.child_deal.DealCommentModel;
import com.cyvidex.o2o.utils.GlideUtil;
import com.cyvidex.o2o.utils.SDNumberUtil;
import com.cyvidex.o2o.view.DrawableCenterButton;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

//商家详情
public class StoreDetailActivity extends BaseTitleActivity {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_average)
    TextView tvAverage;

    @BindView(R.id.dcb_info)
    DrawableCenterButton dcbInfo;
    @BindView(R.id.tv_instruct)
    TextView tvInstruct;
    @BindView(R.id.coupon_rv)
    StoreCouponView coupon_rv;

    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.rl_buy_order)
    RelativeLayout rlBuyOrder;

    //优惠详情
    @BindView(R.id.rl_activity_part1)
    RelativeLayout rlActivityPart1;
    @BindView(R.id.grid_ll_activity)
    SDGridLinearLayout gridLlActivity;
    @BindView(R.id.tv_event_instruct)
    TextView tvEventInstruct;

    //团购
    @BindView(R.id.rl_tuan_part1)
    RelativeLayout rlTuanPart1;
    @BindView(R.id.grid_ll_tuan)
    SDGridLinearLayout gridLlTuan;
    @BindView(R.id.rl_tuan_more)
    RelativeLayout rlTuanMore;
    @BindView(R.id.tv_tuan_more)
    TextView tvTuanMore;

    //商品
    @BindView(R.id.rl_goods_part1)
    RelativeLayout rlGoodsPart1;
    @BindView(R.id.grid_ll_goods)
    SDGridLinearLayout gridLlGoods;
    @BindView(R.id.rl_goods_more)
    RelativeLayout rlGoodsMore;
    @BindView(R.id.tv_goods_more)
    TextView tvGoodsMore;

    //评论部分
    @BindView(R.id.view_divider_1px)
    View viewDivider1px;
    @BindView(R.id.view_divider_8dp)
    View viewDivider8dp;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;

    @BindView(R.id.rl_all_comments)
    RelativeLayout rlAllComments;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.grid_ll_comment_list)
    SDGridLinearLayout gridLlCommentList;

    //其他门店
    @BindView(R.id.tv_other_stores)
    TextView tvOtherStores;
    @BindView(R.id.grid_ll_other_stores)
    SDGridLinearLayout gridLlOtherStores;
    @BindView(R.id.ll_other_stores)
    LinearLayout llOtherStores;

    @BindView(R.id.ll_main_container)
    LinearLayout llMainContainer;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.grid_ll_stores)
    SDGridLinearLayout gridLlStores;
    @BindView(R.id.tv_store_instruct)
    TextView tvStoreInstruct;
    @BindView(R.id.tv_no_comment)
    TextView tvNoComment;
    @BindView(R.id.ll_store_info)
    LinearLayout llStoreInfo;
    //店铺信息弹层
    @BindView(R.id.view_popup)
    FrameLayout viewPopup;
    @BindView(R.id.tv_no_info)
    TextView tvNoInfo;
    @BindView(R.id.mrb_store_rate)
    MaterialRatingBar mrbStoreRate;
    @BindView(R.id.tv_store_score)
    TextView tvStoreScore;
    @BindView(R.id.ll_store_instruct)
    LinearLayout llStoreInstruct;
    //评论
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.mrb_rate)
    MaterialRatingBar mrbRate;

    /**
     * True while the store-info popup is shown and the main container is hidden; only the dcbInfo
     * click listener flips it.
     */
    private boolean isPopuped = false;
    /**
     * Store id as a string from the intent; it is reused for the request, DiscountActivity, the
     * group-buy and comment lists, and parsed to an int for the goods list.
     */
    private String data_id;

    /**
     * Null until the first successful response; the init methods dereference it without checks, so
     * they may only run from onSuccess.
     */
    private StoreDetailActModel model;
    /**
     * Comments shown on screen, at most two after initComments trims them; onClick and the
     * all-comments row use it to decide whether to open the full list.
     */
    private List<DealCommentModel.DPBean> mDp_list;
    /**
     * Created on the first tap of the more icon and reused after that.
     */
    private MoreTitleDialog titleDialog;


    private ImageView iv_qrcode;
    private ImageView iv_more;
    /**
     * Share link taken from the store info on each successful load and URL-decoded in initQrCode;
     * the QR dialog keeps whatever value it held when the dialog was first created.
     */
    private String json_url = "";
    private ShowShareQrcodeDialog shareQrcodeDialog;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(R.layout.act_store_detail);
        // A missing or empty id skips the request, so the screen keeps its layout defaults and no
        // section is filled.
        data_id = getIntent().getStringExtra("extra_data_id");
        if (!TextUtils.isEmpty(data_id)) {
            requestData();
        }
    }


    /**
     * titlebar右侧的按钮和标题
     */
    private void initTitle() {
        // Inflated without a parent, so the layout params on the next lines are set explicitly
        // before the view is handed to the title bar.
        View right = getLayoutInflater().inflate(R.layout.include_title_right_store_detail, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        right.setLayoutParams(layoutParams);
        iv_qrcode = (ImageView) right.findViewById(R.id.iv_qrcode);
        iv_more = (ImageView) right.findViewById(R.id.iv_more);
        title.setCustomViewRight(right);
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (titleDialog == null) {
                    titleDialog = new MoreTitleDialog(StoreDetailActivity.this);
                }
                // Every tap reloads the dialog's data and registers this activity as its refresh
                // listener, so a refresh from the dialog lands in refresh below.
                titleDialog.requestData();
                titleDialog.setIMoreTitleRefreshListener(StoreDetailActivity.this);
                titleDialog.showTop();
            }
        });
        // Safe only because initTitle is called after model is set in onSuccess; the title text is
        // left unchanged when store info is absent.
        StoreDetailActModel.StoreInfoBean storeInfoBean = model.getStore_info();
        if (storeInfoBean != null) {
            String t = storeInfoBean.getName();
            title.setMiddleTextTop(t);
        }
    }

    /**
     * 头部信息
     */
    private void initHeader() {
        StoreDetailActModel.StoreInfoBean storeInfoBean = model.getStore_info();
        if (storeInfoBean != null) {
            GlideUtil.load(storeInfoBean.getPreview()).into(ivIcon);

            // A null or unparsable average price falls back to 0, and any value not above 0 hides
            // the label; for example "35" is shown as "人均:¥35".
            String average = storeInfoBean.getRef_avg_price();
            double avg = 0;
            try {
                if (average != null) {
                    avg = Double.parseDouble(average);
                }
            } catch (NumberFormatException e) {
                avg = 0;
            }
            if (avg > 0) {
                SDViewUtil.show(tvAverage);
                double d = SDNumberUtil.round(avg, 0);
                SDViewBinder.setTextView(tvAverage, "人均:¥" + (int) d);
            } else {
                SDViewUtil.hide(tvAverage);
            }

            // The average point is turned into a string once, so the score text and the rating bar
            // show the same value.
            String score = String.valueOf(storeInfoBean.getAvg_point());
            SDViewBinder.setTextView(tvStoreScore, score);
            mrbStoreRate.setRating(Float.parseFloat(score));

            // The popup and the main container are mutually exclusive; each tap swaps them and
            // switches the button label and checked state between close and store info.
            dcbInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isPopuped) {
                        SDViewUtil.show(viewPopup);
                        SDViewUtil.hide(llMainContainer);
                        isPopuped = true;
                        SDViewBinder.setTextView(dcbInfo, "关闭");
                        dcbInfo.setChecked(true);
                    } else {
                        SDViewUtil.show(llMainContainer);
                        SDViewUtil.hide(viewPopup);
                        isPopuped = false;
                        SDViewBinder.setTextView(dcbInfo, "店铺信息");
                        dcbInfo.setChecked(false);
                    }
                }
            });

            List<StoreDetailActModel.StoreInfoBean.StoreAreaBean> areaBeen = storeInfoBean.getStore_area();
            // Requires a non-null first element; if the first area is null, "无商圈" is shown even
            // when later areas have names.
            if (areaBeen != null && areaBeen.size() > 0 && areaBeen.get(0) != null) {
                StringBuilder sb = new StringBuilder();
                // Names are joined with a trailing "/", which is cut off before "商圈" is added;
                // ["A", null, "B"] gives "A/B/" and then "A/B商圈".
                for (StoreDetailActModel.StoreInfoBean.StoreAreaBean areaBean : areaBeen) {
                    if (areaBean != null && !TextUtils.isEmpty(areaBean.getName())) {
                        sb.append(areaBean.getName()).append("/");
                    }
                }
                if (sb.length() > 0) {
                    SDViewBinder.setTextView(tvInstruct, sb.subSequence(0, sb.length() - 1) + "商圈");
                } else {
                    SDViewBinder.setTextView(tvInstruct, "无商圈");
                }
            } else {
                SDViewBinder.setTextView(tvInstruct, "无商圈");
            }
        }
    }

    /**
     * 优惠券列表
     */
    private void initCoupon() {
        List<StoreDetailActModel.YouhuiListBean> youhuiListBean = model.getYouhui_list();
        // An empty or null coupon list hides the coupon view instead of showing an empty one.
        if (youhuiListBean != null && youhuiListBean.size() > 0) {
            coupon_rv.setData(youhuiListBean);
            coupon_rv.show();
        } else {
            coupon_rv.hide();
        }
    }

    /**
     * Fills the store-info popup: address, route and phone are each hidden when empty, and the
     * no-info label replaces the block only when all three are empty. The brief and the
     * other-stores list follow. Nothing here runs when store info is null, including the
     * other-stores list, even though that list comes from the model itself.
     */
    private void initPopup() {
        StoreDetailActModel.StoreInfoBean storeInfoBean = model.getStore_info();

        if (storeInfoBean != null) {
            String location = storeInfoBean.getAddress();//位置
            String route = storeInfoBean.getRoute(); //交通线路
            String tel = storeInfoBean.getTel();//电话号码

            if (!TextUtils.isEmpty(location) || !TextUtils.isEmpty(route) || !TextUtils.isEmpty(tel)) {
                SDViewUtil.show(llStoreInfo);
                SDViewUtil.hide(tvNoInfo);
                if (TextUtils.isEmpty(location)) {
                    SDViewUtil.hide(tvLocation);
                } else {
                    SDViewBinder.setTextView(tvLocation, location);
                }
                if (TextUtils.isEmpty(route)) {
                    SDViewUtil.hide(tvCar);
                } else {
                    SDViewBinder.setTextView(tvCar, route);
                }
                if (TextUtils.isEmpty(tel)) {
                    SDViewUtil.hide(tvTel);
                } else {
                    SDViewBinder.setTextView(tvTel, tel);
                }
            } else {
                SDViewUtil.hide(llStoreInfo);
                SDViewUtil.show(tvNoInfo);
            }
            String brief = storeInfoBean.getBrief();
            if (TextUtils.isEmpty(brief)) {
                SDViewUtil.hide(llStoreInstruct);
            } else {
                SDViewUtil.show(llStoreInstruct);
                SDViewBinder.setTextView(tvStoreInstruct, brief);
            }

            // Other store locations are laid out one per row; with none, the whole other-stores
            // block is hidden.
            List<StoreDetailActModel.OtherSupplierLocationBean> been = model.getOther_supplier_location();
            if (been != null && been.size() > 0) {
                StoreDetail_OtherStoreAdapter adapter = new StoreDetail_OtherStoreAdapter(been, this);
                gridLlOtherStores.setColNumber(1);
                gridLlOtherStores.setAdapter(adapter);
            } else {
                SDViewUtil.hide(llOtherStores);
            }
        }
    }

    /**
     * 顶部立即下单模块
     */
    private void initBuyOrder() {
        StoreDetailActModel.StoreInfoBean storeInfoBean = model.getStore_info();
        String open_store_payment = storeInfoBean != null ? storeInfoBean.getOpen_store_payment() : null;
        // The pay row is shown only when open_store_payment is exactly "1"; any other value, or
        // missing store info, hides it.
        if (open_store_payment != null && open_store_payment.equals("1")) {

            if (storeInfoBean != null && storeInfoBean.getPromotes() != null && storeInfoBean.getPromotes().size() > 0) {
                //滚动显示优惠描述
                List<String> list = new ArrayList<>();
                // Each promotion's description becomes one line of the scrolling marquee, and
                // tapping any line opens the same discount page as tapping the row.
                for (StoreDetailActModel.StoreInfoBean.PromotesBean promotesBean : storeInfoBean.getPromotes()) {
                    list.add(promotesBean.getDescription());
                }
                marqueeView.startWithList(list);
                marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, TextView textView) {
                        DiscountActivity.start(StoreDetailActivity.this, data_id);
                    }
                });
            }
            rlBuyOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DiscountActivity.start(StoreDetailActivity.this, data_id);
                }
            });
        } else {
            SDViewUtil.hide(rlBuyOrder);
        }
    }

    /**
     * 优惠详情模块
     */
    private void initEvents() {
        List<StoreDetailActModel.EventListBean> event_list = model.getEvent_list();
        // With no events, both the section header and its list are hidden.
        if (event_list != null && event_list.size() > 0) {
            StoreDetailEventsAdapter adapter = new StoreDetailEventsAdapter(event_list, this);
            gridLlActivity.setColNumber(1);
            gridLlActivity.setAdapter(adapter);
        } else {
            SDViewUtil.hide(rlActivityPart1);
            SDViewUtil.hide(gridLlActivity);
        }
    }

    /**
     * 团购部分的列表
     */
    private void initTuan() {
        List<StoreDetailActModel.TuanListBean> tuan_list = model.getTuan_list();
        // A null list counts as size 0, so it falls through to the branch that hides the whole
        // group-buy section.
        int size = tuan_list != null ? tuan_list.size() : 0;
        if (tuan_list != null && size > 0) {
            String tuanCount;
            // The server's tuan_count is preferred over the list size for the label, because the
            // list may hold fewer items than the store has; when present it must be a decimal
            // integer string, since it is parsed below.
            if (!TextUtils.isEmpty(model.getTuan_count())) {
                tuanCount = model.getTuan_count();
            } else {
                tuanCount = "" + tuan_list.size();
            }
            // At most three group buys are shown. The "more" row is set only when three or fewer
            // came back; for example, two items with tuan_count "8" show "查看全部8个团购". When more
            // than three came back, the row keeps its layout visibility.
            if (size > 3) {
                tuan_list = tuan_list.subList(0, 3);
            } else {
                if (Integer.parseInt(tuanCount) > 3) {
                    SDViewUtil.show(rlTuanMore);
                    SDViewBinder.setTextView(tvTuanMore, "查看全部" + tuanCount + "个团购");
                } else {
                    SDViewUtil.hide(rlTuanMore);
                }
            }
            // Tapping the "more" row is handled by onClick through its OnClick binding, not by a
            // listener here.
            StoreDetailTuanAdapter adapter = new StoreDetailTuanAdapter(tuan_list, this);
            gridLlTuan.setColNumber(1);
            gridLlTuan.setAdapter(adapter);
        } else {
            SDViewUtil.hide(rlTuanPart1);
            SDViewUtil.hide(gridLlTuan);
            SDViewUtil.hide(rlTuanMore);
        }
    }

    /**
     * 商品部分的列表
     */
    private void initGoods() {
        List<StoreDetailActModel.DealListBean> deal_list = model.getDeal_list();
        int size = deal_list != null ? deal_list.size() : 0;
        if (deal_list != null && size > 0) {
            String goodsCount;
            // Same counting and three-item limit as the group-buy section; goods_count falls back
            // to the list size and must parse as an integer.
            if (!TextUtils.isEmpty(model.getDeal_count())) {
                goodsCount = model.getDeal_count();
            } else {
                goodsCount = "" + deal_list.size();
            }
            if (size > 3) {
                deal_list = deal_list.subList(0, 3);
            } else {
                if (Integer.parseInt(goodsCount) > 3) {
                    SDViewUtil.show(rlGoodsMore);
                    SDViewBinder.setTextView(tvGoodsMore, "查看全部" + goodsCount + "个商品");
                    // The goods list screen receives the store id as an int, so a non-numeric
                    // data_id would fail to parse on tap; with an empty id, no extra is put.
                    rlGoodsMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(StoreDetailActivity.this, StoreGoodsListActivity.class);
                            if (!TextUtils.isEmpty(data_id)) {
                                intent.putExtra("extra_data_id", Integer.parseInt(data_id));
                            }
                            startActivity(intent);
                        }
                    });
                } else {
                    SDViewUtil.hide(rlGoodsMore);
                }
            }
            StoreDetailGoodsAdapter adapter = new StoreDetailGoodsAdapter(deal_list, this);
            gridLlGoods.setColNumber(1);
            gridLlGoods.setAdapter(adapter);
        } else {
            SDViewUtil.hide(rlGoodsPart1);
            SDViewUtil.hide(gridLlGoods);
            SDViewUtil.hide(rlGoodsMore);
        }
    }

    /**
     * 初始化评论
     */
    private void initComments() {
        // The comment section always uses the thin divider in place of the 8dp one.
        SDViewUtil.hide(viewDivider8dp);
        SDViewUtil.show(viewDivider1px);

        mDp_list = model.getDp_list();
        int size = mDp_list != null ? mDp_list.size() : 0;
        if (mDp_list != null && size > 0) {
            // The count label uses the full list size before trimming, so five comments show "(5)"
            // while only two rows are listed.
            SDViewBinder.setTextView(tvCommentCount, "(" + mDp_list.size() + ")");
            if (mDp_list.size() > 2) {     //如果评论大于2，则显示查看全部选项，并展示前两个评论
                SDViewUtil.show(rlAllComments);
                // subList returns a view over the model's list; after this, mDp_list holds the
                // first two comments.
                mDp_list = mDp_list.subList(0, 2);
                rlAllComments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isEmpty(mDp_list)) {
                            // Opens the full comment list for this store; the 3 passed here is the
                            // same value used by the comment row in onClick.
                            AllCommentActivity.start(data_id, StoreDetailActivity.this, 3);
                        }
                    }
                });
            } else {
                SDViewUtil.hide(rlAllComments);
            }

            StoreDetailActModel.StoreInfoBean storeInfoBean = model.getStore_info();
            if (storeInfoBean != null) {
                // The comment header repeats the store's average point from the header, as both
                // text and rating.
                String score = String.valueOf(storeInfoBean.getAvg_point());
                SDViewBinder.setTextView(tvScore, String.valueOf(score));
                mrbRate.setRating(Float.parseFloat(score));
            }
            DealCommentAdapter adapter = new DealCommentAdapter(mDp_list, this, false);
            gridLlCommentList.setColNumber(1);
            gridLlCommentList.setAdapter(adapter);
        } else {
            // With no comments, the empty label is shown and the all-comments row is hidden; the
            // count label keeps its layout text.
            SDViewUtil.show(tvNoComment);
            SDViewUtil.hide(rlAllComments);
        }
    }

    /**
     * 二维码
     */
    private void initQrCode() {
        // Decodes the share link that onSuccess has just copied from the store info, so each load
        // decodes a fresh value exactly once.
        json_url = toURLDecoded(json_url);
        iv_qrcode.setVisibility(View.VISIBLE);
        iv_qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //处理分享的二维码

                if (shareQrcodeDialog == null) {
                    // The dialog is built on the first tap with the decoded link and reused for
                    // later taps.
                    shareQrcodeDialog = new ShowShareQrcodeDialog(StoreDetailActivity.this, json_url);
                }
                shareQrcodeDialog.showCenter();
            }
        });
    }

    /**
     * 解码json_url
     *
     * @param url
     * @return
     */
    public static String toURLDecoded(String url) {
        // Null or empty input is logged and returned as "".
        if (url == null || url.equals("")) {
            LogUtil.e("toURLDecoded error:" + url);
            return "";
        }
        try {
            // URLDecoder turns %XX sequences into UTF-8 characters and '+' into spaces, so
            // "a%20b+c" becomes "a b c"; any exception gives "".
            String decodedURL = URLDecoder.decode(new String(url.getBytes(), "UTF-8"), "UTF-8");
            return decodedURL;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding right after the layout is set means every @BindView field is ready before init
        // calls requestData.
        ButterKnife.bind(this);


    }

    protected void requestData() {
        // The progress dialog opened here is closed in onFinish, which runs whether the request
        // succeeds or fails.
        showProgressDialog("");
        CommonInterface.requestStoreDetail(data_id, new AppRequestCallback<StoreDetailActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                // actModel is the parsed response held by the callback; a response that is not ok
                // leaves the previous model and views as they were.
                if (actModel.isOk()) {
                    model = actModel;
                    // Order matters: initTitle creates iv_qrcode, which initQrCode uses further
                    // down.
                    initTitle();
                    initHeader();
                    initCoupon();
                    initBuyOrder();
                    initEvents();
                    initTuan();
                    initGoods();
                    initComments();
                    initPopup();
                    StoreDetailActModel.StoreInfoBean store_info = model.getStore_info();
                    // The QR icon is set up only when store info exists; otherwise it keeps its
                    // layout visibility.
                    if (store_info != null) {
                        json_url = store_info.getJson_url();
                        initQrCode();
                    }
                }
            }

            @Override
            protected void onError(SDResponse resp) {
                // Error handling is left entirely to the base callback.
                super.onError(resp);
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Handles the clicks bound by annotation: the group-buy "more" row opens the full group-buy
     * list, and the comment row opens all comments only once comments have been loaded.
     */
    @OnClick({R.id.rl_tuan_more, R.id.rl_comment})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_tuan_more:
                AllGroupPurchaseActivity.start(this, data_id);
                break;
            case R.id.rl_comment:
                if (!isEmpty(mDp_list)) {
                    AllCommentActivity.start(data_id, this, 3);
                }
                break;
        }
    }

    @Override
    public void refresh() {
        requestData();
    }

}
