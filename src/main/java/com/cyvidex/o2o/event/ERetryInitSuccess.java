package com.cyvidex.o2o.event;

/**
 * 重试初始化成功事件
 */

public class ERetryInitSuccess {
}
