package com.cyvidex.o2o.event;

/**
 * 通知底部跳转到用户中心
 */

public class EIntentUserCenter {
}
