/*
 * Holds is_user as a String rather than a boolean; it is null until set.
 */
package com.cyvidex.o2o.model;

public class WXMemberModel extends BaseActModel {

	private String is_user;

	public String getIs_user() {
		return is_user;
	}

	public void setIs_user(String is_user) {
		this.is_user = is_user;
	}

}
