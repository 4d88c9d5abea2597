/*
 * Holds one dish category: its type id, its name, the dishes under it and a position number, all
 * read and changed through accessors without checks.
 */
package com.cyvidex.o2o.bean;

import java.io.Serializable;
import java.util.List;

public class MainDishBean implements Serializable {

	private String typeId;
	private String typeName;
	private List<DishBean> dishBeanList;
	/**
	 * Starts at 0, and neither constructor sets it.
	 */
	private int itemPosition = 0;

	public MainDishBean() {
	}

	/**
	 * Keeps the caller's list reference without copying it, so later changes to that list show
	 * through getDishBeanList.
	 */
	public MainDishBean(String typeId, String typeName,
			List<DishBean> dishBeanList) {
		this.typeId = typeId;
		this.typeName = typeName;
		this.dishBeanList = dishBeanList;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public List<DishBean> getDishBeanList() {
		return dishBeanList;
	}

	public void setDishBeanList(List<DishBean> dishBeanList) {
		this.dishBeanList = dishBeanList;
	}

	public int getItemPosition() {
		return itemPosition;
	}

	public void setItemPosition(int itemPosition) {
		this.itemPosition = itemPosition;
	}

}
