/*
 * Carries one deal's full detail on top of BaseActModel: display text, prices, timing, purchase
 * limits, cart and collect state, specs, stores, related and other-location deals, promotions,
 * tags and share data. Nearly every value is text, so counts, prices, times and limits must be
 * parsed before any arithmetic; in_cart and cart_num are the int exceptions and read 0 when
 * absent. All nine nested beans implement Serializable, and every list or bean field stays null
 * until something sets it, so each needs a null check before use.
 */
package com.cyvidex.o2o.model.child_deal;

import com.cyvidex.o2o.model.BaseActModel;

import java.io.Serializable;
import java.util.List;

/**
 * 商品/团购详情 (requestGoodsDetail); Serializable: handed to ChildDealFragment in its arguments.
 * end_time / now_time are seconds as text; max_bought "-1" = unlimited; fromType is set by the client
 */
public class DealDetailActModel extends BaseActModel {

    private String id;
    private String name;
    private String icon;
    /**
     * Image URL list; null until set, so callers must check for null as well as empty.
     */
    private List<String> oimages;
    private String brief;
    private String supplier_name;
    private String discount_name;
    /**
     * Both prices are text; showing a saving means parsing both, e.g. "100" origin and "80"
     * current give 20, and non-numeric text would make Float.parseFloat throw
     * NumberFormatException.
     */
    private String f_current_price;
    private String f_origin_price;
    /**
     * Sales count as text; the related beans carry their own buy_count in the same form.
     */
    private String buy_count;
    /**
     * Remaining sale time is end_time minus now_time after parsing both, e.g. 5000 and 1400 give
     * 3600 seconds; taking now from the same object keeps both values from one source instead of
     * mixing in the device clock.
     */
    private String end_time;
    private String now_time;
    private String description;
    private String set_meal;
    private String notes;
    private String avg_point;
    /**
     * location_id and supplier_location_count are text; the count is not computed from
     * supplier_location_list here and can differ from its size.
     */
    private String location_id;
    private String supplier_location_count;
    /**
     * Flags such as is_shop, buy_type and is_collect are text, so compare them with equals, e.g.
     * "1".equals(is_shop), which also handles null; == would compare references.
     */
    private String is_shop;
    private String json_url;
    private String buy_type;
    /**
     * in_cart and cart_num are ints, so 0 when absent; their setters allow the cart state to be
     * updated locally.
     */
    private int in_cart;
    private int cart_num;
    /**
     * Text here, while CollectModel.is_collect is an int; copying a collect result over needs
     * String.valueOf, so 1 becomes "1" and a later "1".equals check still matches.
     */
    private String is_collect;
    /**
     * Text, like CollectModel.collect_count, so a collect result's count can be copied over
     * directly.
     */
    private String collect_count;
    /**
     * Compare max_bought with "-1" before treating it as a cap: parsed as a number, -1 would fail
     * a check such as quantity <= max even for a quantity of 1.
     */
    private String max_bought;
    /**
     * Lower and upper bounds as text, parsed the same way before use, e.g. "1" and "5" allow
     * quantities 1 to 5.
     */
    private String user_min_bought;
    private String user_max_bought;
    /**
     * Attribute stock arrives as one raw JSON string rather than a typed list like deal_attr, so
     * it must be parsed on its own.
     */
    private String deal_attr_stock_json;
    /**
     * Picking one choice per spec gives a combination, e.g. two specs with 3 and 2 choices give 6
     * combinations.
     */
    private List<DealAttrBean> deal_attr;
    /**
     * Null when never set; check it before reading status.
     */
    private CheckDealTimeBean check_deal_time;
    private List<OtherLocationDealBean> other_location_deal;
    private RelateDataBean relate_data;
    /**
     * Null until set; its entries carry coordinates as doubles, unlike the text fields elsewhere.
     */
    private List<SupplierLocationListBean> supplier_location_list;
    private List<PromotesListBean> promotes_list;
    private List<DealTagsBean> deal_tags;
    /**
     * share_title, share_content, share_img and share_url line up with openShare's title, content,
     * imageUrl and targetUrl parameters; passed there, an empty share_url only shows a toast and
     * opens no board, and a null title or content becomes empty text.
     */
    private String share_title;
    private String share_content;
    private String share_img;
    private String share_url;
    private String fromType;

    /**
     * Every accessor below is a plain getter or setter with no validation or copying, so returned
     * lists are the same objects the model holds and a setter can store null.
     */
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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<String> getOimages() {
        return oimages;
    }

    public void setOimages(List<String> oimages) {
        this.oimages = oimages;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public String getDiscount_name() {
        return discount_name;
    }

    public void setDiscount_name(String discount_name) {
        this.discount_name = discount_name;
    }

    public String getF_current_price() {
        return f_current_price;
    }

    public void setF_current_price(String f_current_price) {
        this.f_current_price = f_current_price;
    }

    public String getF_origin_price() {
        return f_origin_price;
    }

    public void setF_origin_price(String f_origin_price) {
        this.f_origin_price = f_origin_price;
    }

    public String getBuy_count() {
        return buy_count;
    }

    public void setBuy_count(String buy_count) {
        this.buy_count = buy_count;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getNow_time() {
        return now_time;
    }

    public void setNow_time(String now_time) {
        this.now_time = now_time;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSet_meal() {
        return set_meal;
    }

    public void setSet_meal(String set_meal) {
        this.set_meal = set_meal;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getAvg_point() {
        return avg_point;
    }

    public void setAvg_point(String avg_point) {
        this.avg_point = avg_point;
    }

    public String getLocation_id() {
        return location_id;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public String getSupplier_location_count() {
        return supplier_location_count;
    }

    public void setSupplier_location_count(String supplier_location_count) {
        this.supplier_location_count = supplier_location_count;
    }

    public String getIs_shop() {
        return is_shop;
    }

    public void setIs_shop(String is_shop) {
        this.is_shop = is_shop;
    }

    public String getJson_url() {
        return json_url;
    }

    public void setJson_url(String json_url) {
        this.json_url = json_url;
    }

    public String getBuy_type() {
        return buy_type;
    }

    public void setBuy_type(String buy_type) {
        this.buy_type = buy_type;
    }

    public int getIn_cart() {
        return in_cart;
    }

    public void setIn_cart(int in_cart) {
        this.in_cart = in_cart;
    }

    public int getCart_num() {
        return cart_num;
    }

    public void setCart_num(int cart_num) {
        this.cart_num = cart_num;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public String getCollect_count() {
        return collect_count;
    }

    public void setCollect_count(String collect_count) {
        this.collect_count = collect_count;
    }

    public String getMax_bought() {
        return max_bought;
    }

    public void setMax_bought(String max_bought) {
        this.max_bought = max_bought;
    }

    public String getUser_min_bought() {
        return user_min_bought;
    }

    public void setUser_min_bought(String user_min_bought) {
        this.user_min_bought = user_min_bought;
    }

    public String getUser_max_bought() {
        return user_max_bought;
    }

    public void setUser_max_bought(String user_max_bought) {
        this.user_max_bought = user_max_bought;
    }

    public String getDeal_attr_stock_json() {
        return deal_attr_stock_json;
    }

    public void setDeal_attr_stock_json(String deal_attr_stock_json) {
        this.deal_attr_stock_json = deal_attr_stock_json;
    }

    public List<DealAttrBean> getDeal_attr() {
        return deal_attr;
    }

    public void setDeal_attr(List<DealAttrBean> deal_attr) {
        this.deal_attr = deal_attr;
    }

    public CheckDealTimeBean getCheck_deal_time() {
        return check_deal_time;
    }

    public void setCheck_deal_time(CheckDealTimeBean check_deal_time) {
        this.check_deal_time = check_deal_time;
    }

    public List<OtherLocationDealBean> getOther_location_deal() {
        return other_location_deal;
    }

    public void setOther_location_deal(List<OtherLocationDealBean> other_location_deal) {
        this.other_location_deal = other_location_deal;
    }

    public RelateDataBean getRelate_data() {
        return relate_data;
    }

    public void setRelate_data(RelateDataBean relate_data) {
        this.relate_data = relate_data;
    }

    public List<SupplierLocationListBean> getSupplier_location_list() {
        return supplier_location_list;
    }

    public void setSupplier_location_list(List<SupplierLocationListBean> supplier_location_list) {
        this.supplier_location_list = supplier_location_list;
    }

    public List<PromotesListBean> getPromotes_list() {
        return promotes_list;
    }

    public void setPromotes_list(List<PromotesListBean> promotes_list) {
        this.promotes_list = promotes_list;
    }

    public List<DealTagsBean> getDeal_tags() {
        return deal_tags;
    }

    public void setDeal_tags(List<DealTagsBean> deal_tags) {
        this.deal_tags = deal_tags;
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

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    /**
     * status "1" = on sale now, else data says why not
     */
    public static class CheckDealTimeBean implements Serializable {

        /**
         * Compare with "1".equals(status), which tolerates null; status.equals("1") would throw
         * when it is missing.
         */
        private String status;
        /**
         * Free text, null when never set.
         */
        private String data;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }

    /**
     * one spec (规格) with its choices
     */
    public static class DealAttrBean implements Serializable {

        private String id;
        private String name;
        /**
         * Choices for this spec; null until set, so iterate only after a null check.
         */
        private List<AttrListBean> attr_list;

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

        public List<AttrListBean> getAttr_list() {
            return attr_list;
        }

        public void setAttr_list(List<AttrListBean> attr_list) {
            this.attr_list = attr_list;
        }

        /**
         * One selectable choice: id and name as text, with setters so lists can also be built on
         * the client.
         */
        public static class AttrListBean implements Serializable {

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

    /**
     * Same fields as DealSuggestModel.RecommendDataBean (id, name, icon, both prices, buy count),
     * but Serializable and with setters, so the two types can't be used interchangeably.
     */
    public static class OtherLocationDealBean implements Serializable {

        private String id;
        private String name;
        private String icon;
        private String origin_price;
        private String current_price;
        private String buy_count;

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

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getOrigin_price() {
            return origin_price;
        }

        public void setOrigin_price(String origin_price) {
            this.origin_price = origin_price;
        }

        public String getCurrent_price() {
            return current_price;
        }

        public void setCurrent_price(String current_price) {
            this.current_price = current_price;
        }

        public String getBuy_count() {
            return buy_count;
        }

        public void setBuy_count(String buy_count) {
            this.buy_count = buy_count;
        }
    }

    /**
     * Wraps the related goods one level down: reach them with getRelate_data().getGoodsList(),
     * null-checking both steps.
     */
    public static class RelateDataBean implements Serializable {

        private List<GoodsListBean> goodsList;

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        /**
         * Getters only, unlike the sibling beans, and its price is named f_current_price like the
         * outer model rather than current_price.
         */
        public static class GoodsListBean implements Serializable {
            private String id;
            private String name;
            private String icon;
            private String f_current_price;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getF_current_price() {
                return f_current_price;
            }
        }
    }

    /**
     * xpoint = longitude, ypoint = latitude; is_main "1" = main store
     */
    public static class SupplierLocationListBean implements Serializable {

        private String id;
        private String address;
        private String tel;
        private String is_main;
        /**
         * Both read 0.0 when absent, and (0, 0) is itself a valid coordinate pair, so a missing
         * location can't be told from the values alone.
         */
        private double xpoint;
        private double ypoint;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getIs_main() {
            return is_main;
        }

        public void setIs_main(String is_main) {
            this.is_main = is_main;
        }

        public double getXpoint() {
            return xpoint;
        }

        public void setXpoint(double xpoint) {
            this.xpoint = xpoint;
        }

        public double getYpoint() {
            return ypoint;
        }

        public void setYpoint(double ypoint) {
            this.ypoint = ypoint;
        }
    }

    /**
     * Promotion line with a getter only, so description can't be set through this class.
     */
    public static class PromotesListBean implements Serializable {
        private String description;

        public String getDescription() {
            return description;
        }
    }

    /**
     * Tag with a name and a getter only.
     */
    public static class DealTagsBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
