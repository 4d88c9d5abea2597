/*
 * Holds a merchant detail response as a three-level tree. details carries the merchant's profile
 * fields and a list of DishTypeModel menu categories, and each category holds a list of
 * DishInTypeModel dishes. Accessors store and return references unchanged, so lists handed out are
 * the same ones kept inside, and unset lists are null. DishTypeModel also has a static helper,
 * reEncoding, that decodes a string's bytes again under a named charset.
 */
package com.cyvidex.o2o.model;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.List;

public class BusinessDishesActModel extends BaseActModel {

    //second  详细商家model
    private BusinessDishesDetailsActModel details;

    /**
     * Returns details as stored; it is null until set, so callers must check before reading
     * merchant fields.
     */
    public BusinessDishesDetailsActModel getDetails() {
        return details;
    }

    public void setDetails(BusinessDishesDetailsActModel details) {
        this.details = details;
    }

    /**
     * Static nested class, so it can be built without an outer BusinessDishesActModel instance,
     * unlike the inner classes in BusinessCollectActModel and BusinessSearchDishesActModel.
     */
    public static class BusinessDishesDetailsActModel {

        //商户头像url
        private String avatal_url;
        //人均消费
        private float ref_avg_price;
        //商户名称
        private String name;
        //商户简介注意事项
        private String dc_location_notice;
        //商户活动数量
        private int event_count;
        //商户评分
        private float avg_point;
        //商户营业时间
        private String open_time_cfg_str;
        //商户地址
        private String address;
        //店铺电话
        private String tel;
        //是否外卖
        private int is_takeout;
        //菜单菜系列表
        private List<DishTypeModel> menu_cates;

        public String getAvatal_url() {
            return avatal_url;
        }

        public void setAvatal_url(String avatal_url) {
            this.avatal_url = avatal_url;
        }

        /**
         * ref_avg_price and avg_point are floats holding about seven significant digits; 0.1f, for
         * example, is stored as 0.100000001490116..., so format these values before display.
         */
        public float getRef_avg_price() {
            return ref_avg_price;
        }

        public void setRef_avg_price(float ref_avg_price) {
            this.ref_avg_price = ref_avg_price;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDc_location_notice() {
            return dc_location_notice;
        }

        public void setDc_location_notice(String dc_location_notice) {
            this.dc_location_notice = dc_location_notice;
        }

        public int getEvent_count() {
            return event_count;
        }

        public void setEvent_count(int event_count) {
            this.event_count = event_count;
        }

        public float getAvg_point() {
            return avg_point;
        }

        public void setAvg_point(float avg_point) {
            this.avg_point = avg_point;
        }

        public String getOpen_time_cfg_str() {
            return open_time_cfg_str;
        }

        public void setOpen_time_cfg_str(String open_time_cfg_str) {
            this.open_time_cfg_str = open_time_cfg_str;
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

        /**
         * is_takeout is an int here, while DishInTypeModel and the search item store is_takeout as
         * a String, so code moving the value between them must convert it.
         */
        public int getIs_takeout() {
            return is_takeout;
        }

        public void setIs_takeout(int is_takeout) {
            this.is_takeout = is_takeout;
        }

        /**
         * Returns the category list itself, in its stored order, or null when never set.
         */
        public List<DishTypeModel> getMenu_cates() {
            return menu_cates;
        }

        public void setMenu_cates(List<DishTypeModel> menu_cates) {
            this.menu_cates = menu_cates;
        }
    }

    //菜系列表单个model
    public static class DishTypeModel {
        /**
         * DishTypeModel does not declare Serializable, although its DishInTypeModel entries do.
         */
        private String id;
        //菜单子item列表
        private List<DishInTypeModel> dishes;
        private String name;
        /**
         * Kept as a String like id and name; the class stores no numeric fields.
         */
        private String takeout_canteen;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        /**
         * Encodes str to bytes with the platform default charset, then decodes those bytes as
         * charSet. When charSet equals the default, e.g. both UTF-8, the text comes back
         * unchanged; when they differ, non-ASCII characters are reinterpreted and can change. A
         * null str throws NullPointerException.
         */
        public static String reEncoding(String str, String charSet) {
            try {
                // Reassigns only the parameter; the caller's String is untouched because Java
                // strings are immutable and references are passed by value.
                str = new String(str.getBytes(), charSet);
                return str;
            } catch (UnsupportedEncodingException e) {
                // Wraps the checked exception so the method needs no throws clause; callers get an
                // unchecked RuntimeException whose cause is the UnsupportedEncodingException for
                // an unknown charset name.
                throw new RuntimeException(e);
            }
        }

        /**
         * Stores the name exactly as given; reEncoding is not applied here.
         */
        public void setName(String name) {
            this.name = name;
        }

        public String getTakeout_canteen() {
            return takeout_canteen;
        }

        public void setTakeout_canteen(String takeout_canteen) {
            this.takeout_canteen = takeout_canteen;
        }

        /**
         * Returns this category's dish list by reference, or null when never set.
         */
        public List<DishInTypeModel> getDishes() {
            return dishes;
        }

        public void setDishes(List<DishInTypeModel> dishes) {
            this.dishes = dishes;
        }

        //菜单一列表
        public static class DishInTypeModel implements Serializable {
            /**
             * DishInTypeModel implements Serializable, and each of its fields is a String,
             * including price, buy_count and cart_num. Arithmetic on them needs parsing first:
             * price "12.5" and cart_num "2" parse to 12.5 and 2, giving a line total of 25.0.
             */
            private String cate_id;
            private String location_id;
            private String image;
            private String tags;
            private String tags_match;
            private String tags_match_row;
            private String is_effect;
            private String id;
            /**
             * xpoint and ypoint are Strings, so parse them before numeric use; an empty value
             * makes Double.parseDouble throw NumberFormatException.
             */
            private String xpoint;
            private String buy_count;
            private String ypoint;
            private String open_time_cfg_str;
            private String menu_cate_type;
            /**
             * String here but an int in BusinessDishesDetailsActModel, so comparing the two needs
             * a conversion.
             */
            private String is_takeout;
            private String supplier_id;
            private String dishes_description;
            private String is_classify;
            private String price;
            private String name;
            private String dish_url;
            /**
             * The search item in BusinessSearchDishesActModel has the same fields as this class
             * except that it names this one num, so mapping between them must pair the two names
             * explicitly.
             */
            private String cart_num;

            public String getCate_id() {
                return cate_id;
            }

            public void setCate_id(String cate_id) {
                this.cate_id = cate_id;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getTags() {
                return tags;
            }

            public void setTags(String tags) {
                this.tags = tags;
            }

            public String getTags_match() {
                return tags_match;
            }

            public void setTags_match(String tags_match) {
                this.tags_match = tags_match;
            }

            public String getTags_match_row() {
                return tags_match_row;
            }

            public void setTags_match_row(String tags_match_row) {
                this.tags_match_row = tags_match_row;
            }

            public String getIs_effect() {
                return is_effect;
            }

            public void setIs_effect(String is_effect) {
                this.is_effect = is_effect;
            }

            public String getLocation_id() {
                return location_id;
            }

            public void setLocation_id(String location_id) {
                this.location_id = location_id;
            }

            public String getSupplier_id() {
                return supplier_id;
            }

            public void setSupplier_id(String supplier_id) {
                this.supplier_id = supplier_id;
            }

            public String getBuy_count() {
                return buy_count;
            }

            public void setBuy_count(String buy_count) {
                this.buy_count = buy_count;
            }

            public String getYpoint() {
                return ypoint;
            }

            public void setYpoint(String ypoint) {
                this.ypoint = ypoint;
            }

            public String getXpoint() {
                return xpoint;
            }

            public void setXpoint(String xpoint) {
                this.xpoint = xpoint;
            }

            public String getOpen_time_cfg_str() {
                return open_time_cfg_str;
            }

            public void setOpen_time_cfg_str(String open_time_cfg_str) {
                this.open_time_cfg_str = open_time_cfg_str;
            }

            public String getMenu_cate_type() {
                return menu_cate_type;
            }

            public void setMenu_cate_type(String menu_cate_type) {
                this.menu_cate_type = menu_cate_type;
            }

            public String getDishes_description() {
                return dishes_description;
            }

            public void setDishes_description(String dishes_description) {
                this.dishes_description = dishes_description;
            }

            public String getIs_classify() {
                return is_classify;
            }

            public void setIs_classify(String is_classify) {
                this.is_classify = is_classify;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDish_url() {
                return dish_url;
            }

            public void setDish_url(String dish_url) {
                this.dish_url = dish_url;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getIs_takeout() {
                return is_takeout;
            }

            public void setIs_takeout(String is_takeout) {
                this.is_takeout = is_takeout;
            }

            public String getCart_num() {
                return cart_num;
            }

            public void setCart_num(String cart_num) {
                this.cart_num = cart_num;
            }
        }

    }
}
