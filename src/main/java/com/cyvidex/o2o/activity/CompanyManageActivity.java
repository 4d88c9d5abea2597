/*
 * Lists the user's companies and returns the tapped one to the calling activity as "id" and "name"
 * extras with RESULT_OK. onCreate binds the views, reads the preselected company id from the "id"
 * extra, loads the stored user, attaches the adapter to the shared list and fetches that user's
 * companies. onRestart fetches them again. Each fetch replaces the list contents and marks the row
 * to show as selected. The submit button opens AddCompanyActivity, and the return button closes
 * without setting a result.
 */
package com.cyvidex.o2o.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.adapter.CompanyManageAdapter;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.dao.LocalUserModelDao;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.CompanyManageActModel;
import com.cyvidex.o2o.model.LocalUserModel;
import com.cyvidex.o2o.model.RecruitActModel;

import java.util.ArrayList;
import java.util.List;

public class CompanyManageActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView rv;

    //    公司列表
    List<RecruitActModel.RecruitPosition.RecruitCompany> list = new ArrayList<>();
    /**
     * Company id to mark as selected. If the launching intent has no "id" extra this is null,
     * which skips the empty-id branch in loadData and then matches no row.
     */
    private String com_id;
    CompanyManageAdapter companyManageAdapter;
    /**
     * Read once in onCreate; its user id is the key for every company fetch.
     */
    LocalUserModel userModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_manage);
        ButterKnife.bind(this);

        com_id = getIntent().getStringExtra("id");
        userModel = LocalUserModelDao.queryModel();

//        rv列表
        rv.setLayoutManager(new LinearLayoutManager(this));
        companyManageAdapter = new CompanyManageAdapter(list);
//        item点击事件
        companyManageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the tapped row before its data is packed into the result.
                companyManageAdapter.setCheck(position);
                Intent intent = new Intent();
                //把返回数据存入Intent
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("name", list.get(position).getName());
                //设置返回数据
                CompanyManageActivity.this.setResult(RESULT_OK, intent);
                //关闭Activity
                finish();
            }
        });
        rv.setAdapter(companyManageAdapter);

//        加载数据
        loadData();


    }

    @Override
    protected void onRestart() {
        super.onRestart();
        loadData();
    }

    private void loadData() {
        // The adapter holds this same list instance, so it is changed in place and then notified
        // rather than replaced.
        // Runs from onCreate and again from onRestart, so the list is reloaded after returning
        // from AddCompanyActivity.
        CommonInterface.getSelfCompany(userModel.getUser_id(), new AppRequestCallback<CompanyManageActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                // Clearing first keeps a reload after onRestart from appending duplicates of the
                // earlier results.
                list.clear();
                list.addAll(actModel.getCompany());
                companyManageAdapter.notifyDataSetChanged();
                // An empty id means no earlier choice, so the first company is marked; for
                // example, with id "" and three companies, row 0 is checked. An empty response
                // checks nothing.
                if ("".equals(com_id) && list.size() > 0) {
                    companyManageAdapter.setCheck(0);
                } else {
                    // Otherwise every row whose id equals com_id is passed to setCheck.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getId().equals(com_id)) {
                            companyManageAdapter.setCheck(i);
                        }
                    }
                }

            }
        });
    }

    @OnClick({R.id.tv_submit, R.id.iv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // The new company is added on the other screen; coming back here triggers
                // onRestart, which refetches the list.
                startActivity(new Intent(this, AddCompanyActivity.class));
                break;
            case R.id.iv_return:
                finish();
                break;
        }
    }
}
