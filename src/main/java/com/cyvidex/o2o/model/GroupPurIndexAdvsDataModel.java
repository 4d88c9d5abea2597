/*
 * Holds one ad slot's category id and URL as strings. Unlike the response models, it does not
 * extend BaseActModel.
 */
package com.cyvidex.o2o.model;

/**
 * 团购首页广告栏数据
 */
public class GroupPurIndexAdvsDataModel {

    private String cate_id;
    private String url;

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
