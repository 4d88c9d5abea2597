/*
 * City picker. The list shows the cached cities sorted under pinyin initial letters, and a header
 * row holds the currently located city. A SideBar letter touch scrolls to that letter's section,
 * and tapping a row saves the city name through AppConfig and closes the screen. Because the
 * header takes ListView position 0, adapter indexes and list positions differ by one in both the
 * scroll and the click handlers.
 */
package com.cyvidex.o2o.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.adapter.CitySortAdapter;
import com.cyvidex.o2o.bean.CityBean;
import com.cyvidex.o2o.config.AppConfig;
import com.cyvidex.o2o.dao.CityListModelDao;
import com.cyvidex.o2o.model.CityListModel;
import com.cyvidex.o2o.model.RegionModel;
import com.cyvidex.o2o.utils.CharacterParserUtil;
import com.cyvidex.o2o.utils.PinyinComparator;
import com.cyvidex.o2o.view.SideBar;
import com.cyvidex.o2o.work.AppRuntimeWorker;

import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 定位城市
 */
public class LocationCityActivity extends BaseTitleActivity implements SideBar.OnTouchingLetterChangedListener, AdapterView.OnItemClickListener {

    @ViewInject(R.id.lv_city_list)
    private ListView lvCityList;
    @ViewInject(R.id.side_bar)
    private SideBar sideBar;
    @ViewInject(R.id.tv_city_dialog)
    private TextView tvCityDialog;
    /**
     * Built once in onCreate from cities(); the list is not reloaded while the screen is open.
     */
    private CitySortAdapter citySortAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_location_city);
        title.setMiddleTextTop("定位城市");
        // The SideBar shows the touched letter in tvCityDialog and reports it through
        // onTouchingLetterChanged.
        sideBar.setTextView(tvCityDialog);
        sideBar.setOnTouchingLetterChangedListener(this);
        // The located city heads the list, at position 0.
        View header = getLayoutInflater().inflate(R.layout.header_city_sort, lvCityList, false);
        ((TextView) header.findViewById(R.id.tv_selected_city)).setText(AppRuntimeWorker.getCity_name());
        lvCityList.addHeaderView(header);
        citySortAdapter = new CitySortAdapter(this, cities());
        lvCityList.setAdapter(citySortAdapter);
        lvCityList.setOnItemClickListener(this);
    }

    /** The cached cities, each under the first letter of its pinyin ("#" for others), A to Z. */
    private static List<CityBean> cities() {
        List<CityBean> list = new ArrayList<>();
        // With no cached model or no city groups, the list is empty and only the header row
        // appears.
        CityListModel model = CityListModelDao.query();
        if (model != null && model.getCities() != null) {
            // Cities come grouped as a list of lists; they are flattened here into one list, and
            // the sort below orders them.
            for (List<RegionModel> group : model.getCities()) {
                for (RegionModel region : group) {
                    CityBean city = new CityBean();
                    city.setName(region.getName());
                    // Example: a name whose pinyin starts with "b" gets "B"; a first character
                    // that does not upper-case into A to Z, such as a digit, gets "#".
                    String letter = CharacterParserUtil.getInstance().getSelling(region.getName()).substring(0, 1).toUpperCase();
                    city.setSortLetters(letter.matches("[A-Z]") ? letter : "#");
                    list.add(city);
                }
            }
        }
        Collections.sort(list, new PinyinComparator());
        return list;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // getPositionForSection gives the adapter index of the letter's first city, or -1 when no
        // city has that letter.
        int position = citySortAdapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            // The + 1 skips the header, e.g. a first "C" city at adapter index 5 is list position
            // 6.
            lvCityList.setSelection(position + 1);
        }
    }

    /** The tapped city becomes the current city. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: tapping list position 3 reads adapter item 2, while position 0 takes the
        // located city's name.
        String name = position == 0 ? AppRuntimeWorker.getCity_name() : ((CityBean) citySortAdapter.getItem(position - 1)).getName();
        // An empty name saves nothing and leaves the screen open.
        if (name.length() > 0) {
            AppConfig.setCityName(name);
            finish();
        }
    }
}
