/*
 * Same shape as SearchHistoryModel but a separate type, so the two search histories cannot be
 * swapped by mistake.
 */
package com.cyvidex.o2o.model;

import java.util.List;

/**
 * 招聘搜索历史
 */
public class SearchRecruitHistoryModel {

    private List<String> searchList;

    public List<String> getSearchList() {
        return searchList;
    }

    public void setSearchList(List<String> searchList) {
        this.searchList = searchList;
    }
}
