/*
 * Models a flash-sale order list reply: the envelope plus a page descriptor and a list of order
 * rows. Each row carries its status, store name, amounts and creation time as text.
 */
package com.cyvidex.o2o.model;

/**
 * 抢购订单
 */
public class BuyOrderActModel extends BaseActModel {

    /**
     * page and item have getters but no setters, so code outside the class cannot replace them
     * through this API.
     */
    private PageModel page;
    /**
     * Written with the full java.util.List name because the file has no imports.
     */
    private java.util.List<BuyOrderModel> item;

    public PageModel getPage() {
        return page;
    }

    public java.util.List<BuyOrderModel> getItem() {
        return item;
    }

    public static class BuyOrderModel {

        /**
         * A string here, unlike the int status in BaseActModel. The two share a name but not a
         * type, and this value belongs to the single order row, not to the reply envelope.
         */
        private String status;
        private String location_name;
        private String total_price;
        private String discount_price;
        private String pay_amount;
        private String create_time;
        private String exchange_money;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getLocation_name() {
            return location_name;
        }

        public void setLocation_name(String location_name) {
            this.location_name = location_name;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public void setDiscount_price(String discount_price) {
            this.discount_price = discount_price;
        }

        public String getPay_amount() {
            return pay_amount;
        }

        public void setPay_amount(String pay_amount) {
            this.pay_amount = pay_amount;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getExchange_money() {
            return exchange_money;
        }

        public void setExchange_money(String exchange_money) {
            this.exchange_money = exchange_money;
        }
    }
}
