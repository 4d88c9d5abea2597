/*
 * Fills a deal detail page from the DealDetailActModel stored in the fragment arguments and keeps
 * it in step with events that arrive later. onStart calls initData, which reads the model and then
 * runs one fill method per section, hiding each section whose data is empty. Comments,
 * suggestions, spec text, the cart dialog, the store jump and the scroll to the goods detail are
 * handled by the onEventMainThread methods. Those handlers use state that initData leaves behind:
 * model, is_shop, store_detail_id and unSelectedAllSpecs. Views are bound in onCreateView and
 * unbound in onDestroyView, so every fill method must run between those two calls.
 */
package com.cyvidex.o2o.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.customview.SDSlidingPlayView;
import com.raltedex.library.utils.LogUtil;
import com.raltedex.library.utils.SDNumberUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.webview.CustomWebView;
import com.sunday.eventbus.SDEventManager;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.AllStoresActivity;
import com.cyvidex.o2o.activity.BestCombinationActivity;
import com.cyvidex.o2o.activity.GoodsDetailActivity;
import com.cyvidex.o2o.activity.NearbyBusinessDetailActivity;
import com.cyvidex.o2o.adapter.DealHotTuanAdapter;
import com.cyvidex.o2o.adapter.child_deal.CombinationAdapter;
import com.cyvidex.o2o.adapter.child_deal.DealCommentAdapter;
import com.cyvidex.o2o.adapter.child_deal.DealSlidingImgAdapter;
import com.cyvidex.o2o.adapter.child_deal.DealSuggestAdapter;
import com.cyvidex.o2o.adapter.child_deal.RebateListAdapter;
import com.cyvidex.o2o.adapter.child_deal.TagListAdapter;
import com.cyvidex.o2o.appview.ExpandableListView;
import com.cyvidex.o2o.baidumap.BaiduMapManager;
import com.cyvidex.o2o.dao.LocalUserModelDao;
import com.cyvidex.o2o.dialog.ShowShareQrcodeDialog;
import com.cyvidex.o2o.dialog.ShowSpecDialog;
import com.cyvidex.o2o.event.EDealCartDialogEvent;
import com.cyvidex.o2o.event.EDealJump2GoodsDetail;
import com.cyvidex.o2o.event.EDealSelectTab;
import com.cyvidex.o2o.event.EFormatedSelectSpec;
import com.cyvidex.o2o.event.EInitComment;
import com.cyvidex.o2o.event.EInitSuggest;
import com.cyvidex.o2o.model.EJump2StoreDetail;
import com.cyvidex.o2o.model.child_deal.DealCommentModel;
import com.cyvidex.o2o.model.child_deal.DealDetailActModel;
import com.cyvidex.o2o.model.child_deal.DealSuggestModel;
import com.cyvidex.o2o.utils.GlideUtil;
import com.cyvidex.o2o.utils.SDDistanceUtil;
import com.cyvidex.o2o.view.DrawableCenterButton;
import com.cyvidex.o2o.view.TuanCountdownButton;
import com.cyvidex.o2o.work.AppRuntimeWorker;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ChildDealFragment extends BaseFragment {

    @BindView(R.id.ll_goods_header)
    LinearLayout llGoodsHeader;
    @BindView(R.id.spv_content)
    SDSlidingPlayView spv_content;

    /**
     * 当前页面索引
     */
    @BindView(R.id.tv_page_current)
    TextView tv_page_current;
    /**
     * 总页数
     */
    @BindView(R.id.tv_page_total)
    TextView tv_page_total;
    /**
     * 页码布局，只有一张图片时隐藏
     */
    @BindView(R.id.ll_page_view)
    LinearLayout ll_page_view;

    @BindView(R.id.tv_current_price)
    TextView tvCurrentPrice;
    @BindView(R.id.tv_pre_price)
    TextView tvPrePrice;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;
    @BindView(R.id.tv_goods_instruct)
    TextView tvGoodsInstruct;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_far)
    TextView tvFar;

    @BindView(R.id.view_up_on_rl_other_hot_tuan)
    View viewUpOnRlOtherHotTuan;
    @BindView(R.id.view_hot_tuan2)
    LinearLayout viewHotTuan2;

    @BindView(R.id.rl_other_hot_tuan)
    RelativeLayout rlOtherHotTuan1;

    @BindView(R.id.rl_shop_info_1)
    RelativeLayout rlShopInfo1;

    @BindView(R.id.elv_rebate)
    ExpandableListView elvRebate;
    @BindView(R.id.iv_group)
    ImageView ivHotTuanGroup;
    @BindView(R.id.tv_des)
    TextView tvHotTuanDes;
    @BindView(R.id.tv_price)
    TextView tvHotTuanPrice;
    @BindView(R.id.tv_ori_price)
    TextView tvHotTuanOriPrice;
    @BindView(R.id.tv_sold)
    TextView tvHotTuanSold;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.mrb_rate)
    MaterialRatingBar mrbRate;
    @BindView(R.id.tv_no_comment)
    TextView tvNoComment;
    @BindView(R.id.grid_ll_comment_list)
    SDGridLinearLayout gridLlCommentList;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.tv_tuan_name)
    TextView tvTuanName;
    @BindView(R.id.tv_tuan_instruct)
    TextView tvTuanInstruct;
    @BindView(R.id.ll_tuan_info)
    LinearLayout llTuanInfo;
    @BindView(R.id.ll_goods_info)
    LinearLayout llGoodsInfo;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.rl_all_comments)
    RelativeLayout rlAllComments;
    @BindView(R.id.elv_tags)
    ExpandableListView elvTags;
    @BindView(R.id.tv_spec)
    TextView tvSpec;
    @BindView(R.id.rl_specs)
    RelativeLayout rlSpecs;
    @BindView(R.id.cwv_goods_detail)
    CustomWebView cwvGoodsDetail;
    @BindView(R.id.cwv_package_content)
    CustomWebView cwvPackageContent;
    @BindView(R.id.cwv_info)
    CustomWebView cwvInfo;
    @BindView(R.id.view_up_on_ll_consume_tip)
    View viewUpOnLlConsumeTip;
    @BindView(R.id.ll_consume_tip)
    LinearLayout llConsumeTip;
    @BindView(R.id.view_up_on_ll_package_content)
    View viewUpOnLlPackageContent;
    @BindView(R.id.ll_package_content)
    LinearLayout llPackageContent;
    @BindView(R.id.grid_ll_combination)
    SDGridLinearLayout gridLlCombination;
    @BindView(R.id.tv_combination)
    TextView tvCombination;
    @BindView(R.id.rl_combination)
    RelativeLayout rlCombination;
    @BindView(R.id.ll_combination)
    LinearLayout llCombination;

    @BindView(R.id.tv_branch_count)
    TextView tvBranchCount;
    @BindView(R.id.rl_branches)
    RelativeLayout rlBranches;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.tv_sold_count)
    TextView tvSoldCount;
    @BindView(R.id.view_divider_8dp)
    View viewDivider8dp;
    @BindView(R.id.rl_shop_info_2)
    RelativeLayout rlShopInfo2;

    @BindView(R.id.btn_countdown)
    TuanCountdownButton btn_countdown;

    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.rl_hot_tuan_click)
    RelativeLayout rlHotTuanClick;
    @BindView(R.id.tv_click)
    TextView tvClick;
    @BindView(R.id.view_divider_1px)
    View viewDivider1px;
    @BindView(R.id.view_up_on_rl_combination)
    View viewUpOnRlCombination;
    @BindView(R.id.view_up_on_comments_container)
    View viewUpOnCommentsContainer;
    @BindView(R.id.ll_suggest_header)
    LinearLayout llSuggestHeader;
    @BindView(R.id.grid_suggest_list)
    SDGridLinearLayout gridSuggestList;
    @BindView(R.id.comments_container)
    LinearLayout llCommentsContainer;
    @BindView(R.id.view_up_on_rl_shop_info)
    View viewUpOnRlShopInfo;
    @BindView(R.id.view_up_on_rl_goods_detail)
    View viewUpOnRlGoodsDetail;
    @BindView(R.id.view_up_on_rl_specs)
    View viewUpOnRlSpecs;

    @BindView(R.id.iv_hot_tuan_arrow)
    ImageView ivHotTuanArrow;
    @BindView(R.id.iv_hot_tuan_arrow1)
    ImageView ivHotTuanArrow1;

    @BindView(R.id.tv_empty_content)
    TextView tvEmptyContent;

    @BindView(R.id.ll_no_content)
    LinearLayout llNoContent;

    @BindView(R.id.rl_price_count)
    RelativeLayout rlPriceCount;

    @BindView(R.id.iv_tel)
    ImageView ivTel;

    @BindView(R.id.dcb_suggest)
    DrawableCenterButton dcbSuggest;

    @BindView(R.id.fl_goods_detail)
    FrameLayout flGoodsDetail;

    @BindView(R.id.grid_other_hot_tuan)
    SDGridLinearLayout gridOtherHotTuan;

    @BindView(R.id.ll_other_hot_tuan3)
    LinearLayout llOtherHotTuan3;

    @BindView(R.id.scroll_container)
    ScrollView scrollContainer;

    @BindView(R.id.tv_un_login)
    TextView tvUnLogin;

    /**
     * Carousel adapter built in initSlidingPlayView; setListLiveBannerModel reads it back, so it
     * must be assigned before that call.
     */
    private DealSlidingImgAdapter adapter;
    /**
     * Source of every section; null when the arguments hold no model, in which case initData
     * changes nothing.
     */
    private DealDetailActModel model;
    /**
     * Copied from the model at the start of initData and read by initTitleInfo and initSuggest,
     * which test it differently. "1" gives the goods title, and any other non-null value gives the
     * group-buy title. For the suggestion label, only "0" gives the group-buy text. A value such
     * as "2" therefore shows the group-buy title but the goods suggestion label.
     */
    private String is_shop;
    /**
     * Set in initShopInfo from the model's location_id, and only when the store list is non-empty;
     * the EJump2StoreDetail handler does nothing while it is null or empty.
     */
    private String store_detail_id;

    @Override
    protected int onCreateContentView() {
        return R.layout.frag_child_deal;
    }


    /**
     * Runs on every onStart, so each return to the fragment rebuilds all sections from the same
     * arguments and sets their adapters and listeners again. is_shop is assigned first because
     * initTitleInfo reads it. Comments and suggestions are not filled here; they wait for their
     * events.
     */
    public void initData() {
        getIntentData();
        if (model != null) {
            is_shop = model.getIs_shop();
            initSlidingPlayView();
            initTitleInfo();
            initPrice_Count_Countdown();
            initShopInfo();
            initDealInfo();
            initOtherHotTuan();
            initCombination();
            initPackageContent();
            initSupplierCount();
            initRebate();
            initTags();
            initConsumeTip();
            initSpecs();
            initQrCode();
        }
    }

    private void getIntentData() {
        // The whole deal comes from the fragment arguments under "extra_data_model". When it is
        // missing, initData leaves every view as inflated.
        // The pager may start the page before GoodsDetailActivity sets its arguments.
        model = getArguments() == null ? null : (DealDetailActModel) getArguments().getSerializable("extra_data_model");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A null image list leaves the carousel untouched. An empty list gets the model icon added to
     * it, so the carousel shows a single image; because that list belongs to the model, later runs
     * see it as non-empty. With 3 images the total reads "/3", and selecting page index 0 shows
     * "1" because the listener adds 1. With a single image the page counter is hidden.
     */
    private void initSlidingPlayView() {
        spv_content.setMode(SDSlidingPlayView.EnumMode.IMAGE);
        List<String> imgs = model.getOimages();
        if (imgs != null) {
            if (imgs.size() != 0) {
                adapter = new DealSlidingImgAdapter(imgs, getActivity());
            } else {
                imgs.add(model.getIcon());
                adapter = new DealSlidingImgAdapter(imgs, getActivity());
            }
            //如果图片大于1个，开启页码监听
            if (imgs.size() > 1) {
                spv_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        SDViewBinder.setTextView(tv_page_current, String.valueOf(position + 1));
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
            } else {//否则就隐藏页码布局
                SDViewUtil.hide(ll_page_view);
            }
            // The total is always written, even when the counter layout has just been hidden.
            SDViewBinder.setTextView(tv_page_total, "/" + imgs.size());
            spv_content.setAdapter(adapter);
            setListLiveBannerModel(imgs);
        }
    }

    /**
     * Starts as "" and receives the decoded QR link in initQrCode; toURLDecoded never returns
     * null, so the assignment below always happens.
     */
    private String json_url = "";

    /**
     * The link is decoded twice, once for the log line and once for use. The dialog is created on
     * the first tap, with the json_url value of that moment, and is then reused for every later
     * tap.
     */
    private void initQrCode() {
        String url = model.getJson_url();
        LogUtil.i("商品详情二维码：" + toURLDecoded(url));
        url = toURLDecoded(url);
        if (url != null) {
            json_url = url;
        }
        iv_qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareQrcodeDialog == null) {
                    shareQrcodeDialog = new ShowShareQrcodeDialog(getActivity(), json_url);
                }
                shareQrcodeDialog.showCenter();
            }
        });
    }

    /**
     * Null or "" input is logged and returns "". Otherwise the string passes through the
     * platform's default-charset bytes, is rebuilt as UTF-8 and is then URL-decoded, so "a%20b"
     * and "a+b" both give "a b". A malformed escape such as "%zz" makes URLDecoder throw; the
     * exception is printed and "" is returned, because str is assigned only after both steps
     * succeed.
     */
    public static String toURLDecoded(String paramString) {
        String str = "";
        if (paramString == null || paramString.equals("")) {
            LogUtil.i("toURLDecoded error:" + paramString);
            return str;
        }
        try {
            String str1 = new String(paramString.getBytes(), "UTF-8");
            str1 = URLDecoder.decode(str1, "UTF-8");
            str = str1;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return str;
    }

    private boolean isFirst = false;
    /**
     * Created lazily by the QR code click listener and kept for the fragment's lifetime.
     */
    private ShowShareQrcodeDialog shareQrcodeDialog;


    /**
     * Gives the list to the adapter and branches on the adapter's own data, not on the list
     * argument. When that data is non-empty, the carousel is shown and auto-play starts with a
     * 5000 ms interval; onDestroyView stops it.
     */
    private void setListLiveBannerModel(List<String> listModel) {
        adapter.updateData(listModel);
        if (!adapter.getData().isEmpty()) {
            SDViewUtil.show(spv_content);
            spv_content.startPlay(5000);
        } else {
            SDViewUtil.hide(spv_content);
        }
    }

    /**
     * When is_shop is null, both title blocks stay as inflated. Otherwise exactly one block is
     * shown: the goods block uses the deal name, the group-buy block uses the supplier name, and
     * either block hides its brief line when the brief is null or empty.
     */
    private void initTitleInfo() {
        if (is_shop != null) {
            if (is_shop.equals("1")) {
                SDViewUtil.show(llGoodsInfo);
                SDViewUtil.hide(llTuanInfo);
                SDViewBinder.setTextView(tvGoodsName, model.getName());
                if (model.getBrief() != null && model.getBrief().length() > 0) {
                    SDViewBinder.setTextView(tvGoodsInstruct, model.getBrief());
                } else {
                    SDViewUtil.hide(tvGoodsInstruct);
                }
            } else {
                SDViewUtil.hide(llGoodsInfo);
                SDViewUtil.show(llTuanInfo);
                SDViewBinder.setTextView(tvTuanName, model.getSupplier_name());
                if (model.getBrief() != null && model.getBrief().length() > 0) {
                    SDViewBinder.setTextView(tvTuanInstruct, model.getBrief());
                } else {
                    SDViewUtil.hide(tvTuanInstruct);
                }
            }
        }
    }


    /**
     * The member line is chosen in this order: with no locally stored user it shows the login
     * prompt, with a user and a discount name it shows that name, and otherwise it is hidden. The
     * current price gets a 110 px AbsoluteSizeSpan over characters 0 through the index returned by
     * SDNumberUtil.getIntegerIndex; when that index is -1, the price keeps its normal size. The
     * original price is prefixed with ¥ and struck through along its whole length.
     */
    private void initPrice_Count_Countdown() {
        String discountName = model.getDiscount_name();
        if (LocalUserModelDao.queryModel() == null) {
            SDViewBinder.setTextView(tvUnLogin, "登录后确认是否享有会员优惠价");
        } else if (!TextUtils.isEmpty(discountName)) {
            SDViewBinder.setTextView(tvUnLogin, discountName);
        } else {
            SDViewUtil.hide(tvUnLogin);
        }
        SpannableString s = new SpannableString(model.getF_current_price());
        int index = SDNumberUtil.getIntegerIndex(model.getF_current_price());
        if (index != -1) {
            AbsoluteSizeSpan as = new AbsoluteSizeSpan(110);
            s.setSpan(as, 0, index + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        SpannableString ss = new SpannableString("¥" + model.getF_origin_price());
        StrikethroughSpan sts = new StrikethroughSpan();
        ss.setSpan(sts, 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvCurrentPrice.setText(s);
        tvPrePrice.setText(ss);
        tvSoldCount.setText("已售" + model.getBuy_count());
        setCountdown();
    }

    /**
     * If either time is empty, the countdown keeps its inflated visibility. Both values are parsed
     * as whole seconds and the difference is converted to milliseconds: end "1000" and now "400"
     * give 600 s, so setTime receives 600000. A value that is not numeric throws
     * NumberFormatException out of initData.
     */
    private void setCountdown() {
        String end = model.getEnd_time();
        String start = model.getNow_time();
        if (TextUtils.isEmpty(end) || TextUtils.isEmpty(start)) {
        } else {
            SDViewUtil.show(btn_countdown);
            long endMills = Long.parseLong(end);
            long currMills = Long.parseLong(start);
            long lefttime = endMills - currMills;
            btn_countdown.setTime(lefttime * 1000);
        }
    }

    /**
     * The first deal in the list fills the fixed card, and any remaining deals go into a collapsed
     * one-column grid. If the list is null or empty, all four related views are hidden.
     */
    private void initOtherHotTuan() {
        List<DealDetailActModel.OtherLocationDealBean> dealBean = model.getOther_location_deal();
        if (dealBean != null && dealBean.size() > 0) {
            final DealDetailActModel.OtherLocationDealBean firstItem = dealBean.get(0);
            String f_icon = firstItem.getIcon();
            String name = firstItem.getName();
            String formated;
            // Only prices with no decimal point get ".00": "58" becomes "¥58.00", while "58.5"
            // stays "¥58.5".
            if (firstItem.getOrigin_price().contains(".")) {
                formated = "¥" + firstItem.getOrigin_price();
            } else {
                formated = "¥" + firstItem.getOrigin_price() + ".00";
            }
            SpannableString ss = new SpannableString(formated);
            StrikethroughSpan sts = new StrikethroughSpan();
            ss.setSpan(sts, 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvHotTuanOriPrice.setText(ss);
            SpannableString s = SDNumberUtil.getFormatedPrice(40, firstItem.getCurrent_price());
            tvHotTuanPrice.setText(s);
            String buy_count = firstItem.getBuy_count();
            GlideUtil.load(f_icon).centerCrop().override(80, 80).into(ivHotTuanGroup);
            SDViewBinder.setTextView(tvHotTuanDes, name);
            // The sold line is hidden for an empty count and for the exact string "0".
            if (TextUtils.isEmpty(buy_count) || buy_count.equals("0")) {
                SDViewUtil.hide(tvHotTuanSold);
            } else {
                SDViewUtil.show(tvHotTuanSold);
                SDViewBinder.setTextView(tvHotTuanSold, "已售" + buy_count);
            }
            viewHotTuan2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsDetailActivity.start(firstItem.getId(), getActivity());
                }
            });
            // otherList is a subList view of the model's list. With 4 deals, 3 go into the grid
            // and the row reads "查看剩余3个团购". Each tap toggles the grid between shown and hidden,
            // and the label and arrow change with it, so the three views always change together.
            if (dealBean.size() > 1) {//当分店商品数量大于1时，才显示
                final List<DealDetailActModel.OtherLocationDealBean> otherList = dealBean.subList(1, dealBean.size());
                DealHotTuanAdapter adapter = new DealHotTuanAdapter(otherList, getActivity());
                gridOtherHotTuan.setColNumber(1);
                gridOtherHotTuan.setAdapter(adapter);
                SDViewUtil.hide(gridOtherHotTuan);
                SDViewBinder.setTextView(tvClick, "查看剩余" + otherList.size() + "个团购");
                SDViewUtil.setImageViewImageDrawableRes(ivHotTuanArrow1, R.drawable.ic_arrow_down);
                rlHotTuanClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (gridOtherHotTuan.getVisibility() == View.VISIBLE) {
                            SDViewUtil.hide(gridOtherHotTuan);
                            SDViewBinder.setTextView(tvClick, "查看剩余" + otherList.size() + "个团购");
                            SDViewUtil.setImageViewImageDrawableRes(ivHotTuanArrow1, R.drawable.ic_arrow_down);
                        } else {
                            SDViewUtil.show(gridOtherHotTuan);
                            SDViewBinder.setTextView(tvClick, "收起");
                            SDViewUtil.setImageViewImageDrawableRes(ivHotTuanArrow1, R.drawable.ic_arrow_up_gray);
                        }
                    }
                });
            } else {
                ivHotTuanArrow.setVisibility(View.INVISIBLE);
                SDViewUtil.hide(llOtherHotTuan3);
            }
        } else {
            SDViewUtil.hide(viewUpOnRlOtherHotTuan);
            SDViewUtil.hide(viewHotTuan2);
            SDViewUtil.hide(rlOtherHotTuan1);
            SDViewUtil.hide(llOtherHotTuan3);
        }
    }


    /**
     * An empty description shows the placeholder, with its height forced to 320 dp converted to
     * pixels. Otherwise the HTML is wrapped by CustomWebView.getFullScreenHtml before it is
     * loaded.
     */
    private void initDealInfo() {
        String html = model.getDescription();
        if (TextUtils.isEmpty(html)) {
            llNoContent.getLayoutParams().height = SDViewUtil.dp2px(320);
            SDViewUtil.show(llNoContent);
            SDViewBinder.setTextView(tvEmptyContent, "暂无详情");
        } else {
            SDViewUtil.hide(llNoContent);
            String formatHtml = CustomWebView.getFullScreenHtml(html);
            cwvGoodsDetail.loadData(formatHtml);
        }
    }

    /**
     * The section is hidden both when relate_data is null and when its goods list is null or
     * empty. No more than the first three goods are shown, in a three-column grid, so 5 goods show
     * 3. Tapping the row opens the full combination page using the deal id.
     */
    private void initCombination() {

        if (model.getRelate_data() == null) {
            SDViewUtil.hide(viewUpOnRlCombination);
            SDViewUtil.hide(llCombination);
        } else {
            List<DealDetailActModel.RelateDataBean.GoodsListBean> listBeen = model.getRelate_data().getGoodsList();
            if (listBeen == null || listBeen.size() <= 0) {
                SDViewUtil.hide(viewUpOnRlCombination);
                SDViewUtil.hide(llCombination);
            } else {
                if (listBeen.size() > 3) {
                    listBeen = listBeen.subList(0, 3);
                }
                CombinationAdapter adapter = new CombinationAdapter(listBeen, getActivity());
                gridLlCombination.setColNumber(3);
                gridLlCombination.setAdapter(adapter);
                rlCombination.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BestCombinationActivity.start(getActivity(), model.getId());
                    }
                });
            }

        }
    }


    /***********************************门店信息（指最佳门店）******************************************/
    private void initShopInfo() {
        // The first store is the default choice, and the loop replaces it with each store whose
        // is_main is "1". When several stores are marked, the last one wins: for A, B(main),
        // C(main) the choice is C. The shop name comes from the deal's supplier name, not from the
        // chosen store, and getAddress and getSupplier_name are trimmed without a null check.
        List<DealDetailActModel.SupplierLocationListBean> listBeen = model.getSupplier_location_list();
        if (listBeen != null && listBeen.size() > 0) {
            //默认显示列表第1个门店信息
            DealDetailActModel.SupplierLocationListBean bean = model.getSupplier_location_list().get(0);
            //判断是否有门店标记为is_main=1,有的话就显示is_main=1的门店信息
            for (DealDetailActModel.SupplierLocationListBean store : listBeen) {
                if ("1".equals(store.getIs_main())) {
                    bean = store;
                }
            }
            // The chosen store's id drives the three click actions below; store_detail_id comes
            // from the deal's location_id and can differ from it.
            final String id = bean.getId();
            store_detail_id = model.getLocation_id();
            SDViewBinder.setTextView(tvShopName, model.getSupplier_name().trim());
            SDViewBinder.setTextView(tvPosition, bean.getAddress().trim());
            final String tel = bean.getTel();
            //计算距离
            double distance = BaiduMapManager.getInstance().getDistanceFromMyLocation(bean.getYpoint(), bean.getXpoint());
            SDViewBinder.setTextView(tvFar, SDDistanceUtil.getKmDistanceString(distance));

            // A single listener serves three views and branches on the view id. The address view
            // opens the "position" wap page with location_id set to the chosen store id. The phone
            // icon opens the dialer with the store's number, and ACTION_DIAL only prefills it, so
            // no call permission is needed. The shop name view opens the business detail page for
            // the chosen store.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_position:
                            Map<String, String> params = new HashMap<>();
                            params.put("location_id", id);
                            AppRuntimeWorker.jump2Wap(getActivity(), "position", "", params);
                            break;
                        case R.id.iv_tel:
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            break;
                        case R.id.tv_shop_name:
                            NearbyBusinessDetailActivity.start(getActivity(), id);
                            break;
                    }
                }
            };
            tvPosition.setOnClickListener(listener);
            ivTel.setOnClickListener(listener);
            tvShopName.setOnClickListener(listener);
        } else {
            SDViewUtil.hide(viewUpOnRlShopInfo);
            SDViewUtil.hide(rlShopInfo1);
            SDViewUtil.hide(rlShopInfo2);
        }
    }

    /**
     * Empty package content hides both the section and the view above it; otherwise the HTML is
     * wrapped and loaded in its own web view.
     */
    private void initPackageContent() {
        String set_meal = model.getSet_meal();
        if (TextUtils.isEmpty(set_meal)) {
            SDViewUtil.hide(viewUpOnLlPackageContent);
            SDViewUtil.hide(llPackageContent);
        } else {
            String formatHtml = CustomWebView.getFullScreenHtml(set_meal);
            cwvPackageContent.loadData(formatHtml);
        }
    }

    /**
     * The branch row is hidden for an empty count and for "0" or "1", so it appears only when
     * there are other branches: "5" gives "查看全部5家分店". The row's tap is handled by OnClick.
     */
    private void initSupplierCount() {
        String supplier_location_count = model.getSupplier_location_count();
        if (TextUtils.isEmpty(supplier_location_count) || supplier_location_count.equals("0") || supplier_location_count.equals("1")) {
            SDViewUtil.hide(rlBranches);
        } else {
            SDViewBinder.setTextView(tvBranchCount, "查看全部" + supplier_location_count + "家分店");
        }
    }

    /**
     * Reached only from the EInitComment handler, with a model that is not null. An empty or null
     * list hides the comment section.
     */
    private void initCommentList(DealCommentModel commentModel) {
        List<DealCommentModel.DPBean> dpBeens = commentModel.getList();
        if (commentModel == null || dpBeens == null || dpBeens.size() <= 0) {
            SDViewUtil.hide(viewUpOnCommentsContainer);
            SDViewUtil.hide(llCommentsContainer);
        } else {
            // The comments tab sits at index 2 unless fromType is "2", in which case it sits at
            // index 1. The same listener serves the header row and the "all comments" row.
            final View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 评论页签的位置取决于 fromType
                    if (!model.getFromType().equals("2")) {
                        SDEventManager.post(new EDealSelectTab(2));
                    } else {
                        SDEventManager.post(new EDealSelectTab(1));
                    }
                }
            };
            SDViewBinder.setTextView(tvCommentCount, "(" + commentModel.getDp_count() + ")");

            // With more than two comments, only the first two are shown and the "all comments" row
            // and divider appear: 5 comments show 2. With two or fewer, both extra views are
            // hidden.
            if (dpBeens.size() > 2) {
                SDViewUtil.show(viewDivider8dp);
                SDViewUtil.show(rlAllComments);
                dpBeens = dpBeens.subList(0, 2);
                rlAllComments.setOnClickListener(listener);
            } else {
                SDViewUtil.hide(viewDivider8dp);
                SDViewUtil.hide(rlAllComments);
            }
            // An empty average score leaves the rating bar at 0 and the score text empty. A value
            // that is not numeric throws NumberFormatException.
            float score = 0;
            if (!TextUtils.isEmpty(model.getAvg_point())) {
                score = Float.parseFloat(model.getAvg_point());
            }
            SDViewBinder.setTextView(tvScore, model.getAvg_point());
            mrbRate.setRating(score);
            DealCommentAdapter adapter = new DealCommentAdapter(dpBeens, getActivity(), false);
            gridLlCommentList.setColNumber(1);
            gridLlCommentList.setAdapter(adapter);

            rlComment.setOnClickListener(listener);
        }
    }

    /************************优惠促销信息***************************/
    private void initRebate() {
        // A non-empty promotion list is passed to the custom expandable list with
        // RebateListAdapter; otherwise the list is hidden.
        List<DealDetailActModel.PromotesListBean> promotes_list = model.getPromotes_list();
        if (promotes_list != null && promotes_list.size() > 0) {
            elvRebate.setData(getActivity(), promotes_list, 1, RebateListAdapter.class);
        } else {
            SDViewUtil.hide(elvRebate);
        }
    }

    /***********使用提示***************/
    private void initConsumeTip() {
        String notes = model.getNotes();
        if (TextUtils.isEmpty(notes)) {
            SDViewUtil.hide(viewUpOnLlConsumeTip);
            SDViewUtil.hide(llConsumeTip);
        } else {
            String formatHtml = CustomWebView.getFullScreenHtml(notes);
            cwvInfo.loadData(formatHtml);

        }
    }

    /********商品标签*************/
    private void initTags() {
        // Tags work the same way as promotions, with TagListAdapter and 4 as the count argument;
        // an empty or null list hides the view.
        List<DealDetailActModel.DealTagsBean> deal_tags = model.getDeal_tags();
        if (deal_tags != null && deal_tags.size() > 0) {
            elvTags.setData(getActivity(), deal_tags, 4, TagListAdapter.class);
        } else {
            SDViewUtil.hide(elvTags);
        }
    }

    /**
     * Prompt listing every spec name, built in initSpecs and shown again by the
     * EFormatedSelectSpec handler when nothing is selected.
     */
    private String unSelectedAllSpecs;

    /**
     * Specs named "颜色" and "尺码" give "请选择 颜色 尺码 ", with a trailing space. The click creates the
     * shared dialog if needed and forces the DEAL_SELECT_SPECS style before showing it, because
     * the cart event can leave the dialog in another style.
     */
    private void initSpecs() {
        final List<DealDetailActModel.DealAttrBean> deal_attr = model.getDeal_attr();
        if (deal_attr != null && deal_attr.size() > 0) {
            SDViewUtil.show(rlSpecs);
            String specString = "请选择 ";
            StringBuilder stringBuilder = new StringBuilder(specString);
            for (int i = 0; i < deal_attr.size(); i++) {
                stringBuilder.append(deal_attr.get(i).getName()).append(" ");
            }
            unSelectedAllSpecs = stringBuilder.toString();
            SDViewBinder.setTextView(tvSpec, stringBuilder);
            rlSpecs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (specDialog == null) {
                        specDialog = new ShowSpecDialog(getActivity(), model);
                    }
                    if (specDialog.getDialogStyle() != ShowSpecDialog.DialogStyle.DEAL_SELECT_SPECS) {
                        specDialog.setDialogStyle(ShowSpecDialog.DialogStyle.DEAL_SELECT_SPECS);
                    }
                    specDialog.showBottom(true);
                }
            });

        } else {
            SDViewUtil.hide(viewUpOnRlSpecs);
            SDViewUtil.hide(rlSpecs);
        }
    }

    /**
     * Suggestions fill a two-column grid. An empty or null list hides the header and the grid,
     * which matters when a later event brings no data after an earlier one did.
     */
    private void initSuggest(List<DealSuggestModel.RecommendDataBean> bean) {
        if (bean == null || bean.size() <= 0) {
            SDViewUtil.hide(llSuggestHeader);
            SDViewUtil.hide(gridSuggestList);
        } else {
            SDViewUtil.show(llSuggestHeader);
            SDViewUtil.show(gridSuggestList);
            if ("0".equals(is_shop)) {
                dcbSuggest.setText("推荐团购");
            } else {
                dcbSuggest.setText("推荐商品");
            }
            String specString = "请选择 ";
            StringBuilder stringBuilder = new StringBuilder(specString);
            DealSuggestAdapter adapter = new DealSuggestAdapter(bean, getActivity());
            gridSuggestList.setColNumber(2);
            gridSuggestList.setAdapter(adapter);
        }
    }

    /**
     * Shows the spec text the dialog reports. When nothing is selected, it shows the prompt built
     * in initSpecs, which is null if initSpecs never built one.
     */
    public void onEventMainThread(EFormatedSelectSpec event) {
        if (event.isHasSelected()) {
            SDViewBinder.setTextView(tvSpec, event.getSelectSpec());
        } else {
            SDViewBinder.setTextView(tvSpec, unSelectedAllSpecs);
        }
    }

    /**
     * One dialog is shared by the spec row and the cart event, and either path may create it
     * first; both build it from the current model.
     */
    private ShowSpecDialog specDialog;

    /**
     * The dialog is shown first and only then given the style carried by the event, the reverse of
     * the order used by the spec row click.
     */
    public void onEventMainThread(EDealCartDialogEvent event) {
        if (specDialog == null) {
            specDialog = new ShowSpecDialog(getActivity(), model);
        }
        ShowSpecDialog.DialogStyle dialogType = event.getDialogType();
        specDialog.showBottom(true);
        specDialog.setDialogStyle(dialogType);
    }


    /**
     * Opens the business detail page using the deal's location_id, and only when initShopInfo has
     * stored a non-empty one.
     */
    public void onEventMainThread(EJump2StoreDetail event) {
        if (!TextUtils.isEmpty(store_detail_id)) {
            NearbyBusinessDetailActivity.start(getActivity(), store_detail_id);
        }
    }

    /**
     * A null comment model is ignored, which leaves the comment section as it already was.
     */
    public void onEventMainThread(EInitComment event) {
        if (event.getDealCommentModel() != null) {
            initCommentList(event.getDealCommentModel());
        }
    }

    /**
     * The event is ignored when either its model or that model's recommend data is null. An empty
     * list still reaches initSuggest, which hides the section.
     */
    public void onEventMainThread(EInitSuggest event) {
        if (event.getDealSuggestModel() != null && event.getDealSuggestModel().getRecommend_data() != null) {
            initSuggest(event.getDealSuggestModel().getRecommend_data());
        }
    }

    /**
     * The data is filled here, not in onCreateView, so it runs again each time the fragment
     * becomes visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        initData();
    }

    Unbinder unbinder;

    /**
     * Binds the annotated fields to the root view built by the base class; every fill method
     * depends on this having happened.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * The carousel is stopped before unbind, because unbinding clears the bound fields and
     * spv_content would then be null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        spv_content.stopPlay();
        unbinder.unbind();
    }

    /**
     * Only the branch row is bound here; it opens the store list for the deal id.
     */
    @OnClick({R.id.rl_branches})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_branches:
                AllStoresActivity.start(getActivity(), model.getId());
                break;
            default:
                break;
        }

    }

    //存在本界面的高度，不操作view，就不会发生变化
    float fixedY;

    /**
     * 滚动到商品详情位置
     */
    public void onEventMainThread(EDealJump2GoodsDetail event) {
        // Scrolls either to the top or to the computed start of the goods detail, in both cases
        // with a smooth scroll.
        if (event.isShouldScrollToTop()) {
            scrollContainer.smoothScrollTo(0, 0);
        } else {
            float totalY = computeGoodsDetailY();
            scrollContainer.smoothScrollTo(0, (int) totalY);
        }

    }

    /**
     * The heights of the sections and spacers above the goods detail, plus a 3 px divider, are
     * summed and cached in fixedY. The sum is recomputed while fixedY is 0, for example when no
     * views have been laid out yet. The heights of the rebate list, tags, package content and
     * consume tip are added fresh on every call because they can change. For example, a cached
     * 1200 plus 300 for those sections gives a target of 1500, which the caller truncates to int.
     */
    private float computeGoodsDetailY() {
        if (fixedY == 0) {//为0时才计算，否则直接加动态高度
            float dividerHeight = 3;
            fixedY = llGoodsHeader.getHeight() +
                    dividerHeight +
                    rlPriceCount.getHeight() +
                    rlShopInfo1.getHeight() +
                    rlBranches.getHeight() +
                    rlShopInfo2.getHeight() +
                    rlSpecs.getHeight() +
                    llCombination.getHeight() +
                    viewUpOnRlShopInfo.getHeight() +
                    viewUpOnRlSpecs.getHeight() +
                    viewUpOnLlPackageContent.getHeight() +
                    viewUpOnRlCombination.getHeight() +
                    viewUpOnRlGoodsDetail.getHeight() +
                    viewUpOnLlConsumeTip.getHeight();
        }
        float flexY = elvRebate.getHeight() +
                elvTags.getHeight() +
                llPackageContent.getHeight() +
                llConsumeTip.getHeight();
        return fixedY + flexY;
    }

}
