/*
 * Holds the shopping cart grouped by supplier: cart_list has one CartListBean per supplier, and
 * each of those holds the ListBean lines for that supplier. The top list, the supplier groups and
 * the first six fields of each line have getters only, so callers cannot change them through these
 * classes; the line fields from attr onward have both getters and setters. All lists are null
 * until filled.
 */
package com.cyvidex.o2o.model;

import com.cyvidex.o2o.model.child_deal.DealDetailActModel;

import java.util.List;

/**
 * 购物车列表
 */
public class ShopCartListActModel extends BaseActModel {

    /**
     * No setter exists for this list, so it stays null until something assigns the private field
     * directly.
     */
    private List<CartListBean> cart_list;

    public List<CartListBean> getCart_list() {
        return cart_list;
    }

    public static class CartListBean {

        private String supplier_name;
        private List<ListBean> list;

        public String getSupplier_name() {
            return supplier_name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String id;
            private String deal_id;
            private String name;
            private String attr_str;
            private String attr_key;
            /**
             * Quantity as an int, defaulting to 0 when never set; unlike the purchase limits
             * below, which are Strings, it needs no parsing.
             */
            private int number;

            public String getId() {
                return id;
            }

            public String getDeal_id() {
                return deal_id;
            }

            public String getName() {
                return name;
            }

            public String getAttr_key() {
                return attr_key;
            }

            public String getAttr_str() {
                return attr_str;
            }

            public int getNumber() {
                return number;
            }


            private String attr;
            /**
             * Attribute groups reuse DealDetailActModel.DealAttrBean, so their shape follows that
             * class, while deal_attr_stock_json is kept as an unparsed string.
             */
            private List<DealDetailActModel.DealAttrBean> deal_attr;
            private String deal_attr_stock_json;
            private String icon;
            /**
             * The price and the three purchase limits are Strings, so comparing or multiplying
             * them with number requires parsing first, and an empty or null value fails that
             * parse.
             */
            private String unit_price;
            private String user_min_bought;
            private String user_max_bought;
            private String max_bought;

            public String getAttr() {
                return attr;
            }

            public void setAttr(String attr) {
                this.attr = attr;
            }

            public List<DealDetailActModel.DealAttrBean> getDeal_attr() {
                return deal_attr;
            }

            public void setDeal_attr(List<DealDetailActModel.DealAttrBean> deal_attr) {
                this.deal_attr = deal_attr;
            }

            public String getDeal_attr_stock_json() {
                return deal_attr_stock_json;
            }

            public void setDeal_attr_stock_json(String deal_attr_stock_json) {
                this.deal_attr_stock_json = deal_attr_stock_json;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getUnit_price() {
                return unit_price;
            }

            public void setUnit_price(String unit_price) {
                this.unit_price = unit_price;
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

            public String getMax_bought() {
                return max_bought;
            }

            public void setMax_bought(String max_bought) {
                this.max_bought = max_bought;
            }
        }
    }
}
