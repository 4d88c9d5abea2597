/*
 * Binds an EditText and a TextView into a PositionDescriptionActivity and routes clicks on the
 * submit and return views to its onViewClicked, which receives the clicked view. unbind nulls the
 * fields, removes both listeners and drops the stored views; a second call throws.
 */
package com.cyvidex.o2o.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvidex.o2o.R;

public class PositionDescriptionActivity_ViewBinding implements Unbinder {
  private PositionDescriptionActivity target;

  /**
   * These are kept only so unbind can detach the listeners; otherwise the views would keep holding
   * a listener that references the activity.
   */
  private View viewTvSubmit;
  private View viewIvReturn;

  @UiThread
  public PositionDescriptionActivity_ViewBinding(PositionDescriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PositionDescriptionActivity_ViewBinding(final PositionDescriptionActivity target, View source) {
    this.target = target;

    View view;
    target.etDetail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'etDetail'", EditText.class);
    target.tvDetailNum = Utils.findRequiredViewAsType(source, R.id.tv_detail_num, "field 'tvDetailNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewTvSubmit = view;
    // DebouncingOnClickListener damps rapid repeated taps, so a quick double tap on submit is not
    // dispatched twice.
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
    PositionDescriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDetail = null;
    target.tvDetailNum = null;

    // The listeners come off before the references are dropped, because after the null these views
    // are no longer reachable from here.
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
  }
}
