/*
 * Lists goods or group-buy orders for a status picked from three tabs built at runtime. status and
 * kind come from the intent and default to 0. A tab tap changes status and calls requestData,
 * which recolours the tabs and loads page 1 of CommonInterface.requestOrderList into listModel.
 * onResume also calls requestData, so the first load and every return to this screen refetch.
 * Tapping a row opens OrderDetailsActivity for that order's id.
 */
package com.cyvidex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.adapter.UserOrderAdapter;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.UserOrderActModel;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDViewUtil;

import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品订单 / 团购订单, by status: 0 all, 1 unpaid, 2 paid.
 */
public class OrderListActivity extends BaseTitleActivity {

    public static final String EXTRA_STATUS = "extra_status";
    public static final String EXTRA_KIND = "extra_kind";
    /**
     * A tab's index here is the status value it sends, so this order must stay in step with the
     * status codes in the class comment.
     */
    private static final String[] TABS = {"全部", "待付款", "已付款"};

    @ViewInject(R.id.ll_tabs)
    private LinearLayout ll_tabs;
    @ViewInject(R.id.lv_content)
    private ListView lv_content;
    @ViewInject(R.id.tv_empty)
    private TextView tv_empty;

    private int status;
    private int kind;
    private final List<UserOrderActModel.OrderModel> listModel = new ArrayList<>();
    private UserOrderAdapter adapter;

    /** kind: 0 goods orders, 1 group-buy orders. */
    public static void start(Activity activity, int status, int kind) {
        Intent intent = new Intent(activity, OrderListActivity.class);
        intent.putExtra(EXTRA_STATUS, status);
        intent.putExtra(EXTRA_KIND, kind);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_list);
        status = getIntent().getIntExtra(EXTRA_STATUS, 0);
        kind = getIntent().getIntExtra(EXTRA_KIND, 0);
        // Any kind other than 1 gets the goods title, but the raw kind value is still what the
        // request sends.
        title.setMiddleTextTop(kind == 1 ? "团购订单" : "商品订单");
        SDViewUtil.show(ll_tabs);
        for (int i = 0; i < TABS.length; i++) {
            // The listener needs an effectively final copy of i, so each tab keeps its own index.
            final int tab = i;
            TextView tv = new TextView(this);
            tv.setText(TABS[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    status = tab;
                    requestData();
                }
            });
            // Width 0 with weight 1 splits the row into three equal tabs.
            ll_tabs.addView(tv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        adapter = new UserOrderAdapter(listModel, this);
        lv_content.setAdapter(adapter);
        lv_content.setOnItemClickListener((parent, view, position, id) ->
                OrderDetailsActivity.start(this, listModel.get(position).getId()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestData();
    }

    private void requestData() {
        // The tab whose index equals status is highlighted; a status outside 0–2 from the intent,
        // such as 3, leaves every tab in the plain colour.
        for (int i = 0; i < ll_tabs.getChildCount(); i++) {
            ((TextView) ll_tabs.getChildAt(i)).setTextColor(getResources().getColor(
                    i == status ? R.color.main_color : R.color.text_content_deep));
        }
        // Only page 1 is ever requested here.
        CommonInterface.requestOrderList(kind, status, 1, new AppRequestCallback<UserOrderActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if (actModel.isOk()) {
                    SDViewUtil.updateAdapterByList(listModel, actModel.getItem(), adapter, false);
                    tv_empty.setText("暂无订单");
                    tv_empty.setVisibility(listModel.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }
        });
    }
}
