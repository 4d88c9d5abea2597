/*
 * Event that carries a cart count; it reads 0 until setCartNum is called.
 */
package com.cyvidex.o2o.event;

/**
 * 注释：团购商品的购物车数量
 */

public class EDealCartCount {
    private int cartNum;
    public int getCartNum() {
        return cartNum;
    }

    public void setCartNum(int cartNum) {
        this.cartNum = cartNum;
    }
}
