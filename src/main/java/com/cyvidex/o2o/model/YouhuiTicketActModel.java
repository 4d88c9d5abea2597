/*
 * Carries a list of YouhuiTicketModel entries together with a PageModel, so one instance holds the
 * list and that page object side by side. Each entry is a flat record of Strings plus an int
 * surplus, all set and read unchanged.
 */
package com.cyvidex.o2o.model;

import java.util.List;

public class YouhuiTicketActModel extends BaseActModel {

	/**
	 * Null until set; the setter keeps the caller's list reference rather than copying it.
	 */
	private List<YouhuiTicketModel> deal_list;
	private PageModel page;

	public List<YouhuiTicketModel> getDeal_list() {
		return deal_list;
	}

	public void setDeal_list(List<YouhuiTicketModel> deal_list) {
		this.deal_list = deal_list;
	}

	public PageModel getPage() {
		return page;
	}

	public void setPage(PageModel page) {
		this.page = page;
	}

	public static class YouhuiTicketModel {
		private String id;
		/**
		 * youhui_value is a String, so any numeric use needs parsing and must handle null.
		 */
		private String youhui_value;
		private String youhui_kind;
		private String name;
		private String background_pic;
		private String limit;
		private String limit_time;
		private String limit_content;
		/**
		 * The only non-String field in an entry; as an int it reads 0 when unset, which cannot be
		 * told apart from a real 0.
		 */
		private int surplus;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getYouhui_value() {
			return youhui_value;
		}

		public void setYouhui_value(String youhui_value) {
			this.youhui_value = youhui_value;
		}

		public String getYouhui_kind() {
			return youhui_kind;
		}

		public void setYouhui_kind(String youhui_kind) {
			this.youhui_kind = youhui_kind;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getBackground_pic() {
			return background_pic;
		}

		public void setBackground_pic(String background_pic) {
			this.background_pic = background_pic;
		}

		public String getLimit() {
			return limit;
		}

		public void setLimit(String limit) {
			this.limit = limit;
		}

		public String getLimit_time() {
			return limit_time;
		}

		public void setLimit_time(String limit_time) {
			this.limit_time = limit_time;
		}

		public String getLimit_content() {
			return limit_content;
		}

		public void setLimit_content(String limit_content) {
			this.limit_content = limit_content;
		}

		public int getSurplus() {
			return surplus;
		}

		public void setSurplus(int surplus) {
			this.surplus = surplus;
		}
	}
}
