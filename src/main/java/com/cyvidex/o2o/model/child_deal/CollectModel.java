/*
 * Carries the collect state after a collect or uncollect request: an int flag that is 0 when unset
 * and the collect count as text, both with getters and setters.
 */
package com.cyvidex.o2o.model.child_deal;

import com.cyvidex.o2o.model.BaseActModel;

/**
 * 收藏/取消收藏商品 (requestCollect); is_collect 1 = collected
 */
public class CollectModel extends BaseActModel {

    private int is_collect;
    private String collect_count;

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public String getCollect_count() {
        return collect_count;
    }

    public void setCollect_count(String collect_count) {
        this.collect_count = collect_count;
    }
}
