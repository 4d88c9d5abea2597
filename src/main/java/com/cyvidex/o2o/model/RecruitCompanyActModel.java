/*
 * Holds one company's detail for the recruit screens: profile text and images, a welfare list, and
 * two separate position lists. position1 is a list of Positions, each an id and a label, while
 * positions holds full RecruitActModel.RecruitPosition entries; the two lists are independent and
 * nothing here keeps them in step. None of the nested classes implement Serializable, so Java
 * serialization of a RecruitCompanyDetail would throw NotSerializableException. Every list and
 * string is null until set.
 */
package com.cyvidex.o2o.model;

import java.util.List;

/**
 * 公司详情 (getRecruitCompanyDetail, getRecruitCompanyDetailJob)
 */
public class RecruitCompanyActModel extends BaseActModel {

    private RecruitCompanyDetail company;

    public RecruitCompanyDetail getCompany() {
        return company;
    }

    public void setCompany(RecruitCompanyDetail company) {
        this.company = company;
    }

    /**
     * Plain holder with a getter and setter per field and no validation, so values such as size
     * and photo stay exactly the strings received, including empty or null.
     */
    public static class RecruitCompanyDetail {

        private String name;
        private String photo;
        private String head_photo;
        private String i1i2;
        private String size;
        private String address;
        private String introduce;
        /**
         * Each welfare entry carries only a name, so this is a list of labels with no ids.
         */
        private List<WelfareBean> welfare;
        /**
         * A list of Positions, a different element type from the positions list below, so one list
         * cannot be assigned to the other.
         */
        private List<Positions> position1;
        /**
         * Full position records typed by RecruitActModel.RecruitPosition, so they share that
         * class's fields and any change to it reaches this list.
         */
        private List<RecruitActModel.RecruitPosition> positions;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getHead_photo() {
            return head_photo;
        }

        public void setHead_photo(String head_photo) {
            this.head_photo = head_photo;
        }

        public String getI1i2() {
            return i1i2;
        }

        public void setI1i2(String i1i2) {
            this.i1i2 = i1i2;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public List<WelfareBean> getWelfare() {
            return welfare;
        }

        public void setWelfare(List<WelfareBean> welfare) {
            this.welfare = welfare;
        }

        public List<Positions> getPosition1() {
            return position1;
        }

        public void setPosition1(List<Positions> position1) {
            this.position1 = position1;
        }

        public List<RecruitActModel.RecruitPosition> getPositions() {
            return positions;
        }

        public void setPositions(List<RecruitActModel.RecruitPosition> positions) {
            this.positions = positions;
        }

        public static class WelfareBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * position1 = job type id ("" = all)
         */
        public static class Positions {

            private String position1;
            private String name;

            public String getPosition1() {
                return position1;
            }

            public void setPosition1(String position1) {
                this.position1 = position1;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
