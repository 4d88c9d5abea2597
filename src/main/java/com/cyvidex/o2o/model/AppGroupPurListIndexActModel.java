/*
 * Adds no reply fields to the inherited envelope. Its only content is the nested LocationModel, a
 * plain holder for a name, address and phone number with no logic.
 */
package com.cyvidex.o2o.model;

public class AppGroupPurListIndexActModel extends BaseActModel {

    /**
     * Has the same three fields as BranchOfficeActModel.BranchOfficeModel but is a separate type,
     * so neither can be passed where the other is expected.
     */
    public static class LocationModel {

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
