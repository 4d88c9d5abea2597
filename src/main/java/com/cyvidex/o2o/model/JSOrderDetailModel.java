/*
 * Holds the two values of an order-status hand-off: is_done as text and data_id as an int, which
 * reads 0 when unset.
 */
package com.cyvidex.o2o.model;

/**
 * 已调用TEST  是否完成支付？State中转model
 * is_done=select_deal_order&data_id=45
 */

public class JSOrderDetailModel {

    private String is_done;
    private int data_id;

    public String getIs_done() {
        return is_done;
    }

    public void setIs_done(String is_done) {
        this.is_done = is_done;
    }

    public int getData_id() {
        return data_id;
    }

    public void setData_id(int data_id) {
        this.data_id = data_id;
    }
}
