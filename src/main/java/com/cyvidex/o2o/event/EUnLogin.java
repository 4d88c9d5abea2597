package com.cyvidex.o2o.event;

/**
 * 未登录事件
 */

public class EUnLogin {
}
