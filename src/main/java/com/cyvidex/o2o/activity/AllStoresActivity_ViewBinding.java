/*
 * Binds AllStoresActivity's three view fields to views found by id in the window's decor view when
 * constructed, and sets them back to null when unbind is called.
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

public class AllStoresActivity_ViewBinding implements Unbinder {
  private AllStoresActivity target;

  @UiThread
  public AllStoresActivity_ViewBinding(AllStoresActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllStoresActivity_ViewBinding(AllStoresActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted text names the field in that failure message.
    target.mTvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'mTvEmptyContent'", TextView.class);
    target.mLlNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'mLlNoContent'", LinearLayout.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.plv_all_store, "field 'lv_content'", SDProgressPullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllStoresActivity target = this.target;
    // Calling unbind a second time throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvEmptyContent = null;
    target.mLlNoContent = null;
    target.lv_content = null;
  }
}
