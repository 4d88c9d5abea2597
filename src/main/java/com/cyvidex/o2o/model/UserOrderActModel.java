/*
 * Carries either a page of orders in item with its PageModel, or a single order in order, on top
 * of BaseActModel. The class never fills these itself, so whichever part a reply lacks stays null
 * and callers must check before use.
 */
package com.cyvidex.o2o.model;

import java.util.List;

/**
 * 用户的商品/团购订单: a page of orders (item) or one order (order).
 */
public class UserOrderActModel extends BaseActModel {

    private PageModel page;
    private List<OrderModel> item;
    private OrderModel order;

    public PageModel getPage() {
        return page;
    }

    public List<OrderModel> getItem() {
        return item;
    }

    public OrderModel getOrder() {
        return order;
    }

    public static class OrderModel {
        private String id;
        private String order_sn;
        private String name;
        /**
         * Prices and counts are kept as text, so any arithmetic needs parsing first.
         */
        private String price;
        private String num;
        private String total_price;
        /**
         * The only numeric field, so it reads 0 when absent; its codes aren't interpreted here,
         * and status_format is a separate text field.
         */
        private int pay_status;
        private String status_format;
        private String create_time;

        public String getId() {
            return id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getNum() {
            return num;
        }

        public String getTotal_price() {
            return total_price;
        }

        public int getPay_status() {
            return pay_status;
        }

        public String getStatus_format() {
            return status_format;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
