/*
 * Adds three text fields for the user's id, name and mobile to BaseActModel, each with a getter
 * and none set within this class.
 */
package com.cyvidex.o2o.model;

/**
 * Reply of the sign-in (CommonInterface.requestLogin): the signed-in user.
 */
public class UserLoginActModel extends BaseActModel {

    private String user_id;
    private String user_name;
    private String user_mobile;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_mobile() {
        return user_mobile;
    }
}
