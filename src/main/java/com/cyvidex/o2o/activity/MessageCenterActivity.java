/*
 * Loads the user's messages once in onCreate through CommonInterface.requestUserMessage and shows
 * them in a list with an empty hint. The adapter renders listModel, and the response callback
 * rewrites that same list through SDViewUtil.updateAdapterByList.
 */
package com.cyvidex.o2o.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.AppUserCenterMessageActModel;
import com.cyvidex.o2o.model.UserCenterMessageDataModel.MessageModel;
import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;

import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心: the user's messages; opening them marks them read.
 */
public class MessageCenterActivity extends BaseTitleActivity {

    @ViewInject(R.id.lv_content)
    private ListView lv_content;
    @ViewInject(R.id.tv_empty)
    private TextView tv_empty;

    /**
     * This is the final list handed to the adapter, so the adapter keeps reading this object; its
     * contents change, the reference never does.
     */
    private final List<MessageModel> listModel = new ArrayList<>();
    private SDSimpleAdapter<MessageModel> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_list);
        title.setMiddleTextTop("消息中心");
        adapter = new SDSimpleAdapter<MessageModel>(listModel, this) {
            @Override
            public int getLayoutId(int position, View convertView, ViewGroup parent) {
                return R.layout.item_user_message;
            }

            @Override
            public void bindData(int position, View convertView, ViewGroup parent, MessageModel model) {
                TextView tv_title = get(R.id.tv_title, convertView);
                SDViewBinder.setTextView(tv_title, model.getTitle());
                // A message with is_read 0 gets a main_color title and any other value, such as 1,
                // gets text_content_deep. The colour is set on every bind because rows are reused
                // and would otherwise keep an earlier row's colour.
                tv_title.setTextColor(getResources().getColor(
                        model.getIs_read() == 0 ? R.color.main_color : R.color.text_content_deep));
                SDViewBinder.setTextView((TextView) get(R.id.tv_content, convertView), model.getContent());
                SDViewBinder.setTextView((TextView) get(R.id.tv_time, convertView), model.getCreate_time());
            }
        };
        lv_content.setAdapter(adapter);
        CommonInterface.requestUserMessage(new AppRequestCallback<AppUserCenterMessageActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                // A reply that is not ok, or that lacks data, leaves the list and the hint as they
                // were.
                if (actModel.isOk() && actModel.getData() != null) {
                    SDViewUtil.updateAdapterByList(listModel, actModel.getData().getList(), adapter, false);
                    tv_empty.setText("暂无消息");
                    // The hint is visible only when the list is still empty after the update.
                    tv_empty.setVisibility(listModel.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }
        });
    }
}
