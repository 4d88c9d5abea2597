/*
 * Holds a list of talent résumés, each a flat record of contact details, profile text and four
 * coded job attributes. The list is null until set. Text fields such as age and sex are Strings,
 * while salary, experience2, degree and nature are ints, so a code missing from the data reads as
 * 0 rather than null, and code reading them must allow 0 as a possible key.
 */
package com.cyvidex.o2o.model;

import java.util.List;

/**
 * 人才列表 (getTalentList)
 */
public class TalentActModel extends BaseActModel {

    private List<Talent> resumes;

    public List<Talent> getResumes() {
        return resumes;
    }

    public void setResumes(List<Talent> resumes) {
        this.resumes = resumes;
    }

    /**
     * salary, experience2, degree, nature are keys of the Constant enums; sex "1" = 男
     */
    public static class Talent {

        /**
         * id is a String and this class defines no equals or hashCode, so list lookups of Talent
         * objects compare by identity, not by id.
         */
        private String id;
        private String name;
        private String photo;
        private String title;
        private String sex;
        /**
         * age is a String, so any numeric comparison or sort needs parsing first.
         */
        private String age;
        /**
         * tel and email are stored with no format check.
         */
        private String tel;
        private String email;
        private String pc;
        private String p1p2;
        /**
         * The four coded fields are ints; values outside the enum's keys are not rejected here, so
         * lookups must handle unknown codes.
         */
        private int salary;
        private int experience2;
        private int degree;
        private int nature;
        /**
         * Free text, stored unchanged; null when never set.
         */
        private String introduce;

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

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPc() {
            return pc;
        }

        public void setPc(String pc) {
            this.pc = pc;
        }

        public String getP1p2() {
            return p1p2;
        }

        public void setP1p2(String p1p2) {
            this.p1p2 = p1p2;
        }

        public int getSalary() {
            return salary;
        }

        public void setSalary(int salary) {
            this.salary = salary;
        }

        public int getExperience2() {
            return experience2;
        }

        public void setExperience2(int experience2) {
            this.experience2 = experience2;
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

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }
    }
}
