/*
 * Looks up nine views of a RecruitCompanyDetailActivity: top and head images, job type and count
 * labels, a Toolbar, a CollapsingToolbarLayout, an AppBarLayout, an XTabLayout and a ViewPager. It
 * stores them in the activity's fields, and unbind nulls them all and throws if called twice. No
 * click listeners are bound, so nothing else needs releasing.
 */
package com.cyvidex.o2o.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.cyvidex.o2o.R;

public class RecruitCompanyDetailActivity_ViewBinding implements Unbinder {
  private RecruitCompanyDetailActivity target;

  @UiThread
  public RecruitCompanyDetailActivity_ViewBinding(RecruitCompanyDetailActivity target) {
    // Searching from the decor view covers the whole window, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecruitCompanyDetailActivity_ViewBinding(RecruitCompanyDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has another type, naming the field in the
    // message, so a layout lacking any of these ids fails here rather than on first use.
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvJobType = Utils.findRequiredViewAsType(source, R.id.tv_job_type, "field 'tvJobType'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // The field mToolBar maps to R.id.toolbar; field names and ids differ here, so renaming either
    // side means updating this line.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", XTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecruitCompanyDetailActivity target = this.target;
    // The target field doubles as the bound flag: it is non-null until the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTop = null;
    target.ivHead = null;
    target.tvJobType = null;
    target.tvNum = null;
    target.mToolBar = null;
    target.mCollapsingToolbarLayout = null;
    target.appBarLayout = null;
    target.tabs = null;
    target.vp = null;
  }
}
