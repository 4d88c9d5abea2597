/*
 * Binds BestCombinationActivity's views by id. The constructor fills gvItems, tvTotalPrice,
 * btnDone and ivBackToTop, and Utils throws if a required view is missing or has another type.
 * btnDone is hooked to onViewClicked through a debouncing listener. unbind() clears those fields
 * and the listener, and may run only once.
 */
package com.cyvidex.o2o.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvidex.o2o.R;
import com.raltedex.library.customview.SDGridLinearLayout;

public class BestCombinationActivity_ViewBinding implements Unbinder {
  private BestCombinationActivity target;

  private View viewBtnDone;

  @UiThread
  public BestCombinationActivity_ViewBinding(BestCombinationActivity target) {
    // This constructor searches the whole window, from the decor view down.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BestCombinationActivity_ViewBinding(final BestCombinationActivity target, View source) {
    this.target = target;

    View view;
    target.gvItems = Utils.findRequiredViewAsType(source, R.id.gv_items, "field 'gvItems'", SDGridLinearLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    // The button is kept so unbind can remove its listener.
    viewBtnDone = view;
    // The debouncing listener keeps quick repeated taps from calling onViewClicked more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivBackToTop = Utils.findRequiredViewAsType(source, R.id.iv_back_to_top, "field 'ivBackToTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BestCombinationActivity target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvItems = null;
    target.tvTotalPrice = null;
    target.btnDone = null;
    target.ivBackToTop = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewBtnDone.setOnClickListener(null);
    viewBtnDone = null;
  }
}
