/*
 * Carries one page of reviews together with paging data, the reviewed supplier's name and scores,
 * and a city name. The supplier scores sit in a static nested class, so they can be created
 * without an outer instance. Everything is plain storage with no checks.
 */
package com.cyvidex.o2o.model;

import java.util.List;

/**
 * 全部评论列表的数据
 */

public class CommentModel extends BaseActModel {
    private PageModel page;
    private SupplierInfoBean supplier_info;
    private String city_name;
    /**
     * Declared as Object, so it keeps whatever value was set, and callers must check and cast it
     * before use.
     */
    private Object ref_uidX;
    /**
     * The getter returns the stored list itself, so edits through it change this model.
     */
    private List<AllCommentModel> dp_list;

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public SupplierInfoBean getSupplier_info() {
        return supplier_info;
    }

    public void setSupplier_info(SupplierInfoBean supplier_info) {
        this.supplier_info = supplier_info;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public Object getRef_uidX() {
        return ref_uidX;
    }

    public void setRef_uidX(Object ref_uidX) {
        this.ref_uidX = ref_uidX;
    }

    public List<AllCommentModel> getDp_list() {
        return dp_list;
    }

    public void setDp_list(List<AllCommentModel> dp_list) {
        this.dp_list = dp_list;
    }

    public static class SupplierInfoBean {
        /**
         * avg_point : 0
         * avg_point_percent : 60
         */

        private String name;
        /**
         * The average is a float and its percentage an int. Nothing here derives one from the
         * other; each is set separately.
         */
        private float avg_point;
        private int avg_point_percent;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public float getAvg_point() {
            return avg_point;
        }

        public void setAvg_point(float avg_point) {
            this.avg_point = avg_point;
        }

        public int getAvg_point_percent() {
            return avg_point_percent;
        }

        public void setAvg_point_percent(int avg_point_percent) {
            this.avg_point_percent = avg_point_percent;
        }
    }
}
