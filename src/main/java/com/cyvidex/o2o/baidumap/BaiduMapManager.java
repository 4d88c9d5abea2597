package com.cyvidex.o2o.baidumap;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import com.cyvidex.o2o.app.App;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * The device's current position: the newest last-known fix of the location service, and its
 * address as the Geocoder gives it.
 */
public class BaiduMapManager {

    private static BaiduMapManager instance;

    private Location addressFix;
    private Address address;

    private BaiduMapManager() {
    }

    public static synchronized BaiduMapManager getInstance() {
        if (instance == null) {
            instance = new BaiduMapManager();
        }
        return instance;
    }

    /** The newest last-known fix of the enabled providers, or null. */
    private Location getLocation() {
        LocationManager lm = (LocationManager) App.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : lm.getProviders(true)) {
            Location location;
            try {
                location = lm.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                // location permission not granted
                continue;
            }
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    public double getLongitude() {
        Location location = getLocation();
        return location == null ? 0 : location.getLongitude();
    }

    public double getLatitude() {
        Location location = getLocation();
        return location == null ? 0 : location.getLatitude();
    }

    /** The address of the current fix, looked up once per fix; null when the Geocoder has none. */
    private Address getAddress() {
        Location location = getLocation();
        if (location == null) {
            return null;
        }
        if (addressFix == null || addressFix.getLatitude() != location.getLatitude()
                || addressFix.getLongitude() != location.getLongitude()) {
            address = null;
            if (Geocoder.isPresent()) {
                try {
                    List<Address> list = new Geocoder(App.getApplication(), Locale.CHINA)
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (list != null && !list.isEmpty()) {
                        address = list.get(0);
                    }
                } catch (IOException e) {
                    // no geocoding service answering
                }
            }
            addressFix = location;
        }
        return address;
    }

    /** District, street and number of the current fix; its coordinates when no address is known. */
    public String getCurAddressShort() {
        Address a = getAddress();
        if (a != null) {
            StringBuilder sb = new StringBuilder();
            for (String part : new String[]{a.getSubLocality(), a.getThoroughfare(), a.getSubThoroughfare()}) {
                if (!TextUtils.isEmpty(part)) {
                    sb.append(part);
                }
            }
            if (sb.length() == 0 && a.getMaxAddressLineIndex() >= 0) {
                sb.append(a.getAddressLine(0));
            }
            if (sb.length() > 0) {
                return sb.toString();
            }
        }
        Location location = getLocation();
        if (location == null) {
            return "";
        }
        return String.format(Locale.US, "%.5f,%.5f", location.getLatitude(), location.getLongitude());
    }

    /** The city of the current fix, "" when unknown. */
    public String getCurCity() {
        Address a = getAddress();
        return a == null || a.getLocality() == null ? "" : a.getLocality();
    }

    /** Distance in km from the current position to (lng, lat). */
    public double getDistanceFromMyLoc(double lng, double lat) {
        return getDistanceFromMyLocation(lat, lng) / 1000;
    }

    /** Distance in metres from the current position to (lat, lng); 0, as for an unknown distance, with no fix. */
    public double getDistanceFromMyLocation(double lat, double lng) {
        Location location = getLocation();
        if (location == null) {
            return 0;
        }
        float[] results = new float[1];
        Location.distanceBetween(location.getLatitude(), location.getLongitude(), lat, lng, results);
        return results[0];
    }
}
