package com.cyvidex.o2o.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.view.CircleImageView;

/**
 * Binds TakeAwayConfirmActivity's views: the store header, the consignee and send-time rows, three
 * checkbox rows, the goods RecyclerView, the fee and total labels, and nine click sources. Every
 * click source calls the one onViewClicked(View), so that method must branch on view id. Each
 * lookup is required, and a missing or wrongly typed view throws while the constructor runs.
 * unbind() nulls each field the constructor set, detaches each listener it attached, and throws if
 * it is called a second time.
 */
public class TakeAwayConfirmActivity_ViewBinding implements Unbinder {
  private TakeAwayConfirmActivity target;

  /**
   * One field per click source, held only so unbind() can clear that view's listener; views
   * without a click handler are not kept here.
   */
  private View viewLinearSexNoLimit;
  private View viewLinearDjm;
  private View viewLinearDjw;
  private View viewTvSubmit;
  private View viewIvLeftArrow;
  private View viewLlDiscount;
  private View viewCvChooseLocation;
  private View viewCvChooseTime;
  private View viewLlRemarks;

  @UiThread
  public TakeAwayConfirmActivity_ViewBinding(TakeAwayConfirmActivity target) {
    // Looks views up under the window's decor view, so this constructor must run after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeAwayConfirmActivity_ViewBinding(final TakeAwayConfirmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts; the quoted description appears in the exception
    // message when the id is missing or the view's type differs.
    target.cirImageView = Utils.findRequiredViewAsType(source, R.id.cirImageView, "field 'cirImageView'", CircleImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.llConsignee = Utils.findRequiredViewAsType(source, R.id.ll_consignee, "field 'llConsignee'", LinearLayout.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
    // Each checkbox is bound only as a field; its clicks come through the LinearLayout row that
    // wraps it, which is bound with a listener just below.
    target.cbSexNoLimit = Utils.findRequiredViewAsType(source, R.id.cb_sex_no_limit, "field 'cbSexNoLimit'", CheckBox.class);
    // For views that are both fields and click sources, the view is found once as a plain View,
    // cast for the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.linear_sex_no_limit, "field 'linearSexNoLimit' and method 'onViewClicked'");
    target.linearSexNoLimit = Utils.castView(view, R.id.linear_sex_no_limit, "field 'linearSexNoLimit'", LinearLayout.class);
    viewLinearSexNoLimit = view;
    // Debounced so a quick double tap on a row reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbDjm = Utils.findRequiredViewAsType(source, R.id.cb_djm, "field 'cbDjm'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.linear_djm, "field 'linearDjm' and method 'onViewClicked'");
    target.linearDjm = Utils.castView(view, R.id.linear_djm, "field 'linearDjm'", LinearLayout.class);
    viewLinearDjm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbDjw = Utils.findRequiredViewAsType(source, R.id.cb_djw, "field 'cbDjw'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.linear_djw, "field 'linearDjw' and method 'onViewClicked'");
    target.linearDjw = Utils.castView(view, R.id.linear_djw, "field 'linearDjw'", LinearLayout.class);
    viewLinearDjw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to tv_discount_num the views are display-only and get no listener.
    target.rvGood = Utils.findRequiredViewAsType(source, R.id.rv_good, "field 'rvGood'", RecyclerView.class);
    target.ivCampaign = Utils.findRequiredViewAsType(source, R.id.iv_campaign, "field 'ivCampaign'", ImageView.class);
    target.tvMinus = Utils.findRequiredViewAsType(source, R.id.tv_minus, "field 'tvMinus'", TextView.class);
    target.llCampaign = Utils.findRequiredViewAsType(source, R.id.ll_campaign, "field 'llCampaign'", LinearLayout.class);
    target.tvLunchBoxFee = Utils.findRequiredViewAsType(source, R.id.tv_lunch_box_fee, "field 'tvLunchBoxFee'", TextView.class);
    target.tvMinusFee = Utils.findRequiredViewAsType(source, R.id.tv_minus_fee, "field 'tvMinusFee'", TextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    target.tvReduce = Utils.findRequiredViewAsType(source, R.id.tv_reduce, "field 'tvReduce'", TextView.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvReduceMoney = Utils.findRequiredViewAsType(source, R.id.tv_reduce_money, "field 'tvReduceMoney'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvTotalMoneyBottom = Utils.findRequiredViewAsType(source, R.id.tv_total_money_bottom, "field 'tvTotalMoneyBottom'", TextView.class);
    target.tvPeopleTaste = Utils.findRequiredViewAsType(source, R.id.tv_people_taste, "field 'tvPeopleTaste'", TextView.class);
    target.tvSendFee = Utils.findRequiredViewAsType(source, R.id.tv_send_fee, "field 'tvSendFee'", TextView.class);
    target.tvDiscountNum = Utils.findRequiredViewAsType(source, R.id.tv_discount_num, "field 'tvDiscountNum'", TextView.class);
    // tv_submit, iv_left_arrow, ll_discount, cv_choose_location, cv_choose_time and ll_remarks
    // only receive clicks; no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewTvSubmit = view;
    // The submit tap is debounced like the others, so two fast taps trigger one onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_arrow, "method 'onViewClicked'");
    viewIvLeftArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discount, "method 'onViewClicked'");
    viewLlDiscount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_choose_location, "method 'onViewClicked'");
    viewCvChooseLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_choose_time, "method 'onViewClicked'");
    viewCvChooseTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remarks, "method 'onViewClicked'");
    viewLlRemarks = view;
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
    TakeAwayConfirmActivity target = this.target;
    // target is read and cleared before any other work, so a repeated unbind() fails here rather
    // than part-way through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity; code that touches these fields
    // after unbind() will get a NullPointerException.
    target.cirImageView = null;
    target.tvStoreName = null;
    target.tvAddress = null;
    target.tvName = null;
    target.tvTel = null;
    target.llConsignee = null;
    target.tvSendTime = null;
    target.cbSexNoLimit = null;
    target.linearSexNoLimit = null;
    target.cbDjm = null;
    target.linearDjm = null;
    target.cbDjw = null;
    target.linearDjw = null;
    target.rvGood = null;
    target.ivCampaign = null;
    target.tvMinus = null;
    target.llCampaign = null;
    target.tvLunchBoxFee = null;
    target.tvMinusFee = null;
    target.tvPayWay = null;
    target.tvReduce = null;
    target.tvRealPrice = null;
    target.tvTotal = null;
    target.tvReduceMoney = null;
    target.tvTotalMoney = null;
    target.tvTotalMoneyBottom = null;
    target.tvPeopleTaste = null;
    target.tvSendFee = null;
    target.tvDiscountNum = null;

    // Listeners are removed because each one holds the final target captured in the constructor.
    viewLinearSexNoLimit.setOnClickListener(null);
    viewLinearSexNoLimit = null;
    viewLinearDjm.setOnClickListener(null);
    viewLinearDjm = null;
    viewLinearDjw.setOnClickListener(null);
    viewLinearDjw = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewIvLeftArrow.setOnClickListener(null);
    viewIvLeftArrow = null;
    viewLlDiscount.setOnClickListener(null);
    viewLlDiscount = null;
    viewCvChooseLocation.setOnClickListener(null);
    viewCvChooseLocation = null;
    viewCvChooseTime.setOnClickListener(null);
    viewCvChooseTime = null;
    viewLlRemarks.setOnClickListener(null);
    viewLlRemarks = null;
  }
}
