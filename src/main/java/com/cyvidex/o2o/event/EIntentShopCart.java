package com.cyvidex.o2o.event;

/**
 * 通知底部跳转到购物车
 */

public class EIntentShopCart {
}
