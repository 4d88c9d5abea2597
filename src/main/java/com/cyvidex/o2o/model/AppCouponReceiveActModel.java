/*
 * Response model wrapping a single YouhuiModel in its data field, which is null until set.
 */
package com.cyvidex.o2o.model;

public class AppCouponReceiveActModel extends BaseActModel {
    private YouhuiModel data;

    public YouhuiModel getData() {
        return data;
    }

    public void setData(YouhuiModel data) {
        this.data = data;
    }
}
