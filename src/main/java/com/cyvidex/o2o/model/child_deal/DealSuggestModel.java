package com.cyvidex.o2o.model.child_deal;

import com.cyvidex.o2o.model.BaseActModel;

import java.util.List;

/**
 * 推荐商品 (requestSuggest)
 */
public class DealSuggestModel extends BaseActModel {

    private List<RecommendDataBean> recommend_data;

    public List<RecommendDataBean> getRecommend_data() {
        return recommend_data;
    }

    public void setRecommend_data(List<RecommendDataBean> recommend_data) {
        this.recommend_data = recommend_data;
    }

    public static class RecommendDataBean {
    }
}
