/*
 * Groups the order-confirmation types without holding any data itself. CartInfoModel only nests
 * OrderInfoModel, which is one line of the order, and VoucherModel is a selectable voucher. Unlike
 * most classes in this package it does not extend BaseActModel, so it has no status and no isOk.
 */
package com.cyvidex.o2o.model;

import com.raltedex.library.common.SDSelectManager;

/**
 * 确认订单
 */
public class ConfirmOrderModel {

    public static class CartInfoModel {

        public static class OrderInfoModel {

            /**
             * The deal id is text, so compare ids with equals, not ==.
             */
            private String deal_id;
            private String name;
            private String f_icon;
            private String unit_price;
            /**
             * number, unit_price and stock are all strings. A line total such as "2" times "9.90"
             * needs both values parsed, giving 19.8.
             */
            private String number;
            private String attr_str;
            private String stock;

            public String getDeal_id() {
                return deal_id;
            }

            public void setDeal_id(String deal_id) {
                this.deal_id = deal_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getF_icon() {
                return f_icon;
            }

            public void setF_icon(String f_icon) {
                this.f_icon = f_icon;
            }

            public String getUnit_price() {
                return unit_price;
            }

            public void setUnit_price(String unit_price) {
                this.unit_price = unit_price;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getAttr_str() {
                return attr_str;
            }

            public void setAttr_str(String attr_str) {
                this.attr_str = attr_str;
            }

            public String getStock() {
                return stock;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }
        }
    }

    /**
     * Implementing SDSelectManager.SDSelectable lets this class be passed wherever that library
     * type is expected, with the selected flag as its state.
     */
    public static class VoucherModel implements SDSelectManager.SDSelectable {

        private String name;
        /**
         * Starts false; setSelected is its only writer in this class.
         */
        private boolean selected;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
