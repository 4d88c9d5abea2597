package com.cyvidex.o2o.event;

/**
 * 注释：通知刷新信息
 */

public class ERefreshRequest {
}
