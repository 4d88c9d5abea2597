/*
 * Models the reply to deleting a delivery address: the envelope plus a det object with its own int
 * status and info. These are read separately from the envelope's fields of the same names, and a
 * caller must pick which pair to check.
 */
package com.cyvidex.o2o.model;

/**
 * 删除外卖地址 (deleteTakeAwayLocation)
 */
public class DeleteTALocationActModel extends BaseActModel {

    private DetBean det;

    public DetBean getDet() {
        return det;
    }

    public void setDet(DetBean det) {
        this.det = det;
    }

    public static class DetBean {

        private int status;
        private String info;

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
    }
}
