/*
 * Binds the location picker of SelectLocationActivity: a location EditText, a current-address
 * text, two ListViews and the container for the user's own locations. Clicks on the return and
 * reset views go to its onViewClicked. unbind clears all five fields and both listeners, and may
 * be called once.
 */
package com.cyvidex.o2o.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvidex.o2o.R;

public class SelectLocationActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value makes any later unbind throw.
   */
  private SelectLocationActivity target;

  private View viewIvReturn;
  private View viewTvReset;

  @UiThread
  public SelectLocationActivity_ViewBinding(SelectLocationActivity target) {
    // Looks up views from the decor view, so ids in the whole content view resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLocationActivity_ViewBinding(final SelectLocationActivity target, View source) {
    this.target = target;

    View view;
    target.etLocation = Utils.findRequiredViewAsType(source, R.id.et_location, "field 'etLocation'", EditText.class);
    target.tvCurAddress = Utils.findRequiredViewAsType(source, R.id.tv_cur_address, "field 'tvCurAddress'", TextView.class);
    target.lvMyLocation = Utils.findRequiredViewAsType(source, R.id.lv_my_location, "field 'lvMyLocation'", ListView.class);
    target.lvNearbyLocation = Utils.findRequiredViewAsType(source, R.id.lv_nearby_location, "field 'lvNearbyLocation'", ListView.class);
    // The field is linearLayout, but it binds id ll_my_locations. The quoted field name is what
    // appears in the error if that id is missing or is not a LinearLayout.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_my_locations, "field 'linearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    viewIvReturn = view;
    // Debounced: repeat taps are ignored until the main thread runs again, and both click targets
    // share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    viewTvReset = view;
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
    SelectLocationActivity target = this.target;
    // Throws on a repeated call rather than nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLocation = null;
    target.tvCurAddress = null;
    target.lvMyLocation = null;
    target.lvNearbyLocation = null;
    target.linearLayout = null;

    // Removing the listeners drops their captured reference to the activity.
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewTvReset.setOnClickListener(null);
    viewTvReset = null;
  }
}
