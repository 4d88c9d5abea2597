/*
 * Binds TakeAwayActivity's views to its fields and routes the title, search and return clicks to
 * its single onViewClicked(View). The constructor looks up each id under the root view and fails
 * fast if a view is missing or has the wrong type. unbind() reverses this by nulling the fields
 * and detaching the listeners, and it may run only once.
 */
package com.cyvidex.o2o.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.view.SDProgressPullToRefreshListView;

public class TakeAwayActivity_ViewBinding implements Unbinder {
  private TakeAwayActivity target;

  /**
   * These views are kept only so unbind() can remove the listeners that the constructor attached.
   */
  private View viewTvTitle;
  private View viewIvSearch;
  private View viewIvReturn;

  @UiThread
  public TakeAwayActivity_ViewBinding(TakeAwayActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeAwayActivity_ViewBinding(final TakeAwayActivity target, View source) {
    this.target = target;

    View view;
    target.iv_back_to_top = Utils.findRequiredViewAsType(source, R.id.iv_back_to_top, "field 'iv_back_to_top'", ImageView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.layout_take_away, "field 'frameLayout'", RelativeLayout.class);
    // tv_title is both a bound field and a click source, so it is found once, cast for the field
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewTvTitle = view;
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives before the first
    // has been handled. All three listeners call the same onViewClicked, which has to tell them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", SDProgressPullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    TakeAwayActivity target = this.target;
    // Clearing target first means a second unbind() call hits this check and throws instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back_to_top = null;
    target.frameLayout = null;
    target.tvTitle = null;
    target.lv_content = null;

    // Each listener captures the final target, so leaving it attached would keep the activity
    // reachable through its views.
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
  }
}
