/*
 * Binds RecruitCompanyJobFragment's two RecyclerViews by id and nulls them again on unbind.
 */
package com.cyvidex.o2o.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvidex.o2o.R;

public class RecruitCompanyJobFragment_ViewBinding implements Unbinder {
  private RecruitCompanyJobFragment target;

  @UiThread
  public RecruitCompanyJobFragment_ViewBinding(RecruitCompanyJobFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecruitCompanyJobFragment target = this.target;
    // unbind may run only once; a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.rvTitle = null;
  }
}
