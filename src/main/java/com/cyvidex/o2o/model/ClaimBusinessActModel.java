/*
 * Models the claim-business reply: the envelope plus a detail object whose own status and message
 * describe the claim outcome, separate from the envelope's status.
 */
package com.cyvidex.o2o.model;

/**
 * 认领商家 (claimBusiness)
 */
public class ClaimBusinessActModel extends BaseActModel {

    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    /**
     * status 1 = claimed; msg is shown either way
     */
    public static class DetailBean {

        /**
         * A primitive int, so a missing value reads as 0, which is not 1.
         */
        private int status;
        private String msg;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
