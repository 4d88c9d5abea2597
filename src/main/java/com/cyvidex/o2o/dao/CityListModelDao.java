package com.cyvidex.o2o.dao;

import com.cyvidex.o2o.model.CityListModel;

/**
 * The cached city list; filled by whoever loads the cities (insertModel).
 */
public class CityListModelDao {

    private static final String KEY = "CityListModel";

    public static CityListModel query() {
        return JsonModelStore.query(KEY, CityListModel.class);
    }

    public static void insertModel(CityListModel model) {
        JsonModelStore.insert(KEY, model);
    }
}
