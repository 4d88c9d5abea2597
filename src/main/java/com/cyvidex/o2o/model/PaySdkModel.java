package com.cyvidex.o2o.model;

import java.io.Serializable;

/**
 * 支付 SDK 参数
 */
public class PaySdkModel implements Serializable {
}
