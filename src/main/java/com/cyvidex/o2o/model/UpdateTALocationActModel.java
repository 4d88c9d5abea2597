/*
 * Carries the reply to saving or updating one delivery address: a nested DetailBean with a status
 * code, an info message, the address id and a range flag. detail is null until set, so callers
 * must check it before reading status.
 */
package com.cyvidex.o2o.model;

/**
 * 保存/修改外卖地址 (saveTakeAwayLocation, updateTakeAwayLocation)
 */
public class UpdateTALocationActModel extends BaseActModel {

    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    /**
     * fanwei "1" = inside the delivery range; id = address id
     */
    public static class DetailBean {

        /**
         * status is an int that defaults to 0 when never set, while fanwei is a String, so the two
         * are tested differently.
         */
        private int status;
        private String info;
        private String id;
        private String fanwei;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFanwei() {
            return fanwei;
        }

        public void setFanwei(String fanwei) {
            this.fanwei = fanwei;
        }
    }
}
