/*
 * Event that hands a DealCommentModel to the code that builds the comment list; the constructor
 * stores the model by reference and does not copy it.
 */
package com.cyvidex.o2o.event;

import com.cyvidex.o2o.model.child_deal.DealCommentModel;

/**
 * 注释：评论列表
 */

public class EInitComment {
    private DealCommentModel dealCommentModel;

    public EInitComment(DealCommentModel dealCommentModel) {
        this.dealCommentModel = dealCommentModel;
    }

    public DealCommentModel getDealCommentModel() {
        return dealCommentModel;
    }

    public void setDealCommentModel(DealCommentModel dealCommentModel) {
        this.dealCommentModel = dealCommentModel;
    }
}
