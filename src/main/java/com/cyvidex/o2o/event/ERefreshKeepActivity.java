package com.cyvidex.o2o.event;

/**
 * 刷新收藏界面
 */

public class ERefreshKeepActivity {
}
