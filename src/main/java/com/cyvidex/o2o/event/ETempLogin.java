package com.cyvidex.o2o.event;

/**
 * 临时登录事件
 */

public class ETempLogin {
}
