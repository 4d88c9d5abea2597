/*
 * Event that carries order counts for a list: a title plus the unpaid and unused counts, all kept
 * as strings. The constructor leaves pay_status at 0, so it must be set through setPay_status
 * wherever it matters.
 */
package com.cyvidex.o2o.event;

/**
 * 注释：订单数量的个数
 */

public class EOrderListCount {
    private String title;
    // 对应的pay_status
    private int pay_status;
    //未支付数量
    private String not_pay;
    //未消费数量
    private String not_use_coupon;

    /**
     * Both counts are strings, so passing not_pay and not_use_coupon in the wrong order still
     * compiles.
     */
    public EOrderListCount(String title, String not_pay, String not_use_coupon) {
        this.title = title;
        this.not_pay = not_pay;
        this.not_use_coupon = not_use_coupon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public String getNot_pay() {
        return not_pay;
    }

    public void setNot_pay(String not_pay) {
        this.not_pay = not_pay;
    }

    public String getNot_use_coupon() {
        return not_use_coupon;
    }

    public void setNot_use_coupon(String not_use_coupon) {
        this.not_use_coupon = not_use_coupon;
    }
}
