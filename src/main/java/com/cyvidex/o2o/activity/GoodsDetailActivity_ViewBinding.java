/*
 * Fills and clears the activity's view fields for ButterKnife. The constructor looks up each bound
 * id in the given view tree and stores the cast view on the activity, and unbind sets those fields
 * back to null. Binding happens when the activity calls ButterKnife.bind from setContentView.
 */
package com.cyvidex.o2o.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltedex.library.customview.SDViewPager;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.view.O2oTabMenuView;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Without an explicit source view, lookups run under the window's decor view, which holds the
    // content set just before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a wrong view type fails with a message naming the
    // field.
    target.vpg_content = Utils.findRequiredViewAsType(source, R.id.vpg_content, "field 'vpg_content'", SDViewPager.class);
    target.tabCollect = Utils.findRequiredViewAsType(source, R.id.tab_collect, "field 'tabCollect'", O2oTabMenuView.class);
    target.tabCart = Utils.findRequiredViewAsType(source, R.id.tab_cart, "field 'tabCart'", O2oTabMenuView.class);
    target.btnAddCart = Utils.findRequiredViewAsType(source, R.id.btn_add_cart, "field 'btnAddCart'", Button.class);
    target.btnBugNow = Utils.findRequiredViewAsType(source, R.id.btn_bug_now, "field 'btnBugNow'", Button.class);
    target.flCartContainer = Utils.findRequiredViewAsType(source, R.id.fl_cart_container, "field 'flCartContainer'", FrameLayout.class);
    target.tabShop = Utils.findRequiredViewAsType(source, R.id.tab_shop, "field 'tabShop'", O2oTabMenuView.class);
    target.tvCartNum = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'tvCartNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpg_content = null;
    target.tabCollect = null;
    target.tabCart = null;
    target.btnAddCart = null;
    target.btnBugNow = null;
    target.flCartContainer = null;
    target.tabShop = null;
    target.tvCartNum = null;
  }
}
