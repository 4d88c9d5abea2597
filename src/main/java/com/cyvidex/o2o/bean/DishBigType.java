/*
 * Holds one spec group: typeId and typeName name the group, and dishSmallTypeList holds its
 * DishSmallType entries, whose fatherId points back at typeId. The list is null until set and is
 * stored as the same reference the caller passed, not a copy.
 */
package com.cyvidex.o2o.bean;

import java.util.List;

/**
 * 菜品规格组
 */
public class DishBigType {

    private String typeId;
    private String typeName;
    private List<DishSmallType> dishSmallTypeList;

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

    public List<DishSmallType> getDishSmallTypeList() {
        return dishSmallTypeList;
    }

    public void setDishSmallTypeList(List<DishSmallType> dishSmallTypeList) {
        this.dishSmallTypeList = dishSmallTypeList;
    }
}
