/*
 * Holds one selectable option, with its price as text and a client-side checked flag. checked
 * starts false, and nothing here unchecks the other options in the group, so allowing one choice
 * per group is the caller's job. fatherId is what lets the caller find the option's group.
 */
package com.cyvidex.o2o.bean;

/**
 * 规格组里的一个选项; fatherId = its group's typeId
 */
public class DishSmallType {

    private String classId;
    private String className;
    private String classPrice;
    private String fatherId;
    private boolean checked;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassPrice() {
        return classPrice;
    }

    public void setClassPrice(String classPrice) {
        this.classPrice = classPrice;
    }

    public String getFatherId() {
        return fatherId;
    }

    public void setFatherId(String fatherId) {
        this.fatherId = fatherId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
