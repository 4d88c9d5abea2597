/*
 * Serves as the base of the reply models in this package, carrying the shared status, message and
 * title fields and a success test that subclasses inherit.
 */
package com.cyvidex.o2o.model;

import java.io.Serializable;

/**
 * Envelope of every server reply: status (1 = ok), info (message), page_title.
 */
public class BaseActModel implements Serializable {

    private int status;
    private String info;
    private String page_title;

    public boolean isOk() {
        // Tests for an exact match on 1. An unset status stays at 0 and reads as not ok, and so
        // does a value of 2.
        return status == 1;
    }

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

    public String getPage_title() {
        return page_title;
    }

    public void setPage_title(String page_title) {
        this.page_title = page_title;
    }
}
