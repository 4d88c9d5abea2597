/*
 * Extends the base name/value pair with an int symbol. ConfirOrderFooterModel holds lists of these
 * as fee rows.
 */
package com.cyvidex.o2o.model;

/**
 * 确认订单页底部的费用说明
 */

public class ComfirOrderNameValueModel extends BaseNameValueModel {
    private int symbol;

    public int getSymbol() {
        return symbol;
    }

    public void setSymbol(int symbol) {
        this.symbol = symbol;
    }
}
