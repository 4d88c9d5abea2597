/*
 * Stores a ticket record's two ids, its name, an integer kind and two double amounts, all set and
 * read through plain accessors without validation.
 */
package com.cyvidex.o2o.bean;

/**
 * 订单优惠券信息bean
 */
public class PopTicket {
    private String id;

    /**
     * Kept apart from id, and the code never links the two.
     */
    private String youhui_id;

    /**
     * 活动名称
     */
    private String name;

    /**
     * 优惠活动类型
     */
    private int youhui_kind;

    /**
     * 折扣
     */
    private double discount;

    /**
     * 优惠金额
     */
    private double youhui_value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getYouhui_id() {
        return youhui_id;
    }

    public void setYouhui_id(String youhui_id) {
        this.youhui_id = youhui_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The numeric fields default to 0 until set, so an unset ticket reads as kind 0 with zero
     * discount and zero amount.
     */
    public int getYouhui_kind() {
        return youhui_kind;
    }

    public void setYouhui_kind(int youhui_kind) {
        this.youhui_kind = youhui_kind;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public double getYouhui_value() {
        return youhui_value;
    }

    public void setYouhui_value(double youhui_value) {
        this.youhui_value = youhui_value;
    }
}
