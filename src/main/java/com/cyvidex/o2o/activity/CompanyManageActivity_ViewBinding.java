/*
 * Binds CompanyManageActivity's views. It finds the required RecyclerView `rv` and sends clicks on
 * tv_submit and iv_return to the same onViewClicked(View), which tells them apart by the view
 * passed in. unbind() clears `rv` and both listeners, and throws if called again.
 */
package com.cyvidex.o2o.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvidex.o2o.R;

public class CompanyManageActivity_ViewBinding implements Unbinder {
  private CompanyManageActivity target;

  private View viewTvSubmit;
  private View viewIvReturn;

  @UiThread
  public CompanyManageActivity_ViewBinding(CompanyManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyManageActivity_ViewBinding(final CompanyManageActivity target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // tv_submit gets no field, only a click handler.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    // Both clicked views are kept so unbind can remove their listeners.
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views share one handler, which receives the clicked view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    viewIvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyManageActivity target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;

    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
  }
}
