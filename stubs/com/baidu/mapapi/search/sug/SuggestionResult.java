// Stands in for the Baidu map SDK's SuggestionResult (not served here): the places suggested for a keyword.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class SuggestionResult {

    private final List<SuggestionInfo> all;

    SuggestionResult(List<SuggestionInfo> all) {
        this.all = all;
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return all;
    }

    public static class SuggestionInfo {
        public String key;
        public String city;
        public String district;
        public LatLng pt;
    }
}
