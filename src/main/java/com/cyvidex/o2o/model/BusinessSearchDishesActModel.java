/*
 * Holds a dish search response: details is a list of BusinessSearchDishItemActModel, each a flat
 * record of twenty-one String fields for one dish. The item has the same fields as DishInTypeModel
 * in BusinessDishesActModel except that its count field is num rather than cart_num, and unlike
 * that class it does not declare Serializable. Accessors store and return values unchanged, with
 * no parsing or null checks.
 */
package com.cyvidex.o2o.model;

import java.util.List;

public class BusinessSearchDishesActModel extends BaseActModel {

    /**
     * Null until set; the setter keeps the caller's list, so changes to it show through
     * getDetails.
     */
    private List<BusinessSearchDishItemActModel> details;

    public List<BusinessSearchDishItemActModel> getDetails() {
        return details;
    }

    public void setDetails(List<BusinessSearchDishItemActModel> details) {
        this.details = details;
    }

    /**
     * Non-static inner class, so each item holds a hidden reference to an enclosing
     * BusinessSearchDishesActModel and must be created as outer.new
     * BusinessSearchDishItemActModel(); the static DishInTypeModel needs no outer instance.
     */
    public class BusinessSearchDishItemActModel {

        private String id;
        private String name;
        private String cate_id;
        private String image;
        private String location_id;
        /**
         * price is a String; parse it before arithmetic, e.g. "8.5" with num "3" parses to 8.5 and
         * 3 for a total of 25.5.
         */
        private String price;
        private String tags;
        private String tags_match;
        private String tags_match_row;
        private String is_effect;
        private String supplier_id;
        /**
         * xpoint and ypoint are Strings, so parse them before numeric use; Double.parseDouble
         * throws NumberFormatException on an empty value.
         */
        private String xpoint;
        private String buy_count;
        private String ypoint;
        private String open_time_cfg_str;
        private String menu_cate_type;
        /**
         * String here, whereas BusinessDishesDetailsActModel stores is_takeout as an int, so
         * comparing the two needs a conversion.
         */
        private String is_takeout;
        private String is_classify;
        private String dishes_description;
        private String dish_url;
        /**
         * Named num here but cart_num in DishInTypeModel, so code mapping between the two models
         * must pair these names explicitly.
         */
        private String num;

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

        public String getLocation_id() {
            return location_id;
        }

        public void setLocation_id(String location_id) {
            this.location_id = location_id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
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

        public String getSupplier_id() {
            return supplier_id;
        }

        public void setSupplier_id(String supplier_id) {
            this.supplier_id = supplier_id;
        }

        public String getXpoint() {
            return xpoint;
        }

        public void setXpoint(String xpoint) {
            this.xpoint = xpoint;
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

        public String getMenu_cate_type() {
            return menu_cate_type;
        }

        public void setMenu_cate_type(String menu_cate_type) {
            this.menu_cate_type = menu_cate_type;
        }

        public String getOpen_time_cfg_str() {
            return open_time_cfg_str;
        }

        public void setOpen_time_cfg_str(String open_time_cfg_str) {
            this.open_time_cfg_str = open_time_cfg_str;
        }

        public String getIs_takeout() {
            return is_takeout;
        }

        public void setIs_takeout(String is_takeout) {
            this.is_takeout = is_takeout;
        }

        public String getIs_classify() {
            return is_classify;
        }

        public void setIs_classify(String is_classify) {
            this.is_classify = is_classify;
        }

        public String getDishes_description() {
            return dishes_description;
        }

        public void setDishes_description(String dishes_description) {
            this.dishes_description = dishes_description;
        }

        public String getDish_url() {
            return dish_url;
        }

        public void setDish_url(String dish_url) {
            this.dish_url = dish_url;
        }

        /**
         * Returns num as a String, null when never set, so a caller reading it as a count must
         * null-check and parse it.
         */
        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
