/*
 * Turns a map-search suggestion reply into a flat list of place models that hold only text.
 * createList is the only factory: it walks the suggestions in order, keeps each one that has a
 * point, and copies its fields into a new model. Everything else is plain getters and setters.
 */
package com.cyvidex.o2o.model;

import com.baidu.mapapi.search.sug.SuggestionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条百度地点联想结果; latitude/longitude as text, keywords = the typed search text
 */
public class BaiduSuggestionSearchModel {

    private String name;
    private String address;
    private String city;
    private String district;
    private String latitude;
    private String longitude;
    /**
     * createList leaves this null; only setKeywords fills it.
     */
    private String keywords;

    /**
     * One model per suggestion that has a position; the suggestion's key is its name and address.
     */
    public static List<BaiduSuggestionSearchModel> createList(SuggestionResult result) {
        // The list is created before any checks, so the caller gets an empty list rather than null
        // when the reply or its suggestions are missing.
        List<BaiduSuggestionSearchModel> listModel = new ArrayList<>();
        if (result == null || result.getAllSuggestions() == null) {
            return listModel;
        }
        for (SuggestionResult.SuggestionInfo info : result.getAllSuggestions()) {
            // Entries without a point are dropped because the latitude and longitude lines below
            // read pt directly and would throw NullPointerException. For example, three
            // suggestions where one lacks pt yield two models.
            if (info == null || info.pt == null) {
                continue;
            }
            BaiduSuggestionSearchModel model = new BaiduSuggestionSearchModel();
            model.setName(info.key);
            model.setAddress(info.key);
            model.setCity(info.city);
            model.setDistrict(info.district);
            // String.valueOf keeps the double's decimal form, so a latitude of 31.23 is stored as
            // "31.23".
            model.setLatitude(String.valueOf(info.pt.latitude));
            model.setLongitude(String.valueOf(info.pt.longitude));
            listModel.add(model);
        }
        return listModel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
