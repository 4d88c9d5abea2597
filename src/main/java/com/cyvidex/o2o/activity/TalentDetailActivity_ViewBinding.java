/*
 * Binds TalentDetailActivity's profile labels and round avatar, and routes the return, message and
 * call clicks to onViewClicked(View). The fifteen display fields are required lookups that throw
 * on a missing or wrongly typed view. unbind() nulls those fields, detaches the three listeners,
 * and throws if it is repeated.
 */
package com.cyvidex.o2o.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.view.CircleImageView;

public class TalentDetailActivity_ViewBinding implements Unbinder {
  private TalentDetailActivity target;

  /**
   * Only the three click sources are kept, so unbind() can clear their listeners.
   */
  private View viewIvReturn;
  private View viewTvMsg;
  private View viewTvCall;

  @UiThread
  public TalentDetailActivity_ViewBinding(TalentDetailActivity target) {
    // The decor view is the root for every lookup, so the layout must be in place before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TalentDetailActivity_ViewBinding(final TalentDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each label is fetched and cast in one step; the quoted text names the field in the exception
    // thrown when the id is absent.
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tvSalary'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNameBot = Utils.findRequiredViewAsType(source, R.id.tv_name_bot, "field 'tvNameBot'", TextView.class);
    target.tvSexOld = Utils.findRequiredViewAsType(source, R.id.tv_sex_old, "field 'tvSexOld'", TextView.class);
    target.tvDegree = Utils.findRequiredViewAsType(source, R.id.tv_degree, "field 'tvDegree'", TextView.class);
    // Both tv_tel and tv_tel_bot are required, so the layout must contain both ids even if only
    // one is shown.
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvTelBot = Utils.findRequiredViewAsType(source, R.id.tv_tel_bot, "field 'tvTelBot'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvOrientation = Utils.findRequiredViewAsType(source, R.id.tv_orientation, "field 'tvOrientation'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvNature = Utils.findRequiredViewAsType(source, R.id.tv_nature, "field 'tvNature'", TextView.class);
    target.tvExperience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tvExperience'", TextView.class);
    target.tvSelfEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_self_evaluation, "field 'tvSelfEvaluation'", TextView.class);
    // The avatar is cast to the custom CircleImageView; a plain ImageView under this id would make
    // the cast fail.
    target.cirImageView = Utils.findRequiredViewAsType(source, R.id.cirImageView, "field 'cirImageView'", CircleImageView.class);
    // The three handlers below share onViewClicked, which has to branch on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    viewIvReturn = view;
    // Debounced clicks keep a double tap on message or call from starting two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg, "method 'onViewClicked'");
    viewTvMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'onViewClicked'");
    viewTvCall = view;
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
    TalentDetailActivity target = this.target;
    // Clearing target first makes this method single-use; the second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the finished activity no longer references its views.
    target.tvPosition = null;
    target.tvSalary = null;
    target.tvName = null;
    target.tvNameBot = null;
    target.tvSexOld = null;
    target.tvDegree = null;
    target.tvTel = null;
    target.tvTelBot = null;
    target.tvEmail = null;
    target.tvOrientation = null;
    target.tvCity = null;
    target.tvNature = null;
    target.tvExperience = null;
    target.tvSelfEvaluation = null;
    target.cirImageView = null;

    // Listeners capture the final target, so they are detached as well as dropped.
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewTvMsg.setOnClickListener(null);
    viewTvMsg = null;
    viewTvCall.setOnClickListener(null);
    viewTvCall = null;
  }
}
