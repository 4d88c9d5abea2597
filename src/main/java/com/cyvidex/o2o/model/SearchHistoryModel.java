/*
 * Wraps one list of search strings; it is null until setSearchList is called, and nothing limits
 * its size or duplicates.
 */
package com.cyvidex.o2o.model;

import java.util.List;

/**
 * 外卖搜索历史
 */
public class SearchHistoryModel {

    private List<String> searchList;

    public List<String> getSearchList() {
        return searchList;
    }

    public void setSearchList(List<String> searchList) {
        this.searchList = searchList;
    }
}
