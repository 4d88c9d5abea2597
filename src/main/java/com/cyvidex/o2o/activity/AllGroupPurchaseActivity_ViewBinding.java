/*
 * Binds AllGroupPurchaseActivity's placeholder text, placeholder container and pull-to-refresh
 * list to the layout, and clears them on unbind. The one-argument constructor looks up views in
 * the window's decor view. unbind may run only once and throws IllegalStateException if the
 * bindings are already cleared; after it, all three activity fields are null.
 */
package com.cyvidex.o2o.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.view.SDProgressPullToRefreshListView;

public class AllGroupPurchaseActivity_ViewBinding implements Unbinder {
  private AllGroupPurchaseActivity target;

  @UiThread
  public AllGroupPurchaseActivity_ViewBinding(AllGroupPurchaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllGroupPurchaseActivity_ViewBinding(AllGroupPurchaseActivity target, View source) {
    this.target = target;

    target.mTvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'mTvEmptyContent'", TextView.class);
    target.mLlNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'mLlNoContent'", LinearLayout.class);
    // The list comes from R.id.plv_group and must be an SDProgressPullToRefreshListView, or the
    // lookup fails.
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.plv_group, "field 'lv_content'", SDProgressPullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllGroupPurchaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvEmptyContent = null;
    target.mLlNoContent = null;
    target.lv_content = null;
  }
}
