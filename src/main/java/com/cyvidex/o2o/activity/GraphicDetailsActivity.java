/*
 * Shows an HTML description for an event or a "Youhui" item in a web-view fragment, or a
 * no-content message when the HTML is empty. start() puts the data id and an enter type into the
 * Intent, and init reads them back after binding the views. Each onResume, and each refresh(),
 * calls requestData, which picks the request by enter type. A successful response hands its HTML
 * to initFragment, which creates the fragment once and afterwards only replaces its content.
 */
package com.cyvidex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.fragment.WebViewFragment;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.base.BaseMoreTitleActivity;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.fragment.AppWebViewFragment;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.GraphicDetailModel;

/**
 * 图文详情
 */
public class GraphicDetailsActivity extends BaseMoreTitleActivity {
    /**
     * Bound by ButterKnife in init and released in onDestroy, so they are usable only between
     * those two calls.
     */
    @BindView(R.id.tv_empty_content)
    TextView tvEmptyContent;
    @BindView((R.id.ll_no_content))
    LinearLayout llNoContent;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    /**
     * Sent as-is to whichever request requestData picks; null if the launching Intent carried no
     * EXTRA_DATA_ID.
     */
    private String data_id;//数据ID
    public static final String EXTRA_DATA_ID = "extra_data_id";
    public static final String EXTRA_ENTER_TYPE = "extra_enter_type";
    /**
     * Compared against enter_type in requestData; any other value selects no request.
     */
    public static final int TYPE_EVENTDETAILS = 26;
    public static final int TYPE_COUPONDETAILS = 863;

    /**
     * Defaults to 0 when the extra is missing, which matches neither type, so nothing is requested
     * and only the title shows.
     */
    private int enter_type;
    /**
     * Created on the first non-empty HTML and then reused, so fl_content holds at most one
     * instance from this code.
     */
    private AppWebViewFragment mFragment;

    @Override
    protected int onCreateContentView() {
        return R.layout.act_graphic_details;
    }

    private Unbinder unbinder;

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding has to precede anything that touches the views, including the callbacks started
        // from onResume.
        unbinder = ButterKnife.bind(this);
        getIntentData();
        initView();
    }

    public static void start(String data_id, Activity oldActivity, int enter_type) {
        Intent i = new Intent(oldActivity, GraphicDetailsActivity.class);
        i.putExtra(EXTRA_DATA_ID, data_id);
        i.putExtra(EXTRA_ENTER_TYPE, enter_type);
        oldActivity.startActivity(i);
    }

    private void initView() {
        title.setMiddleTextTop("图文详情");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume re-fetches the content after returning from another screen,
        // not only on first entry.
        requestData();
    }

    private void requestData() {
        switch (enter_type) {
            case TYPE_EVENTDETAILS:
                requestEventGraphicDetail();
                break;
            case TYPE_COUPONDETAILS:
                requestYouhuiGraphicDetail();
                break;
        }
    }

    // 优惠详情
    private void requestYouhuiGraphicDetail() {
        CommonInterface.requestYouhuiGraphicDetail(data_id, new AppRequestCallback<GraphicDetailModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                // A failed status or a missing youhui_info leaves the screen as it was; the empty
                // message is not shown in that case.
                if (actModel.isOk()) {
                    if (actModel.getYouhui_info() != null) {
                        initFragment(actModel.getYouhui_info().getDescription());
                    }
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
            }
        });
    }

    // 活动详情
    private void requestEventGraphicDetail() {
        CommonInterface.requestEventGraphicDetail(data_id, new AppRequestCallback<GraphicDetailModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                // Same rule as the Youhui path, but the HTML comes from event_info's content.
                if (actModel.isOk()) {
                    if (actModel.getEvent_info() != null) {
                        initFragment(actModel.getEvent_info().getContent());
                    }
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
            }
        });
    }

    private void initFragment(String html) {
        if (!html.isEmpty()) {
            SDViewUtil.hide(llNoContent);
            // Only the first call adds the fragment; without this check each reload would replace
            // fl_content with a fresh fragment.
            if (mFragment == null) {
                mFragment = new AppWebViewFragment();
                mFragment.setmProgressMode(WebViewFragment.EnumProgressMode.NONE);
                // No progress bar, and the web view takes its content's height instead of a fixed
                // one.
                mFragment.setmWebviewHeightMode(WebViewFragment.EnumWebviewHeightMode.WRAP_CONTENT);
                getSDFragmentManager().replace(R.id.fl_content, mFragment);
            }
            // Runs on first and later loads alike, so a refresh swaps the HTML in the existing
            // fragment.
            mFragment.setHtmlContent(html);
        } else {
            // 显示暂无详情
            SDViewUtil.show(llNoContent);
            SDViewBinder.setTextView(tvEmptyContent, "暂无详情");
        }
    }

    private void getIntentData() {
        data_id = getIntent().getStringExtra(EXTRA_DATA_ID);
        enter_type = getIntent().getIntExtra(EXTRA_ENTER_TYPE, 0);
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Pull-to-refresh or title actions reuse the same enter-type dispatch as onResume.
     */
    @Override
    public void refresh() {
        requestData();
    }
}
