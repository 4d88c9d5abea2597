/*
 * Holds one takeaway category: its name, an icon address, an int type and an int count, all
 * through plain accessors. The ints read 0 until set, and nothing here gives either value a
 * meaning.
 */
package com.cyvidex.o2o.bean;

/**
 * 外卖分类
 */
public class TakeAwayHeaderBean {

    private String id;
    private String name;
    private String icon_url;
    private int type;
    private int count;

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

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
