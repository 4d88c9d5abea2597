// Stand-in for the shop server (the real server can't be had): dine-in ordering by QR code (ctl dc).
package shopserver;

import java.util.Map;

final class DineInHandlers {

    private DineInHandlers() {
    }

    static void register(Map<String, Handler> t) {
    }
}
