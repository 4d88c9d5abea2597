/*
 * Drives TuanCountdownButton's tick by hand and checks the countdown text and the ended text.
 */
package com.cyvidex.o2o.view;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TuanCountdownButtonTest {

    @Test
    public void aTickBorrowsFromTheLargerUnitsAndTheEndShowsOver() {
        TuanCountdownButton button = new TuanCountdownButton(RuntimeEnvironment.getApplication());
        // 24 × 3600 × 1000 ms is exactly one day. One tick takes off a second, so the day field
        // reads 00 and the clock reads 23:59:59.
        button.setTime(24 * 3600 * 1000L);
        button.tickWork();
        assertEquals("还剩 00天23:59:59", button.getText().toString());
        button.setTime(1000);
        button.tickWork();
        button.updateViewState(false);
        assertEquals("团购已结束", button.getText().toString());
    }
}
