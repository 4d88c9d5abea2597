/*
 * Event with a single public flag, select, that is read and written directly.
 */
package com.cyvidex.o2o.event;

/**
 * 注释：收藏列表选择店铺或者商品
 */

public class EKeepListSelected {
    public boolean select;
}
