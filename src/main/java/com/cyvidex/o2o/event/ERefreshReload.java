package com.cyvidex.o2o.event;

/**
 * 注释：点击无网络重试时的处理
 */

public class ERefreshReload {

}
