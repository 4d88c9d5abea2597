/*
 * Binds the recruit search screen: tab strip, pager, search box, city picker parts (a
 * RelativeLayout panel, a dialog text, a SideBar and a city ListView) and several clickable icons.
 * Six views forward clicks to RecruitSearchActivity.onViewClicked. Three of them, tv_city,
 * iv_city_arrow and iv_empty_input, are also stored as fields, so one lookup serves both roles.
 * unbind clears the ten fields and the six listeners, and it may be called only once.
 */
package com.cyvidex.o2o.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.view.SideBar;

public class RecruitSearchActivity_ViewBinding implements Unbinder {
  /**
   * Reset to null by unbind, which is how a repeated unbind is detected.
   */
  private RecruitSearchActivity target;

  /**
   * Click targets kept for unbind. Some are the same objects as activity fields, but they are
   * tracked here separately so the listeners can be removed.
   */
  private View viewTvCity;
  private View viewIvCityArrow;
  private View viewIvEmptyInput;
  private View viewIvReturn;
  private View viewIvClose;
  private View viewTvSearch;

  @UiThread
  public RecruitSearchActivity_ViewBinding(RecruitSearchActivity target) {
    // The root is the window's decor view, so every id in the set content view is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecruitSearchActivity_ViewBinding(final RecruitSearchActivity target, View source) {
    this.target = target;

    View view;
    // tabs is an XTabLayout; the lookup fails at bind time if the layout puts another class under
    // this id.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", XTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // One findRequiredView serves both the field and the listener. castView then checks the type
    // and reports the field name if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    viewTvCity = view;
    // Debounced: repeat clicks are ignored until the main thread has run again. The handler is
    // shared by all six click targets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are looked up between the click bindings. Order does not matter here, because
    // each lookup is independent and searches the same root.
    target.rlSelectCity = Utils.findRequiredViewAsType(source, R.id.rl_select_city, "field 'rlSelectCity'", RelativeLayout.class);
    target.tvCityDialog = Utils.findRequiredViewAsType(source, R.id.tv_city_dialog, "field 'tvCityDialog'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SideBar.class);
    target.lvCityList = Utils.findRequiredViewAsType(source, R.id.lv_city_list, "field 'lvCityList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_city_arrow, "field 'ivCityArrow' and method 'onViewClicked'");
    target.ivCityArrow = Utils.castView(view, R.id.iv_city_arrow, "field 'ivCityArrow'", ImageView.class);
    viewIvCityArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_empty_input, "field 'ivEmptyInput' and method 'onViewClicked'");
    target.ivEmptyInput = Utils.castView(view, R.id.iv_empty_input, "field 'ivEmptyInput'", ImageView.class);
    viewIvEmptyInput = view;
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
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewTvSearch = view;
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
    RecruitSearchActivity target = this.target;
    // A null target means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field assigned in the constructor is nulled, including tvCity, ivCityArrow and
    // ivEmptyInput, which also appear below as click targets.
    target.tabs = null;
    target.vp = null;
    target.etSearch = null;
    target.tvCity = null;
    target.rlSelectCity = null;
    target.tvCityDialog = null;
    target.sideBar = null;
    target.lvCityList = null;
    target.ivCityArrow = null;
    target.ivEmptyInput = null;

    // Removes the listeners that captured the activity, so views kept alive elsewhere no longer
    // reference it.
    viewTvCity.setOnClickListener(null);
    viewTvCity = null;
    viewIvCityArrow.setOnClickListener(null);
    viewIvCityArrow = null;
    viewIvEmptyInput.setOnClickListener(null);
    viewIvEmptyInput = null;
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
