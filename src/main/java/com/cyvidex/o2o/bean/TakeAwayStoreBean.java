/*
 * Holds one takeaway store's listing and detail data, including its menu as a list of DishBean,
 * through plain accessors with no logic. Because it goes whole into an Intent, every field must
 * serialize. DishBean is Serializable, but the dish list must also be a serializable List
 * implementation such as ArrayList, or writing the extra fails with NotSerializableException. The
 * list is stored by reference, so a caller that changes it after setting it also changes this
 * bean.
 */
package com.cyvidex.o2o.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 外卖商家; Serializable: passed as the intent extra "storeBean".
 * time = delivery minutes; discount / minus are null when the store has none
 */
public class TakeAwayStoreBean implements Serializable {

    private String id;
    private String storeName;
    private String iconUrl;
    /**
     * A float: a rating like 4.5 is stored exactly, but a value such as 4.7 is only approximated.
     */
    private float score;
    private int monthSell;
    /**
     * minFee and sendFee are text. Compare them as numbers only after parsing, since as strings
     * "9" sorts after "10".
     */
    private String minFee;
    private String sendFee;
    /**
     * Text as received, with no unit attached here.
     */
    private String distance;
    private int time;
    private String discount;
    private String minus;
    /**
     * An int that reads 0 until set; no values are defined in this class.
     */
    private int deliveryType;
    private String address;
    private String tel;
    private String contact;
    /**
     * xpoint and ypoint are String coordinates; parse them before use.
     */
    private String xpoint;
    private String ypoint;
    private String notice;
    /**
     * Raw text; nothing here parses it.
     */
    private String open_time;
    private String deal_cate_match_row;
    /**
     * null until set, so callers that iterate it must check for null first.
     */
    private List<DishBean> dishBeanList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getMonthSell() {
        return monthSell;
    }

    public void setMonthSell(int monthSell) {
        this.monthSell = monthSell;
    }

    public String getMinFee() {
        return minFee;
    }

    public void setMinFee(String minFee) {
        this.minFee = minFee;
    }

    public String getSendFee() {
        return sendFee;
    }

    public void setSendFee(String sendFee) {
        this.sendFee = sendFee;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getMinus() {
        return minus;
    }

    public void setMinus(String minus) {
        this.minus = minus;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getXpoint() {
        return xpoint;
    }

    public void setXpoint(String xpoint) {
        this.xpoint = xpoint;
    }

    public String getYpoint() {
        return ypoint;
    }

    public void setYpoint(String ypoint) {
        this.ypoint = ypoint;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public String getDeal_cate_match_row() {
        return deal_cate_match_row;
    }

    public void setDeal_cate_match_row(String deal_cate_match_row) {
        this.deal_cate_match_row = deal_cate_match_row;
    }

    public List<DishBean> getDishBeanList() {
        return dishBeanList;
    }

    public void setDishBeanList(List<DishBean> dishBeanList) {
        this.dishBeanList = dishBeanList;
    }
}
