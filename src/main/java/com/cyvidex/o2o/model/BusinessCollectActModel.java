/*
 * Holds a collect response whose details field carries an int status and a message string in the
 * inner CollectActModel.
 */
package com.cyvidex.o2o.model;

public class BusinessCollectActModel extends BaseActModel {


    //second 级详细商家model（收藏用）
    private CollectActModel details;

    public CollectActModel getDetails() {
        return details;
    }

    public void setDetails(CollectActModel details) {
        this.details = details;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing BusinessCollectActModel and is
     * created as outer.new CollectActModel().
     */
    public class CollectActModel {

        private int sc_status;
        private String sc_msg;

        public int getSc_status() {
            return sc_status;
        }

        public void setSc_status(int sc_status) {
            this.sc_status = sc_status;
        }

        public String getSc_msg() {
            return sc_msg;
        }

        public void setSc_msg(String sc_msg) {
            this.sc_msg = sc_msg;
        }
    }
}
