/*
 * Holds a paged list of items for the local selection screen, along with a status int, a message
 * and paging data. Each item keeps every value as a String, including price, counts and ids, so
 * numeric use needs parsing. The nested item class is static, and the outer list getter returns
 * the stored list.
 */
package com.cyvidex.o2o.model;

import java.util.List;

/**
 * 本地霸王 地区选择类
 */

public class LocalTyrantCasualActModel extends BaseActModel {

    /**
     * page : {"page_size":10,"page_total":1,"page":1}
     * info_status : 1
     * info_list : [{"is_classify":"1","lo_name":"课程","location_id":"0","price":"10.00","name":"花心大萝卜主播视频","supplier_id":"33","cate_id":"0","buy_count":"2","id":"35"}]
     */

    private PageModel page;
    /**
     * Reads 0 until set, so an absent status looks the same as a status of 0.
     */
    private int info_status;
    private List<LocalTyrantCasualModel> info_list;
    /**
     * Absent from the sample above; it stays null until setInfo_msg is called.
     */
    private String info_msg;

    public String getInfo_msg() {
        return info_msg;
    }

    public void setInfo_msg(String info_msg) {
        this.info_msg = info_msg;
    }

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public int getInfo_status() {
        return info_status;
    }

    public void setInfo_status(int info_status) {
        this.info_status = info_status;
    }

    /**
     * Returns the list itself, so edits through it change this model; it is null until set.
     */
    public List<LocalTyrantCasualModel> getInfo_list() {
        return info_list;
    }

    public void setInfo_list(List<LocalTyrantCasualModel> info_list) {
        this.info_list = info_list;
    }

    /**
     * A static nested class, so items can be created without an outer instance.
     */
    public static class LocalTyrantCasualModel {
        /**
         * is_classify : 1
         * lo_name : 课程
         * location_id : 0
         * price : 10.00
         * name : 花心大萝卜主播视频
         * supplier_id : 33
         * cate_id : 0
         * buy_count : 2
         * id : 35
         */

        private String img_url;
        private String is_classify;
        private String lo_name;
        private String location_id;
        /**
         * The price stays text such as "10.00". Double.parseDouble turns that into 10.0, and it
         * throws NullPointerException on a null value.
         */
        private String price;
        private String name;
        private String supplier_id;
        private String cate_id;
        /**
         * buy_count is text, so "2" and "02" are unequal as strings but parse to the same int, 2.
         */
        private String buy_count;
        private String id;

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

        public String getCate_id() {
            return cate_id;
        }

        public void setCate_id(String cate_id) {
            this.cate_id = cate_id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getLocation_id() {
            return location_id;
        }

        public void setLocation_id(String location_id) {
            this.location_id = location_id;
        }

        public String getSupplier_id() {
            return supplier_id;
        }

        public void setSupplier_id(String supplier_id) {
            this.supplier_id = supplier_id;
        }

        public String getBuy_count() {
            return buy_count;
        }

        public void setBuy_count(String buy_count) {
            this.buy_count = buy_count;
        }

        public String getIs_classify() {
            return is_classify;
        }

        public void setIs_classify(String is_classify) {
            this.is_classify = is_classify;
        }

        public String getLo_name() {
            return lo_name;
        }

        public void setLo_name(String lo_name) {
            this.lo_name = lo_name;
        }

        /**
         * img_url is absent from the sample above and is null until set.
         */
        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }
}
