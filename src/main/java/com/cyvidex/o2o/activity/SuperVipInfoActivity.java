/*
 * Shows the signed-in user's super-member status and offers a button to open or renew it. Each
 * onResume calls requestAccountInfo, which shows a progress dialog and fetches account data. On
 * status 1 it fills the name, avatar and member text, sets the button label and stores group_id,
 * and onFinish closes the dialog. The click handler reads that stored group_id, so the button
 * opens the pay page in AppWebViewActivity only after a successful fetch has set a non-empty
 * group.
 */
package com.cyvidex.o2o.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.view.CircleImageView;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.AccountManageActModel;
import com.cyvidex.o2o.model.AccountManageUserInfoModel;
import com.cyvidex.o2o.utils.GlideUtil;

import org.xutils.view.annotation.ViewInject;

/**
 * 超级会员信息
 * */
public class SuperVipInfoActivity extends BaseTitleActivity {
    @ViewInject(R.id.iv_header)
    private CircleImageView iv_header;
    @ViewInject(R.id.tv_user_name)
    private TextView tv_user_name;
    @ViewInject(R.id.tv_member_info)
    private TextView tv_member_info;
    @ViewInject(R.id.btn_open_or_continue)
    private Button btn_open_or_continue;
    @ViewInject(R.id.iv_svip_icon)
    private ImageView iv_svip_icon;

    /**
     * Stays empty until a successful account response arrives, and while it is empty the button
     * click does nothing; only the network callback writes it and only the click handler reads it.
     */
    private String group_id = "";//用户组id:3超级会员

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supervip_info);
        initTitle();
        initView();
    }

    private void initView(){
        btn_open_or_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any non-empty group, member or not, leads to the same pay page; the group only
                // changes the button label.
                if (!TextUtils.isEmpty(group_id)){
                    String url = "http://shop.example/wap/index.php?ctl=uc_svip&act=pay";
                    Intent intent = new Intent(SuperVipInfoActivity.this, AppWebViewActivity.class);// 打开包含网页信息的Activity
                    intent.putExtra("extra_is_show_title", false);// 是否显示头部
                    intent.putExtra("extra_url", url);// 传递网页链接地址
                    startActivity(intent);// 启动新的Activity
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate re-reads the status each time the screen comes
        // back to the front, such as after the pay page closes, so a new expiry date or the 续费
        // label shows without restarting the screen.
        requestAccountInfo();
    }



    /**
     * 请求用户信息
     * */
    private void requestAccountInfo(){
        showProgressDialog("");
        CommonInterface.requestAccountManage(new AppRequestCallback<AccountManageActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if (actModel.getStatus() == 1){
                    AccountManageUserInfoModel userInfoModel = actModel.getUser_info();
                    String user_name = userInfoModel.getUser_name();//昵称
                    String user_avatar = userInfoModel.getUser_avatar();//头像
                    // Replaced even when the response carries an empty or null value, which stops
                    // the button from opening the pay page again until a later response sets a
                    // group.
                    group_id = userInfoModel.getGroup_id();//用户组id:3超级会员
                    String svip_end_time = userInfoModel.getSvip_end_time();//过期时间
                    //填充
                    if (!TextUtils.isEmpty(user_name)){
                        tv_user_name.setText(user_name);
                    }
                    if (!TextUtils.isEmpty(user_avatar)){
                        GlideUtil.load(user_avatar).into(iv_header);
                    }
                    if (!TextUtils.isEmpty(group_id)){
                        // Groups 1 and 2 count as non-members and 3 as super member; any other
                        // value leaves the member text, icon and button label as they were.
                        if ("1".equals(group_id) || "2".equals(group_id)){
                            tv_member_info.setText("尚未开通SVIP会员");
                            iv_svip_icon.setVisibility(View.GONE);
                            btn_open_or_continue.setText("开通");
                        }else if ("3".equals(group_id)){
                            iv_svip_icon.setVisibility(View.VISIBLE);
                            btn_open_or_continue.setText("续费");
                            // Without an end time the member text keeps whatever it showed before.
                            if (!TextUtils.isEmpty(svip_end_time)){
                                tv_member_info.setText(svip_end_time+"到期");
                            }
                        }
                    }
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                // Closes the dialog opened at the start of requestAccountInfo; doing it here
                // rather than in onSuccess also covers responses whose status is not 1.
                dismissProgressDialog();
            }
        });
    }

    private void initTitle() {
        title.setMiddleTextTop("超级会员");
    }

}
