package com.cyvidex.o2o.event;

/**
 * 登出成功事件
 */

public class ELoginOut {
}
