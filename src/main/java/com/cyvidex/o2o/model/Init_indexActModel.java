package com.cyvidex.o2o.model;

import java.util.List;

/**
 * 缓存的初始化数据; is_fx 1 = distribution on
 */
public class Init_indexActModel extends BaseActModel {

    private int is_fx;
    private List<IndexEntry> index_entries;

    public int getIs_fx() {
        return is_fx;
    }

    public void setIs_fx(int is_fx) {
        this.is_fx = is_fx;
    }

    public List<IndexEntry> getIndex_entries() {
        return index_entries;
    }

    /** An entry of the home tab: its name, the type code it opens by and the id it opens. */
    public static class IndexEntry {
        private String name;
        private int type;
        private int data_id;

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public int getData_id() {
            return data_id;
        }
    }
}
