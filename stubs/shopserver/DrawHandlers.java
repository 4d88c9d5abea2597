// Stand-in for the shop server (the real server can't be had): the lucky draw (ctl draw).
package shopserver;

import java.util.Map;

final class DrawHandlers {

    private DrawHandlers() {
    }

    static void register(Map<String, Handler> t) {
    }
}
