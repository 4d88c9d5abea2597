/*
 * Carries one dish's server fields plus client-side fields for the menu screen, through plain
 * accessors. Because it is Serializable, it can travel in an Intent or Bundle and inside
 * TakeAwayStoreBean's dish list. Every field is a String or an int, so serialization needs no
 * extra work, and any new field must also be serializable.
 */
package com.cyvidex.o2o.bean;

import java.io.Serializable;

/**
 * 一道菜; cart_num = count in the cart as text, is_classify "1" = has specs,
 * itemPosition = row of its category in the menu list
 */
public class DishBean implements Serializable {

    private String id;
    private String name;
    private String image;
    private String price;
    /**
     * Kept as text, not int. Callers parse it to change the count and write the new text back.
     * Unset, it reads null, not "0".
     */
    private String cart_num;
    private String cate_id;
    private String collect_num;
    private String sale_num;
    /**
     * A String flag, so checks must compare text such as "1" with equals. An unset value is null.
     */
    private String is_classify;
    /**
     * Unlike the other flags this is an int, and it reads 0 when unset.
     */
    private int has_collected;
    private String comments;
    private String keywords;
    /**
     * typeId and typeName are plain values with no tie to cate_id; nothing here keeps them in
     * step.
     */
    private String typeId;
    private String typeName;
    /**
     * Client-side only. It defaults to 0, so a dish that is never assigned would point at the
     * first category row.
     */
    private int itemPosition;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCart_num() {
        return cart_num;
    }

    public void setCart_num(String cart_num) {
        this.cart_num = cart_num;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getCollect_num() {
        return collect_num;
    }

    public void setCollect_num(String collect_num) {
        this.collect_num = collect_num;
    }

    public String getSale_num() {
        return sale_num;
    }

    public void setSale_num(String sale_num) {
        this.sale_num = sale_num;
    }

    public String getIs_classify() {
        return is_classify;
    }

    public void setIs_classify(String is_classify) {
        this.is_classify = is_classify;
    }

    public int getHas_collected() {
        return has_collected;
    }

    public void setHas_collected(int has_collected) {
        this.has_collected = has_collected;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }
}
