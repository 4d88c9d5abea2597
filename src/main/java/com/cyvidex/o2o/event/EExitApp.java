package com.cyvidex.o2o.event;

/**
 * 退出应用
 */

public class EExitApp {
}
