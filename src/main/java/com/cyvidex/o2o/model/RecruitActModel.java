/*
 * Holds the job-list reply: a list of positions, each with its hiring company nested inside. Code
 * fields are ints, while ids, the place, the time and all company fields stay strings. Every
 * member is a plain getter or setter, and nothing here converts a code to text or checks a value.
 */
package com.cyvidex.o2o.model;

import java.util.List;

/**
 * 招聘职位列表 (getRecruitList)
 */
public class RecruitActModel extends BaseActModel {

    /**
     * positions has no initializer, so it is null until set. Callers must check it before
     * iterating.
     */
    private List<RecruitPosition> positions;

    public List<RecruitPosition> getPositions() {
        return positions;
    }

    public void setPositions(List<RecruitPosition> positions) {
        this.positions = positions;
    }

    /**
     * salary, experience, degree, nature are keys of the Constant enums; pc = province + city
     */
    public static class RecruitPosition {

        private String id;
        private String title;
        /**
         * salary, experience, degree and nature are ints, so an unset value reads as 0. Callers
         * cannot tell that apart from a real code 0.
         */
        private int salary;
        private String pc;
        private int experience;
        private int degree;
        private int nature;
        /**
         * improve_time is kept as a string. It is neither parsed nor checked here, so any
         * formatting is left to the reader.
         */
        private String improve_time;
        private String describes;
        private String address;
        /**
         * The company is nested inside each position. It is null until set, so check it before
         * reading its fields.
         */
        private RecruitCompany company;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getSalary() {
            return salary;
        }

        public void setSalary(int salary) {
            this.salary = salary;
        }

        public String getPc() {
            return pc;
        }

        public void setPc(String pc) {
            this.pc = pc;
        }

        public int getExperience() {
            return experience;
        }

        public void setExperience(int experience) {
            this.experience = experience;
        }

        public int getDegree() {
            return degree;
        }

        public void setDegree(int degree) {
            this.degree = degree;
        }

        public int getNature() {
            return nature;
        }

        public void setNature(int nature) {
            this.nature = nature;
        }

        public String getImprove_time() {
            return improve_time;
        }

        public void setImprove_time(String improve_time) {
            this.improve_time = improve_time;
        }

        public String getDescribes() {
            return describes;
        }

        public void setDescribes(String describes) {
            this.describes = describes;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public RecruitCompany getCompany() {
            return company;
        }

        public void setCompany(RecruitCompany company) {
            this.company = company;
        }

        /**
         * i1i2 = industry text
         */
        public static class RecruitCompany {

            /**
             * The company id is a String, like the position id, and is never turned into a number
             * here.
             */
            private String id;
            private String name;
            /**
             * size is a String, not a count, so it cannot be compared numerically without parsing
             * first.
             */
            private String size;
            private String i1i2;
            private String photo;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSize() {
                return size;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public String getI1i2() {
                return i1i2;
            }

            public void setI1i2(String i1i2) {
                this.i1i2 = i1i2;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }
        }
    }
}
