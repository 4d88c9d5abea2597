// Stand-in for the shop server (the real server can't be had): one request as the handlers see it.
package shopserver;

import com.google.gson.JsonObject;

import java.util.Map;

/** The request's form fields, its session and the server's data. */
public final class Req {

    public final ShopState state;
    private final Map<String, String> params;
    private final ShopServer.Session session;

    Req(ShopState state, Map<String, String> params, ShopServer.Session session) {
        this.state = state;
        this.params = params;
        this.session = session;
    }

    /** The field's text; "" when absent. */
    public String param(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    /** The field as a number; def when absent or not a number. */
    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The user signed in on this session (a row of "users"); null if none. */
    public JsonObject user() {
        return session.userId == null ? null : state.find("users", "id", session.userId);
    }

    public void signIn(JsonObject user) {
        session.userId = user.get("id").getAsString();
    }

    public void signOut() {
        session.userId = null;
    }
}
