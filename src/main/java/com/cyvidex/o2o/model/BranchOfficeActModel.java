/*
 * Models a coupon detail reply: the envelope plus the supplier name, a QR code value kept as text,
 * and a list of branch entries, each with a name, address and phone number.
 */
package com.cyvidex.o2o.model;

import java.util.List;

/**
 * 优惠券详情: 二维码与可用门店 (getCouponDetail)
 */
public class BranchOfficeActModel extends BaseActModel {

    private String supplier_name;
    /**
     * Held as a plain string; nothing here renders or checks it.
     */
    private String qrcode;
    /**
     * Entries keep the order of the list that was set. The class neither sorts them nor removes
     * duplicates.
     */
    private List<BranchOfficeModel> item;

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public List<BranchOfficeModel> getItem() {
        return item;
    }

    public void setItem(List<BranchOfficeModel> item) {
        this.item = item;
    }

    public static class BranchOfficeModel {

        private String name;
        private String address;
        private String tel;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }
}
