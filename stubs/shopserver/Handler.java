// Stand-in for the shop server (the real server can't be had): one request handler.
package shopserver;

import com.google.gson.JsonObject;

/** Answers one ctl/act with the reply's JSON object. */
public interface Handler {
    JsonObject handle(Req req);
}
