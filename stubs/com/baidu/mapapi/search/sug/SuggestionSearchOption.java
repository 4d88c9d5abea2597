// Stands in for the Baidu map SDK's SuggestionSearchOption (not served here): city and keyword.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    String city = "";
    String keyword = "";

    public SuggestionSearchOption city(String c) {
        city = c;
        return this;
    }

    public SuggestionSearchOption keyword(String k) {
        keyword = k;
        return this;
    }
}
