// Stand-in for the shop server (the real server can't be had): store pages, comments and claims (ctl store).
package shopserver;

import java.util.Map;

final class StoreHandlers {

    private StoreHandlers() {
    }

    static void register(Map<String, Handler> t) {
    }
}
