package com.cyvidex.o2o.model;

/**
 * 消费券
 */
public class ConsumeCouponModelInner {
}
