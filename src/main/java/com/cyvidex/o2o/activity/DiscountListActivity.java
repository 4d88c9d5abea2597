/*
 * Shows a coupon list screen with two tabs, each backed by its own DiscountTypeFragment placed in
 * frame_contaner. init builds the title, reads the category id from the launching intent and adds
 * the first fragment (youhuiType "1"). Tab clicks go through onClick to changeTag, which restyles
 * the tabs and swaps the visible fragment. The second fragment (youhuiType "2") is added only on
 * its first selection and is hidden or shown after that.
 */
package com.cyvidex.o2o.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.base.BaseMoreTitleActivity;
import com.cyvidex.o2o.fragment.DiscountTypeFragment;

import org.xutils.view.annotation.ViewInject;

public class DiscountListActivity extends BaseMoreTitleActivity {

	@ViewInject(R.id.rela_elec)
	RelativeLayout relaElec;
	@ViewInject(R.id.rela_entity)
	RelativeLayout relaEntity;
	@ViewInject(R.id.tv_elec)
	TextView tvElec;
	@ViewInject(R.id.tv_entity)
	TextView tvEntity;
	@ViewInject(R.id.view_elec)
	View viewElec;
	@ViewInject(R.id.view_entity)
	View viewEntity;

	private FragmentTransaction transaction;
	private DiscountTypeFragment dtFragment;
	private DiscountTypeFragment discountTypeFragment;

	private FragmentManager fragmentManager;
	/**
	 * Category id taken from the intent extra "id"; it stays empty when the extra is absent.
	 */
	private String cateIdNow = "";

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		this.setContentView(R.layout.act_discount_list);
		initTitle();
		// initView must run before initFragment, because it fills cateIdNow, which is passed to
		// the first fragment's constructor.
		initView();
		initFragment();
	}

	private void initFragment() {
		fragmentManager = getSupportFragmentManager();
		transaction = fragmentManager.beginTransaction();
		// Only this fragment receives the category id; dtFragment is built without it.
		discountTypeFragment = new DiscountTypeFragment(cateIdNow);
		dtFragment = new DiscountTypeFragment();
		Bundle bundle = new Bundle();
		bundle.putString("youhuiType", "1");
		discountTypeFragment.setArguments(bundle);
		Bundle b = new Bundle();
		b.putString("youhuiType", "2");
		dtFragment.setArguments(b);
		// Only the first fragment is added here, so dtFragment.isAdded() stays false until tab 2
		// is first chosen.
		transaction.add(R.id.frame_contaner, discountTypeFragment);
		transaction.commit();
	}

	private void initView() {
		relaElec.setOnClickListener(this);
		relaEntity.setOnClickListener(this);
		Intent intent = this.getIntent();
		if (intent.hasExtra("id")) {
			cateIdNow = intent.getStringExtra("id");
		}
	}

	private void initTitle() {
		title.setMiddleTextTop("领券中心");
		title.initRightItem(1);
		title.getItemRight(0).setImageRight(R.drawable.ic_title_more);
	}

	/**
	 * Type 1 highlights the entity tab and shows discountTypeFragment; type 2 highlights the
	 * electronic tab and shows dtFragment. Any other value changes no tab and only dismisses the
	 * keyboard.
	 */
	private void changeTag(int type) {
		if (type == 1) {
			tvEntity.setTextColor(getResources().getColor(R.color.main_color));
			tvElec.setTextColor(getResources().getColor(R.color.item_name));
			viewEntity.setVisibility(View.VISIBLE);
			viewElec.setVisibility(View.INVISIBLE);
			// A fresh transaction is needed on each switch because the previous one was already
			// committed.
			transaction = fragmentManager.beginTransaction();
			if (dtFragment.isAdded()) {
				transaction.hide(dtFragment);
			}
			transaction.hide(discountTypeFragment);
			// Because show comes after hide in the same transaction, discountTypeFragment ends up
			// visible.
			transaction.show(discountTypeFragment);
			transaction.commit();
		}
		if (type == 2) {
			tvEntity.setTextColor(getResources().getColor(R.color.item_name));
			tvElec.setTextColor(getResources().getColor(R.color.main_color));
			viewEntity.setVisibility(View.INVISIBLE);
			viewElec.setVisibility(View.VISIBLE);
			transaction = fragmentManager.beginTransaction();
			transaction.hide(discountTypeFragment);
			if (dtFragment.isAdded()) {
				transaction.hide(dtFragment);
				transaction.show(dtFragment);
			} else {
				// First selection of tab 2: the fragment is attached now rather than at startup.
				transaction.add(R.id.frame_contaner, dtFragment);
			}
			transaction.commit();
		}
		if (this.getCurrentFocus() != null) {
			InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rela_entity: // 实体券
			changeTag(1);
			break;
		case R.id.rela_elec: // 电子券
			changeTag(2);
			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When a view has focus, the result is whether hiding the keyboard succeeded; otherwise it
		// is the default touch handling.
		boolean hideSoftInputFromWindow = false;
		if (this.getCurrentFocus() != null) {
			InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			hideSoftInputFromWindow = mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		} else {
			hideSoftInputFromWindow = super.onTouchEvent(event);
		}
		return hideSoftInputFromWindow;
	}

}
