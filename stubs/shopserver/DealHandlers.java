// Stand-in for the shop server (the real server can't be had): deals, the deal cart and the cashier (ctl deal).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DealHandlers {

    private DealHandlers() {
    }

    static void register(Map<String, Handler> t) {
        t.put("deal/detail", DealHandlers::detail);
        t.put("deal/suggest", DealHandlers::suggest);
        t.put("deal/add_cart", DealHandlers::addCart);
        t.put("deal/combination", DealHandlers::combination);
        t.put("deal/combination_commit", DealHandlers::combinationCommit);
        t.put("deal/cart_list", DealHandlers::cartList);
        t.put("deal/cart_update", DealHandlers::cartUpdate);
        t.put("deal/cart_delete", DealHandlers::cartDelete);
        t.put("deal/store_pay", DealHandlers::storePay);
        t.put("deal/store_pay_order", DealHandlers::storePayOrder);
        t.put("deal/pay", DealHandlers::pay);
        t.put("deal/pay_result", DealHandlers::payResult);
    }

    // ---- helpers

    private static String s(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    private static int userId(Req req) {
        JsonObject user = req.user();
        return user == null ? 0 : user.get("id").getAsInt();
    }

    /** The stock row of a spec combination key; null if the deal has no such combination. */
    private static JsonObject stockRow(JsonObject deal, String key) {
        for (JsonElement e : deal.getAsJsonArray("stock")) {
            if (s(e.getAsJsonObject(), "key").equals(key)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean hasSpecs(JsonObject deal) {
        return deal.getAsJsonArray("attrs").size() > 0;
    }

    /** Stock of a combination (the deal's own stock without specs); -1 when the key is unknown. */
    private static int stock(JsonObject deal, String key) {
        if (!hasSpecs(deal)) {
            return deal.get("total_stock").getAsInt();
        }
        JsonObject row = stockRow(deal, key);
        return row == null ? -1 : row.get("stock").getAsInt();
    }

    /** The deal's price for the session user: the price of the user's open bargain of it, else current_price. */
    private static double price(Req req, JsonObject deal) {
        for (JsonElement e : req.state.table("bargain_plays")) {
            JsonObject p = e.getAsJsonObject();
            if (s(p, "goods_id").equals(s(deal, "id")) && p.get("user_id").getAsInt() == userId(req) && p.get("status").getAsInt() == 0) {
                return p.get("price").getAsDouble();
            }
        }
        return deal.get("current_price").getAsDouble();
    }

    private static double unitPrice(Req req, JsonObject deal, String key) {
        JsonObject row = hasSpecs(deal) ? stockRow(deal, key) : null;
        return price(req, deal) + (row == null ? 0 : row.get("price").getAsDouble());
    }

    private static int totalStock(JsonObject deal) {
        if (!hasSpecs(deal)) {
            return deal.get("total_stock").getAsInt();
        }
        int sum = 0;
        for (JsonElement e : deal.getAsJsonArray("stock")) {
            sum += e.getAsJsonObject().get("stock").getAsInt();
        }
        return sum;
    }

    /** deal_attr_stock_json: combination key -> its DealAttrModel fields, ending with add_balance_price. */
    private static void addStockJson(JsonObject into, JsonObject deal) {
        int n = 0;
        for (JsonElement e : deal.getAsJsonArray("stock")) {
            JsonObject st = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(++n));
            o.addProperty("deal_id", s(deal, "id"));
            o.addProperty("stock_cfg", s(st, "stock"));
            o.addProperty("buy_count", "0");
            o.addProperty("price", s(st, "price"));
            o.addProperty("add_balance_price", "0");
            into.add(s(st, "key"), o);
        }
    }

    private static JsonArray dealAttr(JsonObject deal) {
        JsonArray out = new JsonArray();
        for (JsonElement e : deal.getAsJsonArray("attrs")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", s(a, "id"));
            o.addProperty("name", s(a, "name"));
            JsonArray items = new JsonArray();
            for (JsonElement i : a.getAsJsonArray("items")) {
                JsonObject item = new JsonObject();
                item.addProperty("id", s(i.getAsJsonObject(), "id"));
                item.addProperty("name", s(i.getAsJsonObject(), "name"));
                items.add(item);
            }
            o.add("attr_list", items);
            out.add(o);
        }
        return out;
    }

    /** The combination key of chosen attributes (group id -> attribute id); null if a group is missing or wrong. */
    private static String specKey(JsonObject deal, JsonObject chosen) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : deal.getAsJsonArray("attrs")) {
            JsonObject a = e.getAsJsonObject();
            String id = chosen == null ? "" : s(chosen, s(a, "id"));
            boolean found = false;
            for (JsonElement i : a.getAsJsonArray("items")) {
                found |= s(i.getAsJsonObject(), "id").equals(id);
            }
            if (!found) {
                return null;
            }
            ids.add(Integer.parseInt(id));
        }
        Collections.sort(ids);
        StringBuilder sb = new StringBuilder();
        for (Integer id : ids) {
            sb.append(sb.length() > 0 ? "_" : "").append(id);
        }
        return sb.toString();
    }

    private static JsonObject parseObject(String text) {
        try {
            JsonElement e = new JsonParser().parse(text);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static List<JsonObject> cartRows(Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : req.state.table("deal_cart")) {
            if (e.getAsJsonObject().get("user_id").getAsInt() == userId(req)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static int cartNum(Req req) {
        int n = 0;
        for (JsonObject row : cartRows(req)) {
            n += row.get("num").getAsInt();
        }
        return n;
    }

    /** Checks count against the stock of the combination and the per-user limit; null when fine. */
    private static String checkCount(JsonObject deal, String key, int num) {
        if (num < 1) {
            return "购买数量不能小于1";
        }
        if (num > stock(deal, key)) {
            return "库存不足";
        }
        int max = Integer.parseInt(s(deal, "user_max_bought"));
        if (max > 0 && num > max) {
            return "每人限购" + max + "件";
        }
        return null;
    }

    /** Adds num of a deal's combination to the session user's cart; the failure text, or null. */
    private static String add(Req req, JsonObject deal, JsonObject chosen, int num) {
        String key = hasSpecs(deal) ? specKey(deal, chosen) : "";
        if (key == null) {
            return "请选择商品规格";
        }
        JsonObject row = null;
        for (JsonObject r : cartRows(req)) {
            if (s(r, "deal_id").equals(s(deal, "id")) && s(r, "attr_key").equals(key)) {
                row = r;
            }
        }
        int have = row == null ? 0 : row.get("num").getAsInt();
        String fault = checkCount(deal, key, have + num);
        if (fault != null) {
            return fault;
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("id", req.state.nextId("deal_cart"));
            row.addProperty("user_id", userId(req));
            row.addProperty("deal_id", deal.get("id").getAsInt());
            row.addProperty("attr_key", key);
            req.state.table("deal_cart").add(row);
        }
        row.addProperty("num", have + num);
        return null;
    }

    // ---- deal page

    /** deal/detail: deal_id. */
    static JsonObject detail(Req req) {
        JsonObject deal = req.state.find("deals", "id", req.param("deal_id"));
        if (deal == null) {
            return Reply.fail("商品不存在");
        }
        JsonObject store = req.state.find("stores", "id", s(deal, "store_id"));
        JsonObject r = Reply.ok("");
        for (String f : new String[]{"id", "name", "icon", "brief", "description", "set_meal", "notes", "avg_point", "is_shop",
                "buy_type", "user_min_bought", "user_max_bought", "buy_count"}) {
            r.addProperty(f, s(deal, f));
        }
        r.add("oimages", deal.get("images"));
        r.addProperty("supplier_name", s(store, "name"));
        r.addProperty("discount_name", "");
        r.addProperty("f_current_price", money(price(req, deal)));
        r.addProperty("f_origin_price", money(deal.get("origin_price").getAsDouble()));
        r.addProperty("location_id", s(deal, "store_id"));
        JsonObject branches = req.state.find("deal_branches", "deal_id", s(deal, "id"));
        r.addProperty("supplier_location_count", String.valueOf(branches == null ? 1 : branches.getAsJsonArray("location_ids").size()));
        r.addProperty("json_url", "http://shop-server.example/wap/index.php?ctl=deal&data_id=" + s(deal, "id"));
        r.addProperty("in_cart", deal.get("in_cart").getAsInt());
        r.addProperty("cart_num", cartNum(req));
        int uid = userId(req);
        int count = 0;
        boolean mine = false;
        for (JsonElement e : req.state.table("deal_collect")) {
            JsonObject c = e.getAsJsonObject();
            if (s(c, "deal_id").equals(s(deal, "id"))) {
                count++;
                mine |= s(c, "user_id").equals(String.valueOf(uid));
            }
        }
        r.addProperty("is_collect", mine ? "1" : "0");
        r.addProperty("collect_count", String.valueOf(count));
        r.addProperty("max_bought", String.valueOf(totalStock(deal)));
        JsonObject stock = new JsonObject();
        addStockJson(stock, deal);
        r.addProperty("deal_attr_stock_json", stock.toString());
        r.add("deal_attr", dealAttr(deal));
        JsonObject time = new JsonObject();
        time.addProperty("status", totalStock(deal) > 0 ? "1" : "0");
        time.addProperty("data", "");
        r.add("check_deal_time", time);
        JsonArray others = new JsonArray();
        for (JsonElement e : req.state.table("deals")) {
            JsonObject d = e.getAsJsonObject();
            if (s(d, "store_id").equals(s(deal, "store_id")) && s(d, "is_shop").equals("0") && d != deal) {
                JsonObject o = new JsonObject();
                o.addProperty("id", s(d, "id"));
                o.addProperty("name", s(d, "name"));
                o.addProperty("icon", s(d, "icon"));
                o.addProperty("origin_price", s(d, "origin_price"));
                o.addProperty("current_price", s(d, "current_price"));
                o.addProperty("buy_count", s(d, "buy_count"));
                others.add(o);
            }
        }
        r.add("other_location_deal", others);
        if (deal.getAsJsonArray("relate").size() > 0) {
            JsonArray goods = new JsonArray();
            for (JsonElement id : deal.getAsJsonArray("relate")) {
                JsonObject d = req.state.find("deals", "id", id.getAsString());
                JsonObject o = new JsonObject();
                o.addProperty("id", s(d, "id"));
                o.addProperty("name", s(d, "name"));
                o.addProperty("icon", s(d, "icon"));
                o.addProperty("f_current_price", money(d.get("current_price").getAsDouble()));
                goods.add(o);
            }
            JsonObject relate = new JsonObject();
            relate.add("goodsList", goods);
            r.add("relate_data", relate);
        }
        JsonArray locations = new JsonArray();
        if (store != null) {
            JsonObject l = new JsonObject();
            l.addProperty("id", s(store, "id"));
            l.addProperty("address", s(store, "address"));
            l.addProperty("tel", s(store, "tel"));
            l.addProperty("is_main", "1");
            l.add("xpoint", store.get("xpoint"));
            l.add("ypoint", store.get("ypoint"));
            locations.add(l);
        }
        r.add("supplier_location_list", locations);
        r.add("promotes_list", named(deal.getAsJsonArray("promotes"), "description"));
        r.add("deal_tags", named(deal.getAsJsonArray("tags"), "name"));
        r.addProperty("share_title", s(deal, "name"));
        r.addProperty("share_content", s(deal, "brief"));
        r.addProperty("share_img", s(deal, "icon"));
        r.addProperty("share_url", s(r, "json_url"));
        return r;
    }

    private static JsonArray named(JsonArray texts, String field) {
        JsonArray out = new JsonArray();
        for (JsonElement e : texts) {
            JsonObject o = new JsonObject();
            o.addProperty(field, e.getAsString());
            out.add(o);
        }
        return out;
    }

    /** deal/suggest: deal_id. The other deals of its store of the same kind. */
    static JsonObject suggest(Req req) {
        JsonObject deal = req.state.find("deals", "id", req.param("deal_id"));
        if (deal == null) {
            return Reply.fail("商品不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : req.state.table("deals")) {
            JsonObject d = e.getAsJsonObject();
            if (d != deal && s(d, "store_id").equals(s(deal, "store_id")) && s(d, "is_shop").equals(s(deal, "is_shop"))) {
                JsonObject o = new JsonObject();
                for (String f : new String[]{"id", "name", "icon", "current_price", "origin_price", "buy_count"}) {
                    o.addProperty(f, s(d, f));
                }
                list.add(o);
            }
        }
        JsonObject r = Reply.ok("");
        r.add("recommend_data", list);
        return r;
    }

    /** deal/add_cart: deal_id, deal_attr (JSON: group id -> attribute id), num. */
    static JsonObject addCart(Req req) {
        if (req.user() == null) {
            return Reply.fail("请先登录");
        }
        JsonObject deal = req.state.find("deals", "id", req.param("deal_id"));
        if (deal == null) {
            return Reply.fail("商品不存在");
        }
        String fault = add(req, deal, parseObject(req.param("deal_attr")), req.intParam("num", 0));
        if (fault != null) {
            return Reply.fail(fault);
        }
        JsonObject r = Reply.ok("加入购物车成功");
        r.addProperty("cart_num", cartNum(req));
        return r;
    }

    /** deal/combination: deal_id. The deal and its related goods, with the stock of all their specs. */
    static JsonObject combination(Req req) {
        JsonObject deal = req.state.find("deals", "id", req.param("deal_id"));
        if (deal == null) {
            return Reply.fail("商品不存在");
        }
        JsonObject stock = new JsonObject();
        addStockJson(stock, deal);
        JsonObject relate = new JsonObject();
        relate.add("subject", combinationGoods(deal));
        JsonArray goods = new JsonArray();
        for (JsonElement id : deal.getAsJsonArray("relate")) {
            JsonObject d = req.state.find("deals", "id", id.getAsString());
            addStockJson(stock, d);
            JsonObject g = combinationGoods(d);
            g.addProperty("f_icon", s(d, "icon"));
            goods.add(g);
        }
        relate.add("goodsList", goods);
        JsonObject r = Reply.ok("");
        r.addProperty("deal_attr_stock_json", stock.toString());
        r.add("relate_data", relate);
        return r;
    }

    private static JsonObject combinationGoods(JsonObject d) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "name", "icon", "user_min_bought", "user_max_bought"}) {
            o.addProperty(f, s(d, f));
        }
        o.addProperty("f_current_price", money(d.get("current_price").getAsDouble()));
        o.addProperty("max_bought", String.valueOf(totalStock(d)));
        if (hasSpecs(d)) {
            o.add("deal_attr", dealAttr(d));
        }
        return o;
    }

    /** deal/combination_commit: ids (comma-joined), deal_attr (JSON: deal id -> group id -> attribute id). One of each into the cart. */
    static JsonObject combinationCommit(Req req) {
        if (req.user() == null) {
            return Reply.fail("请先登录");
        }
        JsonObject attrs = parseObject(req.param("deal_attr"));
        List<JsonObject> deals = new ArrayList<>();
        for (String id : req.param("ids").split(",")) {
            JsonObject deal = req.state.find("deals", "id", id.trim());
            if (deal == null) {
                return Reply.fail("商品不存在");
            }
            deals.add(deal);
        }
        for (JsonObject deal : deals) {
            JsonObject chosen = attrs != null && attrs.has(s(deal, "id")) && attrs.get(s(deal, "id")).isJsonObject()
                    ? attrs.getAsJsonObject(s(deal, "id")) : null;
            String key = hasSpecs(deal) ? specKey(deal, chosen) : "";
            String fault = key == null ? "请选择商品规格" : checkCount(deal, key, 1);
            if (fault != null) {
                return Reply.fail(s(deal, "name") + ":" + fault);
            }
        }
        for (JsonObject deal : deals) {
            String fault = add(req, deal, attrs == null || !attrs.has(s(deal, "id")) ? null : attrs.getAsJsonObject(s(deal, "id")), 1);
            if (fault != null) {
                return Reply.fail(s(deal, "name") + ":" + fault);
            }
        }
        return Reply.ok("已加入购物车");
    }

    // ---- cart

    /** deal/cart_list: the session user's cart, by store. */
    static JsonObject cartList(Req req) {
        if (req.user() == null) {
            return Reply.fail("请先登录");
        }
        Map<String, JsonArray> byStore = new LinkedHashMap<>();
        for (JsonObject row : cartRows(req)) {
            JsonObject deal = req.state.find("deals", "id", s(row, "deal_id"));
            String key = s(row, "attr_key");
            JsonObject o = new JsonObject();
            o.addProperty("id", s(row, "id"));
            o.addProperty("deal_id", s(deal, "id"));
            o.addProperty("name", s(deal, "name"));
            o.addProperty("icon", s(deal, "icon"));
            o.addProperty("number", row.get("num").getAsInt());
            o.addProperty("unit_price", money(unitPrice(req, deal, key)));
            o.addProperty("attr_key", key);
            StringBuilder attr = new StringBuilder();
            StringBuilder attrStr = new StringBuilder();
            JsonArray groups = deal.getAsJsonArray("attrs");
            List<String> chosen = key.isEmpty() ? new ArrayList<>() : java.util.Arrays.asList(key.split("_"));
            for (int g = 0; g < groups.size(); g++) {
                JsonArray items = groups.get(g).getAsJsonObject().getAsJsonArray("items");
                for (int i = 0; i < items.size(); i++) {
                    if (chosen.contains(s(items.get(i).getAsJsonObject(), "id"))) {
                        attr.append(attr.length() > 0 ? "," : "").append(g).append('_').append(i);
                        attrStr.append(attrStr.length() > 0 ? " " : "").append(s(items.get(i).getAsJsonObject(), "name"));
                    }
                }
            }
            o.addProperty("attr", attr.toString());
            o.addProperty("attr_str", attrStr.toString());
            o.add("deal_attr", dealAttr(deal));
            JsonObject stock = new JsonObject();
            addStockJson(stock, deal);
            o.addProperty("deal_attr_stock_json", stock.toString());
            o.addProperty("user_min_bought", s(deal, "user_min_bought"));
            o.addProperty("user_max_bought", s(deal, "user_max_bought"));
            o.addProperty("max_bought", String.valueOf(stock(deal, key)));
            byStore.computeIfAbsent(s(deal, "store_id"), k -> new JsonArray()).add(o);
        }
        JsonArray stores = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byStore.entrySet()) {
            JsonObject store = new JsonObject();
            store.addProperty("supplier_name", s(req.state.find("stores", "id", e.getKey()), "name"));
            store.add("list", e.getValue());
            stores.add(store);
        }
        JsonObject r = Reply.ok("");
        r.add("cart_list", stores);
        return r;
    }

    private static JsonObject myCartRow(Req req) {
        for (JsonObject row : cartRows(req)) {
            if (s(row, "id").equals(req.param("id"))) {
                return row;
            }
        }
        return null;
    }

    /** deal/cart_update: id, num, attr_key (empty keeps the specs). */
    static JsonObject cartUpdate(Req req) {
        JsonObject row = myCartRow(req);
        if (row == null) {
            return Reply.fail("购物车中没有该商品");
        }
        JsonObject deal = req.state.find("deals", "id", s(row, "deal_id"));
        String key = req.param("attr_key").isEmpty() ? s(row, "attr_key") : req.param("attr_key");
        if (hasSpecs(deal) && stockRow(deal, key) == null) {
            return Reply.fail("请选择商品规格");
        }
        String fault = checkCount(deal, key, req.intParam("num", 0));
        if (fault != null) {
            return Reply.fail(fault);
        }
        row.addProperty("attr_key", key);
        row.addProperty("num", req.intParam("num", 0));
        return Reply.ok("");
    }

    /** deal/cart_delete: id. */
    static JsonObject cartDelete(Req req) {
        JsonObject row = myCartRow(req);
        if (row == null) {
            return Reply.fail("购物车中没有该商品");
        }
        req.state.table("deal_cart").remove(row);
        return Reply.ok("删除成功");
    }

    // ---- store bill and payment

    /** deal/store_pay: location_id. The store's promotions and the payment types. */
    static JsonObject storePay(Req req) {
        JsonObject store = req.state.find("stores", "id", req.param("location_id"));
        JsonObject pay = req.state.find("store_pay", "store_id", req.param("location_id"));
        if (store == null || pay == null) {
            return Reply.fail("该商家暂不支持优惠买单");
        }
        JsonObject r = Reply.ok("");
        r.addProperty("store_name", s(store, "name"));
        r.add("promotes", pay.get("promotes"));
        r.add("payment_list", req.state.table("payments"));
        return r;
    }

    /** deal/store_pay_order: location_id, money, payment. An unpaid store bill (type 2) less the best promotion. */
    static JsonObject storePayOrder(Req req) {
        if (req.user() == null) {
            return Reply.fail("请先登录");
        }
        JsonObject store = req.state.find("stores", "id", req.param("location_id"));
        JsonObject pay = req.state.find("store_pay", "store_id", req.param("location_id"));
        if (store == null || pay == null) {
            return Reply.fail("该商家暂不支持优惠买单");
        }
        if (req.state.find("payments", "id", req.param("payment")) == null) {
            return Reply.fail("请选择支付方式");
        }
        double amount;
        try {
            amount = Double.parseDouble(req.param("money"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            return Reply.fail("请输入消费金额");
        }
        double minus = 0;
        for (JsonElement e : pay.getAsJsonArray("promotes")) {
            JsonObject p = e.getAsJsonObject();
            if (amount >= p.get("full").getAsDouble()) {
                minus = Math.max(minus, p.get("minus").getAsDouble());
            }
        }
        int id = req.state.nextId("deal_orders");
        Date now = new Date();
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("order_sn", new SimpleDateFormat("yyyyMMddHHmmss").format(now) + String.format("%04d", id));
        order.addProperty("user_id", userId(req));
        order.addProperty("deal_id", 0);
        order.addProperty("name", s(store, "name") + " 优惠买单");
        order.addProperty("price", money(amount));
        order.addProperty("num", 1);
        order.addProperty("total_price", money(amount - minus));
        order.addProperty("pay_status", 0);
        order.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
        order.addProperty("type", 2);
        req.state.table("deal_orders").add(order);
        JsonObject r = Reply.ok("");
        r.addProperty("order_id", id);
        r.addProperty("total_price", money(amount));
        r.addProperty("pay_price", money(amount - minus));
        r.addProperty("pay_amount", money(amount - minus));
        r.addProperty("payment", req.intParam("payment", 0));
        return r;
    }

    /** deal/pay: order_id of the session user. What the payment SDK needs; the billing itself is outside. */
    static JsonObject pay(Req req) {
        JsonObject order = req.state.find("deal_orders", "id", req.param("order_id"));
        if (order == null || order.get("user_id").getAsInt() != userId(req)) {
            return Reply.fail("订单不存在");
        }
        JsonObject sdk = new JsonObject();
        sdk.addProperty("order_sn", s(order, "order_sn"));
        sdk.addProperty("pay_money", s(order, "total_price"));
        JsonObject code = new JsonObject();
        code.add("sdk_code", sdk);
        JsonObject r = Reply.ok("");
        r.addProperty("order_id", s(order, "id"));
        r.addProperty("title", s(order, "name"));
        r.addProperty("pay_status", order.get("pay_status").getAsInt());
        r.add("payment_code", code);
        return r;
    }

    /** deal/pay_result: order_id. A paid order's number; an unpaid one fails. */
    static JsonObject payResult(Req req) {
        JsonObject order = req.state.find("deal_orders", "id", req.param("order_id"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        if (order.get("pay_status").getAsInt() != 1) {
            return Reply.fail("订单未支付");
        }
        JsonObject r = Reply.ok("");
        r.addProperty("order_sn", s(order, "order_sn"));
        r.addProperty("pay_info", "付款成功");
        r.addProperty("buy_type", "0");
        r.addProperty("order_type", "0");
        r.addProperty("is_main", "0");
        r.addProperty("coupon_name", s(order, "name"));
        r.add("couponlist", new JsonArray());
        return r;
    }
}
