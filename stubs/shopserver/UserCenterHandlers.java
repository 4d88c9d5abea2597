// Stand-in for the shop server (the real server can't be had): the user centre, orders and collections (user/center, ctl keep).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class UserCenterHandlers {

    private static final int PAGE_SIZE = 10;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String[] GROUPS = {"", "普通会员", "高级会员", "超级会员"};

    private UserCenterHandlers() {
    }

    static void register(Map<String, Handler> t) {
        t.put("user/center", UserCenterHandlers::center);
        t.put("user/messages", UserCenterHandlers::messages);
        t.put("user/update_nickname", UserCenterHandlers::updateNickname);
        t.put("user/send_code", UserCenterHandlers::sendCode);
        t.put("user/bind_mobile", UserCenterHandlers::bindMobile);
        t.put("user/orders", UserCenterHandlers::orders);
        t.put("user/order", UserCenterHandlers::order);
        t.put("user/buy_orders", UserCenterHandlers::buyOrders);
        t.put("user/refunds", UserCenterHandlers::refunds);
        t.put("keep/stores", UserCenterHandlers::keepStores);
        t.put("keep/cancel", UserCenterHandlers::keepCancel);
    }

    private static String s(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
    }

    /** The name the user centre shows: the nickname once set, else the user name. */
    static String displayName(JsonObject user) {
        String nick = s(user, "nickname");
        return nick.isEmpty() ? s(user, "user_name") : nick;
    }

    private static List<JsonObject> userRows(Req req, String table, String uid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : req.state.table(table)) {
            if (s(e.getAsJsonObject(), "user_id").equals(uid)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** user/center: the session user's figures and the menus; a guest gets the menus only. */
    static JsonObject center(Req req) {
        JsonObject user = req.user();
        JsonObject r = Reply.ok("");
        r.addProperty("user_login_status", user == null ? 0 : 1);
        String uid = user == null ? "" : s(user, "id");
        List<JsonObject> orders = userRows(req, "deal_orders", uid);
        int unpaid = 0;
        for (JsonObject o : orders) {
            if ("0".equals(s(o, "pay_status"))) {
                unpaid += "0".equals(s(o, "type")) ? 1 : 0;
            }
        }
        JsonObject menus = new JsonObject();
        for (String section : new String[]{"orderManager", "fx_nav", "service"}) {
            JsonArray items = new JsonArray();
            for (JsonElement e : req.state.table("uc_menus")) {
                JsonObject m = e.getAsJsonObject();
                if (!section.equals(s(m, "section"))) {
                    continue;
                }
                JsonObject item = m.deepCopy();
                item.remove("section");
                item.remove("count");
                if ("unpaid".equals(s(m, "count"))) {
                    item.addProperty("num", String.valueOf(unpaid));
                }
                items.add(item);
            }
            JsonObject sec = new JsonObject();
            sec.add("service".equals(section) ? "list" : "menu", items);
            menus.add(section, sec);
        }
        r.add("mobileuccenter", menus);
        if (user == null) {
            return r;
        }
        int unread = 0;
        for (JsonObject m : userRows(req, "user_messages", uid)) {
            unread += "0".equals(s(m, "is_read")) ? 1 : 0;
        }
        JsonObject extra = req.state.find("user_extra", "user_id", uid);
        int group = Integer.parseInt(s(user, "group_id"));
        r.addProperty("user_name", displayName(user));
        r.addProperty("user_avatar", s(user, "user_avatar"));
        r.addProperty("group_id", s(user, "group_id"));
        r.addProperty("user_group", group > 0 && group < GROUPS.length ? GROUPS[group] : "");
        r.addProperty("svip_end_time", s(user, "svip_end_time"));
        r.addProperty("user_money", s(user, "user_money"));
        r.addProperty("user_score", user.get("user_score").getAsInt());
        r.addProperty("user_mobile_empty", s(user, "mobile").isEmpty() ? 1 : 0);
        r.addProperty("not_read_msg", unread > 0 ? String.valueOf(unread) : "");
        r.addProperty("not_pay_order_count", String.valueOf(unpaid));
        // the usable consume codes that the 消费券 row lists
        int coupons = 0;
        for (JsonElement e : CouponHandlers.consume(req).getAsJsonArray("list")) {
            coupons += "1".equals(s(e.getAsJsonObject(), "status")) ? 1 : 0;
        }
        r.addProperty("new_coupon", String.valueOf(coupons));
        int youhui = 0;
        for (JsonObject log : userRows(req, "youhui_logs", uid)) {
            youhui += s(log, "use_time").isEmpty() ? 1 : 0;
        }
        r.addProperty("new_youhui", String.valueOf(youhui));
        // this server keeps no vouchers (ecv)
        r.addProperty("new_ecv", "0");
        r.addProperty("is_user_fx", extra == null ? "0" : s(extra, "is_fx"));
        return r;
    }

    /** user/messages: the session user's messages, newest first; reading marks them read. */
    static JsonObject messages(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.fail("请先登录");
        }
        JsonArray list = new JsonArray();
        for (JsonObject m : userRows(req, "user_messages", s(user, "id"))) {
            JsonObject item = m.deepCopy();
            item.remove("user_id");
            list.add(item);
            m.addProperty("is_read", 1);
        }
        JsonArray newest = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            newest.add(list.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", newest);
        JsonObject r = Reply.ok("");
        r.add("data", data);
        return r;
    }

    /** user/update_nickname: nickname. */
    static JsonObject updateNickname(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.fail("请先登录");
        }
        String nick = req.param("nickname").trim();
        if (nick.isEmpty() || nick.length() > 16) {
            return Reply.fail("昵称须为1-16个字");
        }
        user.addProperty("nickname", nick);
        return Reply.ok("昵称已修改");
    }

    /** user/send_code: mobile. Issues a 6-digit code for binding that mobile. */
    static JsonObject sendCode(Req req) {
        String mobile = req.param("mobile").trim();
        if (!mobile.matches("1\\d{10}")) {
            return Reply.fail("请输入正确的手机号");
        }
        JsonObject row = req.state.find("mobile_codes", "mobile", mobile);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("mobile", mobile);
            req.state.table("mobile_codes").add(row);
        }
        row.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        return Reply.ok("验证码已发送");
    }

    /** user/bind_mobile: mobile, code. */
    static JsonObject bindMobile(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.fail("请先登录");
        }
        String mobile = req.param("mobile").trim();
        JsonObject row = req.state.find("mobile_codes", "mobile", mobile);
        if (row == null || !s(row, "code").equals(req.param("code").trim())) {
            return Reply.fail("验证码错误");
        }
        JsonObject other = req.state.find("users", "mobile", mobile);
        if (other != null && other != user) {
            return Reply.fail("该手机号已被绑定");
        }
        req.state.table("mobile_codes").remove(row);
        user.addProperty("mobile", mobile);
        return Reply.ok("绑定成功");
    }

    private static JsonObject orderItem(JsonObject o) {
        JsonObject item = o.deepCopy();
        item.remove("user_id");
        item.addProperty("status_format", "1".equals(s(o, "pay_status")) ? "已付款" : "待付款");
        return item;
    }

    /** A page of rows as {page, item}. */
    private static JsonObject paged(Req req, List<JsonObject> rows) {
        int page = Math.max(1, req.intParam("page", 1));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
            items.add(rows.get(i));
        }
        JsonObject p = new JsonObject();
        p.addProperty("page", page);
        p.addProperty("page_total", Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        p.addProperty("page_size", PAGE_SIZE);
        JsonObject r = Reply.ok("");
        r.add("page", p);
        r.add("item", items);
        return r;
    }

    /** user/orders: type (0 goods, 1 group buy), status (0 all, 1 unpaid, 2 paid), page. Newest first. */
    static JsonObject orders(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.fail("请先登录");
        }
        int status = req.intParam("status", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : userRows(req, "deal_orders", s(user, "id"))) {
            int paid = "1".equals(s(o, "pay_status")) ? 2 : 1;
            if (s(o, "type").equals(req.param("type")) && (status == 0 || status == paid)) {
                rows.add(0, orderItem(o));
            }
        }
        return paged(req, rows);
    }

    /** user/order: id. One order of the session user. */
    static JsonObject order(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.fail("请先登录");
        }
        JsonObject o = req.state.find("deal_orders", "id", req.param("id"));
        if (o == null || !s(o, "user_id").equals(s(user, "id"))) {
            return Reply.fail("订单不存在");
        }
        JsonObject r = Reply.ok("");
        r.add("order", orderItem(o));
        return r;
    }

    /** user/buy_orders: page. The session user's store bills (type 2), newest first. */
    static JsonObject buyOrders(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.fail("请先登录");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : userRows(req, "deal_orders", s(user, "id"))) {
            if (!"2".equals(s(o, "type"))) {
                continue;
            }
            BigDecimal total = new BigDecimal(s(o, "price")).multiply(new BigDecimal(s(o, "num")));
            BigDecimal pay = new BigDecimal(s(o, "total_price"));
            JsonObject b = new JsonObject();
            b.addProperty("status", "1".equals(s(o, "pay_status")) ? "已支付" : "未支付");
            b.addProperty("location_name", s(o, "name"));
            b.addProperty("total_price", total.toPlainString());
            b.addProperty("discount_price", total.subtract(pay).toPlainString());
            b.addProperty("pay_amount", pay.toPlainString());
            b.addProperty("exchange_money", "0");
            b.addProperty("create_time", s(o, "create_time"));
            rows.add(0, b);
        }
        return paged(req, rows);
    }

    /** user/refunds: page. The session user's orders with a refund asked for (refund_status set). */
    static JsonObject refunds(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.fail("请先登录");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : userRows(req, "deal_orders", s(user, "id"))) {
            if (!s(o, "refund_status").isEmpty() && !"0".equals(s(o, "refund_status"))) {
                JsonObject item = orderItem(o);
                item.addProperty("status_format", "1".equals(s(o, "refund_status")) ? "退款中" : "已退款");
                rows.add(0, item);
            }
        }
        return paged(req, rows);
    }

    /** keep/stores: page. The stores the session user collected (table store_collect), newest first. */
    static JsonObject keepStores(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.fail("请先登录");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : userRows(req, "store_collect", s(user, "id"))) {
            JsonObject store = req.state.find("stores", "id", s(c, "store_id"));
            if (store == null) {
                continue;
            }
            JsonObject extra = req.state.find("store_extra", "store_id", s(store, "id"));
            JsonObject item = new JsonObject();
            item.addProperty("id", s(store, "id"));
            item.addProperty("name", s(store, "name"));
            item.addProperty("preview", extra == null ? "" : s(extra, "preview"));
            item.addProperty("avg_point", s(store, "avg_point"));
            if (extra != null && !s(extra, "area").isEmpty()) {
                item.addProperty("area_name", s(extra, "area"));
            }
            item.addProperty("cate_name", "");
            item.addProperty("distance", "");
            rows.add(0, item);
        }
        return paged(req, rows);
    }

    /** keep/cancel: ids (comma-joined store ids). Removes the session user's collections of them. */
    static JsonObject keepCancel(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.fail("请先登录");
        }
        List<String> ids = Arrays.asList(req.param("ids").split(","));
        List<JsonObject> gone = new ArrayList<>();
        for (JsonObject c : userRows(req, "store_collect", s(user, "id"))) {
            if (ids.contains(s(c, "store_id"))) {
                gone.add(c);
            }
        }
        if (gone.isEmpty()) {
            return Reply.fail("请选择要取消的收藏");
        }
        for (JsonObject c : gone) {
            req.state.table("store_collect").remove(c);
        }
        return Reply.ok("已取消收藏");
    }
}
