package com.cyvidex.o2o.event;

/**
 * 下拉刷新订单列表事件回调
 */

public class ERefreshOrderList {
}
