package com.cyvidex.o2o.event;

/**
 * 绑定手机成功回调
 */

public class EBindMobileSuccess {
}
