/*
 * Persists one search-history model as JSON under its own key via JsonModelStore; insertModel
 * replaces the whole stored model, and after deleteModel, queryModel returns null.
 */
package com.cyvidex.o2o.dao;

import com.cyvidex.o2o.model.SearchHistoryModel;

/**
 * The store/deal search history.
 */
public class SearchHistoryModelDao {

    private static final String KEY = "SearchHistoryModel";

    public static SearchHistoryModel queryModel() {
        return JsonModelStore.query(KEY, SearchHistoryModel.class);
    }

    public static void insertModel(SearchHistoryModel model) {
        JsonModelStore.insert(KEY, model);
    }

    public static void deleteModel() {
        JsonModelStore.delete(KEY);
    }
}
