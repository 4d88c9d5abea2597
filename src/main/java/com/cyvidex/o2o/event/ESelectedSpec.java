/*
 * Single-spec selection event with two constructors; the two-argument form leaves the inherited
 * position at 0.
 */
package com.cyvidex.o2o.event;

/**
 * 单规格的选择事件
 */

public class ESelectedSpec extends ECommonSpecsSelect {

    public ESelectedSpec(String selected, boolean toSelected) {
        this.selected = selected;
        this.toSelected = toSelected;
    }

    public ESelectedSpec(String selected, boolean toSelected, int position) {
        this.selected = selected;
        this.toSelected = toSelected;
        this.position = position;
    }

}
