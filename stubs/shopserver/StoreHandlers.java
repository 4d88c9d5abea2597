// Stand-in for the shop server (the real server can't be had): store pages, comments and claims (ctl store),
// and the comment and collect calls of deals (deal/comments, deal/collect, deal/*_graphic).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class StoreHandlers {

    private static final int PAGE_SIZE = 10;
    private static final int SHOWN = 3;

    private StoreHandlers() {
    }

    static void register(Map<String, Handler> t) {
        t.put("store/detail", StoreHandlers::detail);
        t.put("store/near", StoreHandlers::near);
        t.put("store/guess", StoreHandlers::guess);
        t.put("store/collect", StoreHandlers::collect);
        t.put("store/branches", StoreHandlers::branches);
        t.put("store/tuan", StoreHandlers::tuan);
        t.put("store/goods", StoreHandlers::goods);
        t.put("store/comments", StoreHandlers::comments);
        t.put("store/unsettled", StoreHandlers::unsettled);
        t.put("store/claim", StoreHandlers::claim);
        t.put("deal/comments", StoreHandlers::dealComments);
        t.put("deal/collect", StoreHandlers::dealCollect);
        t.put("deal/youhui_graphic", StoreHandlers::youhuiGraphic);
        t.put("deal/event_graphic", StoreHandlers::eventGraphic);
    }

    // ---- helpers

    private static String s(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    private static List<JsonObject> rows(Req req, String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : req.state.table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (s(row, field).equals(value)) {
                out.add(row);
            }
        }
        return out;
    }

    /** A store's deals from the deal area's deals table; kind "tuan" (group buys) or "goods" (is_shop 1). */
    private static List<JsonObject> deals(Req req, String storeId, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows(req, "deals", "store_id", storeId)) {
            if (kind.equals("1".equals(s(row, "is_shop")) ? "goods" : "tuan")) {
                out.add(row);
            }
        }
        return out;
    }

    /** The coupons (the coupon area's youhuis table) that a store takes. */
    private static List<JsonObject> youhuis(Req req, String storeId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : req.state.table("youhuis")) {
            JsonObject y = e.getAsJsonObject();
            for (JsonElement id : y.getAsJsonArray("store_ids")) {
                if (id.getAsString().equals(storeId)) {
                    out.add(y);
                }
            }
        }
        return out;
    }

    /** Comments of a store (type 3) or of a deal. */
    private static List<JsonObject> commentRows(Req req, String dataId, int type) {
        return rows(req, "store_comments", type == 3 ? "store_id" : "deal_id", dataId);
    }

    /** The signed-in user's id, else the user_id field when it names a user; null if neither. */
    private static String userId(Req req) {
        JsonObject user = req.user();
        if (user != null) {
            return s(user, "id");
        }
        String id = req.param("user_id");
        return !id.isEmpty() && req.state.find("users", "id", id) != null ? id : null;
    }

    private static JsonObject findCollect(Req req, String table, String key, String id, String userId) {
        for (JsonElement e : req.state.table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (s(row, key).equals(id) && s(row, "user_id").equals(userId)) {
                return row;
            }
        }
        return null;
    }

    private static JsonArray dealRows(List<JsonObject> deals) {
        JsonArray out = new JsonArray();
        for (JsonObject d : deals) {
            JsonObject o = new JsonObject();
            o.addProperty("id", s(d, "id"));
            o.addProperty("name", s(d, "name"));
            o.addProperty("icon", s(d, "icon"));
            o.add("current_price", d.get("current_price"));
            o.add("origin_price", d.get("origin_price"));
            o.addProperty("buy_count", s(d, "buy_count"));
            out.add(o);
        }
        return out;
    }

    private static JsonObject comment(JsonObject c) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "user_avatar", "user_name", "create_time", "content", "reply_content", "point"}) {
            o.addProperty(f, s(c, f));
        }
        o.add("images", c.has("images") ? c.get("images") : new JsonArray());
        o.addProperty("point_percent", (int) (Double.parseDouble(s(c, "point")) * 20));
        return o;
    }

    private static JsonArray comments(List<JsonObject> rows, int from, int to) {
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(to, rows.size()); i++) {
            out.add(comment(rows.get(i)));
        }
        return out;
    }

    private static JsonObject storeRow(JsonObject store) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(store, "id"));
        o.addProperty("name", s(store, "name"));
        o.addProperty("address", s(store, "address"));
        o.addProperty("tel", s(store, "tel"));
        return o;
    }

    private static String shareUrl(String storeId) {
        return "http://shop.example/wap/index.php?ctl=store&data_id=" + storeId;
    }

    private static JsonArray promotes(JsonObject extra) {
        JsonArray out = new JsonArray();
        if (extra != null && extra.has("promotes")) {
            for (JsonElement p : extra.getAsJsonArray("promotes")) {
                JsonObject o = new JsonObject();
                o.addProperty("description", p.getAsString());
                out.add(o);
            }
        }
        return out;
    }

    // ---- store pages

    /** store/detail: data_id. The merchant page. */
    static JsonObject detail(Req req) {
        String id = req.param("data_id");
        JsonObject store = req.state.find("stores", "id", id);
        if (store == null) {
            return Reply.fail("商家不存在");
        }
        JsonObject extra = req.state.find("store_extra", "store_id", id);
        JsonObject info = new JsonObject();
        info.addProperty("name", s(store, "name"));
        info.addProperty("preview", extra == null ? "" : s(extra, "preview"));
        info.addProperty("ref_avg_price", extra == null ? "0" : s(extra, "ref_avg_price"));
        info.add("avg_point", store.get("avg_point"));
        JsonArray area = new JsonArray();
        if (extra != null && !s(extra, "area").isEmpty()) {
            JsonObject a = new JsonObject();
            a.addProperty("name", s(extra, "area"));
            area.add(a);
        }
        info.add("store_area", area);
        info.addProperty("address", s(store, "address"));
        info.addProperty("route", extra == null ? "" : s(extra, "route"));
        info.addProperty("tel", s(store, "tel"));
        info.addProperty("brief", extra == null ? "" : s(extra, "brief"));
        info.addProperty("open_store_payment", extra == null ? "0" : s(extra, "open_store_payment"));
        info.add("promotes", promotes(extra));
        info.addProperty("json_url", shareUrl(id));

        JsonArray youhui = new JsonArray();
        for (JsonObject y : youhuis(req, id)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", s(y, "id"));
            o.addProperty("name", s(y, "name"));
            youhui.add(o);
        }
        JsonArray others = new JsonArray();
        for (JsonElement e : req.state.table("stores")) {
            JsonObject o = e.getAsJsonObject();
            if (s(o, "city_id").equals(s(store, "city_id")) && !s(o, "id").equals(id)) {
                others.add(storeRow(o));
            }
        }
        JsonArray events = new JsonArray();
        for (JsonObject ev : rows(req, "store_events", "store_id", id)) {
            JsonObject o = new JsonObject();
            for (String f : new String[]{"id", "name", "icon", "brief"}) {
                o.addProperty(f, s(ev, f));
            }
            events.add(o);
        }
        List<JsonObject> tuan = deals(req, id, "tuan");
        List<JsonObject> goods = deals(req, id, "goods");
        JsonObject r = Reply.ok("");
        r.add("store_info", info);
        r.add("youhui_list", youhui);
        r.add("other_supplier_location", others);
        r.add("event_list", events);
        r.addProperty("tuan_count", String.valueOf(tuan.size()));
        r.add("tuan_list", dealRows(tuan.subList(0, Math.min(SHOWN, tuan.size()))));
        r.addProperty("deal_count", String.valueOf(goods.size()));
        r.add("deal_list", dealRows(goods.subList(0, Math.min(SHOWN, goods.size()))));
        r.add("dp_list", comments(commentRows(req, id, 3), 0, Integer.MAX_VALUE));
        return r;
    }

    /** store/near: store_id, user_id, lng, lat. The nearby-store page; is_sc is the user's collection. */
    static JsonObject near(Req req) {
        String id = req.param("store_id");
        JsonObject store = req.state.find("stores", "id", id);
        if (store == null) {
            return Reply.fail("商家不存在");
        }
        JsonObject extra = req.state.find("store_extra", "store_id", id);
        String uid = userId(req);
        List<JsonObject> foods = rows(req, "store_foods", "store_id", id);
        List<JsonObject> deals = deals(req, id, "goods");
        List<JsonObject> dps = commentRows(req, id, 3);
        JsonObject info = new JsonObject();
        info.addProperty("id", id);
        info.addProperty("name", s(store, "name"));
        info.addProperty("store_preview", extra == null ? "" : s(extra, "preview"));
        info.addProperty("is_sc", uid != null && findCollect(req, "store_collect", "store_id", id, uid) != null ? 1 : 0);
        info.addProperty("avg_point", s(store, "avg_point"));
        info.addProperty("ref_avg_price", extra == null ? "0" : s(extra, "ref_avg_price"));
        info.addProperty("quan_info", extra == null ? "" : s(extra, "area"));
        info.addProperty("tel", s(store, "tel"));
        info.addProperty("address", s(store, "address"));
        info.addProperty("brief", extra == null ? "" : s(extra, "brief"));
        info.addProperty("share_url", shareUrl(id));
        info.addProperty("share_title", s(store, "name"));
        info.addProperty("share_content", extra == null ? "" : s(extra, "brief"));
        info.addProperty("electronic_order", extra == null ? "0" : s(extra, "electronic_order"));
        info.addProperty("is_reserve", extra == null ? "0" : s(extra, "is_reserve"));
        info.addProperty("is_dc", s(store, "is_takeout").isEmpty() ? "0" : s(store, "is_takeout"));
        info.add("promotes", promotes(extra));
        info.addProperty("food_num", Math.max(0, foods.size() - SHOWN));
        info.addProperty("is_youhui", youhuis(req, id).isEmpty() ? 0 : 1);
        info.addProperty("shops_count", Math.max(0, deals.size() - SHOWN));
        info.addProperty("dp_count", dps.size());

        JsonArray foodList = new JsonArray();
        for (JsonObject f : foods.subList(0, Math.min(SHOWN, foods.size()))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", s(f, "id"));
            o.addProperty("location_id", id);
            for (String k : new String[]{"name", "img_url", "buy_count", "price"}) {
                o.addProperty(k, s(f, k));
            }
            foodList.add(o);
        }
        JsonArray dealList = new JsonArray();
        for (JsonObject d : deals.subList(0, Math.min(SHOWN, deals.size()))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", s(d, "id"));
            o.addProperty("sub_name", s(d, "name"));
            o.addProperty("f_icon", s(d, "icon"));
            o.addProperty("buy_count", s(d, "buy_count"));
            o.add("current_price", d.get("current_price"));
            o.add("origin_price", d.get("origin_price"));
            dealList.add(o);
        }
        JsonObject r = Reply.ok("");
        r.add("store_info", info);
        r.add("food_list", foodList);
        r.add("deal_list", dealList);
        r.add("dp_list", comments(dps, 0, SHOWN));
        return r;
    }

    /** store/guess: store_id, lat, lng. Up to three other stores of the city, nearest first. */
    static JsonObject guess(Req req) {
        JsonObject store = req.state.find("stores", "id", req.param("store_id"));
        if (store == null) {
            return Reply.fail("商家不存在");
        }
        double lat = parse(req.param("lat"), store.get("ypoint").getAsDouble());
        double lng = parse(req.param("lng"), store.get("xpoint").getAsDouble());
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement e : req.state.table("stores")) {
            JsonObject o = e.getAsJsonObject();
            if (s(o, "city_id").equals(s(store, "city_id")) && !s(o, "id").equals(s(store, "id"))) {
                near.add(o);
            }
        }
        near.sort((a, b) -> Double.compare(dist(a, lat, lng), dist(b, lat, lng)));
        JsonArray three = new JsonArray();
        for (JsonObject o : near.subList(0, Math.min(3, near.size()))) {
            JsonObject extra = req.state.find("store_extra", "store_id", s(o, "id"));
            JsonObject g = new JsonObject();
            g.addProperty("id", s(o, "id"));
            g.addProperty("name", s(o, "name"));
            g.addProperty("preview", extra == null ? "" : s(extra, "preview"));
            g.addProperty("ref_avg_price", extra == null ? "0" : s(extra, "ref_avg_price"));
            g.addProperty("quan_name", extra == null ? "" : s(extra, "area"));
            three.add(g);
        }
        JsonObject r = Reply.ok("");
        r.add("three_info", three);
        return r;
    }

    private static double parse(String v, double def) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static double dist(JsonObject store, double lat, double lng) {
        double dy = store.get("ypoint").getAsDouble() - lat;
        double dx = store.get("xpoint").getAsDouble() - lng;
        return dx * dx + dy * dy;
    }

    /** store/collect: store_id, user_id. Collects the store, or uncollects it when already collected. */
    static JsonObject collect(Req req) {
        String uid = userId(req);
        if (uid == null) {
            return Reply.fail("请先登录");
        }
        String id = req.param("store_id");
        if (req.state.find("stores", "id", id) == null) {
            return Reply.fail("商家不存在");
        }
        JsonObject row = findCollect(req, "store_collect", "store_id", id, uid);
        if (row != null) {
            req.state.table("store_collect").remove(row);
            return Reply.ok("已取消收藏");
        }
        row = new JsonObject();
        row.addProperty("id", req.state.nextId("store_collect"));
        row.addProperty("user_id", uid);
        row.addProperty("store_id", id);
        req.state.table("store_collect").add(row);
        return Reply.ok("收藏成功");
    }

    /** store/branches: deal_id, type. The stores where the deal can be used (deal_branches, else its own store). */
    static JsonObject branches(Req req) {
        JsonObject deal = req.state.find("deals", "id", req.param("deal_id"));
        JsonObject branches = req.state.find("deal_branches", "deal_id", req.param("deal_id"));
        JsonArray list = new JsonArray();
        if (deal != null) {
            JsonArray ids = new JsonArray();
            ids.add(deal.get("store_id"));
            for (JsonElement id : branches != null ? branches.getAsJsonArray("location_ids") : ids) {
                JsonObject store = req.state.find("stores", "id", id.getAsString());
                if (store != null) {
                    list.add(storeRow(store));
                }
            }
        }
        JsonObject r = Reply.ok("");
        r.add("supplier_location_list", list);
        return r;
    }

    /** store/tuan: store_id. All group buys of the store. */
    static JsonObject tuan(Req req) {
        String id = req.param("store_id");
        JsonObject r = Reply.ok("");
        r.addProperty("page_title", "全部团购");
        r.addProperty("id", id);
        r.add("tuan_list", dealRows(deals(req, id, "tuan")));
        return r;
    }

    /** store/goods: store_id. All goods of the store. */
    static JsonObject goods(Req req) {
        String id = req.param("store_id");
        List<JsonObject> goods = deals(req, id, "goods");
        JsonObject r = Reply.ok("");
        r.addProperty("deal_count", String.valueOf(goods.size()));
        r.add("deal_list", dealRows(goods));
        return r;
    }

    /** store/comments: data_id, type (3: a store, else a deal), page. */
    static JsonObject comments(Req req) {
        List<JsonObject> all = commentRows(req, req.param("data_id"), req.intParam("type", 0));
        int total = Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int page = Math.min(Math.max(1, req.intParam("page", 1)), total);
        JsonObject pageObj = new JsonObject();
        pageObj.addProperty("page", page);
        pageObj.addProperty("page_total", total);
        pageObj.addProperty("page_size", PAGE_SIZE);
        JsonObject r = Reply.ok("");
        r.add("page", pageObj);
        r.add("dp_list", comments(all, (page - 1) * PAGE_SIZE, page * PAGE_SIZE));
        return r;
    }

    // ---- unsettled stores

    /** store/unsettled: data_id. */
    static JsonObject unsettled(Req req) {
        JsonObject row = req.state.find("unsettled_stores", "id", req.param("data_id"));
        if (row == null) {
            return Reply.fail("店铺不存在");
        }
        JsonObject stores = new JsonObject();
        for (String f : new String[]{"id", "address", "name", "top_img", "supplier_name", "supply_get", "deal_name",
                "type_name", "deal_cate_type_id"}) {
            stores.addProperty(f, s(row, f));
        }
        JsonObject r = Reply.ok("");
        r.add("stores", stores);
        return r;
    }

    /** store/claim: data_id, user_id, license, shop_name, contact_phone, describe, contact_name. Once per store. */
    static JsonObject claim(Req req) {
        String uid = userId(req);
        JsonObject store = req.state.find("unsettled_stores", "id", req.param("data_id"));
        int status = 0;
        String msg;
        if (uid == null) {
            msg = "请先登录";
        } else if (store == null) {
            msg = "店铺不存在";
        } else if (req.state.find("store_claims", "store_id", s(store, "id")) != null
                || !("0".equals(s(store, "supply_get")) || "3".equals(s(store, "supply_get")))) {
            msg = "该店铺已被认领";
        } else if (req.param("license").isEmpty() || req.param("shop_name").trim().isEmpty()
                || req.param("contact_name").trim().isEmpty() || req.param("contact_phone").trim().isEmpty()) {
            msg = "请填写完整的认领信息";
        } else {
            JsonObject row = new JsonObject();
            row.addProperty("id", req.state.nextId("store_claims"));
            row.addProperty("store_id", s(store, "id"));
            row.addProperty("user_id", uid);
            for (String f : new String[]{"shop_name", "contact_name", "contact_phone", "describe", "license"}) {
                row.addProperty(f, req.param(f));
            }
            req.state.table("store_claims").add(row);
            store.addProperty("supply_get", "1");
            status = 1;
            msg = "提交成功，请等待审核";
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("status", status);
        detail.addProperty("msg", msg);
        JsonObject r = Reply.ok(msg);
        r.add("detail", detail);
        return r;
    }

    // ---- deals: comments, collect, graphic details

    /** deal/comments: deal_id. Count and all comments of the deal. */
    static JsonObject dealComments(Req req) {
        List<JsonObject> all = commentRows(req, req.param("deal_id"), 0);
        JsonObject r = Reply.ok("");
        r.addProperty("dp_count", String.valueOf(all.size()));
        r.add("list", comments(all, 0, all.size()));
        return r;
    }

    /** deal/collect: deal_id, op (add_collect / del_collect) for the session user. */
    static JsonObject dealCollect(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.fail("请先登录");
        }
        String uid = s(user, "id");
        String id = req.param("deal_id");
        String op = req.param("op");
        JsonObject row = findCollect(req, "deal_collect", "deal_id", id, uid);
        String info;
        if ("add_collect".equals(op)) {
            if (row == null) {
                row = new JsonObject();
                row.addProperty("id", req.state.nextId("deal_collect"));
                row.addProperty("user_id", uid);
                row.addProperty("deal_id", id);
                req.state.table("deal_collect").add(row);
            }
            info = "收藏成功";
        } else if ("del_collect".equals(op)) {
            if (row != null) {
                req.state.table("deal_collect").remove(row);
            }
            info = "已取消收藏";
        } else {
            return Reply.fail("未知操作");
        }
        int count = 0;
        for (Iterator<JsonElement> it = req.state.table("deal_collect").iterator(); it.hasNext(); ) {
            if (s(it.next().getAsJsonObject(), "deal_id").equals(id)) {
                count++;
            }
        }
        JsonObject r = Reply.ok(info);
        r.addProperty("is_collect", "add_collect".equals(op) ? 1 : 0);
        r.addProperty("collect_count", String.valueOf(count));
        return r;
    }

    /** deal/youhui_graphic: youhui_id. */
    static JsonObject youhuiGraphic(Req req) {
        JsonObject y = req.state.find("youhuis", "id", req.param("youhui_id"));
        if (y == null) {
            return Reply.fail("优惠不存在");
        }
        JsonObject info = new JsonObject();
        info.addProperty("description", "<h3>" + s(y, "name") + "</h3><p>" + s(y, "limit") + "</p><p>"
                + s(y, "limit_content") + "</p><p>有效期：" + s(y, "begin_time") + " 至 " + s(y, "end_time") + "</p>");
        JsonObject r = Reply.ok("");
        r.add("youhui_info", info);
        return r;
    }

    /** deal/event_graphic: event_id. */
    static JsonObject eventGraphic(Req req) {
        JsonObject ev = req.state.find("store_events", "id", req.param("event_id"));
        if (ev == null) {
            return Reply.fail("活动不存在");
        }
        JsonObject info = new JsonObject();
        info.addProperty("content", s(ev, "content"));
        JsonObject r = Reply.ok("");
        r.add("event_info", info);
        return r;
    }
}
