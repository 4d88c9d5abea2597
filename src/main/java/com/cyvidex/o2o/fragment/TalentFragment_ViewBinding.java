/*
 * Binds TalentFragment's list and its SwipeRefreshLayout by id and nulls them on unbind.
 */
package com.cyvidex.o2o.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvidex.o2o.R;

public class TalentFragment_ViewBinding implements Unbinder {
  private TalentFragment target;

  @UiThread
  public TalentFragment_ViewBinding(TalentFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The refresher id fills mRefreshLayout; a missing id or another view class throws at bind
    // time.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresher, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TalentFragment target = this.target;
    // unbind works once; after that the missing target makes it throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.mRefreshLayout = null;
  }
}
