// Stand-in for the shop server (the real server can't be had): the user centre, orders and collections (user/center, ctl keep).
package shopserver;

import java.util.Map;

final class UserCenterHandlers {

    private UserCenterHandlers() {
    }

    static void register(Map<String, Handler> t) {
    }
}
