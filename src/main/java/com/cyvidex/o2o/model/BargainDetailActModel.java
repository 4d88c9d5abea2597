/*
 * Holds a bargain detail response: an image, strings for prices, ids, name and slogan, two groups
 * of four int counters prefixed fx and hd, int flags, an image array and a list of
 * HelpCountUserModel rows. Every accessor stores or returns its field with no parsing, checks or
 * copying, so callers receive the same array and list objects held here. Unset int fields read as
 * 0 and unset references as null, and callers must allow for both.
 */
package com.cyvidex.o2o.model;

import java.util.List;

public class BargainDetailActModel extends BaseActModel {

    private String deal_img;
    private String wap_url;
    /**
     * Days, hours, mins and secs are four separate ints, so a caller needing one total must
     * combine them; for example 1, 2, 3 and 4 give 1*86400 + 2*3600 + 3*60 + 4 = 93784 seconds.
     */
    private int fx_days;
    private int fx_hours;
    private int fx_mins;
    private int fx_secs;
    /**
     * count_attend is an int while count_player below is a String, so comparing the two needs a
     * conversion first.
     */
    private int count_attend;
    /**
     * Starts the hd counter group, whose days, hours and secs fields are declared further down;
     * like the fx group, each part is a separate int defaulting to 0.
     */
    private int hd_mins;
    private String activity_time;
    /**
     * This price and difference_price, origin_price and floor_price are Strings, so arithmetic
     * needs parsing first, and Double.parseDouble throws NumberFormatException on an empty or
     * non-numeric value.
     */
    private String bargain_price;
    private String difference_price;
    /**
     * A plain int with no constants defined here, so its allowed values come from whoever sets it;
     * it reads 0 until set.
     */
    private int played_status;
    private int hd_days;
    private int hd_hours;
    private int hd_secs;
    private String max_bought;
    private String deal_id;
    private String origin_price;
    private String sub_name;
    /**
     * is_existence and is_played are ints rather than booleans, so tests must compare numbers, for
     * example against 0.
     */
    private int is_existence;
    /**
     * setOimages keeps the caller's array and getOimages returns that same array, so writing into
     * it changes this model.
     */
    private String[] oimages;
    private String bargain_id;
    private String floor_price;
    private String bargain_slogan;
    private int is_played;
    private String count_player;
    /**
     * Stored and returned by reference and null until set, so check for null before iterating.
     */
    private List<HelpCountUserModel> user_list;

    public String getDeal_img() {
        return deal_img;
    }

    public void setDeal_img(String deal_img) {
        this.deal_img = deal_img;
    }

    public String getWap_url() {
        return wap_url;
    }

    public void setWap_url(String wap_url) {
        this.wap_url = wap_url;
    }

    public int getFx_days() {
        return fx_days;
    }

    public void setFx_days(int fx_days) {
        this.fx_days = fx_days;
    }

    public int getFx_hours() {
        return fx_hours;
    }

    public void setFx_hours(int fx_hours) {
        this.fx_hours = fx_hours;
    }

    public int getFx_mins() {
        return fx_mins;
    }

    public void setFx_mins(int fx_mins) {
        this.fx_mins = fx_mins;
    }

    public int getFx_secs() {
        return fx_secs;
    }

    public void setFx_secs(int fx_secs) {
        this.fx_secs = fx_secs;
    }

    public int getPlayed_status() {
        return played_status;
    }

    public void setPlayed_status(int played_status) {
        this.played_status = played_status;
    }

    public String getBargain_price() {
        return bargain_price;
    }

    public void setBargain_price(String bargain_price) {
        this.bargain_price = bargain_price;
    }

    public String getDifference_price() {
        return difference_price;
    }

    public void setDifference_price(String difference_price) {
        this.difference_price = difference_price;
    }

    public int getCount_attend() {
        return count_attend;
    }

    public void setCount_attend(int count_attend) {
        this.count_attend = count_attend;
    }

    public List<HelpCountUserModel> getUser_list() {
        return user_list;
    }

    public void setUser_list(List<HelpCountUserModel> user_list) {
        this.user_list = user_list;
    }

    public int getHd_mins() {
        return hd_mins;
    }

    public void setHd_mins(int hd_mins) {
        this.hd_mins = hd_mins;
    }

    public String getActivity_time() {
        return activity_time;
    }

    public void setActivity_time(String activity_time) {
        this.activity_time = activity_time;
    }

    public int getHd_days() {
        return hd_days;
    }

    public void setHd_days(int hd_days) {
        this.hd_days = hd_days;
    }

    public int getHd_hours() {
        return hd_hours;
    }

    public void setHd_hours(int hd_hours) {
        this.hd_hours = hd_hours;
    }

    public int getHd_secs() {
        return hd_secs;
    }

    public void setHd_secs(int hd_secs) {
        this.hd_secs = hd_secs;
    }

    public int getIs_existence() {
        return is_existence;
    }

    public void setIs_existence(int is_existence) {
        this.is_existence = is_existence;
    }

    public String getDeal_id() {
        return deal_id;
    }

    public void setDeal_id(String deal_id) {
        this.deal_id = deal_id;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }

    public String getSub_name() {
        return sub_name;
    }

    public void setSub_name(String sub_name) {
        this.sub_name = sub_name;
    }

    public String getMax_bought() {
        return max_bought;
    }

    public void setMax_bought(String max_bought) {
        this.max_bought = max_bought;
    }

    public String[] getOimages() {
        return oimages;
    }

    public void setOimages(String[] oimages) {
        this.oimages = oimages;
    }

    public String getBargain_id() {
        return bargain_id;
    }

    public void setBargain_id(String bargain_id) {
        this.bargain_id = bargain_id;
    }

    public String getFloor_price() {
        return floor_price;
    }

    public void setFloor_price(String floor_price) {
        this.floor_price = floor_price;
    }

    public String getBargain_slogan() {
        return bargain_slogan;
    }

    public void setBargain_slogan(String bargain_slogan) {
        this.bargain_slogan = bargain_slogan;
    }

    public int getIs_played() {
        return is_played;
    }

    public void setIs_played(int is_played) {
        this.is_played = is_played;
    }

    public String getCount_player() {
        return count_player;
    }

    public void setCount_player(String count_player) {
        this.count_player = count_player;
    }


    /**
     * Static nested row type, so it can be created without a BargainDetailActModel instance; price
     * and create_date are Strings and need parsing for any arithmetic or date comparison.
     */
    public static class HelpCountUserModel {

        private String user_id;
        private String create_date;
        private String price;
        private String user_avatar;
        private String user_name;

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }

}
