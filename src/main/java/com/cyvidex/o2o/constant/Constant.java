/*
 * Four tables (degree, experience, work nature, salary) each pair an int key with a Chinese label.
 * All four share KeyValue, so one private scan, valueByKey, serves every table's getValueByKey.
 * Each static getValueByKey passes its own enum's values() array to that scan, so lookup goes by
 * the stored key and not by the ordinal.
 */
package com.cyvidex.o2o.constant;

/**
 * Key/label tables of the recruitment posts; values() order is the pickers' row order, keys start at 1.
 */
public class Constant {

    /** A row of one of the tables. */
    public interface KeyValue {
        int getKey();

        String getValue();
    }

    /** The label of the key in the table, "" for a key it doesn't hold. */
    private static String valueByKey(KeyValue[] items, int key) {
        // Linear scan over at most six rows; the first row whose key matches wins, so a repeated
        // key would hide every later row with that key.
        for (KeyValue item : items) {
            if (item.getKey() == key) {
                return item.getValue();
            }
        }
        // Example: Nature.getValueByKey(0) or Nature.getValueByKey(4) ends up here, since Nature's
        // keys only run from 1 to 3.
        return "";
    }

    /** 学历要求 */
    public enum Degree implements KeyValue {
        /**
         * Here the key equals the ordinal plus one, but lookups only use getKey, so reordering
         * rows changes picker order without changing what a saved key means.
         */
        UNLIMITED(1, "学历不限"),
        HIGH_SCHOOL(2, "高中"),
        JUNIOR_COLLEGE(3, "大专"),
        BACHELOR(4, "本科"),
        MASTER(5, "硕士"),
        DOCTOR(6, "博士");

        private final int key;
        private final String value;

        Degree(int key, String value) {
            this.key = key;
            this.value = value;
        }

        public int getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public static String getValueByKey(int key) {
            // Example: getValueByKey(4) passes UNLIMITED, HIGH_SCHOOL and JUNIOR_COLLEGE, then
            // matches BACHELOR and returns "本科".
            return valueByKey(values(), key);
        }
    }

    /** 经验要求 */
    public enum Experience implements KeyValue {
        UNLIMITED(1, "经验不限"),
        UNDER_ONE(2, "1年以下"),
        ONE_TO_THREE(3, "1-3年"),
        THREE_TO_FIVE(4, "3-5年"),
        FIVE_TO_TEN(5, "5-10年"),
        OVER_TEN(6, "10年以上");

        private final int key;
        private final String value;

        Experience(int key, String value) {
            this.key = key;
            this.value = value;
        }

        public int getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public static String getValueByKey(int key) {
            return valueByKey(values(), key);
        }
    }

    /** 工作性质 */
    public enum Nature implements KeyValue {
        FULL_TIME(1, "全职"),
        PART_TIME(2, "兼职"),
        /**
         * Only three rows, so this table has no keys 4 to 6, unlike the other three.
         */
        INTERNSHIP(3, "实习");

        private final int key;
        private final String value;

        Nature(int key, String value) {
            this.key = key;
            this.value = value;
        }

        public int getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public static String getValueByKey(int key) {
            return valueByKey(values(), key);
        }
    }

    /** 薪资标准 (元/月) */
    public enum Salary implements KeyValue {
        NEGOTIABLE(1, "面议"),
        /**
         * Labels are display text only; bounds such as 3000 are never parsed, so key 3 just yields
         * the string "3000-5000".
         */
        UNDER_3000(2, "3000以下"),
        FROM_3000(3, "3000-5000"),
        FROM_5000(4, "5000-8000"),
        FROM_8000(5, "8000-12000"),
        OVER_12000(6, "12000以上");

        private final int key;
        private final String value;

        Salary(int key, String value) {
            this.key = key;
            this.value = value;
        }

        public int getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public static String getValueByKey(int key) {
            return valueByKey(values(), key);
        }
    }
}
