/*
 * Connects the take-away home page activity to its layout: the constructor looks up fourteen views
 * from a root view and stores them in the activity's fields, and it wires the return button to the
 * activity's onViewClicked. The binding keeps the activity and the return button so that unbind
 * can later clear every field and remove the click listener. Each instance can be unbound only
 * once.
 */
package com.cyvidex.o2o.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.view.ShopCarView;

public class TakeAwayHomePageActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; being null afterwards is how a second unbind is
   * detected.
   */
  private TakeAwayHomePageActivity target;

  /**
   * Kept only so unbind can detach the click listener, since this view is not stored on the
   * activity.
   */
  private View ivReturnView;

  @UiThread
  public TakeAwayHomePageActivity_ViewBinding(TakeAwayHomePageActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeAwayHomePageActivity_ViewBinding(final TakeAwayHomePageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong class, and
    // the quoted field name goes into that error message.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", XTabLayout.class);
    target.vpView = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vpView'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.view_shop = Utils.findRequiredView(source, R.id.view_shop, "field 'view_shop'");
    target.tvMinus = Utils.findRequiredViewAsType(source, R.id.tv_minus, "field 'tvMinus'", TextView.class);
    target.tvActNum = Utils.findRequiredViewAsType(source, R.id.tv_act_num, "field 'tvActNum'", TextView.class);
    target.shopCarView = Utils.findRequiredViewAsType(source, R.id.shopcarView, "field 'shopCarView'", ShopCarView.class);
    target.blackView = Utils.findRequiredView(source, R.id.blackview, "field 'blackView'");
    target.carRecView = Utils.findRequiredViewAsType(source, R.id.car_recyclerview, "field 'carRecView'", RecyclerView.class);
    target.scroll_container = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'scroll_container'", LinearLayout.class);
    target.vpDish = Utils.findRequiredViewAsType(source, R.id.vp_dish_detail, "field 'vpDish'", ViewPager.class);
    target.ibPop = Utils.findRequiredViewAsType(source, R.id.pop_up_window, "field 'ibPop'", ImageButton.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    ivReturnView = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, so a double tap
    // triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeAwayHomePageActivity target = this.target;
    // A second call fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.vpView = null;
    target.toolbar = null;
    target.tvDiscount = null;
    target.view_shop = null;
    target.tvMinus = null;
    target.tvActNum = null;
    target.shopCarView = null;
    target.blackView = null;
    target.carRecView = null;
    target.scroll_container = null;
    target.vpDish = null;
    target.ibPop = null;
    target.llSearch = null;

    // Removing the listener drops the anonymous class's reference to the activity held by the
    // view.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
  }
}
