/*
 * Shows one job posting: on create it reads the stored local user and the position_id extra,
 * requests that position's detail through CommonInterface, and fills the bound views from the
 * response. The same response sets company_id, which the company row later passes to
 * RecruitCompanyDetailActivity.
 */
package com.cyvidex.o2o.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.cyvidex.o2o.model.RecruitDetailActModel;
import com.cyvidex.o2o.utils.GlideUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RecruitDetailActivity extends BaseActivity {

    @BindView(R.id.iv_company)
    ImageView ivCompany;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_salary)
    TextView tvSalary;
    @BindView(R.id.tv_experience)
    TextView tvExperience;
    @BindView(R.id.tv_degree)
    TextView tvDegree;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_job_type)
    TextView tvJobType;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_position_require)
    TextView tvPositionRequire;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * Read from LocalUserModelDao in loadData; its user id is sent as a string with the detail
     * request.
     */
    LocalUserModel localUserModel;
    /**
     * Null until the detail response is handled, so a tap on the company row before then passes
     * null as the company_id extra.
     */
    private String company_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruit_detail);
        // Binding has to happen before loadData, because the success callback writes straight into
        // the bound views.
        ButterKnife.bind(this);
        loadData();
    }

    private void loadData(){
        localUserModel= LocalUserModelDao.queryModel();
        // The user id is turned into a string by concatenating it with an empty string. The
        // position id comes from the starting intent, and getStringExtra returns null if that
        // extra is absent.
        CommonInterface.getRecruitDetail(localUserModel.getUser_id()+"", getIntent().getStringExtra("position_id"), new AppRequestCallback<RecruitDetailActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                try {
                    // The raw result is parsed only for this log line; if it throws JSONException,
                    // every setText below is skipped and the views stay unfilled.
                    Log.e("===职位详情",new JSONObject(sdResponse.getResult()).toString());
                    tvPosition.setText(actModel.getPosition().getTitle());
                    // Salary, experience and degree arrive as keys and become display text through
                    // the Constant lookups, the same enums whose keys RecruitReleaseActivity
                    // submits.
                    tvSalary.setText(Constant.Salary.getValueByKey(actModel.getPosition().getSalary()));
                    tvExperience.setText(Constant.Experience.getValueByKey(actModel.getPosition().getExperience()));
                    tvDegree.setText(Constant.Degree.getValueByKey(actModel.getPosition().getDegree()));
                    tvLocation.setText(actModel.getPosition().getPc());
                    tvCompany.setText(actModel.getPosition().getCompany().getName());
                    tvJobType.setText(actModel.getPosition().getCompany().getI1i2());
                    tvNum.setText(actModel.getPosition().getCompany().getSize());
                    company_id=actModel.getPosition().getCompany().getId();
                    tvPositionRequire.setText(actModel.getPosition().getDescribes());
                    tvAddress.setText(actModel.getPosition().getAddress());
                    GlideUtil.load(actModel.getPosition().getCompany().getPhoto()).into(ivCompany);
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        });
    }
    @OnClick({R.id.iv_return,R.id.ll_company,R.id.tv_consult})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.ll_company:
                Intent intent = new Intent(this,RecruitCompanyDetailActivity.class);
                intent.putExtra("company_id",company_id);
                startActivity(intent);
                break;
            case R.id.tv_consult:
                break;

        }
    }
}
