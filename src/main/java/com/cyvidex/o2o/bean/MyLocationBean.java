/*
 * Holds one delivery address — contact name, sex, phone, address text and coordinates — all as
 * Strings with plain accessors. Coordinates must be parsed, e.g. with Double.parseDouble, before
 * use on a map. An unset or empty value fails that parse, and nothing here checks them.
 */
package com.cyvidex.o2o.bean;

/**
 * 我的收货地址; xpoint = longitude, ypoint = latitude
 */
public class MyLocationBean {

    private String name;
    private String sex;
    private String phone;
    private String location;
    private String xpoint;
    private String ypoint;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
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
}
