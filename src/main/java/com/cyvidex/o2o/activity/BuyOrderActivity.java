/*
 * Lists the user's store bills. The adapter is bound to listModel, which is filled from the reply
 * to a single request for page 1. The empty text is shown only when the list ends up empty. No
 * further pages are requested.
 */
package com.cyvidex.o2o.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.adapter.BuyOrderAdapter;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.BuyOrderActModel;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDViewUtil;

import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 买单订单: the user's store bills.
 */
public class BuyOrderActivity extends BaseTitleActivity {

    @ViewInject(R.id.lv_content)
    private ListView lv_content;
    @ViewInject(R.id.tv_empty)
    private TextView tv_empty;

    private final List<BuyOrderActModel.BuyOrderModel> listModel = new ArrayList<>();
    private BuyOrderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_list);
        title.setMiddleTextTop("买单订单");
        adapter = new BuyOrderAdapter(listModel, this);
        lv_content.setAdapter(adapter);
        // Only page 1 is requested, and there is no refresh or paging.
        CommonInterface.requestBuyOrderList(1, new AppRequestCallback<BuyOrderActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if (actModel.isOk()) {
                    // listModel and the adapter are updated together, so the rows shown match the
                    // list checked just below.
                    SDViewUtil.updateAdapterByList(listModel, actModel.getItem(), adapter, false);
                    // The text is set on every ok reply; its visibility depends on whether the
                    // list is empty.
                    tv_empty.setText("暂无买单订单");
                    tv_empty.setVisibility(listModel.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }
        });
    }
}
