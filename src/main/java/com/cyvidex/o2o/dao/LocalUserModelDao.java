/*
 * Saves, loads and clears one user model as JSON under a fixed key via JsonModelStore; deleteModel
 * removes the key, so queryModel returns null again.
 */
package com.cyvidex.o2o.dao;

import com.cyvidex.o2o.model.LocalUserModel;

/**
 * The signed-in user; null while nobody is signed in.
 */
public class LocalUserModelDao {

    private static final String KEY = "LocalUserModel";

    public static LocalUserModel queryModel() {
        return JsonModelStore.query(KEY, LocalUserModel.class);
    }

    public static void insertModel(LocalUserModel model) {
        JsonModelStore.insert(KEY, model);
    }

    public static void deleteModel() {
        JsonModelStore.delete(KEY);
    }
}
