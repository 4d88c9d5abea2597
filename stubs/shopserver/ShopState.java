// Stand-in for the shop server (the real server can't be had): its data, read from seed.json and
// changed by requests.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The server's data: the seed's tables (JSON arrays of rows under the top-level keys) plus the
 * tables that requests create and change. Each server instance starts from a fresh copy of the seed.
 */
public final class ShopState {

    private final JsonObject data;

    /** Each area's own seed file beside seed.json; it adds tables and may not redefine one. */
    private static final String[] AREA_SEEDS = {"seed_dinein.json", "seed_takeaway.json", "seed_store.json",
            "seed_deal.json", "seed_coupon.json", "seed_bargain.json", "seed_draw.json", "seed_recruit.json",
            "seed_user.json"};

    ShopState() {
        data = read("seed.json");
        for (String name : AREA_SEEDS) {
            if (ShopState.class.getResource("/shopserver/" + name) == null) {
                continue;
            }
            for (java.util.Map.Entry<String, JsonElement> e : read(name).entrySet()) {
                if (data.has(e.getKey())) {
                    throw new IllegalStateException(name + " redefines " + e.getKey());
                }
                data.add(e.getKey(), e.getValue());
            }
        }
    }

    private static JsonObject read(String name) {
        try (InputStream in = ShopState.class.getResourceAsStream("/shopserver/" + name)) {
            if (in == null) {
                throw new IllegalStateException("shopserver/" + name + " is not on the class path");
            }
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The seed's "config" object. */
    public JsonObject config() {
        return data.getAsJsonObject("config");
    }

    /** The rows of a table; an absent table is created empty. */
    public JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The first row whose field, as text, equals value; null if none. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** One more than the largest numeric "id" of the table. */
    public int nextId(String table) {
        int max = 0;
        for (JsonElement e : table(table)) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }
}
