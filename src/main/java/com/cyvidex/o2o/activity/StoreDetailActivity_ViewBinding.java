/*
 * Copies the views of the store detail screen's layout into fields of a StoreDetailActivity and
 * hooks two of those views, rl_tuan_more and rl_comment, to the activity's onClick. The
 * constructor looks up every view by id and fails on the first one that is missing or has the
 * wrong type. It also records the two clickable views so that unbind can remove their listeners
 * later. unbind reverses the work. It nulls each field it filled and detaches both listeners, and
 * it may run only once per binding.
 */
package com.cyvidex.o2o.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltedex.library.customview.SDGridLinearLayout;
import com.sunfusheng.marqueeview.MarqueeView;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.appview.StoreCouponView;
import com.cyvidex.o2o.view.DrawableCenterButton;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Holds the link to one activity from construction until unbind; the listener fields below exist
 * only so that unbind can reach the clickable views again.
 */
public class StoreDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is the marker that makes a second unbind throw instead
     * of silently doing nothing.
     */
    private StoreDetailActivity target;

    /**
     * Keeps the rl_tuan_more view so unbind can clear its click listener after the activity's own
     * field has been nulled.
     */
    private View view2131689940;
    /**
     * Keeps the rl_comment view, which has no activity field at all, so this is the only reference
     * unbind can use to clear its listener.
     */
    private View view2131690946;

    @UiThread
    public StoreDetailActivity_ViewBinding(StoreDetailActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs; otherwise every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoreDetailActivity_ViewBinding(final StoreDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent from the tree or the view cannot be cast
        // to the given class; the quoted text names the field in that error message, so a layout
        // change surfaces as an exception naming the first unmatched field.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.mrbStoreRate = Utils.findRequiredViewAsType(source, R.id.mrb_store_rate, "field 'mrbStoreRate'", MaterialRatingBar.class);
        target.tvStoreScore = Utils.findRequiredViewAsType(source, R.id.tv_store_score, "field 'tvStoreScore'", TextView.class);
        target.tvAverage = Utils.findRequiredViewAsType(source, R.id.tv_average, "field 'tvAverage'", TextView.class);
        target.tvInstruct = Utils.findRequiredViewAsType(source, R.id.tv_instruct, "field 'tvInstruct'", TextView.class);
        target.dcbInfo = Utils.findRequiredViewAsType(source, R.id.dcb_info, "field 'dcbInfo'", DrawableCenterButton.class);
        target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
        target.rlBuyOrder = Utils.findRequiredViewAsType(source, R.id.rl_buy_order, "field 'rlBuyOrder'", RelativeLayout.class);
        target.rlActivityPart1 = Utils.findRequiredViewAsType(source, R.id.rl_activity_part1, "field 'rlActivityPart1'", RelativeLayout.class);
        target.tvEventInstruct = Utils.findRequiredViewAsType(source, R.id.tv_event_instruct, "field 'tvEventInstruct'", TextView.class);
        target.gridLlActivity = Utils.findRequiredViewAsType(source, R.id.grid_ll_activity, "field 'gridLlActivity'", SDGridLinearLayout.class);
        target.rlTuanPart1 = Utils.findRequiredViewAsType(source, R.id.rl_tuan_part1, "field 'rlTuanPart1'", RelativeLayout.class);
        target.gridLlTuan = Utils.findRequiredViewAsType(source, R.id.grid_ll_tuan, "field 'gridLlTuan'", SDGridLinearLayout.class);
        target.tvTuanMore = Utils.findRequiredViewAsType(source, R.id.tv_tuan_more, "field 'tvTuanMore'", TextView.class);
        // Looked up untyped first and cast separately because this one view is both stored in a
        // field and given a listener; the message names both uses for the missing-view error.
        view = Utils.findRequiredView(source, R.id.rl_tuan_more, "field 'rlTuanMore' and method 'onClick'");
        target.rlTuanMore = Utils.castView(view, R.id.rl_tuan_more, "field 'rlTuanMore'", RelativeLayout.class);
        view2131689940 = view;
        // The debouncing listener ignores a click that arrives before the main thread has had a
        // chance to reset it after a handled click, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both listeners forward to the same target.onClick, so the activity must tell
                // rl_tuan_more and rl_comment apart by the clicked view's id.
                target.onClick(p0);
            }
        });
        target.rlGoodsPart1 = Utils.findRequiredViewAsType(source, R.id.rl_goods_part1, "field 'rlGoodsPart1'", RelativeLayout.class);
        target.gridLlGoods = Utils.findRequiredViewAsType(source, R.id.grid_ll_goods, "field 'gridLlGoods'", SDGridLinearLayout.class);
        target.tvGoodsMore = Utils.findRequiredViewAsType(source, R.id.tv_goods_more, "field 'tvGoodsMore'", TextView.class);
        target.rlGoodsMore = Utils.findRequiredViewAsType(source, R.id.rl_goods_more, "field 'rlGoodsMore'", RelativeLayout.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
        target.mrbRate = Utils.findRequiredViewAsType(source, R.id.mrb_rate, "field 'mrbRate'", MaterialRatingBar.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.gridLlCommentList = Utils.findRequiredViewAsType(source, R.id.grid_ll_comment_list, "field 'gridLlCommentList'", SDGridLinearLayout.class);
        target.tvNoComment = Utils.findRequiredViewAsType(source, R.id.tv_no_comment, "field 'tvNoComment'", TextView.class);
        target.rlAllComments = Utils.findRequiredViewAsType(source, R.id.rl_all_comments, "field 'rlAllComments'", RelativeLayout.class);
        // The two divider views are kept as plain View with no cast, so any view type with these
        // ids satisfies the binding.
        target.viewDivider8dp = Utils.findRequiredView(source, R.id.view_divider_8dp, "field 'viewDivider8dp'");
        target.viewDivider1px = Utils.findRequiredView(source, R.id.view_divider_1px, "field 'viewDivider1px'");
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
        target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
        target.gridLlStores = Utils.findRequiredViewAsType(source, R.id.grid_ll_stores, "field 'gridLlStores'", SDGridLinearLayout.class);
        target.llStoreInfo = Utils.findRequiredViewAsType(source, R.id.ll_store_info, "field 'llStoreInfo'", LinearLayout.class);
        target.tvNoInfo = Utils.findRequiredViewAsType(source, R.id.tv_no_info, "field 'tvNoInfo'", TextView.class);
        target.tvStoreInstruct = Utils.findRequiredViewAsType(source, R.id.tv_store_instruct, "field 'tvStoreInstruct'", TextView.class);
        target.llStoreInstruct = Utils.findRequiredViewAsType(source, R.id.ll_store_instruct, "field 'llStoreInstruct'", LinearLayout.class);
        target.tvOtherStores = Utils.findRequiredViewAsType(source, R.id.tv_other_stores, "field 'tvOtherStores'", TextView.class);
        target.gridLlOtherStores = Utils.findRequiredViewAsType(source, R.id.grid_ll_other_stores, "field 'gridLlOtherStores'", SDGridLinearLayout.class);
        target.llOtherStores = Utils.findRequiredViewAsType(source, R.id.ll_other_stores, "field 'llOtherStores'", LinearLayout.class);
        target.viewPopup = Utils.findRequiredViewAsType(source, R.id.view_popup, "field 'viewPopup'", FrameLayout.class);
        target.llMainContainer = Utils.findRequiredViewAsType(source, R.id.ll_main_container, "field 'llMainContainer'", LinearLayout.class);
        target.coupon_rv = Utils.findRequiredViewAsType(source, R.id.coupon_rv, "field 'coupon_rv'", StoreCouponView.class);
        // rl_comment is required only for its click; no activity field receives it.
        view = Utils.findRequiredView(source, R.id.rl_comment, "method 'onClick'");
        view2131690946 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local and clears the field before anything else, so even if a
        // later step throws, a repeated unbind still hits the already-cleared check.
        StoreDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field means the activity no longer reaches its old view tree through these
        // references after unbind; code that touches them afterwards gets null.
        target.ivIcon = null;
        target.mrbStoreRate = null;
        target.tvStoreScore = null;
        target.tvAverage = null;
        target.tvInstruct = null;
        target.dcbInfo = null;
        target.marqueeView = null;
        target.rlBuyOrder = null;
        target.rlActivityPart1 = null;
        target.tvEventInstruct = null;
        target.gridLlActivity = null;
        target.rlTuanPart1 = null;
        target.gridLlTuan = null;
        target.tvTuanMore = null;
        target.rlTuanMore = null;
        target.rlGoodsPart1 = null;
        target.gridLlGoods = null;
        target.tvGoodsMore = null;
        target.rlGoodsMore = null;
        target.tvComment = null;
        target.tvCommentCount = null;
        target.mrbRate = null;
        target.tvScore = null;
        target.gridLlCommentList = null;
        target.tvNoComment = null;
        target.rlAllComments = null;
        target.viewDivider8dp = null;
        target.viewDivider1px = null;
        target.tvLocation = null;
        target.tvCar = null;
        target.tvTel = null;
        target.gridLlStores = null;
        target.llStoreInfo = null;
        target.tvNoInfo = null;
        target.tvStoreInstruct = null;
        target.llStoreInstruct = null;
        target.tvOtherStores = null;
        target.gridLlOtherStores = null;
        target.llOtherStores = null;
        target.viewPopup = null;
        target.llMainContainer = null;
        target.coupon_rv = null;

        // The listeners are detached as well as the references dropped, because these views may
        // stay alive after the binding and would otherwise still call into the activity.
        view2131689940.setOnClickListener(null);
        view2131689940 = null;
        view2131690946.setOnClickListener(null);
        view2131690946 = null;
    }
}
