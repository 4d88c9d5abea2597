/*
 * Inflates the simple title layout and checks that clicks on its left, middle and right items
 * reach SDTitleSimpleListener in click order. The right callback gets the clicked item and its
 * index.
 */
package com.raltedex.library.title;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyvidex.o2o.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SDTitleSimpleTest {

    @Test
    public void itemClicksReachTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final SDTitleSimple title = LayoutInflater.from(activity).inflate(R.layout.include_title_simple, null)
                .findViewById(R.id.title);
        final List<String> calls = new ArrayList<>();
        title.setmListener(new SDTitleSimple.SDTitleSimpleListener() {
            public void onCLickLeft_SDTitleSimple(SDTitleItem v) { calls.add("left"); }
            public void onCLickMiddle_SDTitleSimple(SDTitleItem v) { calls.add("middle"); }
            public void onCLickRight_SDTitleSimple(SDTitleItem v, int index) {
                calls.add("right" + index + (v == title.getItemRight(index)));
            }
        });
        title.setMiddleTextTop("优惠券");
        // Creates right items 0 and 1, which getItemRight returns below.
        title.initRightItem(2);

        // These items are reached by child position: child 0 is taken as the left item, and the
        // first child of child 1 as the middle item.
        title.getChildAt(0).performClick();
        ((ViewGroup) title.getChildAt(1)).getChildAt(0).performClick();
        // The right items are clicked in reverse so that each entry shows its own index. The
        // appended true means the listener got the same view that getItemRight returns.
        title.getItemRight(1).performClick();
        title.getItemRight(0).performClick();
        assertEquals(Arrays.asList("left", "middle", "right1true", "right0true"), calls);
    }
}
