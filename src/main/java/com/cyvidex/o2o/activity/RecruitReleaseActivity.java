/*
 * Collects the fields of a new job posting and submits them with CommonInterface.releasePosition.
 * The category picker is built from the RecruitCityPositionActModel handed over by start, and the
 * salary, experience and degree pickers come from the Constant enums. Company, work location and
 * description come back from child screens through onActivityResult. Each choice sits in a field
 * that starts at -1 or an empty string, and the release button checks them in a fixed order,
 * showing a toast for the first one still unset. The screen closes only when the server answers
 * with status 1.
 */
package com.cyvidex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDToast;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.constant.Constant;
import com.cyvidex.o2o.dao.LocalUserModelDao;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.BaseActModel;
import com.cyvidex.o2o.model.RecruitCityPositionActModel;
import com.cyvidex.o2o.model.RegionModel;

import java.util.ArrayList;
import java.util.List;

public class RecruitReleaseActivity extends BaseActivity {

    @BindView(R.id.et_position_name)
    EditText etPositionName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_salary)
    TextView tvSalary;
    @BindView(R.id.tv_experience)
    TextView tvExperience;
    @BindView(R.id.tv_degree)
    TextView tvDegree;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_location)
    TextView tvLocation;

    /**
     * Hold the enum keys chosen in the three pickers; -1 means nothing chosen, and the release
     * checks reject any value of 0 or less.
     */
    private int salary = -1;
    private int experience = -1;
    private int degree = -1;
    /**
     * City and parent region ids returned by WorkAddressActivity; only pId is checked before
     * release, while cityId is sent as it is.
     */
    private int cityId = -1;
    private int pId = -1;
    /**
     * Company id returned by CompanyManageActivity; empty means no company chosen yet. It is also
     * sent to that screen as the id extra.
     */
    private String com_id = "";
    /**
     * Category and job ids from the type picker, kept as strings and always set together; only
     * position1 is checked before release.
     */
    private String position1 = "";
    private String position2 = "";

    OptionsPickerView pickerTypeView;
    OptionsPickerView pickerSalaryView;
    OptionsPickerView pickerExperienceView;
    OptionsPickerView pickerDegreeView;
    /**
     * Parallel lists for the two-level picker: jobs.get(i) holds the jobs under jobTypes.get(i).
     */
    List<RegionModel> jobTypes = new ArrayList<>();
    List<List<RegionModel>> jobs = new ArrayList<>();

    /**
     * Display texts in enum declaration order, so a picker row index is also an index into the
     * matching values() array.
     */
    List<String> salaryList = new ArrayList<>();
    List<String> experienceList = new ArrayList<>();
    List<String> degreeList = new ArrayList<>();

    /**
     * Request codes that tell onActivityResult which child screen answered.
     */
    public static final int REQUESTFORADDRESS = 1;
    public static final int REQUESTFORDESCRIPTION = 2;
    public static final int REQUESTFORCOMPANY = 3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruit_release);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Entry point for this screen. The model is read back with getSerializableExtra in initView
     * and forwarded unchanged to WorkAddressActivity.
     */
    public static void start(Activity oldActivity, RecruitCityPositionActModel model) {
        Intent i = new Intent(oldActivity, RecruitReleaseActivity.class);
        i.putExtra("actModel", model);
        oldActivity.startActivity(i);
    }

    private void initView() {

        RecruitCityPositionActModel actModel = (RecruitCityPositionActModel) getIntent().getSerializableExtra("actModel");
        // Starts at 1, past the "全部" entry the caller puts first in position12. jobTypes
        // and jobs are appended together, so the same index in both refers to the same category.
        // The selection listener depends on that alignment. Integer.parseInt throws if an id is
        // not numeric.
        for (int i = 1; i < actModel.getPosition12().size(); i++) {
            RecruitCityPositionActModel.RecruitJobModel data = actModel.getPosition12().get(i);
            RegionModel regionModel = new RegionModel();
            regionModel.setId(Integer.parseInt(data.getId()));
            regionModel.setName(data.getName());
            jobTypes.add(regionModel);
            jobs.add(data.getPosition2());
        }
        pickerTypeView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // With options1 = 0 and options2 = 2 the label becomes the first category's name,
                // a dash, then the third job under it, and both ids are taken from those same two
                // entries.
                tvType.setText(jobTypes.get(options1).getName() + "-" + jobs.get(options1).get(options2).getName());
                // Switches to the item_name color once a value is set; every chosen field does the
                // same.
                tvType.setTextColor(getResources().getColor(R.color.item_name));
                position1 = jobTypes.get(options1).getId() + "";
                position2 = jobs.get(options1).get(options2).getId() + "";
            }
        }).setTitleText("职位类别").setSubmitColor(getResources().getColor(R.color.main_color))
                .setCancelColor(getResources().getColor(R.color.main_color))
                .setLineSpacingMultiplier(2).setCyclic(false, false, false).setContentTextSize(15).setSubCalSize(13).setTitleSize(16).build();
        // Passing two lists makes the second wheel follow the first: it shows jobs.get(options1).
        pickerTypeView.setPicker(jobTypes, jobs);

        for (int i = 0; i < Constant.Salary.values().length; i++) {
            salaryList.add(Constant.Salary.values()[i].getValue());
        }
        pickerSalaryView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvSalary.setText(salaryList.get(options1));
                tvSalary.setTextColor(getResources().getColor(R.color.item_name));
                // Picking the third row gives options1 = 2, so salary becomes
                // Salary.values()[2].getKey(), the key the detail screen later turns back into
                // text.
                salary = Constant.Salary.values()[options1].getKey();
            }
        }).setTitleText("薪资标准").setSubmitColor(getResources().getColor(R.color.main_color))
                .setCancelColor(getResources().getColor(R.color.main_color))
                .setLineSpacingMultiplier(2).setCyclic(false, false, false).setContentTextSize(15).setSubCalSize(13).setTitleSize(16).build();
        pickerSalaryView.setPicker(salaryList);

        for (int i = 0; i < Constant.Experience.values().length; i++) {
            experienceList.add(Constant.Experience.values()[i].getValue());
        }
        pickerExperienceView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvExperience.setText(experienceList.get(options1));
                tvExperience.setTextColor(getResources().getColor(R.color.item_name));
                experience = Constant.Experience.values()[options1].getKey();
            }
        }).setTitleText("经验要求").setSubmitColor(getResources().getColor(R.color.main_color))
                .setCancelColor(getResources().getColor(R.color.main_color))
                .setLineSpacingMultiplier(2).setCyclic(false, false, false).setContentTextSize(15).setSubCalSize(13).setTitleSize(16).build();
        pickerExperienceView.setPicker(experienceList);


        for (int i = 0; i < Constant.Degree.values().length; i++) {
            degreeList.add(Constant.Degree.values()[i].getValue());
        }
        pickerDegreeView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvDegree.setText(degreeList.get(options1));
                tvDegree.setTextColor(getResources().getColor(R.color.item_name));
                degree = Constant.Degree.values()[options1].getKey();
            }
        }).setTitleText("学历要求").setSubmitColor(getResources().getColor(R.color.main_color))
                .setCancelColor(getResources().getColor(R.color.main_color))
                .setLineSpacingMultiplier(2).setCyclic(false, false, false).setContentTextSize(15).setSubCalSize(13).setTitleSize(16).build();
        pickerDegreeView.setPicker(degreeList);
    }

    @OnClick({R.id.iv_return, R.id.ll_location, R.id.ll_type, R.id.ll_salary, R.id.ll_experience, R.id.ll_degree, R.id.ll_description, R.id.tv_release, R.id.ll_company})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.ll_company:
                Intent intent1=new Intent(this, CompanyManageActivity.class);
                intent1.putExtra("id",com_id);
                startActivityForResult(intent1,REQUESTFORCOMPANY);
                break;
            case R.id.ll_location:
                Intent intent = new Intent(this, WorkAddressActivity.class);
                intent.putExtra("actModel", getIntent().getSerializableExtra("actModel"));
                startActivityForResult(intent, REQUESTFORADDRESS);
                break;
            case R.id.ll_type:
                // The pickers are built once in initView; each tap only shows the existing
                // instance.
                pickerTypeView.show();
                break;
            case R.id.ll_salary:
                pickerSalaryView.show();
                break;
            case R.id.ll_experience:
                pickerExperienceView.show();
                break;
            case R.id.ll_degree:
                pickerDegreeView.show();
                break;
            case R.id.ll_description:
                startActivityForResult(new Intent(this, PositionDescriptionActivity.class), REQUESTFORDESCRIPTION);
                break;
            case R.id.tv_release:
                // Trimmed, so a title of spaces alone counts as empty.
                String title = etPositionName.getText().toString().trim();
                // The checks run in this order, so only the first missing field is reported per
                // tap.
                if ("".equals(com_id)) {
                    SDToast.showToast("请填写公司");
                    return;
                }
                if ("".equals(title)) {
                    SDToast.showToast("请填写职位名称");
                    return;
                }
                if ("".equals(position1)) {
                    SDToast.showToast("请选择职位类型");
                    return;
                }
                // pId stays -1 until an address result carries a pid extra.
                if (pId <= 0) {
                    SDToast.showToast("请选择工作地点");
                    return;
                }
                if (experience <= 0) {
                    SDToast.showToast("请选择经验要求");
                    return;
                }
                if (degree <= 0) {
                    SDToast.showToast("请选择学历要求");
                    return;
                }
                if (salary <= 0) {
                    SDToast.showToast("请选择薪资标准");
                    return;
                }
                // The user id is read at the moment of release. Region ids go as strings, and the
                // location and description are sent as whatever text their views show; the
                // description is not validated.
                CommonInterface.releasePosition(com_id, LocalUserModelDao.queryModel().getUser_id(), title, position1, position2, pId + "", cityId + "", tvLocation.getText().toString(), experience, degree, salary, tvDescription.getText().toString(), new AppRequestCallback<BaseActModel>() {
                    @Override
                    protected void onSuccess(SDResponse sdResponse) {
                        // Any other status leaves the screen open with all choices kept for
                        // another try.
                        if (actModel.getStatus() == 1) {
                            RecruitReleaseActivity.this.finish();
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so earlier choices stay in place.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUESTFORADDRESS && null != data) {
                tvLocation.setText(data.getStringExtra("location"));
                tvLocation.setTextColor(getResources().getColor(R.color.item_name));
                // Missing extras fall back to -1, which the release checks treat as unset.
                cityId = data.getIntExtra("id", -1);
                pId = data.getIntExtra("pid", -1);
            }
            if (requestCode == REQUESTFORDESCRIPTION && null != data) {
                tvDescription.setText(data.getStringExtra("msg"));
                tvDescription.setTextColor(getResources().getColor(R.color.item_name));
            }
            if (requestCode == REQUESTFORCOMPANY && null != data) {
                // Replaces any earlier company; the next tap on the company row sends this id back
                // to CompanyManageActivity.
                com_id=data.getStringExtra("id");
                tvCompany.setText(data.getStringExtra("name"));
                tvCompany.setTextColor(getResources().getColor(R.color.item_name));
            }
        }
    }
}
