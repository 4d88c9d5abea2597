package com.cyvidex.o2o.event;

/**
 * 登陆成功事件
 */

public class ELoginSuccess {
}
