// Stands in for the Baidu map SDK's com.baidu.mapapi.model.LatLng (not served here): a point,
// latitude first, as the app builds and reads it.
package com.baidu.mapapi.model;

public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
