/*
 * Pairs an int state, 0 when unset, with a String state_format; nothing keeps the two consistent.
 */
package com.cyvidex.o2o.model;

public class ScanOrderStateModel {
	private int state;
	private String state_format;

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getState_format() {
		return state_format;
	}

	public void setState_format(String state_format) {
		this.state_format = state_format;
	}

}
