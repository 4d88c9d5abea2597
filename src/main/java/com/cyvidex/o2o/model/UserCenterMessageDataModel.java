package com.cyvidex.o2o.model;

/**
 * 会员中心消息
 */
public class UserCenterMessageDataModel {
}
