/*
 * Holds the data for a bargain play activity: deal image, status, subtitle, link id, slogan and a
 * web URL. play_status and deal_bargain_link_id are ints that read 0 until set, while the rest are
 * strings that read null.
 */
package com.cyvidex.o2o.model;

/**
 * 我要玩活动实体
 */

public class IWannaPlayActModel extends BaseActModel {
    private String deal_img;
    /**
     * 0
     */
    private int play_status;
    /**
     * 一辉的第直接替换价红包
     */
    private String sub_name;
    /**
     * 531
     */
    private int deal_bargain_link_id;
    /**
     * 随便砍！快点来抢吧！
     */
    private String bargain_slogan;
    /**
     * Stored as given; nothing here checks that it is a well-formed URL.
     */
    private String wap_url;

    public String getDeal_img() {
        return deal_img;
    }

    public void setDeal_img(String deal_img) {
        this.deal_img = deal_img;
    }

    /**
     * Returns 0 both for an unset status and for a status of 0, so the two cannot be told apart
     * here.
     */
    public int getPlay_status() {
        return play_status;
    }

    public void setPlay_status(int play_status) {
        this.play_status = play_status;
    }

    public String getSub_name() {
        return sub_name;
    }

    public void setSub_name(String sub_name) {
        this.sub_name = sub_name;
    }

    public int getDeal_bargain_link_id() {
        return deal_bargain_link_id;
    }

    public void setDeal_bargain_link_id(int deal_bargain_link_id) {
        this.deal_bargain_link_id = deal_bargain_link_id;
    }

    public String getBargain_slogan() {
        return bargain_slogan;
    }

    public void setBargain_slogan(String bargain_slogan) {
        this.bargain_slogan = bargain_slogan;
    }

    public String getWap_url() {
        return wap_url;
    }

    public void setWap_url(String wap_url) {
        this.wap_url = wap_url;
    }
}
