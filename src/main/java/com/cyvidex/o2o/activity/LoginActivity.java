/*
 * When the login button is tapped, reads the account and password, sends them through
 * CommonInterface.requestLogin under a progress dialog, and on an accepted answer stores a
 * LocalUserModel, records the user name in AppConfig, posts ELoginSuccess and finishes.
 */
package com.cyvidex.o2o.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.config.AppConfig;
import com.cyvidex.o2o.dao.LocalUserModelDao;
import com.cyvidex.o2o.event.ELoginSuccess;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.LocalUserModel;
import com.cyvidex.o2o.model.UserLoginActModel;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDToast;
import com.sunday.eventbus.SDEventManager;

import org.xutils.view.annotation.ViewInject;

/**
 * 登录: signs in with account and password, keeps the user and closes. A refused sign-in shows the
 * server's message (AppRequestCallback) and keeps nothing.
 */
public class LoginActivity extends BaseTitleActivity {
    @ViewInject(R.id.et_account)
    private EditText et_account;
    @ViewInject(R.id.et_password)
    private EditText et_password;
    @ViewInject(R.id.btn_login)
    private Button btn_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);
        title.setMiddleTextTop(getString(R.string.login_title));
        btn_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Forwarding to super first lets the base title handling still see every click before the
        // login button is checked.
        super.onClick(v);
        if (v == btn_login) {
            requestLogin();
        }
    }

    private void requestLogin() {
        // Only the account is trimmed, so "  bob " becomes "bob", while spaces in the password are
        // sent as typed.
        String account = et_account.getText().toString().trim();
        String password = et_password.getText().toString();
        // If either field is empty, the method stops here with a toast, before any dialog is shown
        // or request sent.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            SDToast.showToast(getString(R.string.login_input_empty));
            return;
        }
        showProgressDialog("");
        CommonInterface.requestLogin(account, password, new AppRequestCallback<UserLoginActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                // The user is stored only when isOk holds; otherwise nothing is kept and the
                // screen stays open.
                if (actModel.isOk()) {
                    LocalUserModel user = new LocalUserModel();
                    user.setUser_id(actModel.getUser_id());
                    user.setUser_name(actModel.getUser_name());
                    user.setUser_mobile(actModel.getUser_mobile());
                    LocalUserModelDao.insertModel(user);
                    AppConfig.setUserName(actModel.getUser_name());
                    // The user record and AppConfig name are written before the event is posted,
                    // so anything reacting to it already finds them; finish comes last.
                    SDEventManager.post(new ELoginSuccess());
                    finish();
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                // The dialog is closed in onFinish rather than inside the isOk branch, so it is
                // dismissed whether or not the login was accepted.
                dismissProgressDialog();
            }
        });
    }
}
