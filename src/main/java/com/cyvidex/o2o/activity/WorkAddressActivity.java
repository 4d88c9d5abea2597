/*
 * Lets the user pick a city from a letter-indexed list and type a detailed address, then returns
 * the combined location with the city id and parent id as the activity result. The cities come
 * from the "actModel" intent extra: a worker thread flattens the provinces' city lists, assigns
 * pinyin index letters, sorts them and hands the adapter to the UI thread. A header row in the
 * list shows the current choice, and the side bar jumps to a letter's first city. The city list is
 * an overlay that the city row opens, and both the close button and the back key hide it.
 */
package com.cyvidex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltedex.library.utils.SDToast;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.adapter.CitySortAdapter;
import com.cyvidex.o2o.bean.CityBean;
import com.cyvidex.o2o.model.RecruitCityPositionActModel;
import com.cyvidex.o2o.model.RegionModel;
import com.cyvidex.o2o.utils.CharacterParserUtil;
import com.cyvidex.o2o.utils.PinyinComparator;
import com.cyvidex.o2o.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 工作地址
 */

public class WorkAddressActivity extends BaseActivity implements SideBar.OnTouchingLetterChangedListener {
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.side_bar)
    SideBar sideBar;
    @BindView(R.id.tv_city_dialog)
    TextView tvCityDialog;
    @BindView(R.id.lv_city_list)
    ListView lvCityList;
    @BindView(R.id.rl_select_city)
    RelativeLayout rlSelectCity;
    private CharacterParserUtil characterParser;// 汉字转换成拼音的类
    private PinyinComparator pinyinComparator;// 根据拼音来排列ListView里面的数据类
    /**
     * Replaced by the sorted list on the worker thread; item clicks index into it, so it must
     * match the adapter's data.
     */
    List<CityBean> cityBeanList = new ArrayList<>();
    /**
     * -1 means no city has been picked yet, and submit refuses to finish in that state.
     */
    private int cityId = -1;
    private int pId = -1;
    /**
     * Lives in the list header and is updated on each pick to echo the chosen city.
     */
    private TextView tvSelectCity;          //所选城市 和城市关联

    private CitySortAdapter citySortAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_address);
        ButterKnife.bind(this);
        initCityData();
    }

    private void initCityData() {
        // 实例化汉字转拼音类
        characterParser = CharacterParserUtil.getInstance();
        pinyinComparator = new PinyinComparator();
        // The side bar shows the touched letter in this dialog text view.
        sideBar.setTextView(tvCityDialog);
        sideBar.setOnTouchingLetterChangedListener(this);
        cityBeanList.clear();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread and reads every province's cities from the serialized
                // model passed in the intent.
                RecruitCityPositionActModel actModel = (RecruitCityPositionActModel) getIntent().getSerializableExtra("actModel");
                for (int i = 0; i < actModel.getProvince_city().size(); i++) {
                    for (int j = 0; j < actModel.getProvince_city().get(i).getCitys().size(); j++) {
                        RegionModel regionModel = actModel.getProvince_city().get(i).getCitys().get(j);
                        CityBean cityBean = new CityBean();
                        cityBean.setId(regionModel.getId());
                        cityBean.setPid(regionModel.getPid());
                        cityBean.setName(regionModel.getName());
                        cityBean.setRegion_level(regionModel.getRegion_level());
                        // The placeholder letter is replaced by filledData below.
                        cityBean.setSortLetters("");
                        cityBeanList.add(cityBean);
                    }
                }
                // filledData builds new beans carrying only name, id, pid and index letter, so
                // region_level is not kept in the sorted list.
                cityBeanList = filledData(cityBeanList.toArray(new CityBean[cityBeanList.size()]));
                Collections.sort(cityBeanList, pinyinComparator);
                citySortAdapter = new CitySortAdapter(WorkAddressActivity.this, cityBeanList);
                // The adapter is built on the worker thread but can only be attached to the
                // ListView on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        lvCityList.setAdapter(citySortAdapter);
                    }
                });
            }
        }).start();

        lvCityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // position 0 is the header view
                if (i < 1) {
                    return;
                }
                cityId = cityBeanList.get(i - 1).getId();
                pId = cityBeanList.get(i - 1).getPid();
                tvCity.setText(cityBeanList.get(i - 1).getName());
                tvCity.setTextColor(getResources().getColor(R.color.item_name));
                // Picking a city closes the overlay.
                rlSelectCity.setVisibility(View.GONE);
                tvSelectCity.setText(cityBeanList.get(i - 1).getName());
            }
        });

        View citySortHeader = LayoutInflater.from(this).inflate(R.layout.header_city_sort, null);
        tvSelectCity = (TextView) citySortHeader.findViewById(R.id.tv_selected_city);
        TextView tvTitle = (TextView) citySortHeader.findViewById(R.id.tv_title);
        tvTitle.setText("当前所选城市");
        tvSelectCity.setTextColor(getResources().getColor(R.color.main_color));
        // The header starts by showing whatever the city row currently displays.
        tvSelectCity.setText(tvCity.getText());
        lvCityList.addHeaderView(citySortHeader);
    }

    @OnClick({R.id.tv_submit, R.id.iv_return, R.id.iv_close, R.id.ll_city})
    public void onViewClicked(View view) {
        InputMethodManager imm;
        switch (view.getId()) {
            case R.id.tv_submit:
                // The city is checked first, so with neither filled in only the city prompt
                // appears.
                if (cityId < 0) {
                    SDToast.showToast("请选择城市");
                } else if ("".equals(etAddress.getText().toString().trim())) {
                    SDToast.showToast("请填写详细地址");
                } else {
                    // City name and trimmed address are joined with no separator, so city "A" and
                    // address "B 12" give "AB 12".
                    String location = tvCity.getText().toString() + etAddress.getText().toString().trim();
                    finishActivity(location);
                }
                break;
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_close:
                rlSelectCity.setVisibility(View.GONE);
                break;
            case R.id.ll_city:
                rlSelectCity.setVisibility(View.VISIBLE);
                // The keyboard is hidden so it does not cover the city list overlay.
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etAddress.getWindowToken(), 0);
                break;
        }
    }

    /**
     * 字母表过滤
     */
    @Override
    public void onTouchingLetterChanged(String s) {
        // Touches before the worker thread finishes are ignored because the adapter does not exist
        // yet.
        if (citySortAdapter == null) {
            return;
        }
        // The adapter returns the first position with that letter or -1; one is added to skip the
        // header, so a letter first found at position 4 selects row 5.
        int position = citySortAdapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            lvCityList.setSelection(position + 1);
        }
    }

    /**
     * 为ListView填充数据
     */
    private List<CityBean> filledData(CityBean[] data) {
        List<CityBean> mSortList = new ArrayList<>();

        for (int i = 0; i < data.length; i++) {
            CityBean sortModel = new CityBean();
            sortModel.setName(data[i].getName());
            sortModel.setId(data[i].getId());
            sortModel.setPid(data[i].getPid());
            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(data[i].getName());
            // Only the first pinyin character is used, and any first character outside A to Z
            // files the city under "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;
    }

    @Override
    public void onBackPressed() {
        // Back first closes the city overlay and only leaves the screen when the overlay is
        // already hidden.
        if (rlSelectCity.getVisibility() == View.VISIBLE) {
            rlSelectCity.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    private void finishActivity(String location) {
        Intent intent = new Intent();
        intent.putExtra("location", location);
        // The caller gets the chosen city's id and parent id alongside the location string.
        intent.putExtra("id", cityId);
        intent.putExtra("pid", pId);
        WorkAddressActivity.this.setResult(Activity.RESULT_OK, intent);
        finish();
    }

}
