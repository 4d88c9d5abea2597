// Stand-in for the shop server (the real server can't be had): the reply envelope.
package shopserver;

import com.google.gson.JsonObject;

/** Envelope of every reply: status (1 = ok) and info (the message the app shows). */
public final class Reply {

    private Reply() {
    }

    public static JsonObject ok(String info) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("info", info);
        return o;
    }

    public static JsonObject fail(String info) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("info", info);
        return o;
    }
}
