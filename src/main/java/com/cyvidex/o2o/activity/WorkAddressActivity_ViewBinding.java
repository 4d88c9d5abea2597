/*
 * Binds WorkAddressActivity's city label, address input, side bar, city dialog text, city list and
 * city-selection panel. Submit, return, close and city-row clicks all go to onViewClicked(View).
 * Each lookup is required, and unbind() undoes the bindings and may run only once.
 */
package com.cyvidex.o2o.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.view.SideBar;

public class WorkAddressActivity_ViewBinding implements Unbinder {
  private WorkAddressActivity target;

  /**
   * Click sources, kept only so unbind() can remove their listeners.
   */
  private View viewTvSubmit;
  private View viewIvReturn;
  private View viewIvClose;
  private View viewLlCity;

  @UiThread
  public WorkAddressActivity_ViewBinding(WorkAddressActivity target) {
    // The decor view is the lookup root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkAddressActivity_ViewBinding(final WorkAddressActivity target, View source) {
    this.target = target;

    View view;
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    // The side bar must be the custom SideBar type; any other view under side_bar makes the cast
    // throw.
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SideBar.class);
    target.tvCityDialog = Utils.findRequiredViewAsType(source, R.id.tv_city_dialog, "field 'tvCityDialog'", TextView.class);
    target.lvCityList = Utils.findRequiredViewAsType(source, R.id.lv_city_list, "field 'lvCityList'", ListView.class);
    target.rlSelectCity = Utils.findRequiredViewAsType(source, R.id.rl_select_city, "field 'rlSelectCity'", RelativeLayout.class);
    // None of the four click sources is bound as a field; the activity reaches them only through
    // onViewClicked, which must branch on view id.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewTvSubmit = view;
    // Debouncing stops a fast double tap on submit from calling the handler twice.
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
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city, "method 'onViewClicked'");
    viewLlCity = view;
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
    WorkAddressActivity target = this.target;
    // Second and later unbind() calls throw here, because target was set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the six fields drops the activity's references to its views.
    target.tvCity = null;
    target.etAddress = null;
    target.sideBar = null;
    target.tvCityDialog = null;
    target.lvCityList = null;
    target.rlSelectCity = null;

    // The listeners capture the final target, so they are cleared to release the activity.
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewLlCity.setOnClickListener(null);
    viewLlCity = null;
  }
}
