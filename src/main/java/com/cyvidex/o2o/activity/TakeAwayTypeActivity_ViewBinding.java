/*
 * Binds TakeAwayTypeActivity's sort bar labels, title, list and no-data panel. Clicks from the bar
 * selector, search, return and the three bar entries (main, distance, score) all go to
 * onViewClicked(View), which must switch on view id. Required lookups make a missing or wrongly
 * typed view fail while the constructor runs. unbind() clears the nine fields and six listeners
 * exactly once.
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

public class TakeAwayTypeActivity_ViewBinding implements Unbinder {
  private TakeAwayTypeActivity target;

  /**
   * Six click sources, kept so unbind() can remove their listeners; only tvBarSelect is also
   * exposed to the activity as a field.
   */
  private View viewTvBarSelect;
  private View viewIvSearch;
  private View viewIvReturn;
  private View viewLlBarMain;
  private View viewLlBarDistance;
  private View viewLlBarScore;

  @UiThread
  public TakeAwayTypeActivity_ViewBinding(TakeAwayTypeActivity target) {
    // Binding against the decor view only works after the content view has been set; before that,
    // the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeAwayTypeActivity_ViewBinding(final TakeAwayTypeActivity target, View source) {
    this.target = target;

    View view;
    // The image and text views of the bar are display-only; taps on the bar arrive through the
    // ll_bar_* containers bound below.
    target.ivMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'ivMain'", ImageView.class);
    target.tvMain = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'tvMain'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    // tv_bar_select is looked up once, cast for the field, and the same View receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_bar_select, "field 'tvBarSelect' and method 'onViewClicked'");
    target.tvBarSelect = Utils.castView(view, R.id.tv_bar_select, "field 'tvBarSelect'", TextView.class);
    viewTvBarSelect = view;
    // Debounced so one quick double tap on the selector reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredView returns a plain View with no cast, so llBar is bound as a View and only the
    // presence of ll_bar is checked.
    target.llBar = Utils.findRequiredView(source, R.id.ll_bar, "field 'llBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lvContent'", SDProgressPullToRefreshListView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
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
    // ll_bar_main, ll_bar_distance and ll_bar_score share one handler, so the sort choice must be
    // taken from the clicked view's id.
    view = Utils.findRequiredView(source, R.id.ll_bar_main, "method 'onViewClicked'");
    viewLlBarMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bar_distance, "method 'onViewClicked'");
    viewLlBarDistance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bar_score, "method 'onViewClicked'");
    viewLlBarScore = view;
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
    TakeAwayTypeActivity target = this.target;
    // The null check makes a second unbind() throw before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null; callbacks that arrive later, such as a late
    // network response, must not use them.
    target.ivMain = null;
    target.tvMain = null;
    target.tvDistance = null;
    target.tvComment = null;
    target.tvBarSelect = null;
    target.llBar = null;
    target.tvTitle = null;
    target.lvContent = null;
    target.rlNoData = null;

    // Each listener holds the captured target, so clearing listeners releases the activity from
    // its views.
    viewTvBarSelect.setOnClickListener(null);
    viewTvBarSelect = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewLlBarMain.setOnClickListener(null);
    viewLlBarMain = null;
    viewLlBarDistance.setOnClickListener(null);
    viewLlBarDistance = null;
    viewLlBarScore.setOnClickListener(null);
    viewLlBarScore = null;
  }
}
