/*
 * Connects the views of a ChildDealFragment layout to the fragment's fields by looking up each id
 * under the source root view. Clicks on the branches row go to the fragment's OnClick method. The
 * constructor sets fields in a fixed order and throws at the first id that is missing or of the
 * wrong class; fields set before that point stay set and the rest stay null. unbind reverses the
 * work once: it nulls every field, detaches the one click listener, and throws if called again.
 */
package com.cyvidex.o2o.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.appview.ExpandableListView;
import com.cyvidex.o2o.view.DrawableCenterButton;
import com.cyvidex.o2o.view.TuanCountdownButton;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.customview.SDSlidingPlayView;
import com.raltedex.library.webview.CustomWebView;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Implements Unbinder so its owner can release all these bindings through a single unbind call.
 */
public class ChildDealFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set in the constructor and nulled by the first unbind, which
   * is how a second unbind is detected.
   */
  private ChildDealFragment target;

  /**
   * Only rl_branches gets a click listener in this binding, so it is the only view kept for unbind
   * to detach.
   */
  private View viewRlBranches;

  @UiThread
  public ChildDealFragment_ViewBinding(final ChildDealFragment target, View source) {
    this.target = target;

    // Holder for the one lookup that also needs a click listener.
    View view;
    // Each findRequiredViewAsType looks up the id under source and casts the view to the given
    // class. The quoted field text appears only in the exception raised when the id is absent or
    // the cast fails.
    target.llGoodsHeader = Utils.findRequiredViewAsType(source, R.id.ll_goods_header, "field 'llGoodsHeader'", LinearLayout.class);
    // Field names here mix snake_case and camelCase. Each one must match the fragment's declared
    // field exactly.
    target.spv_content = Utils.findRequiredViewAsType(source, R.id.spv_content, "field 'spv_content'", SDSlidingPlayView.class);
    target.tv_page_current = Utils.findRequiredViewAsType(source, R.id.tv_page_current, "field 'tv_page_current'", TextView.class);
    target.tv_page_total = Utils.findRequiredViewAsType(source, R.id.tv_page_total, "field 'tv_page_total'", TextView.class);
    target.ll_page_view = Utils.findRequiredViewAsType(source, R.id.ll_page_view, "field 'll_page_view'", LinearLayout.class);
    target.tvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'tvCurrentPrice'", TextView.class);
    target.tvPrePrice = Utils.findRequiredViewAsType(source, R.id.tv_pre_price, "field 'tvPrePrice'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
    target.tvGoodsInstruct = Utils.findRequiredViewAsType(source, R.id.tv_goods_instruct, "field 'tvGoodsInstruct'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvFar = Utils.findRequiredViewAsType(source, R.id.tv_far, "field 'tvFar'", TextView.class);
    // The view_up_on_* ids are bound as plain View with no cast, so any view class in the layout
    // satisfies them.
    target.viewUpOnRlOtherHotTuan = Utils.findRequiredView(source, R.id.view_up_on_rl_other_hot_tuan, "field 'viewUpOnRlOtherHotTuan'");
    target.viewHotTuan2 = Utils.findRequiredViewAsType(source, R.id.view_hot_tuan2, "field 'viewHotTuan2'", LinearLayout.class);
    // The field name differs from the id here (rl_other_hot_tuan goes into rlOtherHotTuan1), so
    // search the layout by the id, not by the field.
    target.rlOtherHotTuan1 = Utils.findRequiredViewAsType(source, R.id.rl_other_hot_tuan, "field 'rlOtherHotTuan1'", RelativeLayout.class);
    target.rlShopInfo1 = Utils.findRequiredViewAsType(source, R.id.rl_shop_info_1, "field 'rlShopInfo1'", RelativeLayout.class);
    target.elvRebate = Utils.findRequiredViewAsType(source, R.id.elv_rebate, "field 'elvRebate'", ExpandableListView.class);
    // The five fields from ivHotTuanGroup to tvHotTuanSold read short ids: iv_group, tv_des,
    // tv_price, tv_ori_price and tv_sold. findViewById returns the first match in the tree under
    // source, so these ids must not also appear earlier in that tree.
    target.ivHotTuanGroup = Utils.findRequiredViewAsType(source, R.id.iv_group, "field 'ivHotTuanGroup'", ImageView.class);
    target.tvHotTuanDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvHotTuanDes'", TextView.class);
    target.tvHotTuanPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvHotTuanPrice'", TextView.class);
    target.tvHotTuanOriPrice = Utils.findRequiredViewAsType(source, R.id.tv_ori_price, "field 'tvHotTuanOriPrice'", TextView.class);
    target.tvHotTuanSold = Utils.findRequiredViewAsType(source, R.id.tv_sold, "field 'tvHotTuanSold'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    // The cast fails unless the layout declares this exact MaterialRatingBar class or a subclass
    // of it.
    target.mrbRate = Utils.findRequiredViewAsType(source, R.id.mrb_rate, "field 'mrbRate'", MaterialRatingBar.class);
    target.tvNoComment = Utils.findRequiredViewAsType(source, R.id.tv_no_comment, "field 'tvNoComment'", TextView.class);
    target.gridLlCommentList = Utils.findRequiredViewAsType(source, R.id.grid_ll_comment_list, "field 'gridLlCommentList'", SDGridLinearLayout.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.tvTuanName = Utils.findRequiredViewAsType(source, R.id.tv_tuan_name, "field 'tvTuanName'", TextView.class);
    target.tvTuanInstruct = Utils.findRequiredViewAsType(source, R.id.tv_tuan_instruct, "field 'tvTuanInstruct'", TextView.class);
    target.llTuanInfo = Utils.findRequiredViewAsType(source, R.id.ll_tuan_info, "field 'llTuanInfo'", LinearLayout.class);
    target.llGoodsInfo = Utils.findRequiredViewAsType(source, R.id.ll_goods_info, "field 'llGoodsInfo'", LinearLayout.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.rlAllComments = Utils.findRequiredViewAsType(source, R.id.rl_all_comments, "field 'rlAllComments'", RelativeLayout.class);
    target.elvTags = Utils.findRequiredViewAsType(source, R.id.elv_tags, "field 'elvTags'", ExpandableListView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.rlSpecs = Utils.findRequiredViewAsType(source, R.id.rl_specs, "field 'rlSpecs'", RelativeLayout.class);
    // cwvGoodsDetail, cwvPackageContent and cwvInfo must each be a CustomWebView or a subclass, or
    // the cast throws.
    target.cwvGoodsDetail = Utils.findRequiredViewAsType(source, R.id.cwv_goods_detail, "field 'cwvGoodsDetail'", CustomWebView.class);
    target.cwvPackageContent = Utils.findRequiredViewAsType(source, R.id.cwv_package_content, "field 'cwvPackageContent'", CustomWebView.class);
    target.cwvInfo = Utils.findRequiredViewAsType(source, R.id.cwv_info, "field 'cwvInfo'", CustomWebView.class);
    target.viewUpOnLlConsumeTip = Utils.findRequiredView(source, R.id.view_up_on_ll_consume_tip, "field 'viewUpOnLlConsumeTip'");
    target.llConsumeTip = Utils.findRequiredViewAsType(source, R.id.ll_consume_tip, "field 'llConsumeTip'", LinearLayout.class);
    target.viewUpOnLlPackageContent = Utils.findRequiredView(source, R.id.view_up_on_ll_package_content, "field 'viewUpOnLlPackageContent'");
    target.llPackageContent = Utils.findRequiredViewAsType(source, R.id.ll_package_content, "field 'llPackageContent'", LinearLayout.class);
    target.gridLlCombination = Utils.findRequiredViewAsType(source, R.id.grid_ll_combination, "field 'gridLlCombination'", SDGridLinearLayout.class);
    target.tvCombination = Utils.findRequiredViewAsType(source, R.id.tv_combination, "field 'tvCombination'", TextView.class);
    target.rlCombination = Utils.findRequiredViewAsType(source, R.id.rl_combination, "field 'rlCombination'", RelativeLayout.class);
    target.llCombination = Utils.findRequiredViewAsType(source, R.id.ll_combination, "field 'llCombination'", LinearLayout.class);
    target.tvBranchCount = Utils.findRequiredViewAsType(source, R.id.tv_branch_count, "field 'tvBranchCount'", TextView.class);
    // The message names both the field and the OnClick method, because this one view serves both.
    view = Utils.findRequiredView(source, R.id.rl_branches, "field 'rlBranches' and method 'OnClick'");
    // castView reuses the view found above instead of doing a second lookup, and it checks that
    // the view is a RelativeLayout.
    target.rlBranches = Utils.castView(view, R.id.rl_branches, "field 'rlBranches'", RelativeLayout.class);
    // Kept so unbind can clear the listener even after target.rlBranches has been nulled.
    viewRlBranches = view;
    // Clicks on rl_branches pass through DebouncingOnClickListener, which ignores a repeat click
    // before its re-enable step runs on the main thread. The click then calls target.OnClick with
    // the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvSoldCount = Utils.findRequiredViewAsType(source, R.id.tv_sold_count, "field 'tvSoldCount'", TextView.class);
    // viewDivider8dp and viewDivider1px are plain View bindings, like the view_up_on_* ones, so
    // the layout may use any view class for them.
    target.viewDivider8dp = Utils.findRequiredView(source, R.id.view_divider_8dp, "field 'viewDivider8dp'");
    target.rlShopInfo2 = Utils.findRequiredViewAsType(source, R.id.rl_shop_info_2, "field 'rlShopInfo2'", RelativeLayout.class);
    // btn_countdown, dcbSuggest, elvRebate and elvTags use the app's own view classes, so the
    // layout tags for these ids must name those classes or subclasses.
    target.btn_countdown = Utils.findRequiredViewAsType(source, R.id.btn_countdown, "field 'btn_countdown'", TuanCountdownButton.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.rlHotTuanClick = Utils.findRequiredViewAsType(source, R.id.rl_hot_tuan_click, "field 'rlHotTuanClick'", RelativeLayout.class);
    target.tvClick = Utils.findRequiredViewAsType(source, R.id.tv_click, "field 'tvClick'", TextView.class);
    target.viewDivider1px = Utils.findRequiredView(source, R.id.view_divider_1px, "field 'viewDivider1px'");
    target.viewUpOnRlCombination = Utils.findRequiredView(source, R.id.view_up_on_rl_combination, "field 'viewUpOnRlCombination'");
    target.viewUpOnCommentsContainer = Utils.findRequiredView(source, R.id.view_up_on_comments_container, "field 'viewUpOnCommentsContainer'");
    target.llSuggestHeader = Utils.findRequiredViewAsType(source, R.id.ll_suggest_header, "field 'llSuggestHeader'", LinearLayout.class);
    target.gridSuggestList = Utils.findRequiredViewAsType(source, R.id.grid_suggest_list, "field 'gridSuggestList'", SDGridLinearLayout.class);
    // The id comments_container lacks the ll_ prefix of its field llCommentsContainer.
    target.llCommentsContainer = Utils.findRequiredViewAsType(source, R.id.comments_container, "field 'llCommentsContainer'", LinearLayout.class);
    target.viewUpOnRlShopInfo = Utils.findRequiredView(source, R.id.view_up_on_rl_shop_info, "field 'viewUpOnRlShopInfo'");
    target.viewUpOnRlGoodsDetail = Utils.findRequiredView(source, R.id.view_up_on_rl_goods_detail, "field 'viewUpOnRlGoodsDetail'");
    target.viewUpOnRlSpecs = Utils.findRequiredView(source, R.id.view_up_on_rl_specs, "field 'viewUpOnRlSpecs'");
    target.ivHotTuanArrow = Utils.findRequiredViewAsType(source, R.id.iv_hot_tuan_arrow, "field 'ivHotTuanArrow'", ImageView.class);
    target.ivHotTuanArrow1 = Utils.findRequiredViewAsType(source, R.id.iv_hot_tuan_arrow1, "field 'ivHotTuanArrow1'", ImageView.class);
    target.tvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'tvEmptyContent'", TextView.class);
    target.llNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'llNoContent'", LinearLayout.class);
    // None of the lookups in this binding is optional. Every id must exist in each layout the
    // fragment inflates for this binding.
    target.rlPriceCount = Utils.findRequiredViewAsType(source, R.id.rl_price_count, "field 'rlPriceCount'", RelativeLayout.class);
    target.ivTel = Utils.findRequiredViewAsType(source, R.id.iv_tel, "field 'ivTel'", ImageView.class);
    target.dcbSuggest = Utils.findRequiredViewAsType(source, R.id.dcb_suggest, "field 'dcbSuggest'", DrawableCenterButton.class);
    target.flGoodsDetail = Utils.findRequiredViewAsType(source, R.id.fl_goods_detail, "field 'flGoodsDetail'", FrameLayout.class);
    target.gridOtherHotTuan = Utils.findRequiredViewAsType(source, R.id.grid_other_hot_tuan, "field 'gridOtherHotTuan'", SDGridLinearLayout.class);
    target.llOtherHotTuan3 = Utils.findRequiredViewAsType(source, R.id.ll_other_hot_tuan3, "field 'llOtherHotTuan3'", LinearLayout.class);
    target.scrollContainer = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'scrollContainer'", ScrollView.class);
    // This is the last binding. Once every id above has resolved, all bound fields stay non-null
    // until unbind.
    target.tvUnLogin = Utils.findRequiredViewAsType(source, R.id.tv_un_login, "field 'tvUnLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildDealFragment target = this.target;
    // Throws on a second call, since the first call set target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind stops at the check above instead of
    // nulling the fragment's fields again.
    this.target = null;

    // Nulls the fields in the same order they were bound. Only the fragment's references are
    // dropped; the views themselves are left alone.
    target.llGoodsHeader = null;
    target.spv_content = null;
    target.tv_page_current = null;
    target.tv_page_total = null;
    target.ll_page_view = null;
    target.tvCurrentPrice = null;
    target.tvPrePrice = null;
    target.tvGoodsName = null;
    target.iv_qrcode = null;
    target.tvGoodsInstruct = null;
    target.tvShopName = null;
    target.tvPosition = null;
    target.tvFar = null;
    target.viewUpOnRlOtherHotTuan = null;
    target.viewHotTuan2 = null;
    target.rlOtherHotTuan1 = null;
    target.rlShopInfo1 = null;
    target.elvRebate = null;
    target.ivHotTuanGroup = null;
    target.tvHotTuanDes = null;
    target.tvHotTuanPrice = null;
    target.tvHotTuanOriPrice = null;
    target.tvHotTuanSold = null;
    target.tvScore = null;
    target.mrbRate = null;
    target.tvNoComment = null;
    target.gridLlCommentList = null;
    target.tvCommentCount = null;
    target.tvTuanName = null;
    target.tvTuanInstruct = null;
    target.llTuanInfo = null;
    target.llGoodsInfo = null;
    target.tvComment = null;
    target.rlAllComments = null;
    target.elvTags = null;
    target.tvSpec = null;
    target.rlSpecs = null;
    // Only the references to the web views are dropped. Nothing here stops or destroys them.
    target.cwvGoodsDetail = null;
    target.cwvPackageContent = null;
    target.cwvInfo = null;
    target.viewUpOnLlConsumeTip = null;
    target.llConsumeTip = null;
    target.viewUpOnLlPackageContent = null;
    target.llPackageContent = null;
    target.gridLlCombination = null;
    target.tvCombination = null;
    target.rlCombination = null;
    target.llCombination = null;
    target.tvBranchCount = null;
    // rlBranches is nulled with the rest, so its listener has to be cleared through viewRlBranches
    // below.
    target.rlBranches = null;
    target.ivArrow = null;
    target.tvSoldCount = null;
    target.viewDivider8dp = null;
    target.rlShopInfo2 = null;
    target.btn_countdown = null;
    target.rlComment = null;
    target.rlHotTuanClick = null;
    target.tvClick = null;
    target.viewDivider1px = null;
    target.viewUpOnRlCombination = null;
    target.viewUpOnCommentsContainer = null;
    target.llSuggestHeader = null;
    target.gridSuggestList = null;
    target.llCommentsContainer = null;
    target.viewUpOnRlShopInfo = null;
    target.viewUpOnRlGoodsDetail = null;
    target.viewUpOnRlSpecs = null;
    target.ivHotTuanArrow = null;
    target.ivHotTuanArrow1 = null;
    target.tvEmptyContent = null;
    target.llNoContent = null;
    target.rlPriceCount = null;
    target.ivTel = null;
    target.dcbSuggest = null;
    target.flGoodsDetail = null;
    target.gridOtherHotTuan = null;
    target.llOtherHotTuan3 = null;
    target.scrollContainer = null;
    // After this line the fragment holds no view references from this binding.
    target.tvUnLogin = null;

    // The anonymous listener captures target, so removing it drops the last reference this binding
    // keeps to the fragment.
    viewRlBranches.setOnClickListener(null);
    viewRlBranches = null;
  }
}
