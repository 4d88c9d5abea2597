/*
 * Holds eight String fields, among them two ids, two cfg strings, buy_count and price, which are
 * set and read unchanged with no parsing or validation.
 */
package com.cyvidex.o2o.model.child_deal;

import com.cyvidex.o2o.model.BaseActModel;

public class DealAttrModel extends BaseActModel {

	private String id;
	private String deal_id;
	private String attr_cfg;
	private String stock_cfg;
	private String attr_str;
	/**
	 * buy_count and price are text, so code that adds or compares them must parse them first and
	 * handle null, which is their value before any set.
	 */
	private String buy_count;
	private String attr_key;
	private String price;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDeal_id() {
		return deal_id;
	}

	public void setDeal_id(String deal_id) {
		this.deal_id = deal_id;
	}

	public String getAttr_cfg() {
		return attr_cfg;
	}

	public void setAttr_cfg(String attr_cfg) {
		this.attr_cfg = attr_cfg;
	}

	public String getStock_cfg() {
		return stock_cfg;
	}

	public void setStock_cfg(String stock_cfg) {
		this.stock_cfg = stock_cfg;
	}

	public String getAttr_str() {
		return attr_str;
	}

	public void setAttr_str(String attr_str) {
		this.attr_str = attr_str;
	}

	public String getBuy_count() {
		return buy_count;
	}

	public void setBuy_count(String buy_count) {
		this.buy_count = buy_count;
	}

	public String getAttr_key() {
		return attr_key;
	}

	public void setAttr_key(String attr_key) {
		this.attr_key = attr_key;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

}
