// Stand-in for the shop server (the real server can't be had): recruitment (ctl recruit).
package shopserver;

import java.util.Map;

final class RecruitHandlers {

    private RecruitHandlers() {
    }

    static void register(Map<String, Handler> t) {
    }
}
