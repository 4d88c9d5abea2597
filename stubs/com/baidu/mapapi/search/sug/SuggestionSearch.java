// Stands in for the Baidu map SDK's SuggestionSearch (not served here): places of the stand-in's
// place list (PlaceList) in the city whose name or address holds the keyword.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceList;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {

    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener l) {
        listener = l;
    }

    /**
     * Answers from the local place list, matching the keyword by substring and the city by prefix
     * in either direction. The SDK queries its online service instead.
     */
    public boolean requestSuggestion(SuggestionSearchOption o) {
        List<SuggestionResult.SuggestionInfo> list = new ArrayList<>();
        for (JsonObject p : PlaceList.all()) {
            String city = p.get("city").getAsString();
            String name = p.get("name").getAsString();
            if ((o.city.isEmpty() || city.startsWith(o.city) || o.city.startsWith(city))
                    && (name.contains(o.keyword) || p.get("address").getAsString().contains(o.keyword))) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = name;
                info.city = city;
                info.district = p.get("district").getAsString();
                info.pt = new LatLng(p.get("ypoint").getAsDouble(), p.get("xpoint").getAsDouble());
                list.add(info);
            }
        }
        final SuggestionResult result = new SuggestionResult(list);
        PlaceList.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetSuggestionResult(result);
            }
        });
        return true;
    }
}
