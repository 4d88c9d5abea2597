/*
 * Base for takeaway screen tests. It feeds a simulated GPS fix to the application's
 * LocationManager shadow and builds activities through Robolectric's full lifecycle. It also
 * checks the intent a screen just started and replays it, so the next screen opens with the
 * caller's extras. The helpers keep no state of their own and can be called in any order.
 */
package com.cyvidex.o2o.takeaway;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.cyvidex.o2o.ServerTest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Puts the device beside store 1 (Beijing) and starts screens as their callers do. */
public abstract class TakeawayTestBase extends ServerTest {

    /**
     * Takes longitude before latitude, so callers must pass coordinates in that order. The fix is
     * stamped with the current wall-clock time.
     */
    protected void locateAt(double lng, double lat) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(lng);
        fix.setLatitude(lat);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(fix);
    }

    protected <T extends Activity> T open(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** Starts the activity the caller started last, with its intent. */
    protected <T extends Activity> T follow(Activity from, Class<T> c) {
        // getNextStartedActivity removes the intent from the shadow's queue. A second follow on
        // the same activity therefore sees the next started intent, or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        // A null intent, or one naming another class, fails the test with both names in the
        // message instead of opening the wrong screen.
        if (next == null || !c.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + c.getSimpleName() + " started, got " + next);
        }
        return open(c, next);
    }

    protected Intent intent(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }
}
