// Stand-in for the shop server (the real server can't be had): the user area (sign in, sign out,
// the session user's account).
package shopserver;

import com.google.gson.JsonObject;

final class UserHandlers {

    private UserHandlers() {
    }

    /** user/login: user_key (user name or mobile), user_pwd. Signs the session in. */
    static JsonObject login(Req req) {
        String key = req.param("user_key").trim();
        if (key.isEmpty() || req.param("user_pwd").isEmpty()) {
            return Reply.fail("请输入账号和密码");
        }
        JsonObject user = req.state.find("users", "user_name", key);
        if (user == null) {
            user = req.state.find("users", "mobile", key);
        }
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        if (!user.get("user_pwd").getAsString().equals(req.param("user_pwd"))) {
            return Reply.fail("密码错误");
        }
        req.signIn(user);
        JsonObject r = Reply.ok("登录成功");
        r.addProperty("user_id", user.get("id").getAsInt());
        r.addProperty("user_name", user.get("user_name").getAsString());
        r.addProperty("user_mobile", user.get("mobile").getAsString());
        r.addProperty("user_avatar", user.get("user_avatar").getAsString());
        return r;
    }

    /** user/loginout: signs the session out. */
    static JsonObject loginout(Req req) {
        req.signOut();
        return Reply.ok("已退出登录");
    }

    /** user/account: the session user's name, avatar and membership. */
    static JsonObject account(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            JsonObject r = Reply.fail("请先登录");
            r.addProperty("user_login_status", 0);
            return r;
        }
        JsonObject info = new JsonObject();
        info.addProperty("user_name", UserCenterHandlers.displayName(user));
        info.addProperty("user_avatar", user.get("user_avatar").getAsString());
        info.addProperty("group_id", user.get("group_id").getAsString());
        info.addProperty("svip_end_time", user.get("svip_end_time").getAsString());
        JsonObject r = Reply.ok("");
        r.add("user_info", info);
        return r;
    }
}
