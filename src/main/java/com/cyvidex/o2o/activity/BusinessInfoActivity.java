/*
 * Shows a store's detail page under a collapsing toolbar: name, image, rating, opening time,
 * address, phone and notice, plus minus and discount lines when a store bean is passed. onCreate
 * looks up the views first, then sets up the status bar, then fills the views in setData. setData
 * reads either separate string extras or a serialized TakeAwayStoreBean under "storeBean". The
 * bean block runs last, so its values overwrite any matching string extras. Tapping the phone row
 * opens the dialer with the number from the "businessTel" extra or, when that extra is absent,
 * from the bean.
 */
package com.cyvidex.o2o.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.bean.TakeAwayStoreBean;
import com.cyvidex.o2o.utils.GlideUtil;

import java.text.DecimalFormat;

public class BusinessInfoActivity extends AppCompatActivity {
    private android.support.v7.widget.Toolbar mToolbar;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private LinearLayout linearBusinessBg;
    private TextView tvBusinessName;
    private RatingBar ratingBar;
    private TextView tvScore;
    private TextView tvBusinessCommentScore;
    private TextView tvAvgPrice;
    private TextView tvOpenTime;
    private TextView tvBusLocation;
    private TextView tvBusTel;
    private TextView tvBusNotice;
    private ImageView ivBusBg;
    private RelativeLayout relaNotice;
    private TextView tvMinus;
    private TextView tvDiscount;
    private RelativeLayout relaMinus;
    private RelativeLayout relaDiscount;
    private RelativeLayout relaTel;
    /**
     * Kept as a field because the phone row's click listener reads its tel after setData has run.
     */
    TakeAwayStoreBean storeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before setData, because setData writes into the views that initView
        // looks up.
        setContentView(R.layout.activity_business_info);
        initView();
        setStatusBar();
        setData();
    }

    private void setData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("businessName")) {
                String businessName = intent.getStringExtra("businessName");
                mCollapsingToolbarLayout.setTitle(businessName);
                tvBusinessName.setText(businessName);
            }

            if (intent.hasExtra("businessImg")) {
                String businessImg = intent.getStringExtra("businessImg");
                GlideUtil.load(businessImg).into(ivBusBg);
            }

            if (intent.hasExtra("score")) {
                // The score extra must be a numeric string: Float.parseFloat drives the rating
                // bar, while the raw text is shown as it is.
                String score = intent.getStringExtra("score");
                ratingBar.setRating(Float.parseFloat(score));
                tvScore.setText(score);
                tvBusinessCommentScore.setText(score + "分");
            }

            if (intent.hasExtra("openTime")) {
                String openTime = intent.getStringExtra("openTime");
                tvOpenTime.setText("营业时间:" + openTime);
            }

            if (intent.hasExtra("businessAddress")) {
                String businessAddress = intent.getStringExtra("businessAddress");
                tvBusLocation.setText(businessAddress);
            }

            if (intent.hasExtra("businessTel")) {
                String businessTel = intent.getStringExtra("businessTel");
                tvBusTel.setText("商家电话:" + businessTel);
            }

            if (intent.hasExtra("businessNotice")) {
                String businessNotice = intent.getStringExtra("businessNotice");
                // An empty notice hides the whole notice row instead of showing a blank line.
                if (businessNotice.isEmpty()) {
                    relaNotice.setVisibility(View.GONE);
                } else {
                    relaNotice.setVisibility(View.VISIBLE);
                    tvBusNotice.setText(businessNotice);
                }

            }


            if (intent.hasExtra("storeBean")) {
                // The bean fills every field, overwriting any values already set from the separate
                // extras above.
                storeBean = (TakeAwayStoreBean) getIntent().getSerializableExtra("storeBean");
                mCollapsingToolbarLayout.setTitle(storeBean.getStoreName());
                tvBusinessName.setText(storeBean.getStoreName());
                GlideUtil.load(storeBean.getIconUrl()).into(ivBusBg);
                ratingBar.setRating(storeBean.getScore());
                // The pattern ".0" keeps one decimal and no leading zero, so 4.56 shows as "4.6"
                // and 0.5 as ".5".
                DecimalFormat decimalFormat = new DecimalFormat(".0");
                tvScore.setText(decimalFormat.format(storeBean.getScore()));
                tvBusinessCommentScore.setText(decimalFormat.format(storeBean.getScore()) + "分");
                tvOpenTime.setText("营业时间:" + storeBean.getOpen_time());
                tvBusLocation.setText(storeBean.getAddress());
                tvBusTel.setText("商家电话:" + storeBean.getTel());
                if (storeBean.getNotice().isEmpty()) {
                    relaNotice.setVisibility(View.GONE);
                } else {
                    relaNotice.setVisibility(View.VISIBLE);
                    tvBusNotice.setText(storeBean.getNotice());
                }
                // The minus and discount rows are only ever made visible here, so when a value is
                // null or empty they keep the visibility the layout gives them.
                if (storeBean.getMinus() != null && !"".equals(storeBean.getMinus())) {
                    relaMinus.setVisibility(View.VISIBLE);
                    tvMinus.setText(storeBean.getMinus());
                }
                if (storeBean.getDiscount() != null && !"".equals(storeBean.getDiscount())) {
                    relaDiscount.setVisibility(View.VISIBLE);
                    tvDiscount.setText(storeBean.getDiscount());

                }
            }

        }
    }

    protected void setStatusBar() {
        // From Lollipop on, the window draws the status bar background itself and the bar is set
        // transparent; older versions fall back to the translucent status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void initView() {
        mToolbar = (android.support.v7.widget.Toolbar) findViewById(R.id.toolbar);
        mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
//        设置状态栏颜色
        mCollapsingToolbarLayout.setStatusBarScrimColor(getResources().getColor(R.color.transparent));
        setSupportActionBar(mToolbar);
//        设置切换标题
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
//       关联UI
        linearBusinessBg = (LinearLayout) findViewById(R.id.linear_business_bg);
        tvBusinessName = (TextView) findViewById(R.id.tv_business_name);
        ratingBar = (RatingBar) findViewById(R.id.ratingbar);
        tvScore = (TextView) findViewById(R.id.tv_score);
        tvBusinessCommentScore = (TextView) findViewById(R.id.tv_business_comment_score);
        tvAvgPrice = (TextView) findViewById(R.id.tv_avg_price);
        tvOpenTime = (TextView) findViewById(R.id.tv_open_time);
        tvBusLocation = (TextView) findViewById(R.id.tv_bus_location);
        tvBusTel = (TextView) findViewById(R.id.tv_bus_tel);
        tvBusNotice = (TextView) findViewById(R.id.tv_bus_notice);
        tvMinus = (TextView) findViewById(R.id.tv_minus);
        tvDiscount = (TextView) findViewById(R.id.tv_discount);
        ivBusBg = (ImageView) findViewById(R.id.iv_bus_bg);
        relaNotice = (RelativeLayout) findViewById(R.id.rela_notice);
        relaDiscount = (RelativeLayout) findViewById(R.id.rl_discount);
        relaMinus = (RelativeLayout) findViewById(R.id.rl_minus);

        relaTel = (RelativeLayout) findViewById(R.id.rl_tel);
        relaTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Prefers the "businessTel" extra and falls back to the bean's tel when the extra
                // is absent.
                String businessTel = "";
                if (getIntent().hasExtra("businessTel")) {
                    businessTel = getIntent().getStringExtra("businessTel");
                } else {
                    businessTel = storeBean.getTel();
                }
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + businessTel));
                startActivity(intent);
            }
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Handles the up arrow enabled in initView by closing the page.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


}
