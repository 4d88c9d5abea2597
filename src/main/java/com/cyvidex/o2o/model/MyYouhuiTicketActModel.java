/*
 * Holds one page of the user's coupons plus paging data. Each coupon keeps almost every value as a
 * String, including id, kind, type, value and time; only surplus is an int. The list getter
 * returns the stored list, and both outer fields are null until set.
 */
package com.cyvidex.o2o.model;

import java.util.List;

public class MyYouhuiTicketActModel extends BaseActModel {
    /**
     * id : 2
     * name : 开心蜂充50送5
     * youhui_kind : 6
     * youhui_type : 1
     * limit : 购买一份即可
     * youhui_value : 5.00
     * limit_time : 1459382400
     * surplus : 9997
     * limit_content : 全场通用，折后价下单即可
     */

    private List<MyYouhuiTicketModel> deal_list;

    public List<MyYouhuiTicketModel> getDeal_list() {
        return deal_list;
    }

    public void setDeal_list(List<MyYouhuiTicketModel> deal_list) {
        this.deal_list = deal_list;
    }

    /**
     * page : {"page_size":10,"page_total":3,"page":1}
     */

    private PageModel page;

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    /**
     * A static nested class, so entries can be built without an outer instance.
     */
    public static class MyYouhuiTicketModel {
        private String id;
        private String name;
        /**
         * Kind and type are separate strings, so testing them needs equals, such as
         * "6".equals(kind), rather than ==.
         */
        private String youhui_kind;
        private String youhui_type;
        private String background_pic;
        private String limit;
        /**
         * The value stays text such as "5.00". new BigDecimal("5.00") keeps both decimal places,
         * whereas Double.parseDouble gives 5.0.
         */
        private String youhui_value;
        /**
         * limit_time is kept as text, and comparing two such strings goes character by character,
         * so "9" sorts after "10". Numeric comparison needs parsing first.
         */
        private String limit_time;
        /**
         * The only int field in the entry; it reads 0 until set, the same as an explicit 0.
         */
        private int surplus;
        private String limit_content;
        /**
         * youhui_sn and background_pic are not in the sample above and are null until set.
         */
        private String youhui_sn;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getYouhui_kind() {
            return youhui_kind;
        }

        public void setYouhui_kind(String youhui_kind) {
            this.youhui_kind = youhui_kind;
        }

        public String getYouhui_type() {
            return youhui_type;
        }

        public void setYouhui_type(String youhui_type) {
            this.youhui_type = youhui_type;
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

        public String getYouhui_value() {
            return youhui_value;
        }

        public void setYouhui_value(String youhui_value) {
            this.youhui_value = youhui_value;
        }

        public String getLimit_time() {
            return limit_time;
        }

        public void setLimit_time(String limit_time) {
            this.limit_time = limit_time;
        }

        public int getSurplus() {
            return surplus;
        }

        public void setSurplus(int surplus) {
            this.surplus = surplus;
        }

        public String getLimit_content() {
            return limit_content;
        }

        public void setLimit_content(String limit_content) {
            this.limit_content = limit_content;
        }

        public String getYouhui_sn() {
            return youhui_sn;
        }

        public void setYouhui_sn(String youhui_sn) {
            this.youhui_sn = youhui_sn;
        }
    }
}
