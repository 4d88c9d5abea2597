/*
 * Lets the user search in two tabs that share one search fragment type and pick a city from an
 * alphabetically indexed list shown as an overlay. start() packs the city model and the city name
 * into the intent, and onCreate reads them back: initView builds the tabs and labels first, then
 * initCityData loads the cities. The city list is flattened, lettered and sorted on a worker
 * thread, and its adapter is attached on the UI thread. Choosing a city sends its id to both
 * fragments and closes the overlay.
 */
package com.cyvidex.o2o.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.adapter.CitySortAdapter;
import com.cyvidex.o2o.adapter.TakeAwayViewPagerAdapter;
import com.cyvidex.o2o.bean.CityBean;
import com.cyvidex.o2o.fragment.RecruitSearchFragment;
import com.cyvidex.o2o.model.RecruitCityPositionActModel;
import com.cyvidex.o2o.model.RegionModel;
import com.cyvidex.o2o.utils.CharacterParserUtil;
import com.cyvidex.o2o.utils.PinyinComparator;
import com.cyvidex.o2o.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecruitSearchActivity extends BaseActivity implements SideBar.OnTouchingLetterChangedListener,View.OnClickListener {
    @BindView(R.id.tabs)
    XTabLayout tabs;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.rl_select_city)
    RelativeLayout rlSelectCity;
    @BindView(R.id.tv_city_dialog)
    TextView tvCityDialog;
    @BindView(R.id.side_bar)
    SideBar sideBar;
    @BindView(R.id.lv_city_list)
    ListView lvCityList;
    private CharacterParserUtil characterParser;
    private PinyinComparator pinyinComparator;
    private CitySortAdapter citySortAdapter;
    private TextView tvSelectCity;
    @BindView(R.id.iv_city_arrow)
    ImageView ivCityArrow;
    @BindView(R.id.iv_empty_input)
    ImageView ivEmptyInput;
    /**
     * Holds the two fragments in tab order, so list.get(vp.getCurrentItem()) returns the fragment
     * currently on screen.
     */
    List<Fragment> list = new ArrayList<>();;
    RecruitSearchFragment recruitSearchFragment;
    RecruitSearchFragment talentSearchFragment;
    /**
     * Filled on the worker thread and then replaced by the sorted list from filledData; the item
     * click handler reads whichever list this field holds at that moment.
     */
    List<CityBean> cityBeanList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruit_search);
        ButterKnife.bind(this);
        initView();
        initCityData();
    }
    /**
     * The extra keys must match the ones read back later: "actModel" in initCityData and
     * "cityName" in initView.
     */
    public static void start(Activity oldActivity, RecruitCityPositionActModel actModel,String cityId,String cityName) {
        Intent intent = new Intent(oldActivity, RecruitSearchActivity.class);
        intent.putExtra("actModel",actModel);
        intent.putExtra("cityId",cityId);
        intent.putExtra("cityName",cityName);
        oldActivity.startActivity(intent);
    }

    private void initView() {
        List<String> titles = new ArrayList<>();
        // Both tabs use the same fragment class and differ only in the "1" or "2" argument.
        recruitSearchFragment = RecruitSearchFragment.newInstance(RecruitSearchActivity.this,"1");
        talentSearchFragment = RecruitSearchFragment.newInstance(RecruitSearchActivity.this,"2");
        list.add(recruitSearchFragment);
        list.add(talentSearchFragment);
        titles.add("招聘");
        titles.add("人才");
        TakeAwayViewPagerAdapter adapter = new TakeAwayViewPagerAdapter(getSupportFragmentManager(), list, titles);
        vp.setAdapter(adapter);
        tabs.setupWithViewPager(vp);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text, including spaces only, shows the clear icon and is passed
                // untrimmed to the visible fragment; an empty box calls emptyInput instead.
                if(!"".equals(editable.toString())){
                    ivEmptyInput.setVisibility(View.VISIBLE);
                    RecruitSearchFragment fragment = (RecruitSearchFragment) list.get(vp.getCurrentItem());
                    fragment.showInputLayout(editable.toString());
                }else{
                    ivEmptyInput.setVisibility(View.GONE);
                    RecruitSearchFragment fragment = (RecruitSearchFragment) list.get(vp.getCurrentItem());
                    fragment.emptyInput();
                }
            }
        });
        // An empty name gets a fixed default label; any other value is shown as passed.
        if("".equals(getIntent().getStringExtra("cityName"))){
            tvCity.setText("全部");
        }else {
            tvCity.setText(getIntent().getStringExtra("cityName"));
        }
    }
    private void initCityData() {
        characterParser = CharacterParserUtil.getInstance();
        pinyinComparator = new PinyinComparator();
        sideBar.setTextView(tvCityDialog);
        sideBar.setOnTouchingLetterChangedListener(this);
        // Cleared first so a repeat call does not duplicate entries.
        cityBeanList.clear();
                new Thread(new Runnable() {
            @Override
            public void run() {
        // Runs off the UI thread; the nested loops flatten each province's city list into one
        // list, keeping province order until the sort.
        RecruitCityPositionActModel actModel = (RecruitCityPositionActModel) getIntent().getSerializableExtra("actModel");
        for (int i = 0; i <actModel.getProvince_city().size(); i++) {
            for (int j = 0; j < actModel.getProvince_city().get(i).getCitys().size(); j++) {
                RegionModel regionModel = actModel.getProvince_city().get(i).getCitys().get(j);
                CityBean cityBean = new CityBean();
                cityBean.setId(regionModel.getId());
                cityBean.setPid(regionModel.getPid());
                cityBean.setName(regionModel.getName());
                cityBean.setRegion_level(regionModel.getRegion_level());
                // Placeholder only; filledData assigns the real letter.
                cityBean.setSortLetters("");
                cityBeanList.add(cityBean);
            }
        }
        // 根据a-z进行排序源数据
        cityBeanList = filledData(cityBeanList.toArray(new CityBean[cityBeanList.size()]));
        Collections.sort(cityBeanList, pinyinComparator);
        // The adapter is built on the worker thread, but attaching it touches the ListView, so
        // that step is posted to the UI thread.
        citySortAdapter = new CitySortAdapter(RecruitSearchActivity.this, cityBeanList);
        RecruitSearchActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                lvCityList.setAdapter(citySortAdapter);
            }
        });
            }
        }).start();

       // The listener and header are set right away on the UI thread, before the adapter arrives;
       // the header takes position 0, so row i maps to cityBeanList index i - 1, e.g. the first
       // city row, i = 1, reads index 0.
       lvCityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // position 0 is the header view
                if (i == 0) {
                    return;
                }
                recruitSearchFragment.setCityId(cityBeanList.get(i - 1).getId() + "");
                talentSearchFragment.setCityId(cityBeanList.get(i - 1).getId() + "");
                tvSelectCity.setText(cityBeanList.get(i - 1).getName());
                tvCity.setText(cityBeanList.get(i - 1).getName());
                rlSelectCity.setVisibility(View.GONE);
            }
        });
        // The header shows the current city; it copies tvCity, which initView has already set, so
        // initView must run before this method.
        View citySortHeader = LayoutInflater.from(this).inflate(R.layout.header_city_sort, null);
        tvSelectCity = (TextView) citySortHeader.findViewById(R.id.tv_selected_city);
        TextView tvTitle = (TextView) citySortHeader.findViewById(R.id.tv_title);
        tvTitle.setText("当前所选城市");
        tvSelectCity.setTextColor(getResources().getColor(R.color.main_color));
        tvSelectCity.setText(tvCity.getText());
        lvCityList.addHeaderView(citySortHeader);
    }

    /**
     * Takes the first character of each name's spelling and upper-cases it; if it is A to Z that
     * letter is used, otherwise "#". For example, a spelling starting with "s" gives "S", one
     * starting with a digit gives "#". The spelling must be non-empty, or substring throws.
     */
    private List<CityBean> filledData(CityBean[] date) {
        List<CityBean> mSortList = new ArrayList<CityBean>();
        for (int i = 0; i < date.length; i++) {
            CityBean sortModel = new CityBean();
            sortModel.setName(date[i].getName());
            sortModel.setId(date[i].getId());
            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(date[i].getName());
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

    /**
     * One handler for every clickable view in the layout; tv_city and iv_city_arrow share a case.
     */
    @OnClick({R.id.iv_return, R.id.iv_close, R.id.tv_city, R.id.iv_city_arrow,R.id.iv_empty_input,R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_close:
                rlSelectCity.setVisibility(View.GONE);
                break;
            case R.id.tv_city:
            case R.id.iv_city_arrow:
                rlSelectCity.setVisibility(View.VISIBLE);
                // The keyboard is hidden when the overlay opens so it does not cover the city
                // list.
                InputMethodManager imm =(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);//强制隐藏键盘
                break;
            case R.id.iv_empty_input:
                etSearch.setText("");
                break;
            case R.id.tv_search:
                // An empty box does nothing; otherwise the trimmed text goes to the visible
                // fragment before it is told to show its list.
                if(!"".equals(etSearch.getText().toString())){
                    RecruitSearchFragment fragment = (RecruitSearchFragment) list.get(vp.getCurrentItem());
                    fragment.setClickKey(etSearch.getText().toString().trim());
                    fragment.showClickList();
                }
                break;
        }
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // Letter touches before the worker thread has built the adapter are ignored.
        if (citySortAdapter == null) {
            return;
        }
        // The adapter returns -1 when no city has that letter; otherwise one is added to skip the
        // header row.
        int position = citySortAdapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            lvCityList.setSelection(position + 1);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the city overlay first and only leaves the screen when the overlay is
        // already hidden.
        if(rlSelectCity.getVisibility() == View.VISIBLE){
            rlSelectCity.setVisibility(View.GONE);
        }else{
            super.onBackPressed();
        }
    }
}
