/*
 * Event with a single public string field, value, that is read and written directly.
 */
package com.cyvidex.o2o.event;

/**
 * 注释：第三方登陆SDK登陆回调
 */

public class EThirdPartyLoginSDK {
    public String value;
}
