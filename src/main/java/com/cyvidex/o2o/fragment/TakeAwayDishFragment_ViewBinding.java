/*
 * Butter Knife binding for TakeAwayDishFragment. The constructor assigns each bound view field
 * from the inflated layout and routes clicks on the close and spec views to onViewClicked; unbind
 * clears the fields and removes both listeners. The ViewPager field is not bound here, because the
 * fragment finds that view in the activity itself.
 */
package com.cyvidex.o2o.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.view.HomePageAddWidget;

public class TakeAwayDishFragment_ViewBinding implements Unbinder {
  private TakeAwayDishFragment target;

  /**
   * The clicked views are kept here so unbind can detach their listeners; the fragment has no
   * field for them.
   */
  private View viewIvClose;

  private View viewRelaGuige;

  @UiThread
  public TakeAwayDishFragment_ViewBinding(final TakeAwayDishFragment target, View source) {
    this.target = target;

    target.ivDish = Utils.findRequiredViewAsType(source, R.id.iv_dish, "field 'ivDish'", ImageView.class);
    target.tvDishName = Utils.findRequiredViewAsType(source, R.id.tv_dish_name, "field 'tvDishName'", TextView.class);
    target.tvMonthSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_month_sale_num, "field 'tvMonthSaleNum'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
    target.addWidget = Utils.findRequiredViewAsType(source, R.id.addWidget, "field 'addWidget'", HomePageAddWidget.class);
    target.tvDishDescription = Utils.findRequiredViewAsType(source, R.id.tv_dish_description, "field 'tvDishDescription'", TextView.class);
    target.tvAddCar = Utils.findRequiredViewAsType(source, R.id.tv_add_car, "field 'tvAddCar'", TextView.class);
    target.carBadge = Utils.findRequiredViewAsType(source, R.id.car_badge, "field 'carBadge'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    // DebouncingOnClickListener ignores a tap that arrives before the previous click's re-enable
    // has run on the main thread. Taps landing together therefore trigger only one onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_guige, "method 'onViewClicked'");
    viewRelaGuige = view;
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
    TakeAwayDishFragment target = this.target;
    // A repeated unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDish = null;
    target.tvDishName = null;
    target.tvMonthSaleNum = null;
    target.tvUnitPrice = null;
    target.addWidget = null;
    target.tvDishDescription = null;
    target.tvAddCar = null;
    target.carBadge = null;

    // Removing the listeners keeps later taps from calling onViewClicked on a fragment whose bound
    // fields are now null.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewRelaGuige.setOnClickListener(null);
    viewRelaGuige = null;
  }
}
