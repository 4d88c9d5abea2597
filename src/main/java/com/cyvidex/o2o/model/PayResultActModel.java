/*
 * Holds the pay-result reply: the order number, payment text and type codes, all as strings, plus
 * an optional consignee block and a list of coupons. Each coupon pairs a password with a qrcode.
 * Fields are read and written only through plain getters and setters, and none of them checks or
 * converts its value.
 */
package com.cyvidex.o2o.model;

import java.util.List;

/**
 * 支付结果 (requsetPayResultInfo); consignee_info is null when nothing is shipped
 */
public class PayResultActModel extends BaseActModel {

    private String order_sn;
    private String pay_info;
    /**
     * buy_type, order_type and is_main are strings, not numbers, so callers compare them as text.
     * With no initializer, a field that is never set reads as null.
     */
    private String buy_type;
    private String order_type;
    private String is_main;
    private String coupon_name;
    private ConsigneeInfoBean consignee_info;
    /**
     * couponlist has no initializer, so it stays null until set. Check it for null before
     * iterating.
     */
    private List<CouponListBean> couponlist;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getPay_info() {
        return pay_info;
    }

    public void setPay_info(String pay_info) {
        this.pay_info = pay_info;
    }

    public String getBuy_type() {
        return buy_type;
    }

    public void setBuy_type(String buy_type) {
        this.buy_type = buy_type;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getIs_main() {
        return is_main;
    }

    public void setIs_main(String is_main) {
        this.is_main = is_main;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public ConsigneeInfoBean getConsignee_info() {
        return consignee_info;
    }

    public void setConsignee_info(ConsigneeInfoBean consignee_info) {
        this.consignee_info = consignee_info;
    }

    public List<CouponListBean> getCouponlist() {
        return couponlist;
    }

    public void setCouponlist(List<CouponListBean> couponlist) {
        this.couponlist = couponlist;
    }

    /**
     * The recipient block of the reply. Name, mobile and address are kept as plain text, with no
     * formatting or checks.
     */
    public static class ConsigneeInfoBean {

        private String consignee;
        private String mobile;
        private String address;

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * One entry of couponlist. Password and qrcode are both strings held as received.
     */
    public static class CouponListBean {

        private String password;
        private String qrcode;

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }
    }
}
