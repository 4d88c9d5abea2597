// Stand-in for the shop server (the real server can't be had): coupons (ctl youhui).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class CouponHandlers {

    private static final int PAGE_SIZE = 10;

    private CouponHandlers() {
    }

    static void register(Map<String, Handler> t) {
        t.put("youhui/types", CouponHandlers::types);
        t.put("youhui/list", CouponHandlers::list);
        t.put("youhui/store_list", CouponHandlers::storeList);
        t.put("youhui/claim", r -> claim(r, r.param("youhui_id")));
        t.put("youhui/download", r -> claim(r, r.param("youhui_id")));
        t.put("youhui/mine", CouponHandlers::mine);
        t.put("youhui/detail", CouponHandlers::detail);
        t.put("youhui/consume", CouponHandlers::consume);
    }

    static String s(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
    }

    /** The signed-in user's id, else the user_id field when it names a user; null if neither. */
    static String userId(Req req) {
        JsonObject user = req.user();
        if (user != null) {
            return s(user, "id");
        }
        String id = req.param("user_id");
        return !id.isEmpty() && req.state.find("users", "id", id) != null ? id : null;
    }

    private static boolean inCity(Req req, JsonObject youhui, String cityId) {
        if (cityId.isEmpty()) {
            return true;
        }
        for (JsonElement e : youhui.getAsJsonArray("store_ids")) {
            JsonObject store = req.state.find("stores", "id", e.getAsString());
            if (store != null && s(store, "city_id").equals(cityId)) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> logs(Req req, String userId, String youhuiId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : req.state.table("youhui_logs")) {
            JsonObject log = e.getAsJsonObject();
            if ((userId == null || s(log, "user_id").equals(userId)) && (youhuiId == null || s(log, "youhui_id").equals(youhuiId))) {
                out.add(log);
            }
        }
        return out;
    }

    /** 1 claimable, 0 none left, 2 ended. */
    private static int surplus(Req req, JsonObject youhui) {
        if (s(youhui, "end_time").compareTo(today()) < 0) {
            return 2;
        }
        return logs(req, null, s(youhui, "id")).size() < youhui.get("total").getAsInt() ? 1 : 0;
    }

    private static JsonObject ticket(Req req, JsonObject y) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "name", "youhui_kind", "youhui_value", "background_pic", "limit", "limit_content"}) {
            o.addProperty(f, s(y, f));
        }
        o.addProperty("limit_time", s(y, "end_time") + "到期");
        o.addProperty("surplus", surplus(req, y));
        return o;
    }

    static JsonObject page(int page, int total) {
        JsonObject p = new JsonObject();
        p.addProperty("page", page);
        p.addProperty("page_size", PAGE_SIZE);
        p.addProperty("page_total", Math.max(1, (total + PAGE_SIZE - 1) / PAGE_SIZE));
        return p;
    }

    /** youhui/types: "全部" and the categories with coupons of the kind in the city. */
    static JsonObject types(Req req) {
        JsonArray cates = new JsonArray();
        JsonObject all = new JsonObject();
        all.addProperty("id", "0");
        all.addProperty("name", "全部");
        cates.add(all);
        for (JsonElement e : req.state.table("youhui_cates")) {
            JsonObject cate = e.getAsJsonObject();
            for (JsonElement y : req.state.table("youhuis")) {
                JsonObject youhui = y.getAsJsonObject();
                if (s(youhui, "cate_id").equals(s(cate, "id")) && s(youhui, "youhui_type").equals(req.param("youhui_type"))
                        && inCity(req, youhui, req.param("city_id"))) {
                    JsonObject c = new JsonObject();
                    c.addProperty("id", s(cate, "id"));
                    c.addProperty("name", s(cate, "name"));
                    cates.add(c);
                    break;
                }
            }
        }
        JsonObject r = Reply.ok("");
        r.add("cate_list", cates);
        return r;
    }

    /** youhui/list: a page of one kind's coupons, by city, category and name keywords. */
    static JsonObject list(Req req) {
        String cate = req.param("cate_id");
        String keywords = req.param("keywords").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : req.state.table("youhuis")) {
            JsonObject y = e.getAsJsonObject();
            if (s(y, "youhui_type").equals(req.param("youhui_type")) && inCity(req, y, req.param("city_id"))
                    && (cate.isEmpty() || cate.equals("0") || s(y, "cate_id").equals(cate))
                    && (keywords.isEmpty() || s(y, "name").contains(keywords))) {
                found.add(y);
            }
        }
        int page = Math.max(1, req.intParam("page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            list.add(ticket(req, found.get(i)));
        }
        JsonObject r = Reply.ok("");
        r.add("deal_list", list);
        r.add("page", page(page, found.size()));
        return r;
    }

    /** youhui/store_list: the coupons usable at a store. */
    static JsonObject storeList(Req req) {
        JsonArray list = new JsonArray();
        for (JsonElement e : req.state.table("youhuis")) {
            JsonObject y = e.getAsJsonObject();
            for (JsonElement id : y.getAsJsonArray("store_ids")) {
                if (id.getAsString().equals(req.param("store_id"))) {
                    list.add(ticket(req, y));
                    break;
                }
            }
        }
        JsonObject r = Reply.ok("");
        r.add("deal_list", list);
        return r;
    }

    /** Gives the user one coupon; null if it was given, else the reason. */
    static String give(Req req, String userId, JsonObject y, boolean userLimit) {
        int surplus = surplus(req, y);
        if (surplus == 2) {
            return "活动已结束";
        }
        if (surplus == 0) {
            return "券已领完";
        }
        if (userLimit && logs(req, userId, s(y, "id")).size() >= y.get("user_limit").getAsInt()) {
            return "您已领取过该券";
        }
        JsonObject log = new JsonObject();
        int id = req.state.nextId("youhui_logs");
        log.addProperty("id", id);
        log.addProperty("user_id", Integer.parseInt(userId));
        log.addProperty("youhui_id", y.get("id").getAsInt());
        log.addProperty("youhui_sn", String.format(Locale.US, "YH%08d", id));
        log.addProperty("create_time", now());
        log.addProperty("use_time", "");
        req.state.table("youhui_logs").add(log);
        return null;
    }

    /** youhui/claim, youhui/download: the user takes a coupon; youhui_status "0" once no more can be taken. */
    static JsonObject claim(Req req, String youhuiId) {
        String userId = userId(req);
        if (userId == null) {
            return Reply.fail("请先登录");
        }
        JsonObject y = req.state.find("youhuis", "id", youhuiId);
        if (y == null) {
            return Reply.fail("优惠券不存在");
        }
        String error = give(req, userId, y, true);
        if (error != null) {
            return Reply.fail(error);
        }
        boolean more = surplus(req, y) == 1 && logs(req, userId, youhuiId).size() < y.get("user_limit").getAsInt();
        JsonObject r = Reply.ok("领取成功");
        r.addProperty("youhui_status", more ? "1" : "0");
        return r;
    }

    /** youhui/mine: the user's coupons, newest first (surplus 1 usable, 2 used, 3 expired). */
    static JsonObject mine(Req req) {
        String userId = userId(req);
        if (userId == null) {
            return Reply.fail("请先登录");
        }
        List<JsonObject> mine = logs(req, userId, null);
        int page = Math.max(1, req.intParam("page", 1));
        JsonArray list = new JsonArray();
        for (int i = mine.size() - 1 - (page - 1) * PAGE_SIZE; i >= Math.max(0, mine.size() - page * PAGE_SIZE); i--) {
            JsonObject log = mine.get(i);
            JsonObject y = req.state.find("youhuis", "id", s(log, "youhui_id"));
            JsonObject o = new JsonObject();
            o.addProperty("id", s(log, "id"));
            for (String f : new String[]{"name", "youhui_kind", "youhui_type", "youhui_value", "background_pic", "limit", "limit_content"}) {
                o.addProperty(f, s(y, f));
            }
            o.addProperty("limit_time", s(y, "end_time") + "到期");
            o.addProperty("youhui_sn", s(log, "youhui_sn"));
            o.addProperty("surplus", !s(log, "use_time").isEmpty() ? 2 : s(y, "end_time").compareTo(today()) < 0 ? 3 : 1);
            list.add(o);
        }
        JsonObject r = Reply.ok("");
        r.add("deal_list", list);
        r.add("page", page(page, mine.size()));
        return r;
    }

    private static JsonObject ownLog(Req req, String userId) {
        JsonObject log = req.state.find("youhui_logs", "youhui_sn", req.param("youhui_sn"));
        return log != null && s(log, "user_id").equals(userId) ? log : null;
    }

    /** youhui/detail: one of the user's coupons: its QR code and the stores that take it. */
    static JsonObject detail(Req req) {
        String userId = userId(req);
        JsonObject log = userId == null ? null : ownLog(req, userId);
        if (log == null) {
            return Reply.fail("优惠券不存在");
        }
        JsonObject y = req.state.find("youhuis", "id", s(log, "youhui_id"));
        JsonArray items = new JsonArray();
        for (JsonElement id : y.getAsJsonArray("store_ids")) {
            JsonObject store = req.state.find("stores", "id", id.getAsString());
            JsonObject o = new JsonObject();
            o.addProperty("name", s(store, "name"));
            o.addProperty("address", s(store, "address"));
            o.addProperty("tel", s(store, "tel"));
            items.add(o);
        }
        JsonObject r = Reply.ok("");
        r.addProperty("supplier_name", s(y, "supplier_name"));
        r.addProperty("qrcode", "http://shop-server.example/qrcode/" + s(log, "youhui_sn") + ".png");
        r.add("item", items);
        return r;
    }

    /** youhui/consume: the user's in-store coupons as consume codes (status "1" usable, else "0" and why). */
    static JsonObject consume(Req req) {
        String userId = userId(req);
        if (userId == null) {
            return Reply.fail("请先登录");
        }
        JsonArray list = new JsonArray();
        List<JsonObject> mine = logs(req, userId, null);
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject log = mine.get(i);
            JsonObject y = req.state.find("youhuis", "id", s(log, "youhui_id"));
            if (!s(y, "youhui_type").equals("1")) {
                continue;
            }
            String why = !s(log, "use_time").isEmpty() ? "已使用" : s(y, "end_time").compareTo(today()) < 0 ? "已过期" : "";
            JsonObject o = new JsonObject();
            o.addProperty("sn", s(log, "youhui_sn"));
            o.addProperty("eName", s(y, "name"));
            o.addProperty("icon", s(y, "background_pic"));
            o.addProperty("event_end_time", s(y, "end_time"));
            o.addProperty("status", why.isEmpty() ? "1" : "0");
            o.addProperty("info", why);
            o.addProperty("qrcode", s(log, "youhui_sn"));
            list.add(o);
        }
        JsonObject r = Reply.ok("");
        r.add("list", list);
        return r;
    }
}
