package com.cyvidex.o2o.event;

/**
 * 通知底部跳转到发现页
 */

public class EIntentDiscover {
}
