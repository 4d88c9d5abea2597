/*
 * One node of a two-level tree, linked to its parent only through pid; it holds no child list, so
 * walking down goes through the holder that owns it. All three ints default to 0 when never set.
 */
package com.cyvidex.o2o.model;

import java.io.Serializable;

/**
 * 地区或职位 (id, parent id, name)
 */
public class RegionModel implements Serializable {

    private int id;
    private int pid;
    private String name;
    private int region_level;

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
}
