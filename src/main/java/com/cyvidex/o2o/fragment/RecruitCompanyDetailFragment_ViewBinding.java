/*
 * Binds four views of the company detail layout to RecruitCompanyDetailFragment's fields by id,
 * and clears those fields again on unbind.
 */
package com.cyvidex.o2o.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.view.FlowTagLayout;

public class RecruitCompanyDetailFragment_ViewBinding implements Unbinder {
  private RecruitCompanyDetailFragment target;

  @UiThread
  public RecruitCompanyDetailFragment_ViewBinding(RecruitCompanyDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view is of another class; the quoted text
    // names the field in that error.
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.flowTagLayout = Utils.findRequiredViewAsType(source, R.id.flowTagLayout, "field 'flowTagLayout'", FlowTagLayout.class);
    target.rv_other = Utils.findRequiredViewAsType(source, R.id.rv_other, "field 'rv_other'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecruitCompanyDetailFragment target = this.target;
    // A second unbind throws, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds views from its old layout.
    target.tvDetail = null;
    target.tvAddress = null;
    target.flowTagLayout = null;
    target.rv_other = null;
  }
}
