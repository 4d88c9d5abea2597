package com.cyvidex.o2o.model;

import java.util.List;

/**
 * 我的扫码点餐订单 (getScanOrderList)
 */
public class MyScanOrderActModel extends BaseActModel {

    private PageModel page;
    private List<ScanOrderModel> order_list;

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public List<ScanOrderModel> getOrder_list() {
        return order_list;
    }

    public void setOrder_list(List<ScanOrderModel> order_list) {
        this.order_list = order_list;
    }

    /**
     * pay_status "0" + state 1 = can pay; payment_id "0"/"1" picks the pay page
     */
    public static class ScanOrderModel {

        private String id;
        private String preview;
        private String location_name;
        private ScanOrderStateModel order_state;
        private String count;
        private double total_price;
        private List<ScanOrderNamesModel> menu_name;
        private String pay_status;
        private String payment_id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPreview() {
            return preview;
        }

        public void setPreview(String preview) {
            this.preview = preview;
        }

        public String getLocation_name() {
            return location_name;
        }

        public void setLocation_name(String location_name) {
            this.location_name = location_name;
        }

        public ScanOrderStateModel getOrder_state() {
            return order_state;
        }

        public void setOrder_state(ScanOrderStateModel order_state) {
            this.order_state = order_state;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public double getTotal_price() {
            return total_price;
        }

        public void setTotal_price(double total_price) {
            this.total_price = total_price;
        }

        public List<ScanOrderNamesModel> getMenu_name() {
            return menu_name;
        }

        public void setMenu_name(List<ScanOrderNamesModel> menu_name) {
            this.menu_name = menu_name;
        }

        public String getPay_status() {
            return pay_status;
        }

        public void setPay_status(String pay_status) {
            this.pay_status = pay_status;
        }

        public String getPayment_id() {
            return payment_id;
        }

        public void setPayment_id(String payment_id) {
            this.payment_id = payment_id;
        }

        public static class ScanOrderNamesModel {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
