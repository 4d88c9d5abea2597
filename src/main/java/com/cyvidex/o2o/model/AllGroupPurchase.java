/*
 * Response model holding a list of StoreDetailActModel.TuanListBean entries plus a string id. The
 * getter hands back the stored list reference itself, so edits through it change this model.
 */
package com.cyvidex.o2o.model;

import java.util.List;

/**
 * @description : 全部团购
 */

public class AllGroupPurchase extends BaseActModel {
    private List<StoreDetailActModel.TuanListBean> tuan_list;
    private String id;

    public List<StoreDetailActModel.TuanListBean> getTuan_list() {
        return tuan_list;
    }

    public void setTuan_list(List<StoreDetailActModel.TuanListBean> tuan_list) {
        this.tuan_list = tuan_list;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
