/*
 * Response model declaring no fields of its own beyond what BaseActModel provides.
 */
package com.cyvidex.o2o.model;

/**
 * 修改昵称
 */

public class AppUpdateNickNameActModel extends BaseActModel {

    public AppUpdateNickNameActModel() {
    }
}
