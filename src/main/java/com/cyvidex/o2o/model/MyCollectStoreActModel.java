package com.cyvidex.o2o.model;

import java.util.List;

/**
 * 我收藏的商家 (requestKeepStoreListIndex)
 */
public class MyCollectStoreActModel extends BaseActModel {

    private PageModel page;
    private List<ItemBean> item;
    private List<CollectArrBean> collect_arr;

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    public List<CollectArrBean> getCollect_arr() {
        return collect_arr;
    }

    public void setCollect_arr(List<CollectArrBean> collect_arr) {
        this.collect_arr = collect_arr;
    }

    public static class CollectArrBean {
    }

    /**
     * is_select is client state: 0 = no check box, 1 = unchecked, 2 = checked
     */
    public static class ItemBean {

        private String id;
        private String name;
        private String preview;
        private String avg_point;
        private String area_name;
        private String cate_name;
        private String distance;
        private int is_select;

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

        public String getPreview() {
            return preview;
        }

        public void setPreview(String preview) {
            this.preview = preview;
        }

        public String getAvg_point() {
            return avg_point;
        }

        public void setAvg_point(String avg_point) {
            this.avg_point = avg_point;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public String getCate_name() {
            return cate_name;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public int getIs_select() {
            return is_select;
        }

        public void setIs_select(int is_select) {
            this.is_select = is_select;
        }
    }
}
