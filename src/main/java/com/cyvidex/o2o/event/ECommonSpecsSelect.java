/*
 * Base class for selection events, holding the selected text, a toggle flag and a position as
 * protected fields that subclass constructors set directly.
 */
package com.cyvidex.o2o.event;

/**
 * 多规格时各个条目点击事件
 */

public class ECommonSpecsSelect {
    protected String selected;
    protected boolean toSelected;
    /**
     * This stays 0 when a subclass constructor skips it, as the two-argument ESelectedSpec
     * constructor does.
     */
    protected int position;

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public boolean isToSelected() {
        return toSelected;
    }

    public void setToSelected(boolean toSelected) {
        this.toSelected = toSelected;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
