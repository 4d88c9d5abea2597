/*
 * Reply model for activity coupons, with a nested holder of one coupon's fields, all kept as
 * strings; each field maps to the JSON key with the same name.
 */
package com.cyvidex.o2o.model;

/**
 * 活动优惠券
 */
public class ActivityCouponActModel extends BaseActModel {

    /**
     * status: "1" = valid, "0" = invalid
     */
    public static class ActivityCouponModel {

        /**
         * Kept as the server's text; no date parsing happens here.
         */
        private String event_end_time;
        private String sn;
        /**
         * Gson matches on the field name, so the JSON key is eName even though the accessors are
         * named geteName and seteName.
         */
        private String eName;
        private String icon;
        /**
         * Being a string, it matches "1" or "0" only by string comparison, and a missing key
         * leaves it null, which is neither.
         */
        private String status;
        private String qrcode;
        private String info;

        public String getEvent_end_time() {
            return event_end_time;
        }

        public void setEvent_end_time(String event_end_time) {
            this.event_end_time = event_end_time;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String geteName() {
            return eName;
        }

        public void seteName(String eName) {
            this.eName = eName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }
}
