package com.cyvidex.o2o.utils;

import com.cyvidex.o2o.bean.CityBean;

import java.util.Comparator;

/**
 * Orders cities by sort letter, A to Z, with "#" last.
 */
public class PinyinComparator implements Comparator<CityBean> {

    @Override
    public int compare(CityBean o1, CityBean o2) {
        boolean h1 = "#".equals(o1.getSortLetters());
        boolean h2 = "#".equals(o2.getSortLetters());
        if (h1 != h2) {
            return h1 ? 1 : -1;
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
