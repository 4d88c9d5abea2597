/*
 * Carries one tab index, set in the constructor and read back by getTabIndex.
 */
package com.cyvidex.o2o.event;

/**
 * 切换商品详情页签
 */
public class EDealSelectTab {

    private int tabIndex;

    public EDealSelectTab(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
