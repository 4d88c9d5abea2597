// Stand-in for the shop server (the real server can't be had): takeaway (ctl takeaway and its store lists).
package shopserver;

import java.util.Map;

final class TakeawayHandlers {

    private TakeawayHandlers() {
    }

    static void register(Map<String, Handler> t) {
    }
}
