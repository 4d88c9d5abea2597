/*
 * Event carrying whether the item is now collected, read through isCollect.
 */
package com.cyvidex.o2o.event;

/**
 * 收藏状态改变事件
 */
public class ECollect {

    private final boolean isCollect;

    public ECollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public boolean isCollect() {
        return isCollect;
    }
}
