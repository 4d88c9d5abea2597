/*
 * Holds one cart line with its numbers already typed: price is a double and selectCount an int. A
 * line total can therefore be taken as price * selectCount without parsing, e.g. 12.5 * 2 = 25.0.
 * Every field is a primitive or a String, so the line serializes into an Intent as is.
 */
package com.cyvidex.o2o.bean;

import java.io.Serializable;

/**
 * 购物车的一行; id = cart line id, menuId = dish id, norms = chosen option ids, normsInfo = their text
 */
public class Food implements Serializable {

    private int id;
    private int menuId;
    private String name;
    private String title;
    private String icon;
    /**
     * Stored as a double, so sums over many lines can carry binary rounding, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004. Round before showing money.
     */
    private double price;
    private int selectCount;
    /**
     * One text field holds all chosen option ids; nothing here splits or checks it.
     */
    private String norms;
    private String normsInfo;
    private String cateId;
    private String userId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMenuId() {
        return menuId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }

    public String getNorms() {
        return norms;
    }

    public void setNorms(String norms) {
        this.norms = norms;
    }

    public String getNormsInfo() {
        return normsInfo;
    }

    public void setNormsInfo(String normsInfo) {
        this.normsInfo = normsInfo;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
