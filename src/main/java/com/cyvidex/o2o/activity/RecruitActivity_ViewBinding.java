/*
 * Binds nine views of a RecruitActivity: a bar, the district, hot, new and job labels, two icons,
 * a ViewPager and an XTabLayout. Six clickable views (return, the district, new, hot and job rows,
 * and search) all call the activity's single onViewClicked with the clicked view, so that method
 * must tell them apart by the view it gets. Each clickable view is also kept here so unbind can
 * remove its listener. unbind nulls the fields and refuses a second call.
 */
package com.cyvidex.o2o.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.cyvidex.o2o.R;

public class RecruitActivity_ViewBinding implements Unbinder {
  private RecruitActivity target;

  /**
   * There is one field per view that carries a listener; only unbind reads them.
   */
  private View viewIvReturn;
  private View viewLlDistinct;
  private View viewLlNew;
  private View viewLlHot;
  private View viewLlJob;
  private View viewIvSearch;

  @UiThread
  public RecruitActivity_ViewBinding(RecruitActivity target) {
    // The one-argument form searches from the window's decor view, so setContentView must already
    // have run or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecruitActivity_ViewBinding(final RecruitActivity target, View source) {
    this.target = target;

    View view;
    // llBar is found by R.id.view_bar and taken as a plain View, so no type check is made for it.
    target.llBar = Utils.findRequiredView(source, R.id.view_bar, "field 'llBar'");
    target.tvDistinct = Utils.findRequiredViewAsType(source, R.id.tv_distinct, "field 'tvDistinct'", TextView.class);
    target.ivDistinct = Utils.findRequiredViewAsType(source, R.id.iv_distinct, "field 'ivDistinct'", ImageView.class);
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.ivJob = Utils.findRequiredViewAsType(source, R.id.iv_job, "field 'ivJob'", ImageView.class);
    // vp and tabs are only located here; any linking of the tabs to the pager is left to the
    // activity.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", XTabLayout.class);
    // The shared local view is reassigned for each clickable, and each one is saved to its own
    // field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    viewIvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_distinct, "method 'onViewClicked'");
    viewLlDistinct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_new, "method 'onViewClicked'");
    viewLlNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hot, "method 'onViewClicked'");
    viewLlHot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_job, "method 'onViewClicked'");
    viewLlJob = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    viewIvSearch = view;
    // Every listener wraps the same call; which control was tapped is known only from the view
    // passed in.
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
    RecruitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind hits the check above.
    this.target = null;

    target.llBar = null;
    target.tvDistinct = null;
    target.ivDistinct = null;
    target.tvHot = null;
    target.tvNew = null;
    target.tvJob = null;
    target.ivJob = null;
    target.vp = null;
    target.tabs = null;

    // Listeners are removed before the stored views are nulled, since these fields are the only
    // way to reach the views here.
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewLlDistinct.setOnClickListener(null);
    viewLlDistinct = null;
    viewLlNew.setOnClickListener(null);
    viewLlNew = null;
    viewLlHot.setOnClickListener(null);
    viewLlHot = null;
    viewLlJob.setOnClickListener(null);
    viewLlJob = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
  }
}
