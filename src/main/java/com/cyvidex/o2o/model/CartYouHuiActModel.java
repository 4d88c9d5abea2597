/*
 * Adds only the nested ListBean to the envelope. It describes one claimable coupon by its value,
 * usage text, time text and status, all kept as strings.
 */
package com.cyvidex.o2o.model;

/**
 * 购物车可领优惠券
 */
public class CartYouHuiActModel extends BaseActModel {

    public static class ListBean {

        private String youhui_value;
        private String use_info;
        private String time_info;
        /**
         * A string, distinct from the int status that the reply inherits. It belongs to the single
         * coupon row.
         */
        private String status;

        public String getYouhui_value() {
            return youhui_value;
        }

        public void setYouhui_value(String youhui_value) {
            this.youhui_value = youhui_value;
        }

        public String getUse_info() {
            return use_info;
        }

        public void setUse_info(String use_info) {
            this.use_info = use_info;
        }

        public String getTime_info() {
            return time_info;
        }

        public void setTime_info(String time_info) {
            this.time_info = time_info;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
