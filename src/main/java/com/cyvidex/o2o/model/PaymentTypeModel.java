/*
 * One cashier payment option: id, name, logo and a selected flag. It is serializable, so it can
 * travel as an Intent extra. id has no setter, and selected starts false.
 */
package com.cyvidex.o2o.model;

import java.io.Serializable;

/**
 * 收银台支付方式
 */
public class PaymentTypeModel implements Serializable {

    private int id;
    private String name;
    private String logo;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
