/*
 * Feeds a GPS fix into Robolectric's location service. It then checks that the BaiduMapManager
 * singleton reports the fix's latitude and measures distance from it, once in metres and once in
 * kilometres.
 */
package com.cyvidex.o2o.baidumap;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaiduMapManagerTest {

    @Test
    public void distanceFromTheDeviceFix() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(fix);

        BaiduMapManager manager = BaiduMapManager.getInstance();
        assertEquals(39.9087, manager.getLatitude(), 1e-9);
        // 0.01 degree of latitude is about 1.11 km
        assertEquals(1112, manager.getDistanceFromMyLocation(39.9187, 116.3975), 5);
        // Same point as the line before, but the arguments are longitude first and the result is
        // in kilometres, so the 1112 m above becomes 1.112 within 5 m.
        assertEquals(1.112, manager.getDistanceFromMyLoc(116.3975, 39.9187), 0.005);
    }
}
