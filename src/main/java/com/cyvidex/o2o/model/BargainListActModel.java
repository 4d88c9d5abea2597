/*
 * Holds a paged list response: a PageModel plus a list of BargainListModel rows. Each row is a
 * flat set of String fields for ids, prices, times, image, slogan and counts, plus one int
 * msg_status. Accessors store and return fields as given, without copying, parsing or null
 * handling, so the list and page callers see are the same objects this model keeps.
 */
package com.cyvidex.o2o.model;

import java.util.List;

public class BargainListActModel extends BaseActModel {

    /**
     * Null until set, so callers reading paging state must check for null first.
     */
    private PageModel page;
    /**
     * The setter keeps the passed list itself, so later changes to that list show through
     * getResult_list.
     */
    private List<BargainListModel> result_list;

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public List<BargainListModel> getResult_list() {
        return result_list;
    }

    public void setResult_list(List<BargainListModel> result_list) {
        this.result_list = result_list;
    }


    /**
     * Static nested row type, constructible without a BargainListActModel instance.
     */
    public static class BargainListModel {

        private String bargain_slogan;
        private String origin_price;
        /**
         * disabled is a String rather than a boolean, so it is tested by string comparison; an
         * unset value is null and throws NullPointerException if used as the receiver of equals.
         */
        private String disabled;
        /**
         * hd_begin_time and hd_end_time are Strings, so ordering or countdown logic needs them
         * parsed; plain string comparison orders them correctly only if both share one fixed-width
         * format.
         */
        private String hd_begin_time;
        private String most_favorable;
        private String id;
        private String floor_price;
        private String sub_name;
        private String deal_img;
        private String activity_time;
        private String count_player;
        /**
         * The one int field in the row: it reads 0 when never set, whereas the String fields read
         * null.
         */
        private int msg_status;
        private String shop_cate_id;
        /**
         * highest_price and minimum_price are Strings like the other prices; comparing "9.5" with
         * "10" as strings puts "10" first, so parse them as numbers before comparing.
         */
        private String highest_price;
        private String supplier_id;
        private String minimum_price;
        private String bargain_id;
        private String hd_end_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSub_name() {
            return sub_name;
        }

        public void setSub_name(String sub_name) {
            this.sub_name = sub_name;
        }

        public String getSupplier_id() {
            return supplier_id;
        }

        public void setSupplier_id(String supplier_id) {
            this.supplier_id = supplier_id;
        }

        public String getOrigin_price() {
            return origin_price;
        }

        public void setOrigin_price(String origin_price) {
            this.origin_price = origin_price;
        }

        public String getShop_cate_id() {
            return shop_cate_id;
        }

        public void setShop_cate_id(String shop_cate_id) {
            this.shop_cate_id = shop_cate_id;
        }

        public String getBargain_id() {
            return bargain_id;
        }

        public void setBargain_id(String bargain_id) {
            this.bargain_id = bargain_id;
        }

        public String getDisabled() {
            return disabled;
        }

        public void setDisabled(String disabled) {
            this.disabled = disabled;
        }

        public String getFloor_price() {
            return floor_price;
        }

        public void setFloor_price(String floor_price) {
            this.floor_price = floor_price;
        }

        public String getMinimum_price() {
            return minimum_price;
        }

        public void setMinimum_price(String minimum_price) {
            this.minimum_price = minimum_price;
        }

        public String getHighest_price() {
            return highest_price;
        }

        public void setHighest_price(String highest_price) {
            this.highest_price = highest_price;
        }

        public String getBargain_slogan() {
            return bargain_slogan;
        }

        public void setBargain_slogan(String bargain_slogan) {
            this.bargain_slogan = bargain_slogan;
        }

        public String getHd_begin_time() {
            return hd_begin_time;
        }

        public void setHd_begin_time(String hd_begin_time) {
            this.hd_begin_time = hd_begin_time;
        }

        public String getHd_end_time() {
            return hd_end_time;
        }

        public void setHd_end_time(String hd_end_time) {
            this.hd_end_time = hd_end_time;
        }

        public String getActivity_time() {
            return activity_time;
        }

        public void setActivity_time(String activity_time) {
            this.activity_time = activity_time;
        }

        public String getMost_favorable() {
            return most_favorable;
        }

        public void setMost_favorable(String most_favorable) {
            this.most_favorable = most_favorable;
        }

        public String getCount_player() {
            return count_player;
        }

        public void setCount_player(String count_player) {
            this.count_player = count_player;
        }

        public String getDeal_img() {
            return deal_img;
        }

        public void setDeal_img(String deal_img) {
            this.deal_img = deal_img;
        }

        public int getMsg_status() {
            return msg_status;
        }

        public void setMsg_status(int msg_status) {
            this.msg_status = msg_status;
        }
    }

}
