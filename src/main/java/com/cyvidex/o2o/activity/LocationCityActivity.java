package com.cyvidex.o2o.activity;

/**
 * 定位城市
 */
public class LocationCityActivity extends BaseTitleActivity {
}
