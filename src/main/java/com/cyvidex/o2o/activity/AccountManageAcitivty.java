/*
 * Shows the signed-in account's avatar, nickname and membership, and lets the user save a new
 * nickname. onCreate sets the layout, asks the server for the account, and the reply fills the
 * views. The layout is set after super.onCreate, and only that call fills `title` and the
 * @ViewInject fields, so every line after it depends on it. onClick sends the trimmed nickname and
 * shows the server's message when the reply is ok.
 */
package com.cyvidex.o2o.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.AccountManageActModel;
import com.cyvidex.o2o.model.AccountManageUserInfoModel;
import com.cyvidex.o2o.model.AppUpdateNickNameActModel;
import com.cyvidex.o2o.utils.GlideUtil;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDToast;

import org.xutils.view.annotation.ViewInject;

/**
 * 账户管理: the account's avatar, membership and nickname change.
 */
public class AccountManageAcitivty extends BaseTitleActivity {

    @ViewInject(R.id.iv_header)
    private ImageView iv_header;
    @ViewInject(R.id.tv_member_info)
    private TextView tv_member_info;
    @ViewInject(R.id.et_nickname)
    private EditText et_nickname;
    @ViewInject(R.id.btn_save)
    private Button btn_save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen sets its layout here rather than through onCreateContentView, so `title` and
        // the injected views are null until this call returns.
        setContentView(R.layout.act_account_manage);
        title.setMiddleTextTop("账户管理");
        btn_save.setOnClickListener(this);
        CommonInterface.requestAccountManage(new AppRequestCallback<AccountManageActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                AccountManageUserInfoModel info = actModel.getUser_info();
                // If the reply is not ok or has no user info, the views keep their empty layout
                // state and no message is shown.
                if (actModel.isOk() && info != null) {
                    et_nickname.setText(info.getUser_name());
                    GlideUtil.load(info.getUser_avatar()).into(iv_header);
                    // The code labels group id "3" as SVIP and appends its end time, for example
                    // "SVIP会员 <end time>到期". Every other id, null included, shows 普通会员.
                    tv_member_info.setText("3".equals(info.getGroup_id())
                            ? "SVIP会员 " + info.getSvip_end_time() + "到期" : "普通会员");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == btn_save) {
            String nickname = et_nickname.getText().toString().trim();
            // A blank or all-space nickname stops here with a toast, and no request is sent.
            if (TextUtils.isEmpty(nickname)) {
                SDToast.showToast("请输入昵称");
                return;
            }
            CommonInterface.requestUpdateNickName(nickname, new AppRequestCallback<AppUpdateNickNameActModel>() {
                @Override
                protected void onSuccess(SDResponse resp) {
                    // A reply that is not ok shows nothing here, and the entered nickname stays in
                    // the box.
                    if (actModel.isOk()) {
                        SDToast.showToast(actModel.getInfo());
                    }
                }
            });
        }
    }
}
