/*
 * Event that hands a DealSuggestModel to the screen being set up; the constructor stores the model
 * by reference and does not copy it.
 */
package com.cyvidex.o2o.event;

import com.cyvidex.o2o.model.child_deal.DealSuggestModel;

/**
 * 注释：初始化会员须知界面的数据
 */

public class EInitSuggest {
    private DealSuggestModel dealSuggestModel;

    public EInitSuggest(DealSuggestModel dealSuggestModel) {
        this.dealSuggestModel = dealSuggestModel;
    }

    public DealSuggestModel getDealSuggestModel() {
        return dealSuggestModel;
    }

    public void setDealSuggestModel(DealSuggestModel dealSuggestModel) {
        this.dealSuggestModel = dealSuggestModel;
    }
}
