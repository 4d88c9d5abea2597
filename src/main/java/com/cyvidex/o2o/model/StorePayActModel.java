/*
 * Read-only holder for a store's pay screen: the store name, a list of promotions and a list of
 * PaymentTypeModel entries, all with getters only and null until filled.
 */
package com.cyvidex.o2o.model;

import java.util.List;

/**
 * 优惠买单: the store, its promotions (full money off minus) and the payment types.
 */
public class StorePayActModel extends BaseActModel {

    private String store_name;
    private List<PromoteBean> promotes;
    private List<PaymentTypeModel> payment_list;

    public String getStore_name() {
        return store_name;
    }

    public List<PromoteBean> getPromotes() {
        return promotes;
    }

    public List<PaymentTypeModel> getPayment_list() {
        return payment_list;
    }

    public static class PromoteBean {

        private String description;
        /**
         * full and minus are doubles defaulting to 0.0; the class only stores them and does no
         * comparison against an amount.
         */
        private double full;
        private double minus;

        public String getDescription() {
            return description;
        }

        public double getFull() {
            return full;
        }

        public double getMinus() {
            return minus;
        }
    }
}
