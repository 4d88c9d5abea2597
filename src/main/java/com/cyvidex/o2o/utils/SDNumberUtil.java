package com.cyvidex.o2o.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 不需要归类的操作，可以放在这里面
 * 
 */
public class SDNumberUtil {

    /**
     * 统一计算距离
     * 
     * @param lat1 纬度1
     * @param lon1 经度1
     * @param lat2 纬度2
     * @param lon2 经度2
     * @return 距离，单位米
     */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        // Spherical law of cosines. For identical points, rounding can push the cosine just above
        // 1, so it is clamped to the domain of acos.
        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2))
                * Math.cos(deg2rad(theta));
        dist = Math.acos(Math.min(1.0, Math.max(-1.0, dist)));
        dist = rad2deg(dist);
        // One degree of arc is 60 × 1.1515 × 1.609344 ≈ 111.19 km, and the × 1000 returns metres
        // despite the variable name.
        double miles = dist * 60 * 1.1515 * 1.609344 * 1000;
        return miles;
    }

    /**
     * 角度转弧度
     */
    static double deg2rad(double degree) {
        return (degree / 180 * Math.PI);
    }

    /**
     * 弧度转角度
     */
    static double rad2deg(double radian) {
        return (radian * 180 / Math.PI);
    }

    /**
     * 四舍五入数字
     */
    public static double round(double value, int scale) {

        int newScale = 0;

        // A negative scale is treated as 0, so round(2.5, -1) gives 3.0.
        if (scale < 0) {
            newScale = 0;
        } else {
            newScale = scale;
        }

        // new BigDecimal(double) keeps the exact binary value, so 0.15, stored just below, rounds
        // to 0.1 at scale 1. round2 uses the string form and gives 0.2.
        BigDecimal bdValue = new BigDecimal(value);
        BigDecimal oneValue = new BigDecimal(1);

        return bdValue.divide(oneValue, newScale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double round2(double doubleValue, int precision) {
        String doubleString = String.valueOf(doubleValue);

        // A negative precision is passed through, so setScale(-1) rounds to tens: 15.0 gives 20.0.
        BigDecimal bigDecimal = new BigDecimal(doubleString).setScale(precision, BigDecimal.ROUND_HALF_UP);

        return bigDecimal.doubleValue();

    }

    /**
     * DecimalFormat rounds half-even and uses the default locale's separator, so 0.125 gives
     * "0.12".
     */
    public static String doubleToString(double num) {
        // 使用0.00不足位补0，#.##仅保留有效位
        return new DecimalFormat("0.00").format(num);
    }
    /**
     * 将字符串转换成float, 主要是避免程序运行时的错误
     */
    public static float parseFloat(String s) {
        float f = 0.0f;

        // Null and unparsable text both yield 0.0, so a real zero cannot be told apart from bad
        // input.
        try {
            f = Float.parseFloat(s);
        } catch (NumberFormatException e) {
        } catch (NullPointerException npe) {
        }
        return f;
    }
    
    /**
     * 求获得两个数的差值
     */
    public static int difference(int a, int b) {
        int c;
        // Wraps for values far apart, e.g. difference(Integer.MAX_VALUE, -1) returns a negative
        // number.
        if (a > b)
            c = a - b;
        else
            c = b - a;
        return c;
    }


}
