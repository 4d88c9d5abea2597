package com.cyvidex.o2o.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.cyvidex.o2o.R;

/**
 * The launcher: a content area above the bottom tabs, home and user centre.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private View tv_tab_home;
    private View tv_tab_user_center;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tv_tab_home = findViewById(R.id.tv_tab_home);
        tv_tab_user_center = findViewById(R.id.tv_tab_user_center);
        tv_tab_home.setOnClickListener(this);
        tv_tab_user_center.setOnClickListener(this);
        selectTab(tv_tab_home);
    }

    private void selectTab(View tab) {
        tv_tab_home.setSelected(tab == tv_tab_home);
        tv_tab_user_center.setSelected(tab == tv_tab_user_center);
    }

    @Override
    public void onClick(View v) {
        selectTab(v);
    }
}
