package com.cyvidex.o2o.dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvidex.o2o.app.App;
import com.google.gson.Gson;

/**
 * Keeps one model per key as Gson JSON in the app's SharedPreferences; the DAOs go through it.
 */
class JsonModelStore {

    private static final String PREFS_NAME = "dao";
    private static final Gson GSON = new Gson();

    private static SharedPreferences prefs() {
        return App.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    static <T> T query(String key, Class<T> clazz) {
        String json = prefs().getString(key, null);
        return json == null ? null : GSON.fromJson(json, clazz);
    }

    static void insert(String key, Object model) {
        prefs().edit().putString(key, GSON.toJson(model)).apply();
    }

    static void delete(String key) {
        prefs().edit().remove(key).apply();
    }
}
