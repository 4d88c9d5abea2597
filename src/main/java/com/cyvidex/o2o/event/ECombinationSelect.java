/*
 * Combination entry selection event; its constructor fills the three fields inherited from
 * ECommonSpecsSelect.
 */
package com.cyvidex.o2o.event;

public class ECombinationSelect extends ECommonSpecsSelect {
    public ECombinationSelect(String selected, boolean toSelected,int position) {
        this.selected = selected;
        this.toSelected = toSelected;
        this.position = position;
    }

}
