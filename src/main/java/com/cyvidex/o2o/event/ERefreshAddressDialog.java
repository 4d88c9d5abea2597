package com.cyvidex.o2o.event;

/**
 * 收货地址发生变化时刷新相关界面
 */

public class ERefreshAddressDialog {
}
