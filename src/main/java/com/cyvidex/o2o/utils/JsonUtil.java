/*
 * Parses JSON into an instance of the given class through one shared Gson.
 */
package com.cyvidex.o2o.utils;

import com.google.gson.Gson;

/**
 * JSON to beans through Gson.
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T json2Object(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
