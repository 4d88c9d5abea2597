package com.cyvidex.o2o.utils;

import java.math.BigDecimal;

/**
 * Number formatting.
 */
public class SDFormatUtil {

    /**
     * The value with exactly scale decimals, rounded half-up (1.2345, 2 gives "1.23"); "" for NaN
     * or infinity.
     */
    public static String formatNumberDouble(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "";
        }
        return BigDecimal.valueOf(value).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
