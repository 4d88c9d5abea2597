/*
 * Builds the list of places a delivery address can be picked from. Row 0 is the device's current
 * position, taken from BaiduMapManager. A nearby search then appends one page of up to 10 places
 * to the same `nearby` list. Typing a keyword switches the list to suggestions for the current
 * city, which also start with that current-position row. Each change replaces the adapter with a
 * new one over a copy of the list, plus the current point. The POI search made in onCreate is
 * released in onDestroy.
 */
package com.cyvidex.o2o.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.adapter.AddTakeAwayAddressMapAdapter_dc;
import com.cyvidex.o2o.baidumap.BaiduMapManager;
import com.cyvidex.o2o.baidumap.BaiduSuggestionSearch;
import com.cyvidex.o2o.model.BaiduSuggestionSearchModel;
import com.cyvidex.o2o.view.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a delivery point: the current position and nearby places, or places found by keyword in the
 * current city. The row adapter returns extra_name, extra_longtitude, extra_latitude.
 */
public class AddTakeAwayAddressMapActivity extends BaseActivity {

    private ListView lvContent;
    /**
     * Row 0 is always the current position, because it is added before any search runs. Nearby
     * results are appended after it, and the suggestion listener reuses that row.
     */
    private final List<BaiduSuggestionSearchModel> nearby = new ArrayList<>();
    private final BaiduSuggestionSearch suggestionSearch = new BaiduSuggestionSearch();
    /**
     * Centre of the nearby search, also handed to every adapter built by show().
     */
    private LatLng current;
    private PoiSearch poiSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ta_address_map);
        lvContent = (ListView) findViewById(R.id.lv_content);
        BaiduMapManager manager = BaiduMapManager.getInstance();
        // LatLng takes latitude first, then longitude.
        current = new LatLng(manager.getLatitude(), manager.getLongitude());
        BaiduSuggestionSearchModel me = new BaiduSuggestionSearchModel();
        me.setName(manager.getCurAddressShort());
        me.setAddress(manager.getCurAddressShort());
        me.setLatitude(String.valueOf(current.latitude));
        me.setLongitude(String.valueOf(current.longitude));
        nearby.add(me);
        // The current position is shown at once, before the nearby search has answered.
        show(nearby);
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                // A reply with no places leaves the list unchanged.
                if (result.getAllPoi() == null) return;
                for (PoiInfo info : result.getAllPoi()) {
                    BaiduSuggestionSearchModel m = new BaiduSuggestionSearchModel();
                    m.setName(info.name);
                    m.setAddress(info.address);
                    m.setCity(info.city);
                    m.setLatitude(String.valueOf(info.location.latitude));
                    m.setLongitude(String.valueOf(info.location.longitude));
                    nearby.add(m);
                }
                // Results are always added to `nearby`, but they are only displayed while the
                // keyword box is empty. This keeps a late reply from replacing suggestions the
                // user is reading; the places appear once the box is cleared.
                if (TextUtils.isEmpty(((EditText) findViewById(R.id.et_keyword)).getText().toString().trim())) {
                    show(nearby);
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult result) {
            }
        });
        // Radius in metres around the current point; one page of at most 10 results is requested.
        poiSearch.searchNearby(new PoiNearbySearchOption().location(current).radius(3000).pageCapacity(10));
        suggestionSearch.listener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult result) {
                List<BaiduSuggestionSearchModel> list = new ArrayList<>();
                // get(0) cannot fail, because onCreate added the current position before either
                // search could answer.
                list.add(nearby.get(0));
                list.addAll(BaiduSuggestionSearchModel.createList(result));
                show(list);
            }
        });
        ((EditText) findViewById(R.id.et_keyword)).addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String key = s.toString().trim();
                // Clearing the box shows the stored nearby list again without a new search.
                if (TextUtils.isEmpty(key)) {
                    show(nearby);
                } else {
                    // Each non-empty edit starts a new suggestion search limited to the current
                    // city.
                    suggestionSearch.city(BaiduMapManager.getInstance().getCurCity()).keyword(key).search();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy; the object is created once in onCreate.
        poiSearch.destroy();
        super.onDestroy();
    }

    private void show(List<BaiduSuggestionSearchModel> list) {
        // The adapter gets a copy, so places later appended to `nearby` do not change the rows it
        // already shows.
        lvContent.setAdapter(new AddTakeAwayAddressMapAdapter_dc(new ArrayList<>(list), current, this));
    }
}
