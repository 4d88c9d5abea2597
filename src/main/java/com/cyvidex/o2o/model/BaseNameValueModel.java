/*
 * Holds a plain pair of text fields with accessors and no logic. Either field stays null if it is
 * never set.
 */
package com.cyvidex.o2o.model;

/**
 * 名称 + 值 一行
 */
public class BaseNameValueModel {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
