/*
 * Binds the views of a ShowSpecDialog layout into the dialog's fields and routes clicks on four of
 * them to its onViewClicked. The constructor looks up each id under source and fails at the first
 * one that is missing or of the wrong class. unbind later clears every field and listener, and it
 * may run only once.
 */
package com.cyvidex.o2o.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.view.AddAndSubNumberView;
import com.raltedex.library.customview.SDGridLinearLayout;

public class ShowSpecDialog_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind. A null value here marks the binding as already released.
   */
  private ShowSpecDialog target;

  /**
   * These four fields hold the clicked views so unbind can detach their listeners after the
   * dialog's own fields are nulled.
   */
  private View viewIvCancel;
  private View viewBtnAddCart;
  private View viewBtnBugNow;
  private View viewEmptyView;

  @UiThread
  public ShowSpecDialog_ViewBinding(final ShowSpecDialog target, View source) {
    this.target = target;

    View view;
    // The quoted field text is used only in the exception message when the id is absent or the
    // cast fails.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    viewIvCancel = view;
    // DebouncingOnClickListener drops a second click that arrives before the first click's
    // re-enable step has run on the main thread. A fast double tap therefore calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.gridLlSpecList = Utils.findRequiredViewAsType(source, R.id.grid_ll_spec_list, "field 'gridLlSpecList'", SDGridLinearLayout.class);
    target.numberCount = Utils.findRequiredViewAsType(source, R.id.number_count, "field 'numberCount'", AddAndSubNumberView.class);
    target.tvBuyLimit = Utils.findRequiredViewAsType(source, R.id.tv_buy_limit, "field 'tvBuyLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_cart, "field 'btnAddCart' and method 'onViewClicked'");
    target.btnAddCart = Utils.castView(view, R.id.btn_add_cart, "field 'btnAddCart'", Button.class);
    viewBtnAddCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel, add-to-cart, btn_bug_now and empty_view all call the same onViewClicked, so that
    // method has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_bug_now, "field 'btnBugNow' and method 'onViewClicked'");
    target.btnBugNow = Utils.castView(view, R.id.btn_bug_now, "field 'btnBugNow'", Button.class);
    viewBtnBugNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottomBar = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bar, "field 'llBottomBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view' and method 'onViewClicked'");
    // empty_view is stored as a plain View, so it has no class check.
    target.empty_view = view;
    viewEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.llCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'llCount'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowSpecDialog target = this.target;
    // A second call throws here, because the first call nulled target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.ivCancel = null;
    target.tvPrice = null;
    target.tvSpec = null;
    target.tvCount = null;
    target.llHeader = null;
    target.viewDivider = null;
    target.gridLlSpecList = null;
    target.numberCount = null;
    target.tvBuyLimit = null;
    target.btnAddCart = null;
    target.btnBugNow = null;
    target.llBottomBar = null;
    target.empty_view = null;
    target.scrollView = null;
    target.llCount = null;

    // Listeners are removed through the saved views, not through target, whose fields are already
    // null at this point.
    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
    viewBtnAddCart.setOnClickListener(null);
    viewBtnAddCart = null;
    viewBtnBugNow.setOnClickListener(null);
    viewBtnBugNow = null;
    viewEmptyView.setOnClickListener(null);
    viewEmptyView = null;
  }
}
