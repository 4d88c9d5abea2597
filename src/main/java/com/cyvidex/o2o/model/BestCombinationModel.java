/*
 * Models the best-combination reply. relate_data splits into one subject deal and a list of goods
 * offered with it, and deal_attr_stock_json travels beside them as a single raw string. The
 * subject and each goods entry share the same seven server fields, including a spec list typed by
 * DealDetailActModel.DealAttrBean. Each goods entry adds an f_icon and two fields that screen code
 * sets as the user picks specs. Prices and purchase limits arrive as strings, and no method here
 * checks or converts them, so any arithmetic must parse them first.
 */
package com.cyvidex.o2o.model;

import com.cyvidex.o2o.model.child_deal.DealDetailActModel;

import java.util.List;

/**
 * 最佳组合 (requestBestCombination): the subject deal and the goods sold with it
 */
public class BestCombinationModel extends BaseActModel {

    /**
     * Kept as unparsed text. Nothing in this class reads or decodes it, so any structure inside it
     * is left to the caller.
     */
    private String deal_attr_stock_json;
    /**
     * Stays null until set, so a caller reaching subject or goodsList through it must check for
     * null first.
     */
    private RelateDataBean relate_data;

    public String getDeal_attr_stock_json() {
        return deal_attr_stock_json;
    }

    public void setDeal_attr_stock_json(String deal_attr_stock_json) {
        this.deal_attr_stock_json = deal_attr_stock_json;
    }

    public RelateDataBean getRelate_data() {
        return relate_data;
    }

    public void setRelate_data(RelateDataBean relate_data) {
        this.relate_data = relate_data;
    }

    public static class RelateDataBean {

        private SubjectBean subject;
        /**
         * May be null or empty, so loops over the goods should allow for both.
         */
        private List<GoodsListBean> goodsList;

        public SubjectBean getSubject() {
            return subject;
        }

        public void setSubject(SubjectBean subject) {
            this.subject = subject;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        public static class SubjectBean {

            private String id;
            private String name;
            private String icon;
            /**
             * Holds the price as text. A value such as "12.50" must go through Double.parseDouble
             * before it can be added to another price.
             */
            private String f_current_price;
            private String max_bought;
            /**
             * The per-user minimum and maximum and the overall maximum are strings too. Compared
             * as text, "10" sorts before "9", so compare the parsed values instead.
             */
            private String user_min_bought;
            private String user_max_bought;
            /**
             * Uses the same spec element type as GoodsListBean.deal_attr, so one piece of
             * spec-handling code can serve both.
             */
            private List<DealDetailActModel.DealAttrBean> deal_attr;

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

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getF_current_price() {
                return f_current_price;
            }

            public void setF_current_price(String f_current_price) {
                this.f_current_price = f_current_price;
            }

            public String getMax_bought() {
                return max_bought;
            }

            public void setMax_bought(String max_bought) {
                this.max_bought = max_bought;
            }

            public String getUser_min_bought() {
                return user_min_bought;
            }

            public void setUser_min_bought(String user_min_bought) {
                this.user_min_bought = user_min_bought;
            }

            public String getUser_max_bought() {
                return user_max_bought;
            }

            public void setUser_max_bought(String user_max_bought) {
                this.user_max_bought = user_max_bought;
            }

            public List<DealDetailActModel.DealAttrBean> getDeal_attr() {
                return deal_attr;
            }

            public void setDeal_attr(List<DealDetailActModel.DealAttrBean> deal_attr) {
                this.deal_attr = deal_attr;
            }
        }

        /**
         * allSpecsSelect and newPrice are client state: every spec chosen, and the price of that choice
         */
        public static class GoodsListBean {

            /**
             * Repeats SubjectBean's fields instead of extending it, so a field added to one type
             * does not appear on the other.
             */
            private String id;
            private String name;
            private String icon;
            private String f_current_price;
            private String max_bought;
            private String user_min_bought;
            private String user_max_bought;
            private List<DealDetailActModel.DealAttrBean> deal_attr;
            /**
             * Exists alongside icon. In this class neither field falls back to the other.
             */
            private String f_icon;
            /**
             * Starts false and changes only through setAllSpecsSelect.
             */
            private boolean allSpecsSelect;
            /**
             * Starts at 0.0 until set. Unlike f_current_price it is a double, so a chosen price of
             * 12.5 is held as a number ready for totals.
             */
            private double newPrice;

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

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getF_current_price() {
                return f_current_price;
            }

            public void setF_current_price(String f_current_price) {
                this.f_current_price = f_current_price;
            }

            public String getMax_bought() {
                return max_bought;
            }

            public void setMax_bought(String max_bought) {
                this.max_bought = max_bought;
            }

            public String getUser_min_bought() {
                return user_min_bought;
            }

            public void setUser_min_bought(String user_min_bought) {
                this.user_min_bought = user_min_bought;
            }

            public String getUser_max_bought() {
                return user_max_bought;
            }

            public void setUser_max_bought(String user_max_bought) {
                this.user_max_bought = user_max_bought;
            }

            public List<DealDetailActModel.DealAttrBean> getDeal_attr() {
                return deal_attr;
            }

            public void setDeal_attr(List<DealDetailActModel.DealAttrBean> deal_attr) {
                this.deal_attr = deal_attr;
            }

            public String getF_icon() {
                return f_icon;
            }

            public void setF_icon(String f_icon) {
                this.f_icon = f_icon;
            }

            public boolean isAllSpecsSelect() {
                return allSpecsSelect;
            }

            public void setAllSpecsSelect(boolean allSpecsSelect) {
                this.allSpecsSelect = allSpecsSelect;
            }

            public double getNewPrice() {
                return newPrice;
            }

            public void setNewPrice(double newPrice) {
                this.newPrice = newPrice;
            }
        }
    }
}
