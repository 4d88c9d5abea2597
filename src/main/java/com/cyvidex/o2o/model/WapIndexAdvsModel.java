package com.cyvidex.o2o.model;

/**
 * 首页广告
 */
public class WapIndexAdvsModel {
}
