/*
 * Binds the job-posting form of RecruitReleaseActivity: one EditText for the position name and
 * seven TextViews for the chosen values. It sends clicks on nine views, mostly the ll_ row
 * containers plus the return and release views, to the activity's single onViewClicked. The
 * containers are click targets only, and the text views inside them are bound as separate fields,
 * so the handler receives the container, not the text view. unbind reverses every assignment and
 * listener. It is allowed once, and only after construction has finished on the UI thread.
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

public class RecruitReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  private RecruitReleaseActivity target;

  /**
   * One reference per click target so unbind can remove exactly the listeners set here. Adding a
   * clickable view means adding a field, a lookup and a matching release in unbind.
   */
  private View viewIvReturn;
  private View viewLlLocation;
  private View viewLlType;
  private View viewLlSalary;
  private View viewLlExperience;
  private View viewLlDegree;
  private View viewLlDescription;
  private View viewTvRelease;
  private View viewLlCompany;

  @UiThread
  public RecruitReleaseActivity_ViewBinding(RecruitReleaseActivity target) {
    // Uses the decor view as the lookup root, so ids anywhere in the activity's content view
    // resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecruitReleaseActivity_ViewBinding(final RecruitReleaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field name when the id is missing or the view
    // is not an EditText. The activity can rely on these fields being non-null after binding.
    target.etPositionName = Utils.findRequiredViewAsType(source, R.id.et_position_name, "field 'etPositionName'", EditText.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tvSalary'", TextView.class);
    target.tvExperience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tvExperience'", TextView.class);
    target.tvDegree = Utils.findRequiredViewAsType(source, R.id.tv_degree, "field 'tvDegree'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    // The description string names the target method, so a missing click view is reported against
    // onViewClicked rather than a field.
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    viewIvReturn = view;
    // The debouncing listener lets one click through and ignores repeats until the main thread has
    // run again, which keeps a double tap on release from firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location, "method 'onViewClicked'");
    viewLlLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
    viewLlType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_salary, "method 'onViewClicked'");
    viewLlSalary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_experience, "method 'onViewClicked'");
    viewLlExperience = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_degree, "method 'onViewClicked'");
    viewLlDegree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_description, "method 'onViewClicked'");
    viewLlDescription = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_release shares the same handler as the row containers. onViewClicked must branch on the
    // clicked view to know that this is the submit action.
    view = Utils.findRequiredView(source, R.id.tv_release, "method 'onViewClicked'");
    viewTvRelease = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    RecruitReleaseActivity target = this.target;
    // Throws on a second call, so the owner must call unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field order matches the lookups in the constructor; a field bound there but missed here
    // would keep a view reachable after unbind.
    target.etPositionName = null;
    target.tvType = null;
    target.tvSalary = null;
    target.tvExperience = null;
    target.tvDegree = null;
    target.tvDescription = null;
    target.tvCompany = null;
    target.tvLocation = null;

    // Each listener holds the activity as target, so detaching all nine lets the activity be
    // collected while views outlive it.
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewLlLocation.setOnClickListener(null);
    viewLlLocation = null;
    viewLlType.setOnClickListener(null);
    viewLlType = null;
    viewLlSalary.setOnClickListener(null);
    viewLlSalary = null;
    viewLlExperience.setOnClickListener(null);
    viewLlExperience = null;
    viewLlDegree.setOnClickListener(null);
    viewLlDegree = null;
    viewLlDescription.setOnClickListener(null);
    viewLlDescription = null;
    viewTvRelease.setOnClickListener(null);
    viewTvRelease = null;
    viewLlCompany.setOnClickListener(null);
    viewLlCompany = null;
  }
}
