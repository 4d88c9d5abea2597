/*
 * Checks SDNumberUtil's rounded arithmetic and its price-text helpers.
 */
package com.raltedex.library.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SDNumberUtilTest {

    @Test
    public void arithmeticIsExactAndRounded() {
        // TakeAwayConfirmActivity: 30.00 - 5.00 + 8.00 = 33.00
        assertEquals(33.0, SDNumberUtil.add(SDNumberUtil.subtract(30.00, 5.00, 2), 8.00, 2), 0);
        assertEquals(0.3, SDNumberUtil.add(0.1, 0.2, 2), 0);
        // The double 2.675 lies just below 2.675, so a result of 2.68 shows that the value is
        // rounded from its decimal form.
        assertEquals(2.68, SDNumberUtil.multiply(2.675, 1, 2), 0);
        assertEquals(0.67, SDNumberUtil.div(2, 3, 2), 0);
    }

    @Test
    public void priceText() {
        assertEquals("12", SDNumberUtil.doubleTrans(12.0));
        assertEquals("12.5", SDNumberUtil.doubleTrans(12.5));
        // The expected values match the index of the last integer digit: "12.50" gives 1, "128"
        // gives 3 - 1 = 2, and "" gives -1.
        assertEquals(1, SDNumberUtil.getIntegerIndex("12.50"));
        assertEquals(2, SDNumberUtil.getIntegerIndex("128"));
        assertEquals(-1, SDNumberUtil.getIntegerIndex(""));
    }
}
