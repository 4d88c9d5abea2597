/*
 * Shows a two-page swipeable list screen whose tab headers and pages stay in step. Tapping a
 * header or swiping a page both lead to changeTab, which recolours the two labels, shows one
 * underline and moves the ViewPager to that page. The title bar gets one right-hand item that
 * opens DiscountListActivity. onCreate must set the layout before initTitle and initView, since
 * both work on views from it.
 */
package com.cyvidex.o2o.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.base.BaseMoreTitleActivity;
import com.cyvidex.o2o.adapter.TabFragmentAdapter;
import com.cyvidex.o2o.fragment.MyDiscountListFragment;

import org.xutils.view.annotation.ViewInject;

public class MyCouponListActivity extends BaseMoreTitleActivity {

    @ViewInject(R.id.rela_youhui)
    RelativeLayout relaYouhui;
    @ViewInject(R.id.rela_hb)
    RelativeLayout relaHb;
    @ViewInject(R.id.tv_youhui)
    TextView tvYouhui;
    @ViewInject(R.id.tv_hb)
    TextView tvHb;
    @ViewInject(R.id.line_youhui)
    View lineYouhui;
    @ViewInject(R.id.line_hb)
    View lineHb;

    @ViewInject(R.id.viewPager)
    ViewPager viewPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon_list);
        initTitle();
        initView();
    }

    /**
     * The activity itself handles header taps through its onClick override, so both headers share
     * one listener.
     */
    private void initView() {
        relaHb.setOnClickListener(this);
        relaYouhui.setOnClickListener(this);

        // Tab order matters: page 0 is the "yhq" fragment and page 1 the "hb" fragment, matching
        // the indexes changeTab and onPageSelected use.
        TabFragmentAdapter fragmentAdapter = new TabFragmentAdapter(
                getSupportFragmentManager());
        fragmentAdapter.addTab(MyDiscountListFragment.newInstance("yhq", false), "优惠券");
        fragmentAdapter.addTab(MyDiscountListFragment.newInstance("hb", true), "红包");
        viewPager.setAdapter(fragmentAdapter);
        // A limit of 2 keeps the neighbouring page alive, so swiping between the two pages does
        // not tear down either fragment.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions other than 0 and 1 are ignored, which fits the two tabs added above.
                switch (position) {
                    case 0:
                        changeTab(0);
                        break;
                    case 1:
                        changeTab(1);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initTitle() {
        title.setMiddleTextTop("优惠券");
        title.initRightItem(1);
        // Item index 0 exists only because initRightItem(1) created exactly one right-hand item
        // just before.
        title.getItemRight(0).setTextBot("领券").setTextBotColor(R.color.item_order_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyCouponListActivity.this, DiscountListActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * When reached from onPageSelected, the pager is already on this page, so setCurrentItem only
     * matters for header taps.
     */
    private void changeTab(int index) {
        switch (index) {
            case 0:
                tvYouhui.setTextColor(getResources().getColor(R.color.main_color));
                tvHb.setTextColor(getResources().getColor(R.color.item_name));
                lineYouhui.setVisibility(View.VISIBLE);
                lineHb.setVisibility(View.GONE);
                viewPager.setCurrentItem(0);
                break;

            case 1:
                tvYouhui.setTextColor(getResources().getColor(R.color.item_name));
                tvHb.setTextColor(getResources().getColor(R.color.main_color));
                lineYouhui.setVisibility(View.GONE);
                lineHb.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first, then only the two header ids switch tabs.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rela_youhui:
                changeTab(0);
                break;

            case R.id.rela_hb:
                changeTab(1);
                break;
        }
    }
}
