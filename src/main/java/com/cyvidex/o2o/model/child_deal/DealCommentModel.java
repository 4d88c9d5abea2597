package com.cyvidex.o2o.model.child_deal;

import com.cyvidex.o2o.model.BaseActModel;

import java.util.List;

/**
 * 商品评论 (requestDealComments)
 */
public class DealCommentModel extends BaseActModel {

    private String dp_count;
    private List<DPBean> list;

    public String getDp_count() {
        return dp_count;
    }

    public void setDp_count(String dp_count) {
        this.dp_count = dp_count;
    }

    public List<DPBean> getList() {
        return list;
    }

    public void setList(List<DPBean> list) {
        this.list = list;
    }

    public static class DPBean {
    }
}
