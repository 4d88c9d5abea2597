// Stands in for the Baidu map SDK's PoiInfo (not served here): one place of a search result.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    public String city;
    public LatLng location;
}
