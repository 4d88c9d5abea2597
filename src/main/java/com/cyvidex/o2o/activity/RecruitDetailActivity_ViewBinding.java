/*
 * Binds the views of a recruit detail screen into fields of RecruitDetailActivity and routes
 * clicks on three views to its one onViewClicked handler, then undoes both in unbind. The
 * two-argument constructor does every lookup against a root view, and the one-argument form passes
 * the activity window's decor view as that root. Construction must run on the UI thread after the
 * layout has been set. unbind may run once, and afterwards the activity's bound fields are null.
 */
package com.cyvidex.o2o.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvidex.o2o.R;

public class RecruitDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here marks the bindings as already cleared.
   */
  private RecruitDetailActivity target;

  /**
   * Views that received click listeners, kept only so unbind can detach those listeners; these
   * lookups assign no activity field.
   */
  private View viewIvReturn;
  private View viewLlCompany;
  private View viewTvConsult;

  @UiThread
  public RecruitDetailActivity_ViewBinding(RecruitDetailActivity target) {
    // Searching from the decor view covers the whole window content, so any id in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecruitDetailActivity_ViewBinding(final RecruitDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, naming the quoted field, if the id is absent, and
    // fails if the view is not of the given class. A layout change that drops or retypes a view
    // therefore fails at bind time rather than at first use.
    target.ivCompany = Utils.findRequiredViewAsType(source, R.id.iv_company, "field 'ivCompany'", ImageView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tvSalary'", TextView.class);
    target.tvExperience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tvExperience'", TextView.class);
    target.tvDegree = Utils.findRequiredViewAsType(source, R.id.tv_degree, "field 'tvDegree'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvJobType = Utils.findRequiredViewAsType(source, R.id.tv_job_type, "field 'tvJobType'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvPositionRequire = Utils.findRequiredViewAsType(source, R.id.tv_position_require, "field 'tvPositionRequire'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    viewIvReturn = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run once more, so a
    // fast double tap makes one call. All clickable views share onViewClicked, which has to tell
    // them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company, "method 'onViewClicked'");
    viewLlCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_consult, "method 'onViewClicked'");
    viewTvConsult = view;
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
    RecruitDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above fires on any later call.
    this.target = null;

    target.ivCompany = null;
    target.tvPosition = null;
    target.tvSalary = null;
    target.tvExperience = null;
    target.tvDegree = null;
    target.tvLocation = null;
    target.tvCompany = null;
    target.tvJobType = null;
    target.tvNum = null;
    target.tvPositionRequire = null;
    target.tvAddress = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity, which each one
    // captures as the final target.
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewLlCompany.setOnClickListener(null);
    viewLlCompany = null;
    viewTvConsult.setOnClickListener(null);
    viewTvConsult = null;
  }
}
