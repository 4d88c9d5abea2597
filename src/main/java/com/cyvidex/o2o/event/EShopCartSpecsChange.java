/*
 * Event sent after a cart item's spec changes, carrying the new stock and the store and goods
 * indices that locate the item, so the receiver can update its stock locally and refresh the
 * screen.
 */
package com.cyvidex.o2o.event;

/**
 * 购物车更换规格后传递库存，本地更新库存并刷新界面
 */

public class EShopCartSpecsChange {
    private int stock;//库存
    private int storeIndex;
    private int goodsIndex;

    /**
     * The order is stock, then store index, then goods index; all three are ints, so a swap still
     * compiles.
     */
    public EShopCartSpecsChange(int stock, int storeIndex, int goodsIndex) {
        this.stock = stock;
        this.storeIndex = storeIndex;
        this.goodsIndex = goodsIndex;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getStoreIndex() {
        return storeIndex;
    }

    public void setStoreIndex(int storeIndex) {
        this.storeIndex = storeIndex;
    }

    public int getGoodsIndex() {
        return goodsIndex;
    }

    public void setGoodsIndex(int goodsIndex) {
        this.goodsIndex = goodsIndex;
    }
}
