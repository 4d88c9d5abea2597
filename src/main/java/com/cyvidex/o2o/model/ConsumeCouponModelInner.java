/*
 * Holds the envelope plus one coupon list typed by ActivityCouponActModel, exposed through a
 * getter only.
 */
package com.cyvidex.o2o.model;

import java.util.List;

/**
 * 消费券
 */
public class ConsumeCouponModelInner extends BaseActModel {

    private List<ActivityCouponActModel.ActivityCouponModel> list;

    public List<ActivityCouponActModel.ActivityCouponModel> getList() {
        return list;
    }
}
