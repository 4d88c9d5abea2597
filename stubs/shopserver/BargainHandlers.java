// Stand-in for the shop server (the real server can't be had): bargains (ctl bargain).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class BargainHandlers {

    private static final int PAGE_SIZE = 10;
    /** Each cut takes this share of what is left above the floor. */
    private static final double CUT_SHARE = 0.3;

    private BargainHandlers() {
    }

    static void register(Map<String, Handler> t) {
        t.put("bargain/types", BargainHandlers::types);
        t.put("bargain/list", BargainHandlers::list);
        t.put("bargain/detail", BargainHandlers::detail);
        t.put("bargain/play", BargainHandlers::play);
    }

    private static String s(JsonObject row, String field) {
        return CouponHandlers.s(row, field);
    }

    private static double d(JsonObject row, String field) {
        return row.get(field).getAsDouble();
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(text).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<JsonObject> plays(Req req, String goodsId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : req.state.table("bargain_plays")) {
            if (s(e.getAsJsonObject(), "goods_id").equals(goodsId)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonObject play(Req req, String goodsId, String userId) {
        for (JsonObject p : plays(req, goodsId)) {
            if (s(p, "user_id").equals(userId)) {
                return p;
            }
        }
        return null;
    }

    private static boolean ended(JsonObject b) {
        return time(s(b, "end_time")) < System.currentTimeMillis();
    }

    /** bargain/types: the bargain categories. */
    static JsonObject types(Req req) {
        JsonArray list = new JsonArray();
        for (JsonElement e : req.state.table("bargain_cates")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", s(c, "id"));
            o.addProperty("name", s(c, "name"));
            o.addProperty("img", s(c, "img"));
            list.add(o);
        }
        JsonObject indexs = new JsonObject();
        indexs.add("list", list);
        JsonObject r = Reply.ok("");
        r.add("indexs", indexs);
        return r;
    }

    /**
     * bargain/list: a page of bargain goods of a category; sort 1 price up, 2 price down, 3 most
     * players, 4 lowest floor price, else newest. msg_status 1 new, 2 being bargained, 3 ended.
     */
    static JsonObject list(Req req) {
        String cate = req.param("cate_id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : req.state.table("bargains")) {
            JsonObject b = e.getAsJsonObject();
            if (cate.isEmpty() || s(b, "cate_id").equals(cate)) {
                found.add(b);
            }
        }
        Comparator<JsonObject> order;
        switch (req.param("sort")) {
            case "1":
                order = Comparator.comparingDouble(b -> d(b, "origin_price"));
                break;
            case "2":
                order = Comparator.comparingDouble((JsonObject b) -> d(b, "origin_price")).reversed();
                break;
            case "3":
                order = Comparator.comparingInt((JsonObject b) -> plays(req, s(b, "id")).size()).reversed();
                break;
            case "4":
                order = Comparator.comparingDouble(b -> d(b, "floor_price"));
                break;
            default:
                order = Comparator.comparing((JsonObject b) -> s(b, "begin_time")).reversed();
        }
        found.sort(order);
        int page = Math.max(1, req.intParam("page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            JsonObject b = found.get(i);
            int players = plays(req, s(b, "id")).size();
            JsonObject o = new JsonObject();
            for (String f : new String[]{"id", "bargain_id", "sub_name", "bargain_slogan", "deal_img", "supplier_id"}) {
                o.addProperty(f, s(b, f));
            }
            o.addProperty("shop_cate_id", s(b, "cate_id"));
            o.addProperty("origin_price", money(d(b, "origin_price")));
            o.addProperty("floor_price", money(d(b, "floor_price")));
            o.addProperty("hd_begin_time", s(b, "begin_time"));
            o.addProperty("hd_end_time", s(b, "end_time"));
            o.addProperty("count_player", String.valueOf(players));
            o.addProperty("msg_status", ended(b) ? 3 : players > 0 ? 2 : 1);
            list.add(o);
        }
        JsonObject r = Reply.ok("");
        r.add("result_list", list);
        r.add("page", CouponHandlers.page(page, found.size()));
        return r;
    }

    private static void countdown(JsonObject r, String prefix, long millis) {
        long secs = Math.max(0, millis / 1000);
        r.addProperty(prefix + "_days", (int) (secs / 86400));
        r.addProperty(prefix + "_hours", (int) (secs % 86400 / 3600));
        r.addProperty(prefix + "_mins", (int) (secs % 3600 / 60));
        r.addProperty(prefix + "_secs", (int) (secs % 60));
    }

    /** bargain/detail: a bargain good and, once the user joined, the user's bargained price and helpers. */
    static JsonObject detail(Req req) {
        JsonObject b = req.state.find("bargains", "id", req.param("goods_id"));
        if (b == null) {
            return Reply.fail("砍价商品不存在");
        }
        String userId = CouponHandlers.userId(req);
        JsonObject p = userId == null ? null : play(req, s(b, "id"), userId);
        JsonObject r = Reply.ok("");
        for (String f : new String[]{"bargain_id", "sub_name", "bargain_slogan", "deal_img"}) {
            r.addProperty(f, s(b, f));
        }
        r.addProperty("deal_id", s(b, "id"));
        r.add("oimages", b.get("images"));
        r.addProperty("origin_price", money(d(b, "origin_price")));
        r.addProperty("floor_price", money(d(b, "floor_price")));
        r.addProperty("max_bought", s(b, "max_bought"));
        r.addProperty("count_player", String.valueOf(plays(req, s(b, "id")).size()));
        r.addProperty("activity_time", s(b, "begin_time") + " - " + s(b, "end_time"));
        r.addProperty("wap_url", "http://shop-server.example/wap/index.php?ctl=bargain&act=help&id=" + s(b, "id")
                + (p == null ? "" : "&play_id=" + s(p, "id")));
        r.addProperty("is_existence", 1);
        countdown(r, "hd", time(s(b, "end_time")) - System.currentTimeMillis());
        r.addProperty("is_played", p == null ? 0 : 1);
        if (p != null) {
            double price = d(p, "price");
            r.addProperty("played_status", p.get("status").getAsInt());
            r.addProperty("bargain_price", money(price));
            r.addProperty("difference_price", money(price - d(b, "floor_price")));
            r.addProperty("count_attend", p.getAsJsonArray("helpers").size());
            countdown(r, "fx", time(s(p, "join_time")) + b.get("share_hours").getAsLong() * 3600000 - System.currentTimeMillis());
            JsonArray users = new JsonArray();
            for (JsonElement e : p.getAsJsonArray("helpers")) {
                JsonObject h = e.getAsJsonObject();
                JsonObject user = req.state.find("users", "id", s(h, "user_id"));
                JsonObject o = new JsonObject();
                o.addProperty("user_id", s(h, "user_id"));
                o.addProperty("user_name", s(user, "user_name"));
                o.addProperty("user_avatar", s(user, "user_avatar"));
                o.addProperty("price", money(d(h, "price")));
                o.addProperty("create_date", s(h, "create_date"));
                users.add(o);
            }
            r.add("user_list", users);
        }
        return r;
    }

    /** bargain/play: the user joins a bargain and makes the first cut, never below the floor. */
    static JsonObject play(Req req) {
        String userId = CouponHandlers.userId(req);
        if (userId == null) {
            return Reply.fail("请先登录");
        }
        JsonObject b = req.state.find("bargains", "id", req.param("goods_id"));
        if (b == null) {
            return Reply.fail("砍价商品不存在");
        }
        if (ended(b)) {
            return Reply.fail("活动已结束");
        }
        if (play(req, s(b, "id"), userId) != null) {
            return Reply.fail("您已参与该砍价");
        }
        double origin = d(b, "origin_price");
        double floor = d(b, "floor_price");
        double cut = Math.max(0.01, Math.round((origin - floor) * CUT_SHARE * 100) / 100.0);
        double price = Math.max(floor, origin - cut);
        JsonObject helper = new JsonObject();
        helper.addProperty("user_id", Integer.parseInt(userId));
        helper.addProperty("price", origin - price);
        helper.addProperty("create_date", CouponHandlers.now());
        JsonArray helpers = new JsonArray();
        helpers.add(helper);
        JsonObject p = new JsonObject();
        int id = req.state.nextId("bargain_plays");
        p.addProperty("id", id);
        p.addProperty("goods_id", b.get("id").getAsInt());
        p.addProperty("user_id", Integer.parseInt(userId));
        p.addProperty("price", price);
        p.addProperty("join_time", CouponHandlers.now());
        p.addProperty("status", 0);
        p.add("helpers", helpers);
        req.state.table("bargain_plays").add(p);
        JsonObject r = Reply.ok("参与成功，快邀请好友帮忙砍价吧");
        for (String f : new String[]{"sub_name", "bargain_slogan", "deal_img"}) {
            r.addProperty(f, s(b, f));
        }
        r.addProperty("play_status", 1);
        r.addProperty("deal_bargain_link_id", id);
        r.addProperty("wap_url", "http://shop-server.example/wap/index.php?ctl=bargain&act=help&id=" + s(b, "id") + "&play_id=" + id);
        return r;
    }
}
