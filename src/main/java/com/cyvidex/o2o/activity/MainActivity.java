/*
 * Switches one content frame between a home fragment and a user-centre fragment as the two bottom
 * tabs are tapped, marking the tapped tab selected. It starts on home, and an EIntentAppMain event
 * brings it back there.
 */
package com.cyvidex.o2o.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.event.EIntentAppMain;
import com.cyvidex.o2o.fragment.HomeFragment;
import com.cyvidex.o2o.fragment.UserCenterFragment;

/**
 * The launcher: a content area above the bottom tabs, home and user centre.
 */
public class MainActivity extends BaseActivity {

    private View tv_tab_home;
    private View tv_tab_user_center;
    private Fragment home;
    private Fragment userCenter;

    @Override
    protected int onCreateContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tv_tab_home = findViewById(R.id.tv_tab_home);
        tv_tab_user_center = findViewById(R.id.tv_tab_user_center);
        tv_tab_home.setOnClickListener(this);
        tv_tab_user_center.setOnClickListener(this);
        selectTab(tv_tab_home);
    }

    /**
     * Each fragment is built on first use and then kept, so going back to a tab puts the same
     * instance into the frame rather than a new one.
     */
    private void selectTab(View tab) {
        tv_tab_home.setSelected(tab == tv_tab_home);
        tv_tab_user_center.setSelected(tab == tv_tab_user_center);
        // Any view other than the home tab takes the else branch and shows the user centre.
        if (tab == tv_tab_home) {
            if (home == null) {
                home = new HomeFragment();
            }
            getSDFragmentManager().replace(R.id.fl_main_content, home);
        } else {
            if (userCenter == null) {
                userCenter = new UserCenterFragment();
            }
            getSDFragmentManager().replace(R.id.fl_main_content, userCenter);
        }
    }

    @Override
    public void onClick(View v) {
        selectTab(v);
    }

    /**
     * Named per the event-bus main-thread convention; it runs the same switch a tap on the home
     * tab would.
     */
    public void onEventMainThread(EIntentAppMain event) {
        selectTab(tv_tab_home);
    }
}
