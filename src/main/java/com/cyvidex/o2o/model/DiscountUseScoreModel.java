/*
 * Holds the points-spending data returned for the coupon lucky-draw page: the switch, the user's
 * points, the points used, the exchange amounts and a city name. It has only plain getters and
 * setters; no value is checked or derived.
 */
package com.cyvidex.o2o.model;

/**
 * 优惠券抽奖页面使用积分返回的model
 */
public class DiscountUseScoreModel extends BaseActModel {
    /**
     * Kept as a String here, while ConfirOrderFooterModel.ScorePurchase keeps the same name as an
     * int. Comparing it against a number needs parsing first.
     */
    private String score_purchase_switch;
    private String user_score;
    private int user_use_score;
    /**
     * A float, so it carries only about seven significant digits.
     */
    private float exchange_money;
    private String score_purchase_exchange_money;
    private String city_name;

    public String getScore_purchase_switch() {
        return score_purchase_switch;
    }

    public void setScore_purchase_switch(String score_purchase_switch) {
        this.score_purchase_switch = score_purchase_switch;
    }

    public String getUser_score() {
        return user_score;
    }

    public void setUser_score(String user_score) {
        this.user_score = user_score;
    }

    public int getUser_use_score() {
        return user_use_score;
    }

    public void setUser_use_score(int user_use_score) {
        this.user_use_score = user_use_score;
    }

    public float getExchange_money() {
        return exchange_money;
    }

    public void setExchange_money(float exchange_money) {
        this.exchange_money = exchange_money;
    }

    public String getScore_purchase_exchange_money() {
        return score_purchase_exchange_money;
    }

    public void setScore_purchase_exchange_money(String score_purchase_exchange_money) {
        this.score_purchase_exchange_money = score_purchase_exchange_money;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }
}
