// Stand-in for the shop server (the real server can't be had): the table of its handlers.
package shopserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Every ctl/act the server answers, one line each; each area's handlers live in their own file.
 * The app's CommonInterface names the ctl, act and form fields of each call.
 */
final class Routes {

    private Routes() {
    }

    static Map<String, Handler> table() {
        Map<String, Handler> t = new HashMap<>();
        // app start
        t.put("init/init", InitHandlers::init);
        // user: sign in / out, session user
        t.put("user/login", UserHandlers::login);
        t.put("user/loginout", UserHandlers::loginout);
        t.put("user/account", UserHandlers::account);
        // each area registers its own ctl/act in its file
        DineInHandlers.register(t);
        TakeawayHandlers.register(t);
        StoreHandlers.register(t);
        DealHandlers.register(t);
        CouponHandlers.register(t);
        BargainHandlers.register(t);
        DrawHandlers.register(t);
        RecruitHandlers.register(t);
        UserCenterHandlers.register(t);
        return t;
    }
}
