// Stand-in for the shop server (the real server can't be had): deals, the deal cart and the cashier (ctl deal).
package shopserver;

import java.util.Map;

final class DealHandlers {

    private DealHandlers() {
    }

    static void register(Map<String, Handler> t) {
    }
}
