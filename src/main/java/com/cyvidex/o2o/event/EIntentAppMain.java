package com.cyvidex.o2o.event;

/**
 * 选择主页
 */

public class EIntentAppMain {
}
