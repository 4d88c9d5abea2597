/*
 * Event that asks for a jump to the detail view, with a flag that says whether the view should
 * also scroll to the top.
 */
package com.cyvidex.o2o.event;

/**
 * 团购跳转到图文详情
 */

public class EDealJump2GoodsDetail {
    private boolean shouldScrollToTop = false;

    public EDealJump2GoodsDetail(boolean shouldScrollToTop ) {
        this.shouldScrollToTop = shouldScrollToTop;
    }

    public boolean isShouldScrollToTop() {
        return shouldScrollToTop;
    }

    public void setShouldScrollToTop(boolean shouldScrollToTop) {
        this.shouldScrollToTop = shouldScrollToTop;
    }
}
