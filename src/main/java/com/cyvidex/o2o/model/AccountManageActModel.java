/*
 * Reply model of the account request; Gson fills user_info from the JSON key of the same name.
 */
package com.cyvidex.o2o.model;

/**
 * 超级会员信息 (requestAccountManage)
 */
public class AccountManageActModel extends BaseActModel {

    private AccountManageUserInfoModel user_info;

    public AccountManageUserInfoModel getUser_info() {
        return user_info;
    }

    public void setUser_info(AccountManageUserInfoModel user_info) {
        this.user_info = user_info;
    }
}
