package com.raltedex.library.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import java.math.BigDecimal;

/**
 * Exact money arithmetic and price text. Rounding is the app's own
 * {@link com.cyvidex.o2o.utils.SDNumberUtil#round2} (half-up on the decimal text).
 */
public class SDNumberUtil {

    /** Size in px of the enlarged integer part when none is given. */
    private static final int DEFAULT_PRICE_SIZE = 40;

    public static double add(double v1, double v2, int scale) {
        return round(BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)), scale);
    }

    public static double subtract(double v1, double v2, int scale) {
        return round(BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)), scale);
    }

    public static double multiply(double v1, double v2, int scale) {
        return round(BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)), scale);
    }

    public static double div(double v1, double v2, int scale) {
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), Math.max(scale, 0), BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    private static double round(BigDecimal value, int scale) {
        return com.cyvidex.o2o.utils.SDNumberUtil.round2(value.doubleValue(), scale);
    }

    /**
     * Whole numbers without ".0" (12.0 gives "12"), others as they are (12.5 gives "12.5").
     */
    public static String doubleTrans(double d) {
        if (d == Math.rint(d) && !Double.isInfinite(d)) {
            return String.valueOf((long) d);
        }
        return String.valueOf(d);
    }

    /**
     * Index of the last digit before the decimal point, or -1 when there is none.
     */
    public static int getIntegerIndex(String price) {
        if (TextUtils.isEmpty(price)) {
            return -1;
        }
        int dot = price.indexOf('.');
        return (dot < 0 ? price.length() : dot) - 1;
    }

    public static SpannableString getFormatedPrice(String price) {
        return getFormatedPrice(DEFAULT_PRICE_SIZE, price);
    }

    /**
     * The price with its integer part drawn at size px.
     */
    public static SpannableString getFormatedPrice(int size, String price) {
        SpannableString s = new SpannableString(price == null ? "" : price);
        int index = getIntegerIndex(price);
        if (index != -1) {
            s.setSpan(new AbsoluteSizeSpan(size), 0, index + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return s;
    }
}
