package com.cyvidex.o2o.event;

/**
 * 注释：首页更换城市事件回调
 */

public class EChangeCity {
}
