package com.cyvidex.o2o.model;

/**
 * 优惠劵产生方式的model
 */
public class ConsumeCouponInPersonInner extends ConsumeCouponModelInner {

}
