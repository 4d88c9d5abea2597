package com.cyvidex.o2o.model;

/**
 * 优惠券
 */
public class YouhuiModel {
}
