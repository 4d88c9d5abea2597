/*
 * Turns a distance in meters into display text, either tiered m/km or a plain km figure.
 */
package com.cyvidex.o2o.utils;

import android.text.TextUtils;

/**
 * 距离的处理
 * 
 */
public class SDDistanceUtil {

    /**
     * 获得格式化距离
     *
     * @param distance 单位米
     */
    public static String getFormatDistance(double distance) {
        String result = "";
        // Zero, negative or NaN input matches no branch and returns an empty string; 1000 itself
        // prints as 1000m.
        if (distance > 0 && distance <= 1000) {
            result = ((int) distance) + "m";
        } else if (distance > 1000 && distance <= 100000) {
            // One decimal, half-up: 1250 gives 1.25, then 1.3km; 100000 prints 100.0km.
            distance = SDNumberUtil.round(((double) distance / 1000.0), 1);
            result = distance + "km";
        } else if (distance > 100000) {
            distance = distance / 1000;
            // The int cast truncates: 123456 gives 123.456, then 123km.
            result = (int) distance + "km";
        }
        return result;
    }

    /**
     * 获得km的距离
     *
     * @param distance 单位米
     */
    public static String getKmDistanceString(double distance) {

        if (distance > 0) {

            String strKmDistance = SDFormatUtil.formatNumberDouble((double) distance / 1000.0, 2);

            if (!TextUtils.isEmpty(strKmDistance)) {
                return strKmDistance + "km";
            }
        }

        // Reached for non-positive input or an empty formatter result.
        return "0.0km";
    }
}
