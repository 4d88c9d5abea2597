/*
 * Looks up three views under a root view and stores them in fields of a GraphicDetailsActivity,
 * then clears those fields again on unbind. The one-argument constructor searches the activity's
 * whole window, so it must run after the activity's content view has been set.
 */
package com.cyvidex.o2o.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvidex.o2o.R;

public class GraphicDetailsActivity_ViewBinding implements Unbinder {
  private GraphicDetailsActivity target;

  @UiThread
  public GraphicDetailsActivity_ViewBinding(GraphicDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GraphicDetailsActivity_ViewBinding(GraphicDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // field name only appears in that error message.
    target.tvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'tvEmptyContent'", TextView.class);
    target.llNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'llNoContent'", LinearLayout.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GraphicDetailsActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmptyContent = null;
    target.llNoContent = null;
    target.fl_content = null;
  }
}
