// Stand-in for the shop server (the real server can't be had): the lucky draw (ctl draw).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;

final class DrawHandlers {

    private DrawHandlers() {
    }

    static void register(Map<String, Handler> t) {
        t.put("draw/open", DrawHandlers::open);
        t.put("draw/can", DrawHandlers::can);
        t.put("draw/data", DrawHandlers::data);
        t.put("draw/times", DrawHandlers::times);
        t.put("draw/result", DrawHandlers::result);
    }

    private static String s(JsonObject row, String field) {
        return CouponHandlers.s(row, field);
    }

    private static JsonObject config(Req req) {
        return req.state.table("draw_config").get(0).getAsJsonObject();
    }

    /** The user's row of draw times (created with 0). */
    private static JsonObject timesRow(Req req, String userId) {
        JsonObject row = req.state.find("draw_times", "user_id", userId);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("user_id", Integer.parseInt(userId));
            row.addProperty("num", 0);
            req.state.table("draw_times").add(row);
        }
        return row;
    }

    /** draw/open: draw_type 1 where the draw runs (near a store of a draw city, or location unknown). */
    static JsonObject open(Req req) {
        double lng, lat;
        try {
            lng = Double.parseDouble(req.param("lng"));
            lat = Double.parseDouble(req.param("lat"));
        } catch (NumberFormatException e) {
            lng = 0;
            lat = 0;
        }
        boolean open = lng == 0 && lat == 0;
        JsonObject config = config(req);
        for (JsonElement e : req.state.table("stores")) {
            JsonObject store = e.getAsJsonObject();
            boolean drawCity = false;
            for (JsonElement c : config.getAsJsonArray("city_ids")) {
                drawCity |= c.getAsString().equals(s(store, "city_id"));
            }
            double dx = (store.get("xpoint").getAsDouble() - lng) * 111 * Math.cos(Math.toRadians(lat));
            double dy = (store.get("ypoint").getAsDouble() - lat) * 111;
            open |= drawCity && Math.sqrt(dx * dx + dy * dy) <= config.get("range_km").getAsDouble();
        }
        JsonObject r = Reply.ok("");
        r.addProperty("draw_type", open ? 1 : 0);
        return r;
    }

    /** draw/can: test.status 1 while the signed-in user has draws left. */
    static JsonObject can(Req req) {
        String userId = CouponHandlers.userId(req);
        if (userId == null) {
            return Reply.fail("");
        }
        JsonObject test = new JsonObject();
        test.addProperty("status", timesRow(req, userId).get("num").getAsInt() > 0 ? 1 : 0);
        JsonObject r = Reply.ok("");
        r.add("test", test);
        return r;
    }

    /** draw/data: the prize cells, the draws left and the planned result of each of them. */
    static JsonObject data(Req req) {
        String userId = CouponHandlers.userId(req);
        if (userId == null) {
            return Reply.fail("请先登录");
        }
        JsonObject times = timesRow(req, userId);
        int num = times.get("num").getAsInt();
        JsonArray cells = new JsonArray();
        int totalWeight = 0;
        for (JsonElement e : req.state.table("draw_prizes")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", s(p, "id"));
            o.addProperty("status", p.get("status").getAsInt());
            for (String f : new String[]{"info", "preview", "supplier_name", "youhui_kind"}) {
                o.addProperty(f, s(p, f));
            }
            cells.add(o);
            totalWeight += p.get("weight").getAsInt();
        }
        Random random = new Random(Long.parseLong(userId) * 31 + num);
        JsonArray plan = new JsonArray();
        JsonArray drawList = new JsonArray();
        for (int i = 0; i < num; i++) {
            int pick = random.nextInt(totalWeight);
            for (JsonElement e : req.state.table("draw_prizes")) {
                pick -= e.getAsJsonObject().get("weight").getAsInt();
                if (pick < 0) {
                    plan.add(e.getAsJsonObject().get("id").getAsInt());
                    JsonObject d = new JsonObject();
                    d.addProperty("prize_id", e.getAsJsonObject().get("id").getAsInt());
                    drawList.add(d);
                    break;
                }
            }
        }
        times.add("plan", plan);
        JsonObject list = new JsonObject();
        list.addProperty("num", String.valueOf(num));
        list.add("deal_list", cells);
        JsonObject r = Reply.ok("");
        r.addProperty("lottery_url", s(config(req), "lottery_url"));
        r.add("list", list);
        r.add("draw_list", drawList);
        return r;
    }

    /** draw/times: the draws left (num). */
    static JsonObject times(Req req) {
        String userId = CouponHandlers.userId(req);
        if (userId == null) {
            return Reply.fail("请先登录");
        }
        JsonObject r = Reply.ok("");
        r.addProperty("num", String.valueOf(timesRow(req, userId).get("num").getAsInt()));
        return r;
    }

    /**
     * draw/result: spends one draw on the planned prize of draw_index; a coupon prize goes to the
     * user's coupons, a thing to the user's prizes. Replies with the draws left.
     */
    static JsonObject result(Req req) {
        String userId = CouponHandlers.userId(req);
        if (userId == null) {
            return Reply.fail("请先登录");
        }
        JsonObject times = timesRow(req, userId);
        int num = times.get("num").getAsInt();
        if (num <= 0) {
            return Reply.fail("次数已用完");
        }
        int index = req.intParam("draw_index", -1);
        JsonArray plan = times.has("plan") ? times.getAsJsonArray("plan") : new JsonArray();
        if (index < 0 || index >= plan.size() || !plan.get(index).getAsString().equals(req.param("prize_id"))) {
            return Reply.fail("抽奖结果无效");
        }
        JsonObject prize = req.state.find("draw_prizes", "id", req.param("prize_id"));
        times.addProperty("num", num - 1);
        String info = "很遗憾，没有中奖";
        if (prize.get("status").getAsInt() == 1) {
            JsonObject y = req.state.find("youhuis", "id", s(prize, "youhui_id"));
            String error = CouponHandlers.give(req, userId, y, false);
            info = error == null ? "恭喜获得" + s(prize, "info") : error;
        } else if (prize.get("status").getAsInt() == 2) {
            JsonObject award = new JsonObject();
            award.addProperty("id", req.state.nextId("draw_awards"));
            award.addProperty("user_id", Integer.parseInt(userId));
            award.addProperty("prize_id", prize.get("id").getAsInt());
            award.addProperty("way", req.param("way"));
            award.addProperty("create_time", CouponHandlers.now());
            req.state.table("draw_awards").add(award);
            info = "恭喜获得" + s(prize, "info");
        }
        JsonObject r = Reply.ok(info);
        r.addProperty("num", String.valueOf(num - 1));
        return r;
    }
}
