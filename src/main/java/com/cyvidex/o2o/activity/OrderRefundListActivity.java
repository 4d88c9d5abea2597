/*
 * Loads page 1 of the refund list once in onCreate via CommonInterface.requestRefundList and shows
 * it with UserOrderAdapter, with a hint when the list is empty. Tapping a row opens
 * OrderDetailsActivity with that order's id.
 */
package com.cyvidex.o2o.activity;

import android.os.Bundle;
import android.view.View;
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
 * 退款单: the user's orders with a refund asked for.
 */
public class OrderRefundListActivity extends BaseTitleActivity {

    @ViewInject(R.id.lv_content)
    private ListView lv_content;
    @ViewInject(R.id.tv_empty)
    private TextView tv_empty;

    /**
     * This is the same list object the adapter renders; the callback updates it in place.
     */
    private final List<UserOrderActModel.OrderModel> listModel = new ArrayList<>();
    private UserOrderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_list);
        title.setMiddleTextTop("退款单");
        adapter = new UserOrderAdapter(listModel, this);
        lv_content.setAdapter(adapter);
        lv_content.setOnItemClickListener((parent, view, position, id) ->
                OrderDetailsActivity.start(this, listModel.get(position).getId()));
        // The request runs only in onCreate, so coming back from the details screen shows the list
        // as first loaded.
        CommonInterface.requestRefundList(1, new AppRequestCallback<UserOrderActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                // A reply that is not ok leaves the list and the hint untouched.
                if (actModel.isOk()) {
                    SDViewUtil.updateAdapterByList(listModel, actModel.getItem(), adapter, false);
                    tv_empty.setText("暂无退款单");
                    tv_empty.setVisibility(listModel.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }
        });
    }
}
