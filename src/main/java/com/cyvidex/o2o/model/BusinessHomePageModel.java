/*
 * Models a scan-to-order menu reply as a three-level tree. details holds the business profile and
 * its menu categories, each category holds its dishes, and each dish carries its price, sales and
 * cart and collection state. There is no logic beyond accessors, so a screen walks details, then
 * menu_cates, then each dishes list, and must check for null at every level. The numeric fields
 * are mixed: rating, event count, price and the collected flag are numbers, while the cart count,
 * sales count and collection count are strings.
 */
package com.cyvidex.o2o.model;

import java.util.List;

/**
 * 扫码点餐 商家菜单 (requestBusinessDishes)
 */
public class BusinessHomePageModel extends BaseActModel {

    /**
     * Stays null until set, and every read of the profile or the menu goes through it.
     */
    private BusinessInfoModel details;

    public BusinessInfoModel getDetails() {
        return details;
    }

    public void setDetails(BusinessInfoModel details) {
        this.details = details;
    }

    public static class BusinessInfoModel {

        private String name;
        private String tel;
        /**
         * Stored as a float, so a rating such as 4.5 is held exactly while a value like 4.3 is
         * only approximated.
         */
        private float avg_point;
        private String avatar_url;
        /**
         * A primitive int, so an unset count reads as 0 rather than null.
         */
        private int event_count;
        private String dc_location_notice;
        private String open_time;
        private String address;
        /**
         * Categories stay in the order of the list set here; nothing sorts them.
         */
        private List<MenuCatesModel> menu_cates;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public float getAvg_point() {
            return avg_point;
        }

        public void setAvg_point(float avg_point) {
            this.avg_point = avg_point;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public int getEvent_count() {
            return event_count;
        }

        public void setEvent_count(int event_count) {
            this.event_count = event_count;
        }

        public String getDc_location_notice() {
            return dc_location_notice;
        }

        public void setDc_location_notice(String dc_location_notice) {
            this.dc_location_notice = dc_location_notice;
        }

        public String getOpen_time() {
            return open_time;
        }

        public void setOpen_time(String open_time) {
            this.open_time = open_time;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public List<MenuCatesModel> getMenu_cates() {
            return menu_cates;
        }

        public void setMenu_cates(List<MenuCatesModel> menu_cates) {
            this.menu_cates = menu_cates;
        }

        public static class MenuCatesModel {

            private String id;
            private String name;
            /**
             * May be null or empty, so callers iterating over it should allow for both.
             */
            private List<DishInfoModel> dishes;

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

            public List<DishInfoModel> getDishes() {
                return dishes;
            }

            public void setDishes(List<DishInfoModel> dishes) {
                this.dishes = dishes;
            }

            /**
             * cart_num may be null or "null"; is_classify "1" = has specs; has_collected 1 = collected
             */
            public static class DishInfoModel {

                private String id;
                private String name;
                /**
                 * Integer.parseInt throws NumberFormatException for both null and "null", so check
                 * for both before parsing. A value of "3" parses to 3.
                 */
                private String cart_num;
                /**
                 * Kept next to the enclosing MenuCatesModel's id; nothing here checks that the two
                 * agree.
                 */
                private String cate_id;
                /**
                 * Counts are kept as text, so incrementing one after a change needs parsing first:
                 * "7" becomes 8.
                 */
                private String collect_num;
                private String dish_url;
                /**
                 * Held as a string, so test it with "1".equals(getIs_classify()), which returns
                 * false instead of throwing when the field is null.
                 */
                private String is_classify;
                /**
                 * A double, unlike the string prices elsewhere in this package, so totals add
                 * directly: two dishes at 12.5 sum to 25.0.
                 */
                private double price;
                private String sale_num;
                /**
                 * A primitive int, so an unset value reads as 0 rather than 1.
                 */
                private int has_collected;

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

                public String getCart_num() {
                    return cart_num;
                }

                public void setCart_num(String cart_num) {
                    this.cart_num = cart_num;
                }

                public String getCate_id() {
                    return cate_id;
                }

                public void setCate_id(String cate_id) {
                    this.cate_id = cate_id;
                }

                public String getCollect_num() {
                    return collect_num;
                }

                public void setCollect_num(String collect_num) {
                    this.collect_num = collect_num;
                }

                public String getDish_url() {
                    return dish_url;
                }

                public void setDish_url(String dish_url) {
                    this.dish_url = dish_url;
                }

                public String getIs_classify() {
                    return is_classify;
                }

                public void setIs_classify(String is_classify) {
                    this.is_classify = is_classify;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public String getSale_num() {
                    return sale_num;
                }

                public void setSale_num(String sale_num) {
                    this.sale_num = sale_num;
                }

                public int getHas_collected() {
                    return has_collected;
                }

                public void setHas_collected(int has_collected) {
                    this.has_collected = has_collected;
                }
            }
        }
    }
}
