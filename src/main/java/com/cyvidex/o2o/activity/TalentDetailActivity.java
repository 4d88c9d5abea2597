/*
 * Shows one resume from the talent pool and lets the viewer text or call the candidate. On create
 * it loads the local user, requests the resume given by the "resume_id" extra, and fills the bound
 * text views and photo when the response succeeds. The message and call buttons both read the
 * phone number back from the displayed tvTel text.
 */
package com.cyvidex.o2o.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.constant.Constant;
import com.cyvidex.o2o.dao.LocalUserModelDao;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.LocalUserModel;
import com.cyvidex.o2o.model.TalentActModel;
import com.cyvidex.o2o.model.TalentDetailActModel;
import com.cyvidex.o2o.utils.GlideUtil;
import com.cyvidex.o2o.view.CircleImageView;

/**
 * 人才库 详情
 */

public class TalentDetailActivity extends BaseActivity {
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_salary)
    TextView tvSalary;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_name_bot)
    TextView tvNameBot;
    @BindView(R.id.tv_sex_old)
    TextView tvSexOld;
    @BindView(R.id.tv_degree)
    TextView tvDegree;
    /**
     * Its displayed text is the phone number that the message and call actions use.
     */
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_tel_bot)
    TextView tvTelBot;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_orientation)
    TextView tvOrientation;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_nature)
    TextView tvNature;
    @BindView(R.id.tv_experience)
    TextView tvExperience;
    @BindView(R.id.tv_self_evaluation)
    TextView tvSelfEvaluation;
    @BindView(R.id.cirImageView)
    CircleImageView cirImageView;
    LocalUserModel localUserModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talent_detail);
        // The success callback writes into the bound fields, so binding must have happened before
        // that response arrives.
        loadData();
        ButterKnife.bind(this);
    }

    private void loadData() {
        localUserModel = LocalUserModelDao.queryModel();
        // The user id is turned into a string by appending an empty string, and the resume id
        // comes straight from the starting intent's extra.
        CommonInterface.getTalentDetail(localUserModel.getUser_id() + "", getIntent().getStringExtra("resume_id"), new AppRequestCallback<TalentDetailActModel>() {

            @Override
            protected void onSuccess(SDResponse sdResponse) {
                // The resume is read from the callback's parsed actModel.
                TalentActModel.Talent talent = actModel.getResume();
                tvPosition.setText(talent.getTitle());
                // The salary, degree, nature and experience fields hold keys that Constant lookup
                // tables map to display text.
                tvSalary.setText(Constant.Salary.getValueByKey(talent.getSalary()));
                GlideUtil.load(talent.getPhoto()).into(cirImageView);
                tvName.setText(talent.getName());
                tvNameBot.setText(talent.getName());
                // Only sex "1" shows 男 and any other value shows 女, followed by six spaces and the
                // age, so sex "1" with age 25 shows "男      25".
                tvSexOld.setText(("1".equals(talent.getSex()) ? "男" : "女") + "      " + talent.getAge());
                tvDegree.setText(Constant.Degree.getValueByKey(talent.getDegree()));
                tvTel.setText(talent.getTel());
                tvTelBot.setText(talent.getTel());
                tvEmail.setText(talent.getEmail());
                tvOrientation.setText(talent.getP1p2());
                tvCity.setText(talent.getPc());
                tvNature.setText(Constant.Nature.getValueByKey(talent.getNature()));
                tvExperience.setText(Constant.Experience.getValueByKey(talent.getExperience2()));
                tvSelfEvaluation.setText(talent.getIntroduce());
            }
        });
    }

    @OnClick({R.id.iv_return, R.id.tv_msg, R.id.tv_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_msg:
                // An smsto URI opens a message composer addressed to the number without sending
                // anything.
                Uri smsToUri = Uri.parse("smsto:" + tvTel.getText().toString());
                Intent intent1 = new Intent(Intent.ACTION_SENDTO, smsToUri);
                startActivity(intent1);
                break;
            case R.id.tv_call:
                // ACTION_DIAL only fills in the dialer, and the user still places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvTel.getText().toString()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }
}
