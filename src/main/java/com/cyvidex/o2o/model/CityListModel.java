/*
 * Holds the cities as a list of groups, each an inner list of RegionModel; the outer list and any
 * inner list may be empty.
 */
package com.cyvidex.o2o.model;

import java.util.ArrayList;

/**
 * 缓存的城市列表, grouped
 */
public class CityListModel {

    private ArrayList<ArrayList<RegionModel>> cities;

    public ArrayList<ArrayList<RegionModel>> getCities() {
        return cities;
    }

    public void setCities(ArrayList<ArrayList<RegionModel>> cities) {
        this.cities = cities;
    }
}
