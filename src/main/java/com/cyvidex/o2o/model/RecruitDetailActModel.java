/*
 * Wraps one RecruitActModel.RecruitPosition, reusing that nested type, behind a plain getter and
 * setter.
 */
package com.cyvidex.o2o.model;

public class RecruitDetailActModel extends BaseActModel {

	private RecruitActModel.RecruitPosition position;

	public RecruitActModel.RecruitPosition getPosition() {
		return position;
	}

	public void setPosition(RecruitActModel.RecruitPosition position) {
		this.position = position;
	}
}
