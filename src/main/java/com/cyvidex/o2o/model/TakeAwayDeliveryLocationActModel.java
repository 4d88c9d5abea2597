/*
 * Holds a list of saved delivery addresses, each with contact fields, two address strings,
 * coordinates and flags. The list is null until set, and each entry is a plain mutable holder.
 * Because boolean fields default to false, a newly built entry starts unchecked until
 * setChecked(true) is called.
 */
package com.cyvidex.o2o.model;

import java.util.List;

/**
 * 外卖收货地址 (getTakeAwayDeliveryLocationList)
 */
public class TakeAwayDeliveryLocationActModel extends BaseActModel {

    private List<TakeAwayDeliveryLocationModel> list;

    public List<TakeAwayDeliveryLocationModel> getList() {
        return list;
    }

    public void setList(List<TakeAwayDeliveryLocationModel> list) {
        this.list = list;
    }

    /**
     * status 1 = inside the store's delivery range; checked is client state
     */
    public static class TakeAwayDeliveryLocationModel {

        private String id;
        private String consignee;
        /**
         * is_sex and is_main are flags kept as Strings, so tests on them compare text, and a null
         * value matches no flag.
         */
        private String is_sex;
        private String mobile;
        private String api_address;
        /**
         * api_address and address are stored separately, and nothing here keeps them consistent.
         */
        private String address;
        /**
         * Coordinates are Strings, so any distance or map use needs parsing first; a null or empty
         * value fails that parse.
         */
        private String xpoint;
        private String ypoint;
        private String is_main;
        /**
         * An int defaulting to 0, so an entry whose status was never set is not the in-range value
         * 1 described in the class note.
         */
        private int status;
        private boolean checked;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getIs_sex() {
            return is_sex;
        }

        public void setIs_sex(String is_sex) {
            this.is_sex = is_sex;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getApi_address() {
            return api_address;
        }

        public void setApi_address(String api_address) {
            this.api_address = api_address;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getXpoint() {
            return xpoint;
        }

        public void setXpoint(String xpoint) {
            this.xpoint = xpoint;
        }

        public String getYpoint() {
            return ypoint;
        }

        public void setYpoint(String ypoint) {
            this.ypoint = ypoint;
        }

        public String getIs_main() {
            return is_main;
        }

        public void setIs_main(String is_main) {
            this.is_main = is_main;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
