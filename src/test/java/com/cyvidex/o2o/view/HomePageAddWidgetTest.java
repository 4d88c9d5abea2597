/*
 * Checks that HomePageAddWidget resets its slide offsets when it is rebound to another dish. The
 * widget is bound to a dish with one in the cart and tapped down to zero. The main looper is then
 * advanced so the minus moves aside. Binding a second dish with two in the cart must put both the
 * minus and the count back at zero offset.
 */
package com.cyvidex.o2o.view;

import android.app.Activity;
import android.os.Looper;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.bean.DishBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomePageAddWidgetTest {

    /** A list row's widget taken down to 0 and then reused for a dish in the cart shows its minus. */
    @Test
    public void aReusedWidgetShowsTheMinusAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomePageAddWidget widget = new HomePageAddWidget(activity);
        activity.setContentView(widget);
        DishBean dish = new DishBean();
        dish.setCart_num("1");
        widget.setData(null, dish);
        // Runs pending main-thread work so the first bind takes effect before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        widget.findViewById(R.id.iv_sub).performClick();
        // Advances the clock by 500 ms so the hide animation has moved the minus away from its
        // place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNotEquals(0f, widget.findViewById(R.id.iv_sub).getTranslationX(), 0);

        DishBean other = new DishBean();
        other.setCart_num("2");
        // No looper step follows this setData, so the offsets must be reset synchronously during
        // the bind.
        widget.setData(null, other);
        assertEquals(0f, widget.findViewById(R.id.iv_sub).getTranslationX(), 0);
        assertEquals(0f, widget.findViewById(R.id.tv_count).getTranslationX(), 0);
    }
}
