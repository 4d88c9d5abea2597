/*
 * Collects a city and a keyword and, on search(), copies both into a new SuggestionSearchOption
 * sent through the one SuggestionSearch this wrapper owns. The setters return this so calls can
 * chain. The listener goes straight onto the SDK object, so set it before search() or the reply
 * has nowhere to go.
 */
package com.cyvidex.o2o.baidumap;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;

/**
 * 百度地点联想搜索: set city and keyword, then search; results go to the listener.
 */
public class BaiduSuggestionSearch {

    private final SuggestionSearch search = SuggestionSearch.newInstance();
    /**
     * Both start empty, so calling search() before city() or keyword() sends empty text, not null.
     */
    private String city = "";
    private String keyword = "";

    public BaiduSuggestionSearch city(String city) {
        this.city = city;
        return this;
    }

    public BaiduSuggestionSearch keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public BaiduSuggestionSearch listener(OnGetSuggestionResultListener listener) {
        search.setOnGetSuggestionResultListener(listener);
        return this;
    }

    public void search() {
        search.requestSuggestion(new SuggestionSearchOption().city(city).keyword(keyword));
    }
}
