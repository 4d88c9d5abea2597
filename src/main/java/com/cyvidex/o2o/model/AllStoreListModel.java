/*
 * Holds the reply that lists all stores: the shared reply envelope plus one list of store entries,
 * whose entry type comes from StoreDetailActModel rather than being declared here.
 */
package com.cyvidex.o2o.model;

import java.util.List;

/**
 * 全部门店 (requestAllStoreLocation)
 */
public class AllStoreListModel extends BaseActModel {

    private List<StoreDetailActModel.OtherSupplierLocationBean> supplier_location_list;

    public List<StoreDetailActModel.OtherSupplierLocationBean> getSupplier_location_list() {
        return supplier_location_list;
    }

    public void setSupplier_location_list(List<StoreDetailActModel.OtherSupplierLocationBean> supplier_location_list) {
        this.supplier_location_list = supplier_location_list;
    }
}
