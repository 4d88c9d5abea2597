/*
 * Adds only the nested RefListBean to the inherited envelope. It describes a recommended item by
 * id, name, icon, current price, original price and buy count, all as strings.
 */
package com.cyvidex.o2o.model;

/**
 * 购物车推荐商品
 */
public class CartRecommendListActModel extends BaseActModel {

    public static class RefListBean {

        private String id;
        private String name;
        private String icon;
        /**
         * Both prices are text, so a discount such as origin "20" against current "15" needs both
         * values parsed before subtracting to get 5.
         */
        private String current_price;
        private String origin_price;
        /**
         * A string count, so compared as text "12" sorts before "9"; parse it before ordering.
         */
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

        public String getCurrent_price() {
            return current_price;
        }

        public void setCurrent_price(String current_price) {
            this.current_price = current_price;
        }

        public String getOrigin_price() {
            return origin_price;
        }

        public void setOrigin_price(String origin_price) {
            this.origin_price = origin_price;
        }

        public String getBuy_count() {
            return buy_count;
        }

        public void setBuy_count(String buy_count) {
            this.buy_count = buy_count;
        }
    }
}
