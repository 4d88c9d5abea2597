/*
 * Holds one preset taste note as three Strings with plain accessors. difference is kept as text,
 * and nothing here parses or checks it.
 */
package com.cyvidex.o2o.bean;

/**
 * 口味备注
 */
public class TasteBean {

    private String id;
    private String remarks;
    private String difference;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getDifference() {
        return difference;
    }

    public void setDifference(String difference) {
        this.difference = difference;
    }
}
