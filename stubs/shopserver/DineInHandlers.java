// Stand-in for the shop server (the real server can't be had): dine-in ordering by QR code (ctl dc).
// A table is (location_id, box_number, fit_type); its cart (dc_cart) is shared by everyone at it.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

final class DineInHandlers {

    private static final int PAGE_SIZE = 10;
    private static final String[] STATES = {"", "待支付", "已支付", "已取消"};

    private DineInHandlers() {
    }

    static void register(java.util.Map<String, Handler> t) {
        t.put("dc/qrcode", DineInHandlers::qrcode);
        t.put("dc/dishes", DineInHandlers::dishes);
        t.put("dc/cart", DineInHandlers::cart);
        t.put("dc/add_cart", DineInHandlers::addCart);
        t.put("dc/delete_dish", DineInHandlers::deleteDish);
        t.put("dc/clear_cart", DineInHandlers::clearCart);
        t.put("dc/norms", DineInHandlers::norms);
        t.put("dc/search", DineInHandlers::search);
        t.put("dc/collect_list", DineInHandlers::collectList);
        t.put("dc/collect", DineInHandlers::collect);
        t.put("dc/cancel_collect", DineInHandlers::cancelCollect);
        t.put("dc/can_confirm", DineInHandlers::canConfirm);
        t.put("dc/confirm", DineInHandlers::confirm);
        t.put("dc/return_cart", DineInHandlers::returnCart);
        t.put("dc/create_order", DineInHandlers::createOrder);
        t.put("dc/tastes", DineInHandlers::tastes);
        t.put("dc/orders", DineInHandlers::orders);
        t.put("dc/order", DineInHandlers::order);
        t.put("dc/cancel_order", DineInHandlers::cancelOrder);
        t.put("dc/can_pay", DineInHandlers::canPay);
    }

    // ---- helpers

    private static String s(JsonObject o, String k) {
        return o.get(k).getAsString();
    }

    private static List<JsonObject> rows(Req req, String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : req.state.table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (s(o, field).equals(value)) {
                out.add(o);
            }
        }
        return out;
    }

    private static boolean atTable(Req req, JsonObject o) {
        return s(o, "location_id").equals(req.param("location_id")) && s(o, "box_number").equals(req.param("box_number"))
                && s(o, "fit_type").equals(req.param("fit_type"));
    }

    private static List<JsonObject> tableCart(Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : req.state.table("dc_cart")) {
            if (atTable(req, e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** Units of the dish in the table's cart. */
    private static int dishCount(Req req, String menuId) {
        int n = 0;
        for (JsonObject line : tableCart(req)) {
            if (s(line, "menu_id").equals(menuId)) {
                n += line.get("num").getAsInt();
            }
        }
        return n;
    }

    private static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static boolean collected(Req req, String menuId) {
        for (JsonObject c : rows(req, "dc_collects", "menu_id", menuId)) {
            if (s(c, "user_id").equals(req.param("user_id"))) {
                return true;
            }
        }
        return false;
    }

    /** The user holding the table's confirm lock; null if none. */
    private static JsonObject lock(Req req) {
        for (JsonElement e : req.state.table("dc_locks")) {
            if (atTable(req, e.getAsJsonObject())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static void unlock(Req req) {
        req.state.table("dc_locks").remove(lock(req));
    }

    private static JsonObject withDetails(JsonObject reply, JsonElement details) {
        reply.add("details", details);
        return reply;
    }

    private static JsonObject change(int status, String msg, Req req, String menuId, JsonObject line) {
        JsonObject d = new JsonObject();
        d.addProperty("status", status);
        d.addProperty("msg", msg);
        d.addProperty("real_num", dishCount(req, menuId));
        d.addProperty("c_real_num", line == null ? 0 : line.get("num").getAsInt());
        return withDetails(Reply.ok(msg), d);
    }

    // ---- table, menu

    /** dc/qrcode: the table a scanned code names; an unknown code gives empty details. */
    static JsonObject qrcode(Req req) {
        JsonObject table = req.state.find("dc_tables", "qrcode", req.param("qrcode").trim());
        JsonObject d = new JsonObject();
        d.add("location_id", table == null ? JsonNull.INSTANCE : table.get("location_id"));
        d.add("box_number", table == null ? JsonNull.INSTANCE : table.get("box_number"));
        d.add("fit_type", table == null ? JsonNull.INSTANCE : table.get("fit_type"));
        d.addProperty("from_app", 1);
        return withDetails(Reply.ok(table == null ? "无效的二维码" : ""), d);
    }

    private static JsonObject dish(Req req, JsonObject m) {
        String id = s(m, "id");
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("name", s(m, "name"));
        d.addProperty("cate_id", s(m, "cate_id"));
        d.addProperty("dish_url", s(m, "dish_url"));
        d.addProperty("is_classify", s(m, "is_classify"));
        d.addProperty("sale_num", s(m, "sale_num"));
        d.addProperty("collect_num", String.valueOf(rows(req, "dc_collects", "menu_id", id).size()));
        d.addProperty("has_collected", collected(req, id) ? 1 : 0);
        return d;
    }

    /** dc/dishes: the store and its menu by category, with each dish's count in the table cart. */
    static JsonObject dishes(Req req) {
        JsonObject store = req.state.find("stores", "id", req.param("location_id"));
        JsonObject loc = req.state.find("dc_locations", "store_id", req.param("location_id"));
        if (store == null || loc == null) {
            return Reply.fail("商家不存在");
        }
        JsonObject d = new JsonObject();
        d.addProperty("name", s(store, "name"));
        d.addProperty("tel", s(store, "tel"));
        d.addProperty("avg_point", store.get("avg_point").getAsFloat());
        d.addProperty("avatar_url", s(loc, "avatar_url"));
        d.addProperty("event_count", loc.get("event_count").getAsInt());
        d.addProperty("dc_location_notice", s(loc, "notice"));
        d.addProperty("open_time", s(store, "open_time"));
        d.addProperty("address", s(store, "address"));
        JsonArray cates = new JsonArray();
        for (JsonObject c : rows(req, "dc_cates", "location_id", req.param("location_id"))) {
            JsonArray list = new JsonArray();
            for (JsonObject m : rows(req, "dc_menus", "cate_id", s(c, "id"))) {
                JsonObject dish = dish(req, m);
                dish.addProperty("price", m.get("price").getAsDouble());
                dish.addProperty("cart_num", String.valueOf(dishCount(req, s(m, "id"))));
                list.add(dish);
            }
            JsonObject cate = new JsonObject();
            cate.addProperty("id", s(c, "id"));
            cate.addProperty("name", s(c, "name"));
            cate.add("dishes", list);
            cates.add(cate);
        }
        d.add("menu_cates", cates);
        return withDetails(Reply.ok(""), d);
    }

    /** dc/norms: the dish's option groups. */
    static JsonObject norms(Req req) {
        JsonArray groups = new JsonArray();
        for (JsonObject g : rows(req, "dc_norms", "menu_id", req.param("menu_id"))) {
            JsonObject group = g.deepCopy();
            group.remove("menu_id");
            for (JsonElement e : group.getAsJsonArray("type_infos")) {
                e.getAsJsonObject().addProperty("father_id", s(g, "type_id"));
            }
            groups.add(group);
        }
        return withDetails(Reply.ok(""), groups);
    }

    /** dc/search: the store's dishes whose name holds the keyword ("" = all). */
    static JsonObject search(Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject m : rows(req, "dc_menus", "location_id", req.param("location_id"))) {
            if (s(m, "name").contains(req.param("keyword").trim())) {
                JsonObject dish = dish(req, m);
                dish.addProperty("price", price(m.get("price").getAsDouble()));
                dish.addProperty("num", String.valueOf(dishCount(req, s(m, "id"))));
                list.add(dish);
            }
        }
        return withDetails(Reply.ok(""), list);
    }

    private static String price(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(money(v));
    }

    // ---- cart

    private static JsonObject cartTotals(Req req, String numKey) {
        int n = 0;
        double total = 0;
        for (JsonObject line : tableCart(req)) {
            n += line.get("num").getAsInt();
            total += line.get("num").getAsInt() * line.get("unit_price").getAsDouble();
        }
        JsonObject d = new JsonObject();
        d.addProperty(numKey, n);
        d.addProperty("total_money", money(total));
        return d;
    }

    /** dc/cart: the table's cart lines and totals. */
    static JsonObject cart(Req req) {
        JsonObject d = cartTotals(req, "total_number");
        JsonArray lines = new JsonArray();
        for (JsonObject line : tableCart(req)) {
            JsonObject l = new JsonObject();
            for (String k : new String[]{"id", "menu_id", "num"}) {
                l.addProperty(k, line.get(k).getAsInt());
            }
            l.addProperty("unit_price", line.get("unit_price").getAsDouble());
            for (String k : new String[]{"name", "norms", "norms_info", "cate_id", "user_id", "user_name"}) {
                l.addProperty(k, s(line, k));
            }
            lines.add(l);
        }
        d.add("cart_info", lines);
        return withDetails(Reply.ok(""), d);
    }

    /** dc/add_cart: one more unit of a cart line (from_cart) or of a dish with the chosen options. */
    static JsonObject addCart(Req req) {
        JsonObject line;
        if ("1".equals(req.param("from_cart"))) {
            line = req.state.find("dc_cart", "id", req.param("cart_id"));
            if (line == null || !atTable(req, line)) {
                return Reply.fail("购物车里没有这道菜");
            }
            line.addProperty("num", line.get("num").getAsInt() + 1);
            return change(1, "已加入购物车", req, s(line, "menu_id"), line);
        }
        JsonObject menu = req.state.find("dc_menus", "id", req.param("menu_id"));
        JsonObject user = req.state.find("users", "id", req.param("user_id"));
        if (menu == null || !s(menu, "location_id").equals(req.param("location_id"))) {
            return Reply.fail("菜品不存在");
        }
        if (user == null) {
            return Reply.fail("请先登录");
        }
        double price = menu.get("price").getAsDouble();
        List<String> names = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (String id : req.param("norms").split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            JsonObject opt = option(req, s(menu, "id"), id.trim());
            if (opt == null) {
                return Reply.fail("规格不存在");
            }
            price += Double.parseDouble(s(opt, "class_price"));
            names.add(s(opt, "class_name"));
            ids.add(id.trim());
        }
        String norms = String.join(",", ids);
        line = null;
        for (JsonObject l : tableCart(req)) {
            if (s(l, "menu_id").equals(s(menu, "id")) && s(l, "norms").equals(norms) && s(l, "user_id").equals(s(user, "id"))) {
                line = l;
            }
        }
        if (line == null) {
            line = new JsonObject();
            line.addProperty("id", req.state.nextId("dc_cart"));
            for (String k : new String[]{"location_id", "box_number", "fit_type"}) {
                line.addProperty(k, req.param(k));
            }
            line.addProperty("menu_id", menu.get("id").getAsInt());
            line.addProperty("cate_id", s(menu, "cate_id"));
            line.addProperty("name", s(menu, "name"));
            line.addProperty("menus_url", s(menu, "dish_url"));
            line.addProperty("norms", norms);
            line.addProperty("norms_info", String.join(",", names));
            line.addProperty("unit_price", money(price));
            line.addProperty("user_id", s(user, "id"));
            line.addProperty("user_name", s(user, "user_name"));
            line.addProperty("num", 0);
            req.state.table("dc_cart").add(line);
        }
        line.addProperty("num", line.get("num").getAsInt() + 1);
        return change(1, "已加入购物车", req, s(menu, "id"), line);
    }

    private static JsonObject option(Req req, String menuId, String classId) {
        for (JsonObject g : rows(req, "dc_norms", "menu_id", menuId)) {
            for (JsonElement e : g.getAsJsonArray("type_infos")) {
                if (s(e.getAsJsonObject(), "class_id").equals(classId)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** dc/delete_dish: one unit less, of the dish (from "1") or of the cart line (from "2"). */
    static JsonObject deleteDish(Req req) {
        String menuId = req.param("menu_id");
        JsonObject line = null;
        for (JsonObject l : tableCart(req)) {
            if ("2".equals(req.param("from")) ? s(l, "id").equals(req.param("cart_id")) : s(l, "menu_id").equals(menuId)) {
                line = l;
            }
        }
        if (line == null) {
            return change(0, "购物车里没有这道菜", req, menuId, null);
        }
        line.addProperty("num", line.get("num").getAsInt() - 1);
        if (line.get("num").getAsInt() <= 0) {
            req.state.table("dc_cart").remove(line);
        }
        return change(1, "已减少", req, s(line, "menu_id"), line);
    }

    /** dc/clear_cart: empties the table's cart. */
    static JsonObject clearCart(Req req) {
        for (Iterator<JsonElement> it = req.state.table("dc_cart").iterator(); it.hasNext(); ) {
            if (atTable(req, it.next().getAsJsonObject())) {
                it.remove();
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("status", 1);
        d.addProperty("msg", "购物车已清空");
        return withDetails(Reply.ok(""), d);
    }

    // ---- favourites

    /** dc/collect_list: the user's favourite dishes of the store, with the table cart's counts. */
    static JsonObject collectList(Req req) {
        JsonObject d = cartTotals(req, "total_num");
        JsonArray list = new JsonArray();
        for (JsonObject c : rows(req, "dc_collects", "user_id", req.param("user_id"))) {
            JsonObject m = req.state.find("dc_menus", "id", s(c, "menu_id"));
            if (!s(m, "location_id").equals(req.param("location_id"))) {
                continue;
            }
            JsonObject dish = dish(req, m);
            dish.addProperty("menus_url", s(m, "dish_url"));
            dish.addProperty("price", price(m.get("price").getAsDouble()));
            dish.addProperty("single_num", String.valueOf(dishCount(req, s(m, "id"))));
            list.add(dish);
        }
        d.add("sc_info", list);
        return withDetails(Reply.ok(""), d);
    }

    /** dc/collect: adds the dish to the user's favourites. */
    static JsonObject collect(Req req) {
        JsonObject d = new JsonObject();
        if (req.state.find("dc_menus", "id", req.param("menu_id")) == null || req.param("user_id").isEmpty()) {
            d.addProperty("sc_status", 0);
            d.addProperty("sc_msg", "收藏失败");
        } else {
            if (!collected(req, req.param("menu_id"))) {
                JsonObject c = new JsonObject();
                c.addProperty("user_id", req.param("user_id"));
                c.addProperty("menu_id", req.param("menu_id"));
                req.state.table("dc_collects").add(c);
            }
            d.addProperty("sc_status", 1);
            d.addProperty("sc_msg", "收藏成功");
        }
        return withDetails(Reply.ok(""), d);
    }

    /** dc/cancel_collect: removes the dish from the user's favourites. */
    static JsonObject cancelCollect(Req req) {
        boolean removed = false;
        for (Iterator<JsonElement> it = req.state.table("dc_collects").iterator(); it.hasNext(); ) {
            JsonObject c = it.next().getAsJsonObject();
            if (s(c, "menu_id").equals(req.param("menu_id")) && s(c, "user_id").equals(req.param("user_id"))) {
                it.remove();
                removed = true;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("qxsc_status", removed ? 1 : 0);
        d.addProperty("qxsc_msg", removed ? "已取消收藏" : "未收藏该菜品");
        return withDetails(Reply.ok(""), d);
    }

    // ---- confirm and order

    /** dc/can_confirm: qr_status 2 while another user at the table is confirming, else 1. */
    static JsonObject canConfirm(Req req) {
        JsonObject lock = lock(req);
        JsonObject d = new JsonObject();
        d.addProperty("qr_status", lock != null && !s(lock, "user_id").equals(req.param("user_id")) ? 2 : 1);
        return withDetails(Reply.ok(""), d);
    }

    /** dc/confirm: takes the table's confirm lock and returns the cart to confirm. */
    static JsonObject confirm(Req req) {
        JsonObject lock = lock(req);
        if (lock != null && !s(lock, "user_id").equals(req.param("user_id"))) {
            return Reply.fail("已有人确认订单");
        }
        if (tableCart(req).isEmpty()) {
            return Reply.fail("购物车是空的");
        }
        if (lock == null) {
            lock = new JsonObject();
            for (String k : new String[]{"location_id", "box_number", "fit_type", "user_id"}) {
                lock.addProperty(k, req.param(k));
            }
            req.state.table("dc_locks").add(lock);
        }
        JsonObject store = req.state.find("stores", "id", req.param("location_id"));
        JsonObject loc = req.state.find("dc_locations", "store_id", req.param("location_id"));
        JsonObject totals = cartTotals(req, "n");
        JsonObject d = new JsonObject();
        d.addProperty("location_name", s(store, "name"));
        d.addProperty("location_avatar", s(loc, "avatar_url"));
        d.addProperty("all_number", totals.get("n").getAsInt());
        d.addProperty("all_price", totals.get("total_money").getAsDouble());
        d.add("cart_info", orderLines(tableCart(req)));
        d.add("pay_styles", loc.get("pay_styles"));
        return withDetails(Reply.ok(""), d);
    }

    private static JsonArray orderLines(List<JsonObject> cart) {
        JsonArray lines = new JsonArray();
        for (JsonObject line : cart) {
            JsonObject l = new JsonObject();
            l.addProperty("name", s(line, "name"));
            l.addProperty("menus_url", s(line, "menus_url"));
            l.addProperty("num", s(line, "num"));
            l.addProperty("unit_price", price(line.get("unit_price").getAsDouble()));
            l.addProperty("norms_info", s(line, "norms_info"));
            lines.add(l);
        }
        return lines;
    }

    /** dc/return_cart: releases the confirm lock the user holds. */
    static JsonObject returnCart(Req req) {
        JsonObject lock = lock(req);
        if (lock != null && s(lock, "user_id").equals(req.param("user_id"))) {
            unlock(req);
        }
        return Reply.ok("");
    }

    /** dc/create_order: the order of the table's cart, by the user holding the lock; empties the cart. */
    static JsonObject createOrder(Req req) {
        JsonObject lock = lock(req);
        if (lock == null || !s(lock, "user_id").equals(req.param("user_id"))) {
            return Reply.fail("请先确认订单");
        }
        List<JsonObject> cart = tableCart(req);
        if (cart.isEmpty()) {
            return Reply.fail("购物车是空的");
        }
        if (req.intParam("diners", 0) <= 0) {
            return Reply.fail("请填写就餐人数");
        }
        JsonObject loc = req.state.find("dc_locations", "store_id", req.param("location_id"));
        JsonObject pay = null;
        for (JsonElement e : loc.getAsJsonArray("pay_styles")) {
            if (s(e.getAsJsonObject(), "payment_id").equals(req.param("payment_id"))) {
                pay = e.getAsJsonObject();
            }
        }
        if (pay == null) {
            return Reply.fail("请选择支付方式");
        }
        JsonObject totals = cartTotals(req, "n");
        int id = req.state.nextId("dc_orders");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("order_sn", new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + String.format("%06d", id));
        for (String k : new String[]{"user_id", "location_id", "box_number", "fit_type", "remarks", "payment_id", "diners"}) {
            o.addProperty(k, req.param(k));
        }
        o.addProperty("payment_info", s(pay, "payment_info"));
        o.addProperty("count", totals.get("n").getAsInt());
        o.addProperty("total_price", totals.get("total_money").getAsDouble());
        o.add("lines", orderLines(cart));
        o.addProperty("state", 1);
        o.addProperty("pay_status", "0");
        o.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()));
        req.state.table("dc_orders").add(o);
        for (JsonObject line : cart) {
            req.state.table("dc_cart").remove(line);
        }
        unlock(req);
        JsonObject r = Reply.ok("下单成功");
        r.addProperty("order_id", id);
        return r;
    }

    /** dc/tastes: the taste tags. */
    static JsonObject tastes(Req req) {
        return withDetails(Reply.ok(""), req.state.table("dc_tastes").deepCopy());
    }

    // ---- my orders

    private static JsonObject state(JsonObject o) {
        JsonObject st = new JsonObject();
        st.addProperty("state", o.get("state").getAsInt());
        st.addProperty("state_format", STATES[o.get("state").getAsInt()]);
        return st;
    }

    private static JsonObject ownOrder(Req req) {
        JsonObject o = req.state.find("dc_orders", "id", req.param("order_id"));
        return o != null && s(o, "user_id").equals(req.param("user_id")) ? o : null;
    }

    /** dc/orders: the user's dine-in orders, newest first, by page. */
    static JsonObject orders(Req req) {
        List<JsonObject> mine = rows(req, "dc_orders", "user_id", req.param("user_id"));
        int page = Math.max(1, req.intParam("page", 1));
        JsonArray list = new JsonArray();
        for (int i = mine.size() - 1 - (page - 1) * PAGE_SIZE; i >= 0 && i >= mine.size() - page * PAGE_SIZE; i--) {
            JsonObject o = mine.get(i);
            JsonObject store = req.state.find("stores", "id", s(o, "location_id"));
            JsonObject row = new JsonObject();
            row.addProperty("id", s(o, "id"));
            row.addProperty("preview", s(req.state.find("dc_locations", "store_id", s(o, "location_id")), "avatar_url"));
            row.addProperty("location_name", s(store, "name"));
            row.add("order_state", state(o));
            row.addProperty("count", s(o, "count"));
            row.addProperty("total_price", o.get("total_price").getAsDouble());
            JsonArray names = new JsonArray();
            for (JsonElement l : o.getAsJsonArray("lines")) {
                JsonObject n = new JsonObject();
                n.addProperty("name", s(l.getAsJsonObject(), "name"));
                names.add(n);
            }
            row.add("menu_name", names);
            row.addProperty("pay_status", s(o, "pay_status"));
            row.addProperty("payment_id", s(o, "payment_id"));
            list.add(row);
        }
        JsonObject p = new JsonObject();
        p.addProperty("page", page);
        p.addProperty("page_total", Math.max(1, (mine.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        p.addProperty("page_size", PAGE_SIZE);
        JsonObject r = Reply.ok("");
        r.add("page", p);
        r.add("order_list", list);
        return r;
    }

    /** dc/order: one of the user's orders. */
    static JsonObject order(Req req) {
        JsonObject o = ownOrder(req);
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        JsonObject info = new JsonObject();
        info.addProperty("id", s(o, "id"));
        info.addProperty("fit_quantity", o.get("diners").getAsInt());
        info.addProperty("box_number", s(o, "box_number"));
        info.addProperty("order_count", s(o, "count"));
        info.addProperty("pay_price", o.get("total_price").getAsDouble());
        JsonArray menu = new JsonArray();
        for (JsonElement l : o.getAsJsonArray("lines")) {
            JsonObject m = l.getAsJsonObject().deepCopy();
            m.add("dish_url", m.remove("menus_url"));
            menu.add(m);
        }
        info.add("order_menu", menu);
        info.add("order_state", state(o));
        info.addProperty("order_sn", s(o, "order_sn"));
        info.addProperty("payment_info", s(o, "payment_info"));
        info.addProperty("payment_id", s(o, "payment_id"));
        info.addProperty("dc_comment", s(o, "remarks"));
        info.addProperty("create_time_format", s(o, "create_time"));
        info.addProperty("diners_number", s(o, "diners"));
        JsonObject r = Reply.ok("");
        r.add("order_info", info);
        return r;
    }

    /** dc/cancel_order: cancels an unpaid or paid order of the user. */
    static JsonObject cancelOrder(Req req) {
        JsonObject o = ownOrder(req);
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        if (o.get("state").getAsInt() == 3) {
            return Reply.fail("订单已取消");
        }
        o.addProperty("state", 3);
        return Reply.ok("订单已取消");
    }

    /** dc/can_pay: whether the order still waits for payment. */
    static JsonObject canPay(Req req) {
        JsonObject o = ownOrder(req);
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        if (o.get("state").getAsInt() != 1 || !"0".equals(s(o, "pay_status"))) {
            return Reply.fail(o.get("state").getAsInt() == 3 ? "订单已取消" : "订单已支付");
        }
        return Reply.ok("");
    }
}
