/*
 * Shows the settings screen, whose sign-out button is visible only while a local user model is
 * stored. Tapping the button asks the server to sign out. Only on an OK reply does it delete the
 * stored user, blank the saved user name, post ELoginOut and close the screen. The progress dialog
 * opened before the request is closed in onFinish whatever the outcome.
 */
package com.cyvidex.o2o.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.config.AppConfig;
import com.cyvidex.o2o.dao.LocalUserModelDao;
import com.cyvidex.o2o.event.ELoginOut;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.AppUserLoginOutActModel;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.sunday.eventbus.SDEventManager;

import org.xutils.view.annotation.ViewInject;

/**
 * 设置: sign out (shown while a user is stored).
 */
public class SettingActivity extends BaseTitleActivity {

    @ViewInject(R.id.btn_login_out)
    private Button btn_login_out;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting);
        title.setMiddleTextTop("设置");
        // Checked once in onCreate, so a user stored or removed later does not change visibility
        // until the screen is recreated.
        btn_login_out.setVisibility(LocalUserModelDao.queryModel() == null ? View.GONE : View.VISIBLE);
        // The activity itself is the listener; the click is handled in onClick below after the
        // base class sees it.
        btn_login_out.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first; only the sign-out button is handled here.
        super.onClick(v);
        if (v == btn_login_out) {
            requestLoginOut();
        }
    }

    private void requestLoginOut() {
        showProgressDialog("");
        CommonInterface.requestLoginOut(new AppRequestCallback<AppUserLoginOutActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                // When the reply is not OK, nothing local is cleared and the screen stays open.
                if (actModel.isOk()) {
                    LocalUserModelDao.deleteModel();
                    // Runs after the model is deleted, so listeners to ELoginOut see both the
                    // stored user and the name already cleared.
                    AppConfig.setUserName("");
                    SDEventManager.post(new ELoginOut());
                    finish();
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                // Runs on success and failure alike, so the dialog opened in requestLoginOut is
                // always dismissed.
                dismissProgressDialog();
            }
        });
    }
}
