/*
 * Event that carries a formatted spec selection. The constructor sets only the selected flag and
 * the spec text; the quantity, the small-id string and the big-id list must be filled through
 * setters afterwards. Until those setters run, num is 0 and both id fields are null.
 */
package com.cyvidex.o2o.event;

import java.util.List;

/**
 * 注释：格式化选择的url关联属性id的拼接字符串
 */

public class EFormatedSelectSpec {
    private boolean hasSelected;
    private int num;
    private String selectSmall_ids;
    private String selectSpec;

    public String getSelectSmall_ids() {
        return selectSmall_ids;
    }

    public void setSelectSmall_ids(String selectSmall_ids) {
        this.selectSmall_ids = selectSmall_ids;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public List<String> getSelectBig_ids() {
        return selectBig_ids;
    }

    public void setSelectBig_ids(List<String> selectBig_ids) {
        this.selectBig_ids = selectBig_ids;
    }

    /**
     * The list is stored and returned as the same reference, so sender and receivers share one
     * list.
     */
    private List<String> selectBig_ids;

    public String getSelectSpec() {
        return selectSpec;
    }

    public void setSelectSpec(String selectSpec) {
        this.selectSpec = selectSpec;
    }

    /**
     * The parameter allSelected is stored in the hasSelected field.
     */
    public EFormatedSelectSpec(boolean allSelected, String selectSpec) {
        this.hasSelected = allSelected;
        this.selectSpec = selectSpec;
    }

    public boolean isHasSelected() {
        return hasSelected;
    }

    public void setHasSelected(boolean hasSelected) {
        this.hasSelected = hasSelected;
    }
}
