/*
 * Lets the user pick a city and then browse Baidu place suggestions for a typed keyword within
 * that city. onCreate reads the extras, loads every region from CityListModelDao on a worker
 * thread, converts and sorts it by pinyin initial, and binds it on the UI thread. If a "key" extra
 * arrived, it then fills the search box and searches at once. Picking a city from the list or its
 * header, or editing the box, hides the city list, shows the suggestion view and calls startSearch
 * with the city in tvChoseCity. storeId goes to each suggestion adapter and decides whether
 * leaving sets result code 1.
 */
package com.cyvidex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.adapter.BaiduSearchTAAdapter;
import com.cyvidex.o2o.adapter.CitySortAdapter;
import com.cyvidex.o2o.appview.InputSuggestionView;
import com.cyvidex.o2o.baidumap.BaiduSuggestionSearch;
import com.cyvidex.o2o.bean.CityBean;
import com.cyvidex.o2o.dao.CityListModelDao;
import com.cyvidex.o2o.model.BaiduSuggestionSearchModel;
import com.cyvidex.o2o.model.CityListModel;
import com.cyvidex.o2o.model.RegionModel;
import com.cyvidex.o2o.utils.CharacterParserUtil;
import com.cyvidex.o2o.utils.PinyinComparator;
import com.cyvidex.o2o.view.SideBar;
import com.cyvidex.o2o.work.AppRuntimeWorker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class SearchTALocationActivity extends BaseActivity implements SideBar.OnTouchingLetterChangedListener, View.OnClickListener {


    @ViewInject(R.id.et_search_location)
    EditText etSearchLocation;
    @ViewInject(R.id.tv_chose_city)
    TextView tvChoseCity;
    @ViewInject(R.id.rela_back)
    RelativeLayout relaBack;
    @ViewInject(R.id.side_bar)
    SideBar sideBar;
    @ViewInject(R.id.lv_city_list)
    ListView lvCityList;
    @ViewInject(R.id.iv_clear_edit)
    ImageView ivClearEdit;
    /**
     * Lives in the list header inflated in initCityData, not in the injected layout, so it is
     * found by hand there.
     */
    private TextView tvCurrentCity;
    private CharacterParserUtil characterParser;
    private CitySortAdapter citySortAdapter;
    @ViewInject(R.id.tv_city_dialog)
    TextView tvCityDialog;
    @ViewInject(R.id.isv_suggestion)
    InputSuggestionView mIsv_suggestion;
    /**
     * Reassigned on the worker thread to the sorted list from filledData; the list's item click
     * and the sort adapter both read this list.
     */
    List<CityBean> cityBeanList = new ArrayList<>();
    private PinyinComparator pinyinComparator;
    private BaiduSuggestionSearch mSuggestionSearch = new BaiduSuggestionSearch();
    private BaiduSearchTAAdapter searchTAAdapter;
    /**
     * Stays "" unless the intent carries "storeId"; an empty value makes back and the back button
     * return result code 1.
     */
    private String storeId = "";
    /**
     * Keyword handed in by the caller; when non-empty it seeds the search box once the city list
     * is bound.
     */
    private String key="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_search_ta_location);
        // initView must run first: it sets characterParser, pinyinComparator, key and
        // tvChoseCity's text, all of which the worker thread in initCityData reads.
        initView();
        initCityData();
        initListener();
        initInputSuggestionView();
        initBaiduSuggestionSearch();
    }

    private void initListener() {
        tvChoseCity.setOnClickListener(this);
        relaBack.setOnClickListener(this);
        ivClearEdit.setOnClickListener(this);
        lvCityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // position 0 is the header view
                if (i > 0) {
                    // ListView positions count the header as 0, so position 1 maps to cityBeanList
                    // index 0.
                    switchCityShowState(cityBeanList.get(i - 1).getName());
                }
            }
        });

    }

    private void initCityData() {
        //用来存储数据
        cityBeanList.clear();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The DAO query and list building run off the UI thread; only the adapter hookup
                // is posted back.
                CityListModel cityListModel = CityListModelDao.query();
                ArrayList<ArrayList<RegionModel>> cities = cityListModel.getCities();
                for (int i = 0; i < cities.size(); i++) {
                    ArrayList<RegionModel> regionModels = cities.get(i);
                    for (int j = 0; j < regionModels.size(); j++) {
                        RegionModel regionModel = regionModels.get(j);
                        CityBean cityBean = new CityBean();
                        cityBean.setId(regionModel.getId());
                        cityBean.setPid(regionModel.getPid());
                        cityBean.setName(regionModel.getName());
                        cityBean.setRegion_level(regionModel.getRegion_level());
                        cityBean.setSortLetters("");
                        cityBeanList.add(cityBean);
                    }
                }

                // The result keeps only each city's name and sort letter, not the id, pid or level
                // set in the loop above.
                cityBeanList = filledData(cityBeanList.toArray(new CityBean[cityBeanList.size()]));

                // 根据a-z进行排序源数据
                Collections.sort(cityBeanList, pinyinComparator);
                // Built on the worker thread but only attached to the ListView inside
                // runOnUiThread below.
                citySortAdapter = new CitySortAdapter(SearchTALocationActivity.this, cityBeanList);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        lvCityList.setAdapter(citySortAdapter);
                        // For example, "key" = "coffee" fills the box and searches "coffee" in the
                        // city shown by tvChoseCity.
                        if (!"".equals(key)){
                            etSearchLocation.setText(key);
                            startSearch(tvChoseCity.getText().toString(),key);
                        }

                    }
                });
            }
        }).start();
        // The header is added here, on the UI thread during onCreate, so it is already in place
        // when the posted setAdapter runs after onCreate returns.
        View citySortHeader = LayoutInflater.from(this).inflate(R.layout.header_city_sort, null);
        tvCurrentCity = (TextView) citySortHeader.findViewById(R.id.tv_selected_city);

        tvCurrentCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchCityShowState(tvCurrentCity.getText().toString());
            }
        });
        // Starts with the same city name that initView put in tvChoseCity.
        tvCurrentCity.setText(AppRuntimeWorker.getCity_name());
        lvCityList.addHeaderView(citySortHeader);
    }

    private void initView() {
        characterParser = CharacterParserUtil.getInstance();
        pinyinComparator = new PinyinComparator();
        sideBar.setTextView(tvCityDialog);
        sideBar.setOnTouchingLetterChangedListener(this);
        tvChoseCity.setText(AppRuntimeWorker.getCity_name());

        Intent intent = getIntent();
        if (intent != null) {
            // hasExtra keeps the "" defaults when the caller passed nothing.
            if (intent.hasExtra("storeId")) {
                storeId = intent.getStringExtra("storeId");
            }
            if (intent.hasExtra("key")){
                key=intent.getStringExtra("key");
            }
        }

    }


    private void initInputSuggestionView() {
        mIsv_suggestion.setViewResId(R.layout.pop_category_dc_single_lv);
        mIsv_suggestion.setListViewId(R.id.lv_content);
        mIsv_suggestion.setEditText(etSearchLocation);
        mIsv_suggestion.setmListenerTextChanged(new InputSuggestionView.InputSuggestionView_TextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed text is searched; suggestions are later tagged with the untrimmed box
                // text.
                String keyWord = etSearchLocation.getText().toString().trim();
                /**进行搜索**/
                showSearchList();
                startSearch(tvChoseCity.getText().toString(), keyWord);
            }
        });
    }

    private void startSearch(String cityNow, String keywords) {
        // An empty keyword clears any shown suggestions instead of searching; a keyword with an
        // empty city name does nothing at all.
        if (isEmpty(keywords)) {
            if (searchTAAdapter != null) {
                searchTAAdapter.clearData();
                searchTAAdapter.notifyDataSetChanged();
            }
        } else {
            String city = cityNow;
            if (!isEmpty(city)) {
                mSuggestionSearch.city(city).keyword(keywords).search();
            }
        }
    }

    private void initBaiduSuggestionSearch() {
        mSuggestionSearch.listener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult result) {
                // A new adapter is created for every result and swapped into the suggestion view,
                // so old suggestions are replaced, not merged.
                List<BaiduSuggestionSearchModel> listModel = BaiduSuggestionSearchModel.createList(result);
                for (BaiduSuggestionSearchModel model : listModel) {
                    model.setKeywords(etSearchLocation.getText().toString());
                }
                searchTAAdapter = new BaiduSearchTAAdapter(listModel, mActivity, storeId);
                mIsv_suggestion.setAdapter(searchTAAdapter);
            }
        });
    }

    /**
     * Passes only storeId; no "key" extra is sent from here.
     */
    public static void start(Activity oldActivity, String storeId) {

        Intent intent = new Intent(oldActivity, SearchTALocationActivity.class);
        intent.putExtra("storeId", storeId);
        oldActivity.startActivity(intent);
    }

    /**
     * Maps each name to a new CityBean whose sort letter is the first pinyin character in upper
     * case, or "#" when that character is not A–Z.
     */
    private List<CityBean> filledData(CityBean[] data) {

        List<CityBean> mSortList = new ArrayList<>();
        for (int i = 0; i < data.length; i++) {
            CityBean sortModel = new CityBean();
            sortModel.setName(data[i].getName());
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(data[i].getName());
            // For example, a name whose pinyin is "beijing" gives "B"; one starting with a digit
            // gives that digit, which fails the regex below.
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
    public void onTouchingLetterChanged(String s) {
        //该字母首次出现的位置
        if (citySortAdapter == null) {
            return;
        }
        // getPositionForSection returns -1 when no city starts with that letter; otherwise +1
        // skips the header row.
        int position = citySortAdapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            lvCityList.setSelection(position + 1);
        }

    }

    /**
     * Shared by list clicks and the header's current-city click: it updates the chosen city and
     * reruns the current keyword there.
     */
    public void switchCityShowState(String cityName) {
        tvChoseCity.setText(cityName);
        showSearchList();
        startSearch(cityName, etSearchLocation.getText().toString());
    }

    private void showSearchList() {
        mIsv_suggestion.setVisibility(View.VISIBLE);
        lvCityList.setVisibility(View.GONE);
        sideBar.setVisibility(View.GONE);
        if (citySortAdapter != null) {
            citySortAdapter.notifyDataSetChanged();
        }
        // Resets the hidden city list to the top so it reopens at the header.
        lvCityList.setSelection(0);

    }

    private void showCityList() {
        mIsv_suggestion.setVisibility(View.GONE);
        lvCityList.setVisibility(View.VISIBLE);
        sideBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rela_back:
                // With no storeId, an empty result intent with code 1 is set before finishing.
                if ("".equals(storeId)) {
                    Intent intent = new Intent();
                    setResult(1, intent);
                }
                finish();
                break;
            case R.id.tv_chose_city:
                // tvChoseCity toggles between the city list with sidebar and the suggestion view.
                if (lvCityList.getVisibility() == View.VISIBLE) {
                    showSearchList();
                } else {
                    showCityList();
                }
                break;
            case R.id.iv_clear_edit:
                etSearchLocation.setText("");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Same result rule as the back button in onClick.
        if ("".equals(storeId)) {
            Intent intent = new Intent();
            setResult(1, intent);
        }
        finish();
    }
}
