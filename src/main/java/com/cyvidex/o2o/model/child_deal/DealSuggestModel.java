/*
 * Holds recommended deals in recommend_data, a settable list of beans that each carry id, name,
 * icon, current and origin price and buy count as text; the beans themselves have getters only.
 */
package com.cyvidex.o2o.model.child_deal;

import com.cyvidex.o2o.model.BaseActModel;

import java.util.List;

/**
 * 推荐商品 (requestSuggest)
 */
public class DealSuggestModel extends BaseActModel {

    /**
     * Null until set; check before iterating.
     */
    private List<RecommendDataBean> recommend_data;

    public List<RecommendDataBean> getRecommend_data() {
        return recommend_data;
    }

    public void setRecommend_data(List<RecommendDataBean> recommend_data) {
        this.recommend_data = recommend_data;
    }

    public static class RecommendDataBean {
        private String id;
        private String name;
        private String icon;
        /**
         * Prices are text: to show a saving, parse both, e.g. "100" origin and "80" current give
         * 20.
         */
        private String current_price;
        private String origin_price;
        private String buy_count;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getCurrent_price() {
            return current_price;
        }

        public String getOrigin_price() {
            return origin_price;
        }

        public String getBuy_count() {
            return buy_count;
        }
    }
}
