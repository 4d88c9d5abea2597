/*
 * Carries two category trees for the recruit screens: provinces, each with its cities, and
 * top-level job types, each with their sub-positions. Both trees end in RegionModel leaves, and
 * the two nested holders and RegionModel all implement Serializable, so each item can be
 * serialized; whether the outer object can depends on BaseActModel. Both lists stay null until
 * set, so callers must check them before iterating.
 */
package com.cyvidex.o2o.model;

import java.io.Serializable;
import java.util.List;

/**
 * 招聘的省市与职位分类 (getAllCities); passed on as the intent extra "actModel"
 */
public class RecruitCityPositionActModel extends BaseActModel {

    private List<ProviceCityModel> province_city;
    private List<RecruitJobModel> position12;

    public List<ProviceCityModel> getProvince_city() {
        return province_city;
    }

    public void setProvince_city(List<ProviceCityModel> province_city) {
        this.province_city = province_city;
    }

    public List<RecruitJobModel> getPosition12() {
        return position12;
    }

    public void setPosition12(List<RecruitJobModel> position12) {
        this.position12 = position12;
    }

    public static class ProviceCityModel implements Serializable {

        /**
         * A String id here, while the RegionModel children use int ids, so comparing this id with
         * a child's pid needs a conversion.
         */
        private String id;
        private String name;
        private List<RegionModel> citys;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<RegionModel> getCitys() {
            return citys;
        }

        public void setCitys(List<RegionModel> citys) {
            this.citys = citys;
        }
    }

    public static class RecruitJobModel implements Serializable {

        private String id;
        private String name;
        /**
         * Sub-positions reuse RegionModel, so each child has an int id and pid rather than the
         * String id of this holder.
         */
        private List<RegionModel> position2;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<RegionModel> getPosition2() {
            return position2;
        }

        public void setPosition2(List<RegionModel> position2) {
            this.position2 = position2;
        }
    }
}
