// Stands in for the Baidu map SDK's place data (not served here): the small place list of the
// stand-in server's seed (table ta_places of shopserver/seed_takeaway.json), read in-process.
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class PlaceList {

    private PlaceList() {
    }

    /** Rows with name, address, city, district, xpoint (longitude), ypoint (latitude). */
    public static List<JsonObject> all() {
        List<JsonObject> list = new ArrayList<>();
        try (InputStreamReader r = new InputStreamReader(
                PlaceList.class.getResourceAsStream("/shopserver/seed_takeaway.json"), StandardCharsets.UTF_8)) {
            JsonArray a = new JsonParser().parse(r).getAsJsonObject().getAsJsonArray("ta_places");
            for (JsonElement e : a) list.add(e.getAsJsonObject());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /** Metres between two points. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180, a = Math.sin((lat2 - lat1) * r / 2), b = Math.sin((lng2 - lng1) * r / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a * a + Math.cos(lat1 * r) * Math.cos(lat2 * r) * b * b));
    }

    /** Answers later on the main thread, as the SDK does. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
