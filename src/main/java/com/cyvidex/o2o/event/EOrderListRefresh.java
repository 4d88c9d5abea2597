package com.cyvidex.o2o.event;

/**
 * 注释：通知订单列表刷新选择的页面
 */

public class EOrderListRefresh {
}
