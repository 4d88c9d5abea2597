// Stands in for the Baidu map SDK's PoiSearch (not served here): nearby search over the stand-in's
// place list (PlaceList), nearest first, within the radius.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceList;
import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener l) {
        listener = l;
    }

    /**
     * This stub never reads the option's keyword, so every place within the radius matches. The
     * SDK's nearby search matches places by that keyword.
     */
    public boolean searchNearby(PoiNearbySearchOption o) {
        final LatLng c = o.location;
        List<PoiInfo> found = new ArrayList<>();
        for (JsonObject p : PlaceList.all()) {
            PoiInfo info = new PoiInfo();
            info.name = p.get("name").getAsString();
            info.address = p.get("address").getAsString();
            info.city = p.get("city").getAsString();
            info.location = new LatLng(p.get("ypoint").getAsDouble(), p.get("xpoint").getAsDouble());
            if (PlaceList.distance(c.latitude, c.longitude, info.location.latitude, info.location.longitude) <= o.radius) {
                found.add(info);
            }
        }
        Collections.sort(found, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(PlaceList.distance(c.latitude, c.longitude, a.location.latitude, a.location.longitude),
                        PlaceList.distance(c.latitude, c.longitude, b.location.latitude, b.location.longitude));
            }
        });
        final PoiResult result = new PoiResult(found.isEmpty() ? null
                : new ArrayList<>(found.subList(0, Math.min(o.pageCapacity, found.size()))));
        PlaceList.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
