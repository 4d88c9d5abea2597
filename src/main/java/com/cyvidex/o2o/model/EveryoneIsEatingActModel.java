/*
 * Models a paged list of stores, each with a short dish list. The envelope carries a page
 * descriptor and location_list; each store carries display fields and menu_list; each menu entry
 * has an id, name, image and price. Every store and menu field is text and there is no logic
 * beyond accessors, so paging, sorting and number handling are left to callers.
 */
package com.cyvidex.o2o.model;

import java.util.List;

/**
 * 大家都在吃 / 为您优选 (everyoneIsEating, forYourPreference)
 */
public class EveryoneIsEatingActModel extends BaseActModel {

    /**
     * Kept beside location_list, so each reply carries its own page object next to that page's
     * stores.
     */
    private PageModel page;
    /**
     * Stores stay in the order of the list set here; no method sorts them by distance or sales.
     */
    private List<EveryoneIsEatingModel> location_list;

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public List<EveryoneIsEatingModel> getLocation_list() {
        return location_list;
    }

    public void setLocation_list(List<EveryoneIsEatingModel> location_list) {
        this.location_list = location_list;
    }

    /**
     * orders (monthly sales) may be null or "null"
     */
    public static class EveryoneIsEatingModel {

        private String id;
        private String name;
        private String img_url;
        /**
         * format_start_price, format_delivery_price and format_distance are strings, so comparing
         * or summing them needs parsing first.
         */
        private String format_start_price;
        private String format_delivery_price;
        /**
         * Integer.parseInt throws NumberFormatException for null or "null", so test for both and
         * fall back first, for example to 0.
         */
        private String orders;
        private String format_distance;
        /**
         * Text like the other fields; nothing here converts it to a duration.
         */
        private String delivery_time;
        /**
         * May be null or empty, so callers iterating over it should allow for both.
         */
        private List<EveryoneIsEatingMenu> menu_list;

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

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getFormat_start_price() {
            return format_start_price;
        }

        public void setFormat_start_price(String format_start_price) {
            this.format_start_price = format_start_price;
        }

        public String getFormat_delivery_price() {
            return format_delivery_price;
        }

        public void setFormat_delivery_price(String format_delivery_price) {
            this.format_delivery_price = format_delivery_price;
        }

        public String getOrders() {
            return orders;
        }

        public void setOrders(String orders) {
            this.orders = orders;
        }

        public String getFormat_distance() {
            return format_distance;
        }

        public void setFormat_distance(String format_distance) {
            this.format_distance = format_distance;
        }

        public String getDelivery_time() {
            return delivery_time;
        }

        public void setDelivery_time(String delivery_time) {
            this.delivery_time = delivery_time;
        }

        public List<EveryoneIsEatingMenu> getMenu_list() {
            return menu_list;
        }

        public void setMenu_list(List<EveryoneIsEatingMenu> menu_list) {
            this.menu_list = menu_list;
        }

        public static class EveryoneIsEatingMenu {

            private String id;
            private String name;
            private String menu_img;
            /**
             * Unlike BusinessHomePageModel's dish price, which is a double, this price is a
             * string, so the two cannot be added without parsing.
             */
            private String price;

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

            public String getMenu_img() {
                return menu_img;
            }

            public void setMenu_img(String menu_img) {
                this.menu_img = menu_img;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
