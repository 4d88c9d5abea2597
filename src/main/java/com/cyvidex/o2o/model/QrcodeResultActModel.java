/*
 * Wraps one nested details object with a location id, a box number, an int from_app and a fit
 * type, each stored and returned unchanged by plain accessors with no checks or conversion.
 */
package com.cyvidex.o2o.model;

public class QrcodeResultActModel extends BaseActModel {

	private QrcodeResultModel details;

	public QrcodeResultModel getDetails() {
		return details;
	}

	public void setDetails(QrcodeResultModel details) {
		this.details = details;
	}

	public static class QrcodeResultModel {
		private String location_id;
		private String box_number;
		/**
		 * An int, so it reads 0 when never set, while the three String fields stay null.
		 */
		private int from_app;
		private String fit_type;

		public String getLocation_id() {
			return location_id;
		}

		public void setLocation_id(String location_id) {
			this.location_id = location_id;
		}

		public String getBox_number() {
			return box_number;
		}

		public void setBox_number(String box_number) {
			this.box_number = box_number;
		}

		public int getFrom_app() {
			return from_app;
		}

		public void setFrom_app(int from_app) {
			this.from_app = from_app;
		}

		public String getFit_type() {
			return fit_type;
		}

		public void setFit_type(String fit_type) {
			this.fit_type = fit_type;
		}

	}
}
