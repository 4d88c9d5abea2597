/*
 * Stores and reads back the init reply under one fixed key through JsonModelStore; query yields
 * null until a reply has been inserted.
 */
package com.cyvidex.o2o.dao;

import com.cyvidex.o2o.model.Init_indexActModel;

/**
 * The last reply of the app's init call.
 */
public class InitActModelDao {

    private static final String KEY = "Init_indexActModel";

    public static Init_indexActModel query() {
        return JsonModelStore.query(KEY, Init_indexActModel.class);
    }

    public static void insertModel(Init_indexActModel model) {
        JsonModelStore.insert(KEY, model);
    }
}
