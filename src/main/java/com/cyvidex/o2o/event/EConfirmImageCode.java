package com.cyvidex.o2o.event;

/**
 * 确认图形验证码
 */

public class EConfirmImageCode {

}
