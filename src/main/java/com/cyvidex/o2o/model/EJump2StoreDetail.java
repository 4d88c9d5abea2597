/*
 * An event object with no fields; its type alone is the message.
 */
package com.cyvidex.o2o.model;

/**
 * event 从LeftItemMenuDialog跳转到周边的fragment页面,让周边的tab设置成"商家"
 */

public class EJump2StoreDetail {

    public EJump2StoreDetail() {

    }
}
