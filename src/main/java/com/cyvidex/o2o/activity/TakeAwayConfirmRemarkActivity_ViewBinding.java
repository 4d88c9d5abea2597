/*
 * Binds TakeAwayConfirmRemarkActivity's tag layout, remark input and count label, and sends clicks
 * from the back arrow, subtract, add and done views to its onViewClicked(View). Every lookup is
 * required, so a missing id throws at bind time. unbind() nulls the three fields, detaches the
 * four listeners and may be called only once.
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
import com.cyvidex.o2o.view.FlowTagLayout;

public class TakeAwayConfirmRemarkActivity_ViewBinding implements Unbinder {
  private TakeAwayConfirmRemarkActivity target;

  /**
   * Click-only views are stored here just so unbind() can clear their listeners.
   */
  private View viewIvLeftArrow;
  private View viewTvSub;
  private View viewTvAdd;
  private View viewTvDone;

  @UiThread
  public TakeAwayConfirmRemarkActivity_ViewBinding(TakeAwayConfirmRemarkActivity target) {
    // The decor view is the lookup root, which requires the activity's layout to be inflated
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeAwayConfirmRemarkActivity_ViewBinding(final TakeAwayConfirmRemarkActivity target, View source) {
    this.target = target;

    View view;
    target.flowTagLayout = Utils.findRequiredViewAsType(source, R.id.flowTagLayout, "field 'flowTagLayout'", FlowTagLayout.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    // tvNum is display-only. The tv_sub and tv_add clicks below go to the same onViewClicked,
    // which changes the shown value.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_arrow, "method 'onViewClicked'");
    viewIvLeftArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_sub and tv_add share one handler, so onViewClicked must check the id to tell subtract
    // from add.
    view = Utils.findRequiredView(source, R.id.tv_sub, "method 'onViewClicked'");
    viewTvSub = view;
    // Debouncing means a very fast second tap on subtract or add is dropped rather than counted
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_done, "method 'onViewClicked'");
    viewTvDone = view;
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
    TakeAwayConfirmRemarkActivity target = this.target;
    // A cleared target marks an already unbound instance; calling again throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowTagLayout = null;
    target.etRemarks = null;
    target.tvNum = null;

    // Detaching matters because every listener captures the final activity reference.
    viewIvLeftArrow.setOnClickListener(null);
    viewIvLeftArrow = null;
    viewTvSub.setOnClickListener(null);
    viewTvSub = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewTvDone.setOnClickListener(null);
    viewTvDone = null;
  }
}
