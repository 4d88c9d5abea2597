/*
 * Checks that SDActivityManager.getLastActivity passes over an activity that is finishing and
 * returns the next one.
 */
package com.raltedex.library.common;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class SDActivityManagerTest {

    @Test
    public void lastActivityIsTheTopOneNotFinishing() {
        SDActivityManager manager = SDActivityManager.getInstance();
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        manager.onCreate(first);
        manager.onCreate(second);
        // Resuming first makes it the last activity, even though second was created after it.
        manager.onResume(first);
        assertSame(first, manager.getLastActivity());

        // inside PayResultActivity.finish() the finishing screen is passed over
        first.finish();
        assertSame(second, manager.getLastActivity());
        // Both activities are removed from the shared getInstance manager so they are not left
        // behind for other tests.
        manager.onDestroy(first);
        manager.onDestroy(second);
    }
}
