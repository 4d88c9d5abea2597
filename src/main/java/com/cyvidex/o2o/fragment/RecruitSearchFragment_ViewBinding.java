/*
 * Binds RecruitSearchFragment's seventeen view fields by id and routes taps on the views with ids
 * ll_distinct, ll_new, ll_hot, ll_job and iv_delete to its single onViewClicked method. The
 * constructor sets every field and listener, keeping each clickable view in its own field so
 * unbind can detach it later. unbind clears the target's fields and then those listeners, and it
 * may run only once.
 */
package com.cyvidex.o2o.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.view.FlowTagLayout;

public class RecruitSearchFragment_ViewBinding implements Unbinder {
  private RecruitSearchFragment target;

  /**
   * These clickable views are kept only so unbind can remove their listeners; the target has no
   * fields for them.
   */
  private View viewLlDistinct;
  private View viewLlNew;
  private View viewLlHot;
  private View viewLlJob;
  private View viewIvDelete;

  @UiThread
  public RecruitSearchFragment_ViewBinding(final RecruitSearchFragment target, View source) {
    this.target = target;

    // Holds each clickable view in turn before it is stored in its own field.
    View view;
    // Each required lookup throws if source lacks the id or, in the typed form, the view is of
    // another class; the quoted text names the field in that error.
    target.lvHistory = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'lvHistory'", ListView.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    target.llDefault = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'llDefault'", LinearLayout.class);
    target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
    target.lvSearchInput = Utils.findRequiredViewAsType(source, R.id.lv_search_input, "field 'lvSearchInput'", ListView.class);
    target.flowTagLayout = Utils.findRequiredViewAsType(source, R.id.flowTagLayout, "field 'flowTagLayout'", FlowTagLayout.class);
    target.rvSearchJob = Utils.findRequiredViewAsType(source, R.id.rv_job, "field 'rvSearchJob'", RecyclerView.class);
    target.llClick = Utils.findRequiredViewAsType(source, R.id.ll_click, "field 'llClick'", LinearLayout.class);
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
    target.tvDistinct = Utils.findRequiredViewAsType(source, R.id.tv_distinct, "field 'tvDistinct'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.ivDistinct = Utils.findRequiredViewAsType(source, R.id.iv_distinct, "field 'ivDistinct'", ImageView.class);
    target.ivJob = Utils.findRequiredViewAsType(source, R.id.iv_job, "field 'ivJob'", ImageView.class);
    // llBar is looked up without a type, so any View at view_bar is accepted.
    target.llBar = Utils.findRequiredView(source, R.id.view_bar, "field 'llBar'");
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.refresher = Utils.findRequiredViewAsType(source, R.id.refresher, "field 'refresher'", SwipeRefreshLayout.class);
    // The quoted method name appears in the error when the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_distinct, "method 'onViewClicked'");
    viewLlDistinct = view;
    // DebouncingOnClickListener drops a click that follows another debounced click before its
    // posted re-enable has run on the main thread, so a quick double tap reaches onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method with the tapped view, so onViewClicked has to
        // tell them apart from p0.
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
    // iv_delete shares onViewClicked with the four ll_ views above.
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
    viewIvDelete = view;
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
    RecruitSearchFragment target = this.target;
    // The first unbind drops the target, so a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvHistory = null;
    target.llInput = null;
    target.llDefault = null;
    target.llSearchHistory = null;
    target.lvSearchInput = null;
    target.flowTagLayout = null;
    target.rvSearchJob = null;
    target.llClick = null;
    target.tvHot = null;
    target.tvDistinct = null;
    target.tvJob = null;
    target.ivDistinct = null;
    target.ivJob = null;
    target.llBar = null;
    target.tvNew = null;
    target.rlNoData = null;
    target.refresher = null;

    // Listeners are removed before the stored views are dropped, so those views no longer call
    // back into the fragment.
    viewLlDistinct.setOnClickListener(null);
    viewLlDistinct = null;
    viewLlNew.setOnClickListener(null);
    viewLlNew = null;
    viewLlHot.setOnClickListener(null);
    viewLlHot = null;
    viewLlJob.setOnClickListener(null);
    viewLlJob = null;
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
  }
}
