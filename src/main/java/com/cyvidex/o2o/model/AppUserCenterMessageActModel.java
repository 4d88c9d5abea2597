/*
 * Response model wrapping one UserCenterMessageDataModel in data; the getter and setter pass the
 * reference through unchanged.
 */
package com.cyvidex.o2o.model;

public class AppUserCenterMessageActModel extends BaseActModel {
    private UserCenterMessageDataModel data;

    public UserCenterMessageDataModel getData() {
        return data;
    }

    public void setData(UserCenterMessageDataModel data) {
        this.data = data;
    }


}
