/*
 * Butter Knife binding for TakeAwayCommentFragment. The constructor finds each annotated view in
 * the inflated layout by id and stores it in the fragment's field, and unbind clears those fields
 * again. ButterKnife.bind in the fragment creates this object, and onDestroyView calls unbind on
 * the Unbinder that bind returns.
 */
package com.cyvidex.o2o.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvidex.o2o.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class TakeAwayCommentFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; a null value marks the bindings as cleared.
   */
  private TakeAwayCommentFragment target;

  @UiThread
  public TakeAwayCommentFragment_ViewBinding(TakeAwayCommentFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view is not of the expected type.
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.mrbRate = Utils.findRequiredViewAsType(source, R.id.mrb_rate, "field 'mrbRate'", MaterialRatingBar.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'lv_content'", RecyclerView.class);
    target.tvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'tvEmptyContent'", TextView.class);
    target.llNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'llNoContent'", LinearLayout.class);
    target.iv_back_to_top = Utils.findRequiredViewAsType(source, R.id.iv_back_to_top, "field 'iv_back_to_top'", ImageView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.rl_overall_evaluation = Utils.findRequiredViewAsType(source, R.id.rl_overall_evaluation, "field 'rl_overall_evaluation'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeAwayCommentFragment target = this.target;
    // A second unbind throws instead of doing nothing, because target was cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the destroyed view hierarchy be released while the
    // fragment itself stays alive.
    target.tvScore = null;
    target.mrbRate = null;
    target.lv_content = null;
    target.tvEmptyContent = null;
    target.llNoContent = null;
    target.iv_back_to_top = null;
    target.llContainer = null;
    target.rl_overall_evaluation = null;
  }
}
