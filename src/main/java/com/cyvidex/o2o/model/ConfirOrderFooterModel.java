/*
 * Holds the totals and fee lines shown at the bottom of the order-confirmation page. These are
 * three lists of name/value rows for fees, amounts paid and promotions, plus the overall prices
 * and a nested block for points purchase. Totals are doubles here, not strings. Nothing in the
 * class checks that pay_price, total_price and total_promote_price agree with each other or with
 * the rows.
 */
package com.cyvidex.o2o.model;

import java.util.List;

/**
 * 订单确认页面的底部list的model
 */

public class ConfirOrderFooterModel extends BaseActModel {
    /**
     * An int flag that reads 0 until set, so an absent value and an explicit 0 look the same.
     */
    private int free;
    /**
     * Null until set, so callers must check it before reading its fields.
     */
    private ScorePurchase score_purchase;
    /**
     * Doubles hold binary approximations, so an amount like 0.1 is not exact, and sums of these
     * totals can show tiny rounding errors.
     */
    private double total_promote_price;
    private double pay_price;
    private double total_price;
    private String city_name;

    /**
     * The three lists share the row type ComfirOrderNameValueModel. Each getter returns the stored
     * list, not a copy.
     */
    private List<ComfirOrderNameValueModel> feeinfo;
    private List<ComfirOrderNameValueModel> paid;
    private List<ComfirOrderNameValueModel> promote;

    public int getFree() {
        return free;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public ScorePurchase getScore_purchase() {
        return score_purchase;
    }

    public void setScore_purchase(ScorePurchase score_purchase) {
        this.score_purchase = score_purchase;
    }

    public double getTotal_promote_price() {
        return total_promote_price;
    }

    public void setTotal_promote_price(double total_promote_price) {
        this.total_promote_price = total_promote_price;
    }

    public double getPay_price() {
        return pay_price;
    }

    public void setPay_price(double pay_price) {
        this.pay_price = pay_price;
    }

    public double getTotal_price() {
        return total_price;
    }

    public void setTotal_price(double total_price) {
        this.total_price = total_price;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public List<ComfirOrderNameValueModel> getFeeinfo() {
        return feeinfo;
    }

    public void setFeeinfo(List<ComfirOrderNameValueModel> feeinfo) {
        this.feeinfo = feeinfo;
    }

    public List<ComfirOrderNameValueModel> getPaid() {
        return paid;
    }

    public void setPaid(List<ComfirOrderNameValueModel> paid) {
        this.paid = paid;
    }

    public List<ComfirOrderNameValueModel> getPromote() {
        return promote;
    }

    public void setPromote(List<ComfirOrderNameValueModel> promote) {
        this.promote = promote;
    }

    @Override
    public String toString() {
        // city_name is quoted in the output while other fields are not. score_purchase prints in
        // Object's default form because ScorePurchase does not override toString.
        return "ConfirOrderFooterModel{" +
                "free=" + free +
                ", score_purchase=" + score_purchase +
                ", total_promote_price=" + total_promote_price +
                ", pay_price=" + pay_price +
                ", total_price=" + total_price +
                ", city_name='" + city_name + '\'' +
                ", feeinfo=" + feeinfo +
                ", paid=" + paid +
                ", promote=" + promote +
                '}';
    }

    /**
     * A static nested class, so it can be built without an outer instance. The same field names
     * appear in DiscountUseScoreModel, but there score_purchase_switch is a String and
     * exchange_money a float, while here they are an int and a String. Values therefore cannot be
     * copied across without conversion.
     */
    public static class ScorePurchase {
        private int score_purchase_switch;
        private String user_score;
        private int user_use_score;
        private String exchange_money;
        private String score_purchase_exchange_money;


        public int getScore_purchase_switch() {
            return score_purchase_switch;
        }

        public void setScore_purchase_switch(int score_purchase_switch) {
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

        public String getExchange_money() {
            return exchange_money;
        }

        public void setExchange_money(String exchange_money) {
            this.exchange_money = exchange_money;
        }

        public String getScore_purchase_exchange_money() {
            return score_purchase_exchange_money;
        }

        public void setScore_purchase_exchange_money(String score_purchase_exchange_money) {
            this.score_purchase_exchange_money = score_purchase_exchange_money;
        }
    }
}
