package com.cyvidex.o2o.model;

import java.util.List;

/**
 * 周边商家详情 (getNearStoreDetail)
 */
public class NearBusInfoActModel extends BaseActModel {

    private StoreInfoModel store_info;
    private List<FoodModel> food_list;
    private List<DishModel> deal_list;
    private List<DpModel> dp_list;

    public StoreInfoModel getStore_info() {
        return store_info;
    }

    public void setStore_info(StoreInfoModel store_info) {
        this.store_info = store_info;
    }

    public List<FoodModel> getFood_list() {
        return food_list;
    }

    public void setFood_list(List<FoodModel> food_list) {
        this.food_list = food_list;
    }

    public List<DishModel> getDeal_list() {
        return deal_list;
    }

    public void setDeal_list(List<DishModel> deal_list) {
        this.deal_list = deal_list;
    }

    public List<DpModel> getDp_list() {
        return dp_list;
    }

    public void setDp_list(List<DpModel> dp_list) {
        this.dp_list = dp_list;
    }

    /**
     * avg_point and ref_avg_price are numeric text; electronic_order / is_reserve / is_dc "0" hide their entries
     */
    public static class StoreInfoModel {

        private String name;
        private String store_preview;
        private int is_sc;
        private String avg_point;
        private String ref_avg_price;
        private String quan_info;
        private String tel;
        private String address;
        private String brief;
        private String share_url;
        private String share_title;
        private String share_content;
        private String electronic_order;
        private String is_reserve;
        private String is_dc;
        private List<PromotesBean> promotes;
        private int food_num;
        private int is_youhui;
        private int shops_count;
        private int dp_count;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStore_preview() {
            return store_preview;
        }

        public void setStore_preview(String store_preview) {
            this.store_preview = store_preview;
        }

        public int getIs_sc() {
            return is_sc;
        }

        public void setIs_sc(int is_sc) {
            this.is_sc = is_sc;
        }

        public String getAvg_point() {
            return avg_point;
        }

        public void setAvg_point(String avg_point) {
            this.avg_point = avg_point;
        }

        public String getRef_avg_price() {
            return ref_avg_price;
        }

        public void setRef_avg_price(String ref_avg_price) {
            this.ref_avg_price = ref_avg_price;
        }

        public String getQuan_info() {
            return quan_info;
        }

        public void setQuan_info(String quan_info) {
            this.quan_info = quan_info;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_content() {
            return share_content;
        }

        public void setShare_content(String share_content) {
            this.share_content = share_content;
        }

        public String getElectronic_order() {
            return electronic_order;
        }

        public void setElectronic_order(String electronic_order) {
            this.electronic_order = electronic_order;
        }

        public String getIs_reserve() {
            return is_reserve;
        }

        public void setIs_reserve(String is_reserve) {
            this.is_reserve = is_reserve;
        }

        public String getIs_dc() {
            return is_dc;
        }

        public void setIs_dc(String is_dc) {
            this.is_dc = is_dc;
        }

        public List<PromotesBean> getPromotes() {
            return promotes;
        }

        public void setPromotes(List<PromotesBean> promotes) {
            this.promotes = promotes;
        }

        public int getFood_num() {
            return food_num;
        }

        public void setFood_num(int food_num) {
            this.food_num = food_num;
        }

        public int getIs_youhui() {
            return is_youhui;
        }

        public void setIs_youhui(int is_youhui) {
            this.is_youhui = is_youhui;
        }

        public int getShops_count() {
            return shops_count;
        }

        public void setShops_count(int shops_count) {
            this.shops_count = shops_count;
        }

        public int getDp_count() {
            return dp_count;
        }

        public void setDp_count(int dp_count) {
            this.dp_count = dp_count;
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

    public static class FoodModel {

        private String id;
        private String location_id;
        private String name;
        private String img_url;
        private String buy_count;
        private String price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLocation_id() {
            return location_id;
        }

        public void setLocation_id(String location_id) {
            this.location_id = location_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getBuy_count() {
            return buy_count;
        }

        public void setBuy_count(String buy_count) {
            this.buy_count = buy_count;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    public static class DishModel {

        private String id;
        private String sub_name;
        private String f_icon;
        private String buy_count;
        private double current_price;
        private double origin_price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSub_name() {
            return sub_name;
        }

        public void setSub_name(String sub_name) {
            this.sub_name = sub_name;
        }

        public String getF_icon() {
            return f_icon;
        }

        public void setF_icon(String f_icon) {
            this.f_icon = f_icon;
        }

        public String getBuy_count() {
            return buy_count;
        }

        public void setBuy_count(String buy_count) {
            this.buy_count = buy_count;
        }

        public double getCurrent_price() {
            return current_price;
        }

        public void setCurrent_price(double current_price) {
            this.current_price = current_price;
        }

        public double getOrigin_price() {
            return origin_price;
        }

        public void setOrigin_price(double origin_price) {
            this.origin_price = origin_price;
        }
    }

    public static class DpModel {

        private String user_avatar;
        private String user_name;
        private String point;
        private String create_time;
        private String content;

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
