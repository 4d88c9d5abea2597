/*
 * Butter Knife binding for TakeAwayGoodsFragment. The constructor fills the two menu lists, the
 * header text and layout, and the divider from the inflated layout, and unbind nulls them again.
 * No click handlers are bound.
 */
package com.cyvidex.o2o.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvidex.o2o.R;

public class TakeAwayGoodsFragment_ViewBinding implements Unbinder {
  private TakeAwayGoodsFragment target;

  @UiThread
  public TakeAwayGoodsFragment_ViewBinding(TakeAwayGoodsFragment target, View source) {
    this.target = target;

    target.leftMenu = Utils.findRequiredViewAsType(source, R.id.left_menu, "field 'leftMenu'", RecyclerView.class);
    target.rightMenu = Utils.findRequiredViewAsType(source, R.id.right_menu, "field 'rightMenu'", RecyclerView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.right_menu_tv, "field 'headerView'", TextView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.right_menu_item, "field 'headerLayout'", FrameLayout.class);
    // The divider uses the untyped lookup, so a view of any type with this id is accepted; it
    // still throws if the id is missing.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeAwayGoodsFragment target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftMenu = null;
    target.rightMenu = null;
    target.headerView = null;
    target.headerLayout = null;
    target.viewDivider = null;
  }
}
