/*
 * Wraps one TalentActModel.Talent, reused from that class, behind a plain getter and setter.
 */
package com.cyvidex.o2o.model;

public class TalentDetailActModel extends BaseActModel {

	private TalentActModel.Talent resume;

	public TalentActModel.Talent getResume() {
		return resume;
	}

	public void setResume(TalentActModel.Talent resume) {
		this.resume = resume;
	}
}
