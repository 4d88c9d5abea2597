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
        JsonArray cities = new JsonArray();
        for (JsonElement e : req.state.table("cities")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject city = new JsonObject();
            city.addProperty("id", c.get("id").getAsInt());
            city.addProperty("name", c.get("name").getAsString());
            city.addProperty("py", c.get("py").getAsString());
            cities.add(city);
        }
        r.add("citylist", cities);
        r.add("index_entries", req.state.table("index_entries"));
        JsonObject user = req.user();
        r.addProperty("user_login_status", user == null ? 0 : 1);
        return r;
    }
}
