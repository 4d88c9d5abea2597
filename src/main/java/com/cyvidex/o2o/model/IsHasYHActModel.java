/*
 * Carries one int, draw_type, from the check of whether a red packet was already claimed. It reads
 * 0 when never set.
 */
package com.cyvidex.o2o.model;

/**
 * 接口 检查是否领取过红包
 */

public class IsHasYHActModel extends BaseActModel {

    /**
     * draw_type : 1
     */

    private int draw_type;

    public int getDraw_type() {
        return draw_type;
    }

    public void setDraw_type(int draw_type) {
        this.draw_type = draw_type;
    }
}
