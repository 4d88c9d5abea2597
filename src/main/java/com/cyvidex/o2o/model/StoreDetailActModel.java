/*
 * Gathers the parts of one store page: store_info, youhui entries, other supplier locations,
 * events, the tuan and deal lists, and dp_list. Each section is its own nested type or list, all
 * null until set, so each must be checked separately before use. tuan_count and deal_count are
 * Strings held apart from tuan_list and deal_list; nothing here ties a count to the size of its
 * list, so a count can differ from what the list holds.
 */
package com.cyvidex.o2o.model;

import com.cyvidex.o2o.model.child_deal.DealCommentModel;

import java.util.List;

/**
 * 商家详情 (requestStoreDetail)
 */
public class StoreDetailActModel extends BaseActModel {

    /**
     * A single object rather than a list; when it is null, its nested store_area and promotes
     * lists cannot be reached either.
     */
    private StoreInfoBean store_info;
    private List<YouhuiListBean> youhui_list;
    private List<OtherSupplierLocationBean> other_supplier_location;
    private List<EventListBean> event_list;
    private String tuan_count;
    private List<TuanListBean> tuan_list;
    private String deal_count;
    private List<DealListBean> deal_list;
    /**
     * Reuses DealCommentModel.DPBean, so any field added there also appears in this store's list.
     */
    private List<DealCommentModel.DPBean> dp_list;

    public StoreInfoBean getStore_info() {
        return store_info;
    }

    public void setStore_info(StoreInfoBean store_info) {
        this.store_info = store_info;
    }

    public List<YouhuiListBean> getYouhui_list() {
        return youhui_list;
    }

    public void setYouhui_list(List<YouhuiListBean> youhui_list) {
        this.youhui_list = youhui_list;
    }

    public List<OtherSupplierLocationBean> getOther_supplier_location() {
        return other_supplier_location;
    }

    public void setOther_supplier_location(List<OtherSupplierLocationBean> other_supplier_location) {
        this.other_supplier_location = other_supplier_location;
    }

    public List<EventListBean> getEvent_list() {
        return event_list;
    }

    public void setEvent_list(List<EventListBean> event_list) {
        this.event_list = event_list;
    }

    public String getTuan_count() {
        return tuan_count;
    }

    public void setTuan_count(String tuan_count) {
        this.tuan_count = tuan_count;
    }

    public List<TuanListBean> getTuan_list() {
        return tuan_list;
    }

    public void setTuan_list(List<TuanListBean> tuan_list) {
        this.tuan_list = tuan_list;
    }

    public String getDeal_count() {
        return deal_count;
    }

    public void setDeal_count(String deal_count) {
        this.deal_count = deal_count;
    }

    public List<DealListBean> getDeal_list() {
        return deal_list;
    }

    public void setDeal_list(List<DealListBean> deal_list) {
        this.deal_list = deal_list;
    }

    public List<DealCommentModel.DPBean> getDp_list() {
        return dp_list;
    }

    public void setDp_list(List<DealCommentModel.DPBean> dp_list) {
        this.dp_list = dp_list;
    }

    /**
     * open_store_payment "1" shows the buy row
     */
    public static class StoreInfoBean {

        private String name;
        private String preview;
        /**
         * ref_avg_price is a String while avg_point is a float defaulting to 0.0f, so a missing
         * score reads as 0 but a missing price reads as null.
         */
        private String ref_avg_price;
        private float avg_point;
        /**
         * Each area carries only a name, so this is a list of labels.
         */
        private List<StoreAreaBean> store_area;
        private String address;
        private String route;
        /**
         * tel, address and route are free Strings with no format check here.
         */
        private String tel;
        private String brief;
        private String open_store_payment;
        /**
         * Each promotion holds only a description string; no amounts are stored here, unlike
         * StorePayActModel.PromoteBean, which also has full and minus.
         */
        private List<PromotesBean> promotes;
        /**
         * Stored as given; this class neither fetches nor parses what it points to.
         */
        private String json_url;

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

        public String getRef_avg_price() {
            return ref_avg_price;
        }

        public void setRef_avg_price(String ref_avg_price) {
            this.ref_avg_price = ref_avg_price;
        }

        public float getAvg_point() {
            return avg_point;
        }

        public void setAvg_point(float avg_point) {
            this.avg_point = avg_point;
        }

        public List<StoreAreaBean> getStore_area() {
            return store_area;
        }

        public void setStore_area(List<StoreAreaBean> store_area) {
            this.store_area = store_area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getRoute() {
            return route;
        }

        public void setRoute(String route) {
            this.route = route;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getOpen_store_payment() {
            return open_store_payment;
        }

        public void setOpen_store_payment(String open_store_payment) {
            this.open_store_payment = open_store_payment;
        }

        public List<PromotesBean> getPromotes() {
            return promotes;
        }

        public void setPromotes(List<PromotesBean> promotes) {
            this.promotes = promotes;
        }

        public String getJson_url() {
            return json_url;
        }

        public void setJson_url(String json_url) {
            this.json_url = json_url;
        }

        public static class StoreAreaBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class PromotesBean {

            private String description;

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }
    }

    /**
     * Has a setter for id but none for name, so callers can change the id but not the name.
     */
    public static class YouhuiListBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Getters only: other locations are read-only to callers, each giving an id, name, address and
     * tel as Strings.
     */
    public static class OtherSupplierLocationBean {

        private String id;
        private String name;
        private String address;
        private String tel;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getTel() {
            return tel;
        }
    }

    /**
     * Read-only event entry with id, name, icon and brief; no setters exist.
     */
    public static class EventListBean {

        private String id;
        private String name;
        private String icon;
        private String brief;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getBrief() {
            return brief;
        }
    }

    /**
     * Same fields and types as DealListBean but a separate class, so a tuan entry cannot be put in
     * deal_list or passed where a DealListBean is expected without copying.
     */
    public static class TuanListBean {

        private String id;
        private String name;
        private String icon;
        /**
         * Prices are doubles defaulting to 0.0 while buy_count is a String; a missing price reads
         * as 0, so a current_price of 0.0 cannot be told apart from an absent one.
         */
        private double current_price;
        private double origin_price;
        private String buy_count;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public double getCurrent_price() {
            return current_price;
        }

        public double getOrigin_price() {
            return origin_price;
        }

        public String getBuy_count() {
            return buy_count;
        }
    }

    /**
     * Mirror of TuanListBean for the deal list; a change to one class does not change the other,
     * so edits must go into both if they should stay alike.
     */
    public static class DealListBean {

        private String id;
        private String name;
        private String icon;
        private double current_price;
        private double origin_price;
        private String buy_count;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public double getCurrent_price() {
            return current_price;
        }

        public double getOrigin_price() {
            return origin_price;
        }

        public String getBuy_count() {
            return buy_count;
        }
    }
}
