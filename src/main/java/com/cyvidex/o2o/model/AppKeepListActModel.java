package com.cyvidex.o2o.model;

/**
 * 取消收藏的回复 (requestCancelKeepIndex)
 */
public class AppKeepListActModel extends BaseActModel {
}
