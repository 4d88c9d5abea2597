/*
 * Form for creating a company from a name, industry, size, address and introduction. onCreate
 * looks up the five fields by id and routes the return icon and the submit text to onClick.
 * submit() requires only a non-empty trimmed name and sends all five trimmed values with the local
 * user's id. The screen closes only when the server answers with status 1; otherwise it stays open
 * with the input kept.
 */
package com.cyvidex.o2o.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.dao.LocalUserModelDao;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.BaseActModel;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDToast;

/**
 * Creates a company of the signed-in user; CompanyManageActivity lists it the next time it opens.
 */
public class AddCompanyActivity extends BaseActivity {

    private EditText etName;
    private EditText etIndustry;
    private EditText etSize;
    private EditText etAddress;
    private EditText etIntroduce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_company);
        etName = (EditText) findViewById(R.id.et_company_name);
        etIndustry = (EditText) findViewById(R.id.et_company_industry);
        etSize = (EditText) findViewById(R.id.et_company_size);
        etAddress = (EditText) findViewById(R.id.et_company_address);
        etIntroduce = (EditText) findViewById(R.id.et_company_introduce);
        findViewById(R.id.iv_return).setOnClickListener(this);
        // Both clicks go to this activity's onClick, which tells them apart by view id.
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_return) {
            finish();
        } else if (v.getId() == R.id.tv_submit) {
            submit();
        }
    }

    private void submit() {
        String name = etName.getText().toString().trim();
        // Only the name is required; the other four fields may be sent as empty strings.
        if ("".equals(name)) {
            SDToast.showToast("请填写公司名称");
            return;
        }
        // The user id is read from the locally stored user model at the moment of submitting, and
        // its result is used without a null check.
        CommonInterface.addCompany(LocalUserModelDao.queryModel().getUser_id(), name,
                etIndustry.getText().toString().trim(), etSize.getText().toString().trim(),
                etAddress.getText().toString().trim(), etIntroduce.getText().toString().trim(),
                new AppRequestCallback<BaseActModel>() {
                    @Override
                    protected void onSuccess(SDResponse sdResponse) {
                        // Any other status leaves the form open with its contents, and no message
                        // is shown here.
                        if (actModel.getStatus() == 1) {
                            finish();
                        }
                    }
                });
    }
}
