// Stand-in for the shop server (the real server can't be had): coupons (ctl youhui).
package shopserver;

import java.util.Map;

final class CouponHandlers {

    private CouponHandlers() {
    }

    static void register(Map<String, Handler> t) {
    }
}
