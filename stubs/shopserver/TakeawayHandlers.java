// Stand-in for the shop server (the real server can't be had): takeaway (ctl takeaway and its store lists).
// A store's menu is its dish list (tables dc_cates, dc_menus, dc_norms of the dine-in seed).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Serves takeaway requests from in-memory tables: `register` maps route names to handlers, and
 * each handler reads request parameters and `req.state` tables, then returns a Gson object built
 * on `Reply.ok` or `Reply.fail`. Store lists, searches and the special dish lists start from
 * `takeaways`, which sorts stores by great-circle distance to xpoint/ypoint (lng/lat when those
 * are empty), and are cut into pages of ten by `page` and `pageOf`. The cart, address and order
 * handlers change the shared `ta_carts`, `ta_addresses`, `ta_orders` and `youhui_logs` rows in
 * place. `update_cart` fills the lines that `confirm` and `create_order` read, and `create_order`
 * then removes those lines and stamps `use_time` on the chosen coupon log.
 */
final class TakeawayHandlers {

    private static final int PAGE_SIZE = 10;

    private TakeawayHandlers() {
    }

    static void register(Map<String, Handler> t) {
        t.put("takeaway/stores", TakeawayHandlers::stores);
        t.put("takeaway/stores_by_type", TakeawayHandlers::storesByType);
        t.put("takeaway/store", TakeawayHandlers::store);
        t.put("takeaway/cart", TakeawayHandlers::cart);
        t.put("takeaway/update_cart", TakeawayHandlers::updateCart);
        t.put("takeaway/clear_cart", TakeawayHandlers::clearCart);
        t.put("takeaway/confirm", TakeawayHandlers::confirm);
        t.put("takeaway/send_fee", TakeawayHandlers::sendFee);
        t.put("takeaway/create_order", TakeawayHandlers::createOrder);
        t.put("takeaway/addresses", TakeawayHandlers::addresses);
        t.put("takeaway/save_address", TakeawayHandlers::saveAddress);
        t.put("takeaway/update_address", TakeawayHandlers::updateAddress);
        t.put("takeaway/delete_address", TakeawayHandlers::deleteAddress);
        t.put("takeaway/hot_search", TakeawayHandlers::hotSearch);
        t.put("takeaway/search_input", TakeawayHandlers::searchInput);
        t.put("takeaway/search", TakeawayHandlers::search);
        t.put("store/everyone_eating", TakeawayHandlers::everyoneEating);
        t.put("store/preference", TakeawayHandlers::everyoneEating);
        t.put("store/local_tyrant", r -> dishList(r, 30, Double.MAX_VALUE));
        t.put("store/ten_yuan", r -> dishList(r, 0, 10));
        t.put("store/mood_meal", r -> dishList(r, 15, 30));
    }

    // ---- helpers

    private static String s(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static double d(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format(Locale.US, "%.2f", v);
    }

    private static List<JsonObject> rows(Req req, String table, String field, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : req.state.table(table)) {
            JsonObject r = e.getAsJsonObject();
            if (s(r, field).equals(value)) list.add(r);
        }
        return list;
    }

    /** km between two points given as longitude, latitude. */
    static double km(double lng1, double lat1, double lng2, double lat2) {
        double r = Math.PI / 180, a = Math.sin((lat2 - lat1) * r / 2), b = Math.sin((lng2 - lng1) * r / 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a * a + Math.cos(lat1 * r) * Math.cos(lat2 * r) * b * b));
    }

    private static double storeKm(JsonObject store, double x, double y) {
        return km(d(store, "xpoint"), d(store, "ypoint"), x, y);
    }

    private static String formatKm(double km) {
        return km < 1 ? (int) (km * 1000) + "m" : String.format(Locale.US, "%.1fkm", km);
    }

    /** Delivery fee to a point: the base fee plus per_km for each started km beyond free_km; -1 out of range. */
    static double fee(JsonObject ta, JsonObject store, double x, double y) {
        double km = storeKm(store, x, y);
        if (km > d(ta, "scale_km")) return -1;
        return d(ta, "delivery_price") + Math.ceil(Math.max(0, km - d(ta, "free_km"))) * d(ta, "per_km");
    }

    /** The takeaway stores (stores with is_takeout 1 and a ta_stores row), nearest first. */
    private static List<JsonObject[]> takeaways(Req req, double x, double y) {
        List<JsonObject[]> list = new ArrayList<>();
        for (JsonElement e : req.state.table("stores")) {
            JsonObject st = e.getAsJsonObject();
            JsonObject ta = req.state.find("ta_stores", "store_id", s(st, "id"));
            if ("1".equals(s(st, "is_takeout")) && ta != null) list.add(new JsonObject[]{st, ta});
        }
        list.sort(Comparator.comparingDouble(p -> storeKm(p[0], x, y)));
        return list;
    }

    private static JsonObject storeRow(JsonObject st, JsonObject ta, double x, double y) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(st, "id"));
        o.addProperty("name", s(st, "name"));
        o.addProperty("preview", s(ta, "preview"));
        o.addProperty("avg_point", d(st, "avg_point"));
        o.addProperty("dc_buy_count", ta.get("buy_count").getAsInt());
        o.addProperty("format_distance", formatKm(storeKm(st, x, y)));
        o.addProperty("start_price", money(d(ta, "start_price")));
        o.addProperty("delivery_price", money(d(ta, "delivery_price")));
        o.addProperty("format_start_price", "￥" + money(d(ta, "start_price")));
        o.addProperty("format_delivery_price", "￥" + money(d(ta, "delivery_price")));
        o.addProperty("delivery_time", ta.get("delivery_time").getAsInt());
        o.addProperty("delivery_type", 1);
        o.addProperty("is_firstorderdiscount", ta.get("is_firstorderdiscount").getAsInt());
        o.addProperty("is_payonlinediscount", ta.get("is_payonlinediscount").getAsInt());
        return o;
    }

    private static JsonObject promoteInfo(Req req) {
        JsonObject p = new JsonObject();
        for (JsonElement e : req.state.table("ta_promotes")) {
            JsonObject d = new JsonObject();
            d.addProperty("id", e.getAsJsonObject().get("id").getAsInt());
            d.addProperty("description", s(e.getAsJsonObject(), "description"));
            p.add(s(e.getAsJsonObject(), "key"), d);
        }
        return p;
    }

    private static JsonObject page(JsonObject r, int page, int total) {
        JsonObject p = new JsonObject();
        p.addProperty("page", page);
        p.addProperty("page_total", Math.max(1, (total + PAGE_SIZE - 1) / PAGE_SIZE));
        p.addProperty("page_size", PAGE_SIZE);
        r.add("page", p);
        return r;
    }

    private static JsonArray pageOf(List<JsonObject> all, int page) {
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(all.size(), page * PAGE_SIZE); i++) a.add(all.get(i));
        return a;
    }

    private static double x(Req req) {
        return d0(req.param("xpoint").isEmpty() ? req.param("lng") : req.param("xpoint"));
    }

    private static double y(Req req) {
        return d0(req.param("ypoint").isEmpty() ? req.param("lat") : req.param("ypoint"));
    }

    private static double d0(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject userOf(Req req) {
        JsonObject u = req.user();
        return u != null && s(u, "id").equals(req.param("user_id")) ? u : null;
    }

    // ---- store lists

    /** takeaway/stores: takeaway stores near (xpoint, ypoint), the category grid, promotions. */
    static JsonObject stores(Req req) {
        int page = req.intParam("page", 1);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject[] p : takeaways(req, x(req), y(req))) all.add(storeRow(p[0], p[1], x(req), y(req)));
        JsonObject r = page(Reply.ok(""), page, all.size());
        r.add("dc_location_list", pageOf(all, page));
        r.add("promote_info", promoteInfo(req));
        r.add("indexs_list", req.state.table("ta_cates").deepCopy());
        return r;
    }

    /** takeaway/stores_by_type: stores of category cid ("" = all) with the filters; sort 1 rating, 2 start price, else distance. */
    static JsonObject storesByType(Req req) {
        int page = req.intParam("page", 1);
        String cid = req.param("cid");
        List<JsonObject[]> list = new ArrayList<>();
        for (JsonObject[] p : takeaways(req, x(req), y(req))) {
            JsonObject ta = p[1];
            if ((cid.isEmpty() || s(ta, "cate_id").equals(cid))
                    && (req.intParam("no_start_price", 0) == 0 || d(ta, "start_price") == 0)
                    && (req.intParam("no_delivery_price", 0) == 0 || d(ta, "delivery_price") == 0)
                    && (req.intParam("is_firstorderdiscount", 0) == 0 || "1".equals(s(ta, "is_firstorderdiscount")))
                    && (req.intParam("is_payonlinediscount", 0) == 0 || "1".equals(s(ta, "is_payonlinediscount")))
                    && (req.intParam("dc_online_pay", 0) == 0 || "1".equals(s(ta, "dc_online_pay")))
                    && (req.intParam("dc_allow_cod", 0) == 0 || "1".equals(s(ta, "dc_allow_cod")))
                    && (req.intParam("dc_allow_invoice", 0) == 0 || "1".equals(s(ta, "dc_allow_invoice")))) {
                list.add(p);
            }
        }
        int sort = req.intParam("sort", 0);
        if (sort == 1) list.sort(Comparator.comparingDouble(p -> -d(p[0], "avg_point")));
        if (sort == 2) list.sort(Comparator.comparingDouble(p -> d(p[1], "start_price")));
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject[] p : list) all.add(storeRow(p[0], p[1], x(req), y(req)));
        JsonObject r = page(Reply.ok(""), page, all.size());
        r.add("dc_location_list", pageOf(all, page));
        r.add("promote_info", promoteInfo(req));
        List<JsonObject[]> every = takeaways(req, 0, 0);
        r.addProperty("all_count", every.size());
        JsonArray cates = new JsonArray();
        for (JsonElement e : req.state.table("ta_cates")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            int n = 0;
            for (JsonObject[] p : every) if (s(p[1], "cate_id").equals(s(c, "id"))) n++;
            c.addProperty("cate_count", n);
            cates.add(c);
        }
        r.add("cate_list", cates);
        return r;
    }

    private static JsonObject dish(JsonObject m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(m, "id"));
        o.addProperty("name", s(m, "name"));
        o.addProperty("cate_id", s(m, "cate_id"));
        o.addProperty("price", money(d(m, "price")));
        o.addProperty("format_price", "￥" + money(d(m, "price")));
        o.addProperty("buy_count", s(m, "sale_num"));
        o.addProperty("image", s(m, "dish_url"));
        o.addProperty("is_classify", s(m, "is_classify"));
        return o;
    }

    /** takeaway/store: the store, its delivery terms, its menu by category and its comments. */
    static JsonObject store(Req req) {
        JsonObject st = req.state.find("stores", "id", req.param("store_id"));
        JsonObject ta = req.state.find("ta_stores", "store_id", req.param("store_id"));
        if (st == null || ta == null) return Reply.fail("店铺不存在");
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "address", "tel", "xpoint", "ypoint", "open_time", "avg_point"}) {
            o.addProperty(k, s(st, k));
        }
        o.addProperty("preview", s(ta, "preview"));
        o.addProperty("contact", s(ta, "contact"));
        o.addProperty("dc_location_notice", s(ta, "notice"));
        o.addProperty("deal_cate_match_row", "");
        o.addProperty("is_close", ta.get("is_close").getAsInt());
        JsonObject promote = promoteInfo(req);
        if ("1".equals(s(ta, "is_firstorderdiscount"))) o.add("firstorderdiscount", promote.get("is_firstorderdiscount"));
        if ("1".equals(s(ta, "is_payonlinediscount"))) o.add("payonlinediscount", promote.get("is_payonlinediscount"));
        JsonObject delivery = new JsonObject();
        delivery.addProperty("format_start_price", "￥" + money(d(ta, "start_price")));
        delivery.addProperty("format_delivery_price", "￥" + money(d(ta, "delivery_price")));
        o.add("location_delivery_info", delivery);
        JsonObject r = Reply.ok("");
        r.add("dclocation", o);
        r.addProperty("is_in_open_time", 1);
        JsonArray menu = new JsonArray();
        for (JsonObject c : rows(req, "dc_cates", "location_id", s(st, "id"))) {
            JsonObject cate = new JsonObject();
            JsonObject main = new JsonObject();
            main.addProperty("id", s(c, "id"));
            main.addProperty("name", s(c, "name"));
            cate.add("main_cate", main);
            JsonArray sub = new JsonArray();
            for (JsonObject m : rows(req, "dc_menus", "cate_id", s(c, "id"))) sub.add(dish(m));
            cate.add("sub_menu", sub);
            menu.add(cate);
        }
        r.add("menu_list", menu);
        JsonObject dp = new JsonObject();
        JsonArray dpList = new JsonArray();
        double sum = 0;
        for (JsonObject c : rows(req, "store_comments", "store_id", s(st, "id"))) {
            JsonObject dc = new JsonObject();
            for (String k : new String[]{"id", "content", "point", "user_avatar", "user_name", "reply_content"}) dc.addProperty(k, s(c, k));
            dc.addProperty("create_time_format", s(c, "create_time"));
            dc.addProperty("point_p", (int) (d(c, "point") * 20));
            dpList.add(dc);
            sum += d(c, "point");
        }
        dp.addProperty("avg_point", String.format(Locale.US, "%.1f", dpList.size() == 0 ? 0 : sum / dpList.size()));
        dp.add("dp_list", dpList);
        r.add("dp_info", dp);
        return r;
    }

    // ---- cart

    private static List<JsonObject> cartLines(Req req, String userId, String storeId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject l : rows(req, "ta_carts", "user_id", userId)) {
            if (s(l, "store_id").equals(storeId)) list.add(l);
        }
        return list;
    }

    /** takeaway/cart: the user's lines at the store. */
    static JsonObject cart(Req req) {
        if (userOf(req) == null) return Reply.fail("请先登录");
        JsonArray list = new JsonArray();
        for (JsonObject l : cartLines(req, req.param("user_id"), req.param("store_id"))) {
            JsonObject o = l.deepCopy();
            if (s(o, "norms").isEmpty()) o.addProperty("norms", "null");
            list.add(o);
        }
        JsonObject r = Reply.ok("");
        r.addProperty("hasCart", list.size());
        r.add("list", list);
        return r;
    }

    /** takeaway/update_cart: sets the count of the line (menu, norms "id,id"); 0 removes it. */
    static JsonObject updateCart(Req req) {
        if (userOf(req) == null) return Reply.fail("请先登录");
        JsonObject m = req.state.find("dc_menus", "id", req.param("menu_id"));
        if (m == null || !s(m, "location_id").equals(req.param("store_id"))) return Reply.fail("菜品不存在");
        String norms = req.param("norms");
        double price = d(m, "price");
        StringBuilder names = new StringBuilder();
        if (!norms.isEmpty()) {
            for (String id : norms.split(",")) {
                JsonObject cls = normClass(req, s(m, "id"), id.trim());
                if (cls == null) return Reply.fail("规格不存在");
                price += d(cls, "class_price");
                names.append(names.length() == 0 ? "" : ",").append(s(cls, "class_name"));
            }
        }
        int count = req.intParam("count", 0);
        JsonObject line = null;
        JsonArray carts = req.state.table("ta_carts");
        for (JsonObject l : cartLines(req, req.param("user_id"), req.param("store_id"))) {
            if (s(l, "menu_id").equals(s(m, "id")) && s(l, "norms").equals(norms)) line = l;
        }
        if (count <= 0) {
            if (line != null) carts.remove(line);
        } else {
            if (line == null) {
                line = new JsonObject();
                line.addProperty("id", req.state.nextId("ta_carts"));
                line.addProperty("user_id", req.param("user_id"));
                line.addProperty("store_id", req.param("store_id"));
                line.addProperty("menu_id", m.get("id").getAsInt());
                line.addProperty("name", s(m, "name"));
                line.addProperty("icon", s(m, "dish_url"));
                line.addProperty("norms", norms);
                line.addProperty("norms_name", names.toString());
                line.addProperty("unit_price", price);
                carts.add(line);
            }
            line.addProperty("num", count);
        }
        return Reply.ok("");
    }

    private static JsonObject normClass(Req req, String menuId, String classId) {
        for (JsonObject g : rows(req, "dc_norms", "menu_id", menuId)) {
            for (JsonElement e : g.getAsJsonArray("type_infos")) {
                if (s(e.getAsJsonObject(), "class_id").equals(classId)) return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** takeaway/clear_cart. */
    static JsonObject clearCart(Req req) {
        if (userOf(req) == null) return Reply.fail("请先登录");
        for (JsonObject l : cartLines(req, req.param("user_id"), req.param("store_id"))) req.state.table("ta_carts").remove(l);
        return Reply.ok("已清空");
    }

    // ---- confirm and order

    /** Amounts of the user's cart at the store with delivery fee fee: total_count, discount_price, pay_price. */
    private static JsonObject amounts(Req req, JsonObject ta, List<JsonObject> lines, double fee) {
        double goods = 0;
        int num = 0;
        for (JsonObject l : lines) {
            goods += d(l, "unit_price") * l.get("num").getAsInt();
            num += l.get("num").getAsInt();
        }
        double pack = d(ta, "package_price") * num;
        double total = goods + pack + fee;
        double discount = 0;
        JsonObject promote = null;
        for (JsonElement e : req.state.table("ta_promotes")) {
            JsonObject p = e.getAsJsonObject();
            if ("1".equals(s(ta, s(p, "key"))) && goods >= d(p, "full")) {
                discount = d(p, "value");
                promote = p;
            }
        }
        JsonObject r = Reply.ok("");
        r.addProperty("goods_price", money(goods));
        r.addProperty("package_price", money(pack));
        r.addProperty("delivery_price", money(fee));
        r.addProperty("discount_price", money(discount));
        r.addProperty("total_count", money(total));
        r.addProperty("pay_price", money(Math.max(0, total - discount)));
        if (promote != null) {
            JsonObject p = new JsonObject();
            p.addProperty("id", promote.get("id").getAsInt());
            p.addProperty("description", s(promote, "description"));
            r.add("promote_info", p);
        }
        return r;
    }

    /** The user's unused, unexpired online coupons (youhui_type 2) that the store takes, each as {log, coupon}. */
    private static List<JsonObject[]> coupons(Req req) {
        List<JsonObject[]> list = new ArrayList<>();
        for (JsonObject log : rows(req, "youhui_logs", "user_id", req.param("user_id"))) {
            JsonObject y = req.state.find("youhuis", "id", s(log, "youhui_id"));
            if (!s(log, "use_time").isEmpty() || !"2".equals(s(y, "youhui_type")) || s(y, "end_time").compareTo(CouponHandlers.today()) < 0) continue;
            for (JsonElement id : y.getAsJsonArray("store_ids")) {
                if (id.getAsString().equals(req.param("store_id"))) list.add(new JsonObject[]{log, y});
            }
        }
        return list;
    }

    /** takeaway/confirm: delivery times, amounts with the base fee, the user's coupons, the user's main address. */
    static JsonObject confirm(Req req) {
        if (userOf(req) == null) return Reply.fail("请先登录");
        JsonObject ta = req.state.find("ta_stores", "store_id", req.param("store_id"));
        List<JsonObject> lines = cartLines(req, req.param("user_id"), req.param("store_id"));
        if (ta == null || lines.isEmpty()) return Reply.fail("购物车是空的");
        JsonObject r = amounts(req, ta, lines, d(ta, "delivery_price"));
        JsonArray times = new JsonArray();
        times.add("立即送达");
        for (int h = 11; h <= 21; h++) times.add(h + ":00");
        r.add("delivery_time", times);
        JsonArray youhui = new JsonArray();
        for (JsonObject[] c : coupons(req)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", s(c[0], "id"));
            o.addProperty("youhui_id", s(c[1], "id"));
            o.addProperty("name", s(c[1], "name"));
            o.addProperty("youhui_kind", s(c[1], "youhui_kind"));
            o.addProperty("youhui_value", d(c[1], "youhui_value"));
            o.addProperty("discount", "2".equals(s(c[1], "youhui_kind")) ? d(c[1], "youhui_value") * 10 : 0);
            youhui.add(o);
        }
        r.add("youhui", youhui);
        JsonObject info = new JsonObject();
        info.addProperty("is_kill_delivery", d(ta, "delivery_price") == 0 ? 1 : 0);
        r.add("location_info", info);
        for (JsonObject a : rows(req, "ta_addresses", "user_id", req.param("user_id"))) {
            if ("1".equals(s(a, "is_main"))) r.add("consignee_info", a.deepCopy());
        }
        return r;
    }

    /** takeaway/send_fee: whether the address is in the store's range and the fee to it. */
    static JsonObject sendFee(Req req) {
        JsonObject a = req.state.find("ta_addresses", "id", req.param("address_id"));
        JsonObject st = req.state.find("stores", "id", req.param("store_id"));
        JsonObject ta = req.state.find("ta_stores", "store_id", req.param("store_id"));
        if (a == null || st == null || ta == null) return Reply.fail("地址不存在");
        double fee = fee(ta, st, d(a, "xpoint"), d(a, "ypoint"));
        JsonObject r = Reply.ok("");
        r.addProperty("isInScale", fee < 0 ? 0 : 1);
        if (fee >= 0) r.addProperty("delivery_price", money(fee));
        return r;
    }

    /** takeaway/create_order: an order of the cart to the address (in range), less the chosen coupon; empties the cart. */
    static JsonObject createOrder(Req req) {
        if (userOf(req) == null) return Reply.fail("请先登录");
        JsonObject st = req.state.find("stores", "id", req.param("store_id"));
        JsonObject ta = req.state.find("ta_stores", "store_id", req.param("store_id"));
        JsonObject a = req.state.find("ta_addresses", "id", req.param("address_id"));
        List<JsonObject> lines = cartLines(req, req.param("user_id"), req.param("store_id"));
        if (st == null || ta == null || lines.isEmpty()) return Reply.fail("购物车是空的");
        if (a == null || !s(a, "user_id").equals(req.param("user_id"))) return Reply.fail("请选择收货地址");
        double fee = fee(ta, st, d(a, "xpoint"), d(a, "ypoint"));
        if (fee < 0) return Reply.fail("超出配送范围");
        JsonObject am = amounts(req, ta, lines, fee);
        double goods = 0;
        for (JsonObject l : lines) goods += d(l, "unit_price") * l.get("num").getAsInt();
        if (goods < d(ta, "start_price")) return Reply.fail("未达到起送价");
        JsonObject order = new JsonObject();
        order.addProperty("id", req.state.nextId("ta_orders"));
        for (String k : new String[]{"user_id", "store_id", "address_id", "deliver_time", "remarks", "diners", "sex_limit"}) {
            order.addProperty(k, req.param(k));
        }
        JsonArray items = new JsonArray();
        for (JsonObject l : lines) {
            items.add(l.deepCopy());
            req.state.table("ta_carts").remove(l);
        }
        order.add("items", items);
        double pay = d(am, "pay_price");
        for (JsonObject[] c : coupons(req)) {
            if (!s(c[0], "id").equals(req.param("youhuilog_id"))) continue;
            pay = "2".equals(s(c[1], "youhui_kind")) ? pay * d(c[1], "youhui_value") : Math.max(0, pay - d(c[1], "youhui_value"));
            c[0].addProperty("use_time", CouponHandlers.now());
        }
        order.addProperty("pay_price", money(pay));
        order.addProperty("pay_status", 0);
        req.state.table("ta_orders").add(order);
        JsonObject r = Reply.ok("下单成功");
        r.addProperty("order_id", order.get("id").getAsString());
        return r;
    }

    // ---- addresses

    /** takeaway/addresses: the user's addresses; status 1 when the store (if given) delivers there. */
    static JsonObject addresses(Req req) {
        if (userOf(req) == null) return Reply.fail("请先登录");
        JsonObject st = req.state.find("stores", "id", req.param("store_id"));
        JsonObject ta = req.state.find("ta_stores", "store_id", req.param("store_id"));
        JsonArray list = new JsonArray();
        for (JsonObject a : rows(req, "ta_addresses", "user_id", req.param("user_id"))) {
            JsonObject o = a.deepCopy();
            o.addProperty("status", st == null || ta == null || fee(ta, st, d(a, "xpoint"), d(a, "ypoint")) >= 0 ? 1 : 0);
            list.add(o);
        }
        JsonObject r = Reply.ok("");
        r.add("list", list);
        return r;
    }

    private static JsonObject fillAddress(Req req, JsonObject a) {
        a.addProperty("consignee", req.param("consignee"));
        a.addProperty("is_sex", req.param("is_sex"));
        a.addProperty("mobile", req.param("mobile"));
        a.addProperty("api_address", req.param("api_address"));
        a.addProperty("address", req.param("address"));
        a.addProperty("xpoint", req.param("xpoint"));
        a.addProperty("ypoint", req.param("ypoint"));
        return a;
    }

    private static JsonObject detail(Req req, JsonObject a) {
        JsonObject st = req.state.find("stores", "id", req.param("store_id"));
        JsonObject ta = req.state.find("ta_stores", "store_id", req.param("store_id"));
        boolean in = st == null || ta == null || fee(ta, st, d(a, "xpoint"), d(a, "ypoint")) >= 0;
        JsonObject det = new JsonObject();
        det.addProperty("status", 1);
        det.addProperty("info", in ? "保存成功" : "保存成功，该地址超出配送范围");
        det.addProperty("id", s(a, "id"));
        det.addProperty("fanwei", in ? "1" : "0");
        JsonObject r = Reply.ok("");
        r.add("detail", det);
        return r;
    }

    private static JsonObject checkAddress(Req req) {
        if (userOf(req) == null) return Reply.fail("请先登录");
        if (req.param("consignee").trim().isEmpty() || req.param("mobile").trim().isEmpty()
                || req.param("api_address").trim().isEmpty()) {
            JsonObject r = Reply.ok("");
            JsonObject det = new JsonObject();
            det.addProperty("status", 0);
            det.addProperty("info", "请填写完整的收货信息");
            det.addProperty("fanwei", "0");
            r.add("detail", det);
            return r;
        }
        return null;
    }

    /** takeaway/save_address: a new address; the user's first becomes the main one. */
    static JsonObject saveAddress(Req req) {
        JsonObject bad = checkAddress(req);
        if (bad != null) return bad;
        JsonObject a = new JsonObject();
        a.addProperty("id", req.state.nextId("ta_addresses"));
        a.addProperty("user_id", req.param("user_id"));
        a.addProperty("is_main", rows(req, "ta_addresses", "user_id", req.param("user_id")).isEmpty() ? "1" : "0");
        req.state.table("ta_addresses").add(fillAddress(req, a));
        return detail(req, a);
    }

    /** takeaway/update_address: edits the user's address; is_main 1 makes it the only main one. */
    static JsonObject updateAddress(Req req) {
        JsonObject bad = checkAddress(req);
        if (bad != null) return bad;
        JsonObject a = req.state.find("ta_addresses", "id", req.param("address_id"));
        if (a == null || !s(a, "user_id").equals(req.param("user_id"))) return Reply.fail("地址不存在");
        if ("1".equals(req.param("is_main"))) {
            for (JsonObject o : rows(req, "ta_addresses", "user_id", req.param("user_id"))) o.addProperty("is_main", "0");
            a.addProperty("is_main", "1");
        }
        return detail(req, fillAddress(req, a));
    }

    /** takeaway/delete_address. */
    static JsonObject deleteAddress(Req req) {
        JsonObject a = req.state.find("ta_addresses", "id", req.param("address_id"));
        JsonObject det = new JsonObject();
        boolean ok = userOf(req) != null && a != null && s(a, "user_id").equals(req.param("user_id"));
        if (ok) req.state.table("ta_addresses").remove(a);
        det.addProperty("status", ok ? 1 : 0);
        det.addProperty("info", ok ? "删除成功" : "地址不存在");
        JsonObject r = Reply.ok("");
        r.add("det", det);
        return r;
    }

    // ---- search

    static JsonObject hotSearch(Req req) {
        JsonObject r = Reply.ok("");
        r.add("hot_kw", req.state.table("ta_hot").deepCopy());
        return r;
    }

    private static List<JsonObject> dishesOf(Req req, String storeId, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : rows(req, "dc_menus", "location_id", storeId)) {
            if (!key.isEmpty() && s(m, "name").contains(key)) list.add(m);
        }
        return list;
    }

    /** takeaway/search_input: stores whose name holds the keyword, and dish names that hold it. */
    static JsonObject searchInput(Req req) {
        String key = req.param("keyword").trim();
        JsonArray stores = new JsonArray();
        JsonArray keywords = new JsonArray();
        for (JsonObject[] p : takeaways(req, x(req), y(req))) {
            if (!key.isEmpty() && s(p[0], "name").contains(key)) stores.add(storeRow(p[0], p[1], x(req), y(req)));
            for (JsonObject m : dishesOf(req, s(p[0], "id"), key)) {
                JsonObject k = new JsonObject();
                k.addProperty("name", s(m, "name"));
                keywords.add(k);
            }
        }
        JsonObject r = Reply.ok("");
        r.add("location", stores);
        r.add("keywords", keywords);
        return r;
    }

    /** takeaway/search: stores whose name or dishes hold the keyword, with the matching dishes. */
    static JsonObject search(Req req) {
        String key = req.param("keyword").trim();
        int page = req.intParam("page", 1);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject[] p : takeaways(req, x(req), y(req))) {
            List<JsonObject> dishes = dishesOf(req, s(p[0], "id"), key);
            if (!key.isEmpty() && (s(p[0], "name").contains(key) || !dishes.isEmpty())) {
                JsonObject o = storeRow(p[0], p[1], x(req), y(req));
                if (!dishes.isEmpty()) {
                    JsonArray info = new JsonArray();
                    for (JsonObject m : dishes) info.add(dish(m));
                    o.add("menu_info", info);
                }
                all.add(o);
            }
        }
        JsonObject r = page(Reply.ok(""), page, all.size());
        r.add("location", pageOf(all, page));
        return r;
    }

    // ---- special lists

    /** store/everyone_eating, store/preference: takeaway stores by sales with their best dishes. */
    static JsonObject everyoneEating(Req req) {
        int page = req.intParam("page", 1);
        List<JsonObject[]> list = takeaways(req, x(req), y(req));
        list.sort(Comparator.comparingDouble(p -> -d(p[1], "buy_count")));
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject[] p : list) {
            JsonObject o = new JsonObject();
            o.addProperty("id", s(p[0], "id"));
            o.addProperty("name", s(p[0], "name"));
            o.addProperty("img_url", s(p[1], "preview"));
            o.addProperty("format_start_price", "￥" + money(d(p[1], "start_price")));
            o.addProperty("format_delivery_price", "￥" + money(d(p[1], "delivery_price")));
            o.addProperty("orders", s(p[1], "buy_count"));
            o.addProperty("format_distance", formatKm(storeKm(p[0], x(req), y(req))));
            o.addProperty("delivery_time", s(p[1], "delivery_time"));
            JsonArray menus = new JsonArray();
            for (JsonObject m : rows(req, "dc_menus", "location_id", s(p[0], "id"))) {
                JsonObject mo = new JsonObject();
                mo.addProperty("id", s(m, "id"));
                mo.addProperty("name", s(m, "name"));
                mo.addProperty("menu_img", s(m, "dish_url"));
                mo.addProperty("price", money(d(m, "price")));
                if (menus.size() < 3) menus.add(mo);
            }
            o.add("menu_list", menus);
            all.add(o);
        }
        JsonObject r = page(Reply.ok(""), page, all.size());
        r.add("location_list", pageOf(all, page));
        return r;
    }

    /** store/local_tyrant, ten_yuan, mood_meal: takeaway dishes priced in [min, max]. */
    static JsonObject dishList(Req req, double min, double max) {
        int page = req.intParam("page", 1);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject[] p : takeaways(req, x(req), y(req))) {
            for (JsonObject m : rows(req, "dc_menus", "location_id", s(p[0], "id"))) {
                if (d(m, "price") < min || d(m, "price") > max) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", s(m, "id"));
                o.addProperty("name", s(m, "name"));
                o.addProperty("img_url", s(m, "dish_url"));
                o.addProperty("is_classify", s(m, "is_classify"));
                o.addProperty("lo_name", s(p[0], "name"));
                o.addProperty("location_id", s(p[0], "id"));
                o.addProperty("price", String.format(Locale.US, "%.2f", d(m, "price")));
                o.addProperty("supplier_id", s(p[0], "id"));
                o.addProperty("cate_id", s(m, "cate_id"));
                o.addProperty("buy_count", s(m, "sale_num"));
                all.add(o);
            }
        }
        JsonObject r = page(Reply.ok(""), page, all.size());
        r.addProperty("info_status", all.isEmpty() ? 0 : 1);
        r.addProperty("info_msg", all.isEmpty() ? "暂无数据" : "");
        r.add("info_list", pageOf(all, page));
        return r;
    }
}
