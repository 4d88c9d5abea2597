/*
 * Binds the search detail screen: the search input row, suggestion and history lists, a
 * FlowTagLayout of tags, several LinearLayout sections and a no-data panel. Four views, iv_delete,
 * iv_empty_input, tv_search and iv_return, send clicks to SearchDetailActivity.onViewClicked. The
 * first three are also stored as fields from the same lookup. Construct on the UI thread after the
 * layout is set, and call unbind once to drop all fields and listeners.
 */
package com.cyvidex.o2o.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.view.FlowTagLayout;

public class SearchDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null only after unbind; that state makes a further unbind throw.
   */
  private SearchDetailActivity target;

  /**
   * Click targets retained for unbind. viewIvReturn is the only one with no matching activity
   * field.
   */
  private View viewIvDelete;
  private View viewIvEmptyInput;
  private View viewTvSearch;
  private View viewIvReturn;

  @UiThread
  public SearchDetailActivity_ViewBinding(SearchDetailActivity target) {
    // Delegates with the decor view as root, which covers the activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDetailActivity_ViewBinding(final SearchDetailActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup gives both the clickable view and the typed field. castView throws with the
    // field name if iv_delete is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    viewIvDelete = view;
    // Debounced listener: a second click before the main thread runs again is dropped. All four
    // targets reach the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_empty_input, "field 'ivEmptyInput' and method 'onViewClicked'");
    target.ivEmptyInput = Utils.castView(view, R.id.iv_empty_input, "field 'ivEmptyInput'", ImageView.class);
    viewIvEmptyInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields are typed lookups only. A missing id or a wrong class, such as a
    // non-FlowTagLayout under flowTagLayout, throws here instead of at use.
    target.lvSearchInput = Utils.findRequiredViewAsType(source, R.id.lv_search_input, "field 'lvSearchInput'", ListView.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    target.flowTagLayout = Utils.findRequiredViewAsType(source, R.id.flowTagLayout, "field 'flowTagLayout'", FlowTagLayout.class);
    target.lvHistory = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'lvHistory'", ListView.class);
    target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
    target.llDefault = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'llDefault'", LinearLayout.class);
    target.lvSearchClick = Utils.findRequiredViewAsType(source, R.id.lv_search_click, "field 'lvSearchClick'", ListView.class);
    target.llClick = Utils.findRequiredViewAsType(source, R.id.ll_click, "field 'llClick'", LinearLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    viewIvReturn = view;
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
    SearchDetailActivity target = this.target;
    // Guards against clearing twice; the target is read into a local first so it can be nulled
    // right away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all thirteen view fields so the activity does not hold views past unbind.
    target.ivDelete = null;
    target.etSearch = null;
    target.ivEmptyInput = null;
    target.tvSearch = null;
    target.lvSearchInput = null;
    target.llInput = null;
    target.flowTagLayout = null;
    target.lvHistory = null;
    target.llSearchHistory = null;
    target.llDefault = null;
    target.lvSearchClick = null;
    target.llClick = null;
    target.rlNoData = null;

    // The listeners capture the activity, so removing them breaks the reference from these views
    // back to it.
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
    viewIvEmptyInput.setOnClickListener(null);
    viewIvEmptyInput = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
  }
}
