/*
 * Holds display data for one dish on the order confirmation, with plain accessors only. num and
 * unitPrice are kept as text, so any total must parse them, and nothing here checks that they are
 * numbers. Unset fields read null.
 */
package com.cyvidex.o2o.bean;

/**
 * 确认点餐的一道菜
 */
public class ConfirmOrderBean {

    private String name;
    private String menusUrl;
    private String num;
    private String unitPrice;
    private String normsInfo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMenusUrl() {
        return menusUrl;
    }

    public void setMenusUrl(String menusUrl) {
        this.menusUrl = menusUrl;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getNormsInfo() {
        return normsInfo;
    }

    public void setNormsInfo(String normsInfo) {
        this.normsInfo = normsInfo;
    }
}
