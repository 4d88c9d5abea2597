/*
 * Holds a detail-page response with a single nested StoresModel: store address and name, id, top
 * image, supplier name, deal name and type fields. Every nested field is a String, including id
 * and the category type id, so numeric comparisons need parsing.
 */
package com.cyvidex.o2o.model;

/**
 * 领券中心   下架提货券详情页面数据
 */
public class HighSeasDetailActModel extends BaseActModel {

    /**
     * Null until set. All the detail data lives inside this one object, so a null here leaves
     * every field unavailable.
     */
    private StoresModel stores;

    public StoresModel getStores() {
        return stores;
    }

    public void setStores(StoresModel stores) {
        this.stores = stores;
    }

    /**
     * A static nested class, so it can be built without an outer instance.
     */
    public static class StoresModel {
        private String address;
        private String name;
        /**
         * A String, so ids must be compared with equals rather than ==, and "4" and "04" count as
         * different.
         */
        private String id;
        private String top_img;
        private String supplier_name;
        /**
         * 购买1份，可发布1条同商铺优惠
         */
        private String supply_get;
        private String deal_name;
        /**
         * 非本地美食
         */
        private String type_name;
        /**
         * 4
         */
        private String deal_cate_type_id;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTop_img() {
            return top_img;
        }

        public void setTop_img(String top_img) {
            this.top_img = top_img;
        }

        public String getSupplier_name() {
            return supplier_name;
        }

        public void setSupplier_name(String supplier_name) {
            this.supplier_name = supplier_name;
        }

        public String getSupply_get() {
            return supply_get;
        }

        public void setSupply_get(String supply_get) {
            this.supply_get = supply_get;
        }

        public String getDeal_name() {
            return deal_name;
        }

        public void setDeal_name(String deal_name) {
            this.deal_name = deal_name;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        /**
         * Returns the text form, which must be parsed before any numeric comparison; a null value
         * makes Integer.parseInt throw NumberFormatException.
         */
        public String getDeal_cate_type_id() {
            return deal_cate_type_id;
        }

        public void setDeal_cate_type_id(String deal_cate_type_id) {
            this.deal_cate_type_id = deal_cate_type_id;
        }
    }
}
