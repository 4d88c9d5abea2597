/*
 * Cart deletion event; a goods id and an index array are filled through setters, and the array
 * starts as two zeros.
 */
package com.cyvidex.o2o.event;

public class EShopCartDelete {
    private int[] storeIndex_goodsIndex = new int[2];
    private int goodsId;

    public int[] getStoreIndex_goodsIndex() {
        return storeIndex_goodsIndex;
    }

    public void setStoreIndex_goodsIndex(int[] storeIndex_goodsIndex) {
        this.storeIndex_goodsIndex = storeIndex_goodsIndex;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }
}
