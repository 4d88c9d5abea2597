/*
 * Holds a category id and a URL as Strings, both null until set, with plain getters and setters.
 */
package com.cyvidex.o2o.model;

public class ShopIndexAdvsDataModel {
	private String cate_id;
	private String url;

	public String getCate_id() {
		return cate_id;
	}

	public void setCate_id(String cate_id) {
		this.cate_id = cate_id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
