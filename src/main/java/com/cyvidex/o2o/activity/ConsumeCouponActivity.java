/*
 * Lists the user's consume codes with pull-down refresh. init sets the layout itself and titles
 * the screen with extra_coupon_name, or 消费码 when that is absent. It then binds the adapter to
 * modelList and loads once. Each pull calls loadData again: an ok reply refills modelList and the
 * empty text, and onFinish ends the pull animation.
 */
package com.cyvidex.o2o.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.adapter.ActivityCouponAdapter;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.dao.LocalUserModelDao;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.ActivityCouponActModel;
import com.cyvidex.o2o.model.ConsumeCouponInPersonInner;
import com.cyvidex.o2o.model.LocalUserModel;
import com.cyvidex.o2o.view.SDProgressPullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDViewUtil;

import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's consume codes (消费码), each shown as a QR code to the staff at the counter.
 */
public class ConsumeCouponActivity extends BaseTitleActivity {

    public static final String EXTRA_COUPON_NAME = "extra_coupon_name";

    @ViewInject(R.id.lv_content)
    SDProgressPullToRefreshListView lv_content;
    @ViewInject(R.id.tv_empty)
    TextView tv_empty;

    private final List<ActivityCouponActModel.ActivityCouponModel> modelList = new ArrayList<>();
    private ActivityCouponAdapter adapter;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The layout is set here because onCreateContentView is not overridden; `title` and the
        // injected views exist only after this call.
        setContentView(R.layout.act_consume_coupon);
        CharSequence name = getIntent().getCharSequenceExtra(EXTRA_COUPON_NAME);
        // A missing or empty name falls back to 消费码.
        title.setMiddleTextTop(TextUtils.isEmpty(name) ? "消费码" : name.toString());
        adapter = new ActivityCouponAdapter(modelList, this);
        lv_content.setAdapter(adapter);
        // Only pulling from the top is enabled, so the pull-up handler below is never used.
        lv_content.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lv_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        // This is the first load, without a pull.
        loadData();
    }

    private void loadData() {
        LocalUserModel user = LocalUserModelDao.queryModel();
        // With no stored user the id sent is an empty string; otherwise the numeric id is turned
        // into a String by the "" + concatenation.
        CommonInterface.getConsumeCoupons(user == null ? "" : "" + user.getUser_id(), new AppRequestCallback<ConsumeCouponInPersonInner>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if (actModel.isOk()) {
                    List<ActivityCouponActModel.ActivityCouponModel> list = actModel.getList();
                    SDViewUtil.updateAdapterByList(modelList, list, adapter, false);
                    // The empty text follows the refilled list on every ok reply.
                    tv_empty.setVisibility(modelList.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                // The pull animation is ended in onFinish, not onSuccess, so it also stops when
                // the reply is not ok.
                lv_content.onRefreshComplete();
            }
        });
    }
}
