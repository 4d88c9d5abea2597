package com.cyvidex.o2o.model;

/**
 * 缓存的初始化数据; is_fx 1 = distribution on
 */
public class Init_indexActModel extends BaseActModel {

    private int is_fx;

    public int getIs_fx() {
        return is_fx;
    }

    public void setIs_fx(int is_fx) {
        this.is_fx = is_fx;
    }
}
