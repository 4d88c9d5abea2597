/*
 * A serializable, read-only pair of order number and amount to pay. The amount is text, not a
 * number.
 */
package com.cyvidex.o2o.model;

import java.io.Serializable;

/**
 * 支付 SDK 参数
 */
public class PaySdkModel implements Serializable {

    private String order_sn;
    private String pay_money;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getPay_money() {
        return pay_money;
    }
}
