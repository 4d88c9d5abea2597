/*
 * Wraps one order-info object that holds an order's scalar details, a list of menu line items and
 * a nested state object, forming a tree from ScanOrderDetailActModel to ScanOrderInfoModel to a
 * list of ScanOrderListModel plus one ScanOrderInfoStateModel. Every member is a plain accessor
 * and nothing here creates the nested objects, so a reader walking the tree must check each level
 * for null itself.
 */
package com.cyvidex.o2o.model;

import java.util.List;

public class ScanOrderDetailActModel extends BaseActModel {
	private ScanOrderInfoModel order_info;

	public ScanOrderInfoModel getOrder_info() {
		return order_info;
	}

	public void setOrder_info(ScanOrderInfoModel order_info) {
		this.order_info = order_info;
	}

	public static class ScanOrderInfoModel {
		private String id;
		/**
		 * A primitive int that reads 0 when unset, whereas order_count and diners_number are
		 * Strings and stay null instead.
		 */
		private int fit_quantity;
		private String box_number;
		private String order_count;
		/**
		 * Boxed Double: getPay_price returns null if the value was never set, and unboxing that
		 * null into a double throws NullPointerException.
		 */
		private Double pay_price;
		/**
		 * Null until set; the setter keeps the caller's list reference rather than copying it, so
		 * later changes to that list show through getOrder_menu.
		 */
		private List<ScanOrderListModel> order_menu;
		/**
		 * Has the same two fields as the standalone ScanOrderStateModel but is a separate type, so
		 * an instance of one cannot be assigned to the other.
		 */
		private ScanOrderInfoStateModel order_state;
		private String order_sn;
		private String payment_info;
		private String payment_id;
		private String dc_comment;
		private String create_time_format;
		private String diners_number;

		public ScanOrderInfoStateModel getOrder_state() {
			return order_state;
		}

		public void setOrder_state(ScanOrderInfoStateModel order_state) {
			this.order_state = order_state;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public int getFit_quantity() {
			return fit_quantity;
		}

		public void setFit_quantity(int fit_quantity) {
			this.fit_quantity = fit_quantity;
		}

		public String getBox_number() {
			return box_number;
		}

		public void setBox_number(String box_number) {
			this.box_number = box_number;
		}

		public String getOrder_count() {
			return order_count;
		}

		public void setOrder_count(String order_count) {
			this.order_count = order_count;
		}

		public Double getPay_price() {
			return pay_price;
		}

		public void setPay_price(Double pay_price) {
			this.pay_price = pay_price;
		}

		public List<ScanOrderListModel> getOrder_menu() {
			return order_menu;
		}

		public void setOrder_menu(List<ScanOrderListModel> order_menu) {
			this.order_menu = order_menu;
		}

		public String getOrder_sn() {
			return order_sn;
		}

		public void setOrder_sn(String order_sn) {
			this.order_sn = order_sn;
		}

		public String getPayment_info() {
			return payment_info;
		}

		public void setPayment_info(String payment_info) {
			this.payment_info = payment_info;
		}

		public String getDc_comment() {
			return dc_comment;
		}

		public void setDc_comment(String dc_comment) {
			this.dc_comment = dc_comment;
		}

		public String getCreate_time_format() {
			return create_time_format;
		}

		public void setCreate_time_format(String create_time_format) {
			this.create_time_format = create_time_format;
		}

		public String getDiners_number() {
			return diners_number;
		}

		public void setDiners_number(String diners_number) {
			this.diners_number = diners_number;
		}

		public String getPayment_id() {
			return payment_id;
		}

		public void setPayment_id(String payment_id) {
			this.payment_id = payment_id;
		}

		/**
		 * One menu line whose price and quantity are both Strings, so any arithmetic on unit_price
		 * and num must parse them first and cope with null or non-numeric text.
		 */
		public static class ScanOrderListModel {
			private String name;
			private String dish_url;
			private String norms_info;
			private String unit_price;
			private String num;

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}

			public String getDish_url() {
				return dish_url;
			}

			public void setDish_url(String dish_url) {
				this.dish_url = dish_url;
			}

			public String getNorms_info() {
				return norms_info;
			}

			public void setNorms_info(String norms_info) {
				this.norms_info = norms_info;
			}

			public String getUnit_price() {
				return unit_price;
			}

			public void setUnit_price(String unit_price) {
				this.unit_price = unit_price;
			}

			public String getNum() {
				return num;
			}

			public void setNum(String num) {
				this.num = num;
			}

		}

		/**
		 * state is an int that defaults to 0 when unset, and state_format is a separate String;
		 * nothing here keeps the two consistent.
		 */
		public static class ScanOrderInfoStateModel {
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
	}
}
