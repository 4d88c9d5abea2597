// Stand-in for the shop server (the real server can't be had): bargains (ctl bargain).
package shopserver;

import java.util.Map;

final class BargainHandlers {

    private BargainHandlers() {
    }

    static void register(Map<String, Handler> t) {
    }
}
