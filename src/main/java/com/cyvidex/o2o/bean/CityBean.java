/*
 * Holds one city row with plain getters and setters and no logic. Nothing here fills sortLetters,
 * so whoever builds the list must set it before sorting or grouping by it. Unset ints read 0.
 */
package com.cyvidex.o2o.bean;

/**
 * 城市选择的一行; sortLetters = first pinyin letter or "#"
 */
public class CityBean {

    private int id;
    private int pid;
    private String name;
    private int region_level;
    private String sortLetters;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRegion_level() {
        return region_level;
    }

    public void setRegion_level(int region_level) {
        this.region_level = region_level;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
