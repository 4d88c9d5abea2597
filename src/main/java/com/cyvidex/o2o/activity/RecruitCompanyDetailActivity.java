/*
 * Shows one company's page: a collapsing header with cover image, head photo, name and two text
 * fields, above two tabs for the company overview and its hot positions. onCreate binds the views,
 * sets up the tabs and toolbar, then requests the company detail with the stored local user's id
 * and the "company_id" intent extra. On success the header is filled in and the company model goes
 * to the overview fragment, while the positions fragment gets nothing from this class.
 */
package com.cyvidex.o2o.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.adapter.TakeAwayViewPagerAdapter;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.dao.LocalUserModelDao;
import com.cyvidex.o2o.fragment.RecruitCompanyDetailFragment;
import com.cyvidex.o2o.fragment.RecruitCompanyJobFragment;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.LocalUserModel;
import com.cyvidex.o2o.model.RecruitCompanyActModel;
import com.cyvidex.o2o.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecruitCompanyDetailActivity extends AppCompatActivity {
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_job_type)
    TextView tvJobType;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tabs)
    XTabLayout tabs;
    @BindView(R.id.vp)
    ViewPager vp;

    RecruitCompanyDetailFragment detailFragment;
    RecruitCompanyJobFragment jobFragment;
    List<Fragment> list=new ArrayList<>();

    /**
     * Loaded from LocalUserModelDao in initView; loadData reads its user id, so initView must run
     * first.
     */
    LocalUserModel localUserModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruit_company_detail);
        ButterKnife.bind(this);
        initView();
        loadData();
    }

    private void initView() {
        localUserModel = LocalUserModelDao.queryModel();

        // Tab pages and titles go in parallel lists: company overview first, then hot positions.
        List<String> titles =new ArrayList<>();
        detailFragment = new RecruitCompanyDetailFragment();
        jobFragment = new RecruitCompanyJobFragment();
        list.add(detailFragment);
        list.add(jobFragment);
        titles.add("公司概况");
        titles.add("热招职位");
        TakeAwayViewPagerAdapter adapter=new TakeAwayViewPagerAdapter(getSupportFragmentManager(),list,titles);
        vp.setAdapter(adapter);
        tabs.setupWithViewPager(vp);

        // The toolbar becomes the action bar with its own title hidden, so only the collapsing
        // layout's title, set after loading, is shown; the up arrow finishes the activity.
        setSupportActionBar(mToolBar);
//        顶部布局文字居中
        mCollapsingToolbarLayout.setExpandedTitleGravity(Gravity.CENTER);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //AppBarLayout完全折叠时与展开时使用不同的返回图标
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
                // collapses, so reaching the total scroll range means fully collapsed. Example:
                // with a range of 300, an offset of -300 gives the grey arrow and -120 the circle
                // arrow.
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_arrow_left_grey));
                } else {
                    getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_circle_arrow));
                }
            }
        });
    }

    private void loadData() {
        // Appending "" makes the user id a string; the company id comes from the intent extra and
        // is null if the caller did not set it.
        CommonInterface.getRecruitCompanyDetail(localUserModel.getUser_id()+"", getIntent().getStringExtra("company_id"),new AppRequestCallback<RecruitCompanyActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                // The header updates share the try block with the log line, so they run only if
                // the raw result parses as a JSON object; a JSONException skips them and just
                // prints the stack trace.
                try {
                    Log.e("===职位详情", new JSONObject(sdResponse .getResult()).toString());
                    GlideUtil.load(actModel.getCompany().getPhoto()).into(ivTop);
                    GlideUtil.load(actModel.getCompany().getHead_photo()).into(ivHead);
                    mCollapsingToolbarLayout.setTitle(actModel.getCompany().getName());
                    tvJobType.setText(actModel.getCompany().getI1i2());
                    tvNum.setText(actModel.getCompany().getSize());
                    // Only the overview fragment receives the company model here.
                    detailFragment.setData(actModel.getCompany());
                } catch ( JSONException e ) {
                    e.printStackTrace ();
                }
            }
        });

    }
}
