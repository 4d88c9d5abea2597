/*
 * Plain holder of the user fields in that reply, filled by Gson by field name.
 */
package com.cyvidex.o2o.model;

/**
 * 用户信息; group_id 3 = 超级会员
 */
public class AccountManageUserInfoModel {

    private String user_name;
    private String user_avatar;
    /**
     * Kept as text, so a check for the super-member group compares against the string "3", not a
     * number.
     */
    private String group_id;
    /**
     * The end time is kept as the server sent it; nothing here parses it.
     */
    private String svip_end_time;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getSvip_end_time() {
        return svip_end_time;
    }

    public void setSvip_end_time(String svip_end_time) {
        this.svip_end_time = svip_end_time;
    }
}
