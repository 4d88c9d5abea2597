/*
 * A shopping-cart event message: one object carries the fields for whichever listed event kind is
 * sent, and fields that kind does not use keep their defaults. No field records which kind it is,
 * so the sender and receiver must agree through the fields that are set.
 */
package com.cyvidex.o2o.model;

import com.cyvidex.o2o.adapter.ShopCartGoodsAdapter;

/**
 * EventBus的消息实体类
 */

public class EShopCartItem {
    /**
     * 0、是否全选事件
     * 1、是否选中 ischeck 记录价格变化 addToPrice  更新商品isCheck
     * 2、更新id 键 键值  数量
     * 3、点击删除事件  更新商家和商品
     */
    //商品id
    private String id;
    //商家id 商品id
    private int [] storeIndex_goodsIndex = new int[2];
    //商品id 商品attr
    private String attr_str;//当前商品的  属性 例如红色M  黄色L
    private ShopCartGoodsAdapter.ItemStyle itemStyle;
    private boolean isAllGoodsChecked;
    private String selectAttrIds;//当前选中商品的属性   ‘23,22,84’
    private boolean isEdit;//确认订单后变为true  更新吧


    // 标志是是否选中，用于结算/全选
    private boolean isCheck;

    //选择的数量
    private String count;

    //显示的单价
    private double newPrice;

    //用于删除列表
    private boolean clickDelete;

    public EShopCartItem() {
    }

    /**
     * Sets only the check, count, price and delete fields. Every other field keeps its default:
     * null, false, or the fresh two-slot index array.
     */
    public EShopCartItem(boolean isCheck,String count,double newPrice,boolean clickDelete) {
        this.isCheck = isCheck;
        this.count = count;
        this.newPrice = newPrice;
        this.clickDelete = clickDelete;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public String getSelectAttrIds() {
        return selectAttrIds;
    }

    public void setSelectAttrIds(String selectAttrIds) {
        this.selectAttrIds = selectAttrIds;
    }

    public boolean isAllGoodsChecked() {
        return isAllGoodsChecked;
    }

    public void setAllGoodsChecked(boolean allGoodsChecked) {
        isAllGoodsChecked = allGoodsChecked;
    }

    public ShopCartGoodsAdapter.ItemStyle getItemStyle() {
        return itemStyle;
    }

    public void setItemStyle(ShopCartGoodsAdapter.ItemStyle itemStyle) {
        this.itemStyle = itemStyle;
    }

    public String getAttr_str() {
        return attr_str;
    }

    public void setAttr_str(String attr_str) {
        this.attr_str = attr_str;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the array itself, so writing slot 0 or 1 changes this event. For example,
     * getStoreIndex_goodsIndex()[1] = 3 sets the goods index to 3.
     */
    public int[] getStoreIndex_goodsIndex() {
        return storeIndex_goodsIndex;
    }

    /**
     * Replaces the default two-slot array with the given reference as is, with no length or null
     * check.
     */
    public void setStoreIndex_goodsIndex(int[] storeIndex_goodsIndex) {
        this.storeIndex_goodsIndex = storeIndex_goodsIndex;
    }

    public double getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(double newPrice) {
        this.newPrice = newPrice;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getCount() {
        return count;
    }

    /**
     * Count is stored as text, so multiplying it by newPrice needs a parse first; a null or
     * non-numeric count fails that parse.
     */
    public void setCount(String count) {
        this.count = count;
    }

    public boolean isClickDelete() {
        return clickDelete;
    }

    public void setClickDelete(boolean clickDelete) {
        this.clickDelete = clickDelete;
    }
}
