/*
 * Event that carries the result of choosing combination specs: the chosen spec text, an
 * all-selected flag, the resulting price, a position and the array of chosen attribute entries.
 * All five values come in through the constructor, and getters read them back, while setters let a
 * receiver replace them.
 */
package com.cyvidex.o2o.event;

import com.cyvidex.o2o.model.child_deal.DealDetailActModel;

/**
 * 选择组合规格
 */

public class ECombinationSpec {
    private String selectSpec;
    private boolean hasSelectedAll;
    private  double newPrice;
    private int position;
    /**
     * The array is stored and returned as the same reference, so a receiver that edits its
     * elements changes them for every holder of the event.
     */
    private DealDetailActModel.DealAttrBean.AttrListBean[] selectedSpec;

    /**
     * The argument order differs from the field order, with the price first and the array last, so
     * callers must match positions with care.
     */
    public ECombinationSpec(double newPrice, int position, boolean hasSelectedAll, String selectSpec,DealDetailActModel.DealAttrBean.AttrListBean[] selectedSpec) {
        this.newPrice = newPrice;
        this.position = position;
        this.hasSelectedAll = hasSelectedAll;
        this.selectSpec = selectSpec;
        this.selectedSpec = selectedSpec;
    }

    public double getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(double newPrice) {
        this.newPrice = newPrice;
    }

    public boolean isHasSelectedAll() {
        return hasSelectedAll;
    }

    public DealDetailActModel.DealAttrBean.AttrListBean[] getSelectedSpec() {
        return selectedSpec;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSelectedSpec(DealDetailActModel.DealAttrBean.AttrListBean[] selectedSpec) {
        this.selectedSpec = selectedSpec;
    }

    public void setHasSelectedAll(boolean hasSelectedAll) {
        this.hasSelectedAll = hasSelectedAll;
    }

    public String getSelectSpec() {
        return selectSpec;
    }

    public void setSelectSpec(String selectSpec) {
        this.selectSpec = selectSpec;
    }
}
