package com.cyvidex.o2o.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvidex.o2o.app.App;

/**
 * Settings kept across starts.
 */
public class AppConfig {

    private static final String PREFS_NAME = "app_config";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_CITY_NAME = "city_name";

    private static SharedPreferences prefs() {
        return App.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The signed-in user's name; "" when nobody is signed in. */
    public static String getUserName() {
        return prefs().getString(KEY_USER_NAME, "");
    }

    public static void setUserName(String userName) {
        prefs().edit().putString(KEY_USER_NAME, userName == null ? "" : userName).apply();
    }

    /** The city picked in LocationCityActivity; "" when none was picked. */
    public static String getCityName() {
        return prefs().getString(KEY_CITY_NAME, "");
    }

    public static void setCityName(String cityName) {
        prefs().edit().putString(KEY_CITY_NAME, cityName).apply();
    }
}
