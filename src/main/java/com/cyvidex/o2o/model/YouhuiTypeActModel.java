/*
 * Holds the coupon category list on top of BaseActModel; each category is an id and name pair as
 * text. Unlike the read-only models nearby, both levels have setters, so client code can build or
 * edit the list.
 */
package com.cyvidex.o2o.model;

import java.util.List;

/**
 * 优惠券分类 (getYouhuiTypes)
 */
public class YouhuiTypeActModel extends BaseActModel {

    private List<YouhuiTypeModel> cate_list;

    public List<YouhuiTypeModel> getCate_list() {
        return cate_list;
    }

    public void setCate_list(List<YouhuiTypeModel> cate_list) {
        this.cate_list = cate_list;
    }

    public static class YouhuiTypeModel {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
