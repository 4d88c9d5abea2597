// Stands in for the Baidu map SDK's PoiNearbySearchOption (not served here): point, radius, page size.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiNearbySearchOption {
    LatLng location;
    String keyword;
    int radius = 1000;
    int pageCapacity = 10;

    public PoiNearbySearchOption location(LatLng l) {
        location = l;
        return this;
    }

    public PoiNearbySearchOption keyword(String k) {
        keyword = k;
        return this;
    }

    public PoiNearbySearchOption radius(int r) {
        radius = r;
        return this;
    }

    public PoiNearbySearchOption pageCapacity(int n) {
        pageCapacity = n;
        return this;
    }
}
