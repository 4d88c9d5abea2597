/*
 * Keeps the recruitment search history as one JSON model under a key separate from the store/deal
 * history, so deleting one leaves the other; queryModel gives null when nothing is stored.
 */
package com.cyvidex.o2o.dao;

import com.cyvidex.o2o.model.SearchRecruitHistoryModel;

/**
 * The recruitment search history.
 */
public class SearchReruitHistoryModelDao {

    private static final String KEY = "SearchRecruitHistoryModel";

    public static SearchRecruitHistoryModel queryModel() {
        return JsonModelStore.query(KEY, SearchRecruitHistoryModel.class);
    }

    public static void insertModel(SearchRecruitHistoryModel model) {
        JsonModelStore.insert(KEY, model);
    }

    public static void deleteModel() {
        JsonModelStore.delete(KEY);
    }
}
