/*
 * Binds a mobile number to the account in two steps. The send button asks the server to text a
 * code to the trimmed number; when the reply is ok, it starts the CodeButton countdown. The bind
 * button sends the number and code; on success it shows the message, posts EBindMobileSuccess and
 * closes. onCreate must set the layout before touching `title` or the injected views.
 */
package com.cyvidex.o2o.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.event.EBindMobileSuccess;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.BaseActModel;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.customview.SDSendValidateButton;
import com.raltedex.library.utils.SDToast;
import com.sunday.eventbus.SDEventManager;

import org.xutils.view.annotation.ViewInject;

/**
 * 绑定手机号: a code is sent to the mobile, then mobile and code bind it to the account.
 */
public class BindMobileActivity extends BaseTitleActivity {

    @ViewInject(R.id.et_mobile)
    private EditText et_mobile;
    @ViewInject(R.id.et_code)
    private EditText et_code;
    /**
     * The layout must declare this view as CodeButton for the injection to fit the field's type.
     */
    @ViewInject(R.id.btn_send_code)
    private CodeButton btn_send_code;
    @ViewInject(R.id.btn_bind)
    private Button btn_bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bind_mobile);
        title.setMiddleTextTop("绑定手机号");
        btn_send_code.setOnClickListener(this);
        btn_bind.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The number is read for both buttons, and neither request checks it for emptiness here.
        String mobile = et_mobile.getText().toString().trim();
        if (v == btn_send_code) {
            CommonInterface.requestSendBindCode(mobile, new AppRequestCallback<BaseActModel>() {
                @Override
                protected void onSuccess(SDResponse resp) {
                    if (actModel.isOk()) {
                        // The countdown starts only after the server accepted the send request.
                        btn_send_code.startTickWork();
                    }
                }
            });
        } else if (v == btn_bind) {
            CommonInterface.requestBindMobile(mobile, et_code.getText().toString().trim(), new AppRequestCallback<BaseActModel>() {
                @Override
                protected void onSuccess(SDResponse resp) {
                    if (actModel.isOk()) {
                        SDToast.showToast(actModel.getInfo());
                        // The event is posted before finish, so listeners hear of the binding
                        // while this screen still exists.
                        SDEventManager.post(new EBindMobileSuccess());
                        finish();
                    }
                }
            });
        }
    }

    /** Counts 60 s down after a code is sent. */
    public static class CodeButton extends SDSendValidateButton {

        /**
         * Seconds left in the current countdown.
         */
        private int seconds;

        public CodeButton(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void startTickWork() {
            // Reset to 60 on every start, so a second send counts down from the full time.
            seconds = 60;
            super.startTickWork();
            // The label is set at once, without waiting for the first tick.
            setText(seconds + "秒");
        }

        @Override
        protected void tickWork() {
            // Each tick subtracts one, so the label reads 60秒, then 59秒, and so on. At 0秒 the
            // countdown stops.
            seconds--;
            setText(seconds + "秒");
            // Using <= also stops the countdown if the count ever passes zero.
            if (seconds <= 0) {
                stopTickWork();
            }
        }

        @Override
        public void updateViewState(boolean enable) {
            super.updateViewState(enable);
            // When the button is enabled again, its label returns to 获取验证码.
            if (enable) {
                setText("获取验证码");
            }
        }
    }
}
