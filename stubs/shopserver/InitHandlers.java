// Stand-in for the shop server (the real server can't be had): the app's init call (the reply the
// app keeps as Init_indexActModel).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class InitHandlers {

    private InitHandlers() {
    }

    /** init/init: site switches, the cities, the home tab's entries, and whether the session is signed in. */
    static JsonObject init(Req req) {
        JsonObject config = req.state.config();
        JsonObject r = Reply.ok("");
        r.addProperty("is_fx", config.get("is_fx").getAsInt());
        r.addProperty("site_name", config.get("site_name").getAsString());
        // the cities grouped by the first letter of their pinyin, as the app caches them
        java.util.TreeMap<Character, JsonArray> groups = new java.util.TreeMap<>();
        for (JsonElement e : req.state.table("cities")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject city = new JsonObject();
            city.addProperty("id", c.get("id").getAsInt());
            city.addProperty("name", c.get("name").getAsString());
            char letter = Character.toUpperCase(c.get("py").getAsString().charAt(0));
            groups.computeIfAbsent(letter, k -> new JsonArray()).add(city);
        }
        JsonArray cities = new JsonArray();
        for (JsonArray group : groups.values()) {
            cities.add(group);
        }
        r.add("cities", cities);
        r.add("index_entries", req.state.table("index_entries"));
        JsonObject user = req.user();
        r.addProperty("user_login_status", user == null ? 0 : 1);
        return r;
    }
}
