/*
 * Binds AllCommentActivity's placeholder text and container to the layout and clears them again.
 * The one-argument constructor searches the window's decor view. unbind nulls both fields and may
 * run only once; a second call throws IllegalStateException.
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

public class AllCommentActivity_ViewBinding implements Unbinder {
  private AllCommentActivity target;

  @UiThread
  public AllCommentActivity_ViewBinding(AllCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllCommentActivity_ViewBinding(AllCommentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has the wrong type, and
    // names the field in its message.
    target.tvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'tvEmptyContent'", TextView.class);
    target.llNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'llNoContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmptyContent = null;
    target.llNoContent = null;
  }
}
