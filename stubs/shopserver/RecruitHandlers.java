// Stand-in for the shop server (the real server can't be had): recruitment (ctl recruit).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RecruitHandlers {

    /** Rows a list request returns from its offset "num". */
    static final int PAGE = 5;

    private RecruitHandlers() {
    }

    static void register(Map<String, Handler> t) {
        t.put("recruit/cities", RecruitHandlers::cities);
        t.put("recruit/positions", req -> list(req, "recruit_posts", "positions"));
        t.put("recruit/talents", req -> list(req, "recruit_resumes", "resumes"));
        t.put("recruit/hot", RecruitHandlers::hot);
        t.put("recruit/suggest", RecruitHandlers::suggest);
        t.put("recruit/position", RecruitHandlers::position);
        t.put("recruit/company", req -> company(req, false));
        t.put("recruit/company_jobs", req -> company(req, true));
        t.put("recruit/talent", RecruitHandlers::talent);
        t.put("recruit/my_companies", RecruitHandlers::myCompanies);
        t.put("recruit/release", RecruitHandlers::release);
        t.put("recruit/add_company", RecruitHandlers::addCompany);
    }

    private static List<JsonObject> rows(Req req, String table) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : req.state.table(table)) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    private static String str(JsonObject o, String f) {
        return o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsString() : "";
    }

    private static String name(Req req, String table, String id) {
        JsonObject r = req.state.find(table, "id", id);
        return r == null ? "" : str(r, "name");
    }

    /** recruit/cities: provinces with their cities, job types with their jobs. */
    static JsonObject cities(Req req) {
        JsonObject r = Reply.ok("");
        r.add("province_city", tree(req, "recruit_regions", "citys"));
        r.add("position12", tree(req, "recruit_positions", "position2"));
        return r;
    }

    private static JsonArray tree(Req req, String table, String childKey) {
        JsonArray top = new JsonArray();
        for (JsonObject p : rows(req, table)) {
            if (p.get("pid").getAsInt() != 0) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", str(p, "id"));
            o.addProperty("name", str(p, "name"));
            JsonArray kids = new JsonArray();
            for (JsonObject c : rows(req, table)) {
                if (c.get("pid").getAsInt() == p.get("id").getAsInt()) {
                    JsonObject k = new JsonObject();
                    k.addProperty("id", c.get("id").getAsInt());
                    k.addProperty("pid", c.get("pid").getAsInt());
                    k.addProperty("name", str(c, "name"));
                    k.addProperty("region_level", c.has("region_level") ? c.get("region_level").getAsInt() : 2);
                    kids.add(k);
                }
            }
            o.add(childKey, kids);
            top.add(o);
        }
        return top;
    }

    private static boolean matches(Req req, JsonObject row) {
        String job = req.param("job_id");
        String province = req.param("province_id");
        String city = req.param("city_id");
        String key = req.param("keyword").trim();
        if (!job.isEmpty() && !job.equals(str(row, "position2"))) {
            return false;
        }
        if (!province.isEmpty() && !province.equals(str(row, "province_id"))) {
            return false;
        }
        if (!city.isEmpty() && !"null".equals(city) && !city.equals(str(row, "city_id"))) {
            return false;
        }
        if (!key.isEmpty()) {
            String company = row.has("com_id") ? name(req, "recruit_companies", str(row, "com_id")) : "";
            return str(row, "title").contains(key) || company.contains(key)
                    || name(req, "recruit_positions", str(row, "position2")).contains(key);
        }
        return true;
    }

    /** recruit/positions, recruit/talents: filtered, newest first (new_hot "2": most viewed), from offset num. */
    static JsonObject list(Req req, String table, String key) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows(req, table)) {
            if (matches(req, row)) {
                found.add(row);
            }
        }
        if ("2".equals(req.param("new_hot"))) {
            found.sort((a, b) -> b.get("hits").getAsInt() - a.get("hits").getAsInt());
        } else {
            found.sort((a, b) -> str(b, "improve_time").compareTo(str(a, "improve_time")) != 0
                    ? str(b, "improve_time").compareTo(str(a, "improve_time"))
                    : b.get("id").getAsInt() - a.get("id").getAsInt());
        }
        int from = Math.max(0, req.intParam("num", 0));
        JsonArray out = new JsonArray();
        for (int i = from; i < found.size() && i < from + PAGE; i++) {
            out.add("recruit_posts".equals(table) ? post(req, found.get(i)) : resume(req, found.get(i)));
        }
        JsonObject r = Reply.ok("");
        r.add(key, out);
        return r;
    }

    private static String pc(Req req, JsonObject row) {
        return name(req, "recruit_regions", str(row, "province_id")) + name(req, "recruit_regions", str(row, "city_id"));
    }

    private static JsonObject companyShort(JsonObject c) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "name", "size", "i1i2", "photo"}) {
            o.addProperty(f, str(c, f));
        }
        return o;
    }

    private static JsonObject post(Req req, JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(p, "id"));
        o.addProperty("title", str(p, "title"));
        for (String f : new String[]{"salary", "experience", "degree", "nature"}) {
            o.addProperty(f, p.get(f).getAsInt());
        }
        o.addProperty("pc", pc(req, p));
        o.addProperty("improve_time", str(p, "improve_time"));
        o.addProperty("describes", str(p, "describes"));
        o.addProperty("address", str(p, "address"));
        JsonObject c = req.state.find("recruit_companies", "id", str(p, "com_id"));
        if (c != null) {
            o.add("company", companyShort(c));
        }
        return o;
    }

    private static JsonObject resume(Req req, JsonObject s) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "name", "photo", "title", "sex", "age", "tel", "email", "introduce"}) {
            o.addProperty(f, str(s, f));
        }
        for (String f : new String[]{"salary", "experience2", "degree", "nature"}) {
            o.addProperty(f, s.get(f).getAsInt());
        }
        o.addProperty("pc", pc(req, s));
        JsonObject job = req.state.find("recruit_positions", "id", str(s, "position2"));
        o.addProperty("p1p2", job == null ? "" : name(req, "recruit_positions", str(job, "pid")) + "-" + str(job, "name"));
        return o;
    }

    /** recruit/hot: the jobs with the most posts. */
    static JsonObject hot(Req req) {
        Map<String, Integer> count = new LinkedHashMap<>();
        for (JsonObject p : rows(req, "recruit_posts")) {
            count.merge(str(p, "position2"), 1, Integer::sum);
        }
        List<Map.Entry<String, Integer>> l = new ArrayList<>(count.entrySet());
        l.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray out = new JsonArray();
        for (int i = 0; i < l.size() && i < 8; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("name", name(req, "recruit_positions", l.get(i).getKey()));
            out.add(o);
        }
        JsonObject r = Reply.ok("");
        r.add("hot_positions", out);
        return r;
    }

    /** recruit/suggest: distinct post titles containing the keyword. */
    static JsonObject suggest(Req req) {
        String key = req.param("keyword").trim();
        List<String> names = new ArrayList<>();
        for (JsonObject p : rows(req, "recruit_posts")) {
            String t = str(p, "title");
            if (!key.isEmpty() && t.contains(key) && !names.contains(t)) {
                names.add(t);
            }
        }
        JsonArray out = new JsonArray();
        for (String n : names) {
            JsonObject o = new JsonObject();
            o.addProperty("name", n);
            out.add(o);
        }
        JsonObject r = Reply.ok("");
        r.add("found_positions", out);
        return r;
    }

    /** recruit/position: one post; each view counts towards "hot". */
    static JsonObject position(Req req) {
        JsonObject p = req.state.find("recruit_posts", "id", req.param("position_id"));
        if (p == null) {
            return Reply.fail("职位不存在");
        }
        p.addProperty("hits", p.get("hits").getAsInt() + 1);
        JsonObject r = Reply.ok("");
        r.add("position", post(req, p));
        return r;
    }

    /** recruit/company, recruit/company_jobs (position1 filters the posts). */
    static JsonObject company(Req req, boolean jobs) {
        JsonObject c = req.state.find("recruit_companies", "id", req.param("company_id"));
        if (c == null) {
            return Reply.fail("公司不存在");
        }
        JsonObject o = companyShort(c);
        for (String f : new String[]{"head_photo", "address", "introduce"}) {
            o.addProperty(f, str(c, f));
        }
        o.add("welfare", c.has("welfare") ? c.get("welfare") : new JsonArray());
        JsonArray types = new JsonArray();
        List<String> seen = new ArrayList<>();
        JsonArray posts = new JsonArray();
        String filter = req.param("position1");
        for (JsonObject p : rows(req, "recruit_posts")) {
            if (!str(p, "com_id").equals(str(c, "id"))) {
                continue;
            }
            String p1 = str(p, "position1");
            if (!seen.contains(p1)) {
                seen.add(p1);
                JsonObject t = new JsonObject();
                t.addProperty("position1", p1);
                t.addProperty("name", name(req, "recruit_positions", p1));
                types.add(t);
            }
            if (jobs && (filter.isEmpty() || filter.equals(p1))) {
                posts.add(post(req, p));
            }
        }
        o.add("position1", types);
        o.add("positions", posts);
        JsonObject r = Reply.ok("");
        r.add("company", o);
        return r;
    }

    /** recruit/talent: one resume. */
    static JsonObject talent(Req req) {
        JsonObject s = req.state.find("recruit_resumes", "id", req.param("resume_id"));
        if (s == null) {
            return Reply.fail("简历不存在");
        }
        s.addProperty("hits", s.get("hits").getAsInt() + 1);
        JsonObject r = Reply.ok("");
        r.add("resume", resume(req, s));
        return r;
    }

    /** recruit/my_companies: the user's companies. */
    static JsonObject myCompanies(Req req) {
        JsonArray out = new JsonArray();
        for (JsonObject c : rows(req, "recruit_companies")) {
            if (str(c, "user_id").equals(req.param("user_id"))) {
                out.add(companyShort(c));
            }
        }
        JsonObject r = Reply.ok("");
        r.add("company", out);
        return r;
    }

    /** recruit/add_company: a new company of the user. */
    static JsonObject addCompany(Req req) {
        String name = req.param("name").trim();
        if (req.param("user_id").isEmpty() || name.isEmpty()) {
            return Reply.fail("请填写公司名称");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", req.state.nextId("recruit_companies"));
        c.addProperty("user_id", req.intParam("user_id", 0));
        c.addProperty("name", name);
        for (String f : new String[]{"size", "i1i2", "address", "introduce"}) {
            c.addProperty(f, req.param(f));
        }
        c.addProperty("photo", "");
        c.addProperty("head_photo", "");
        c.add("welfare", new JsonArray());
        req.state.table("recruit_companies").add(c);
        JsonObject r = Reply.ok("添加成功");
        r.addProperty("id", c.get("id").getAsInt());
        return r;
    }

    /** recruit/release: a new post of one of the user's companies. */
    static JsonObject release(Req req) {
        JsonObject c = req.state.find("recruit_companies", "id", req.param("com_id"));
        if (c == null || !str(c, "user_id").equals(req.param("user_id"))) {
            return Reply.fail("请选择公司");
        }
        String title = req.param("title").trim();
        JsonObject job = req.state.find("recruit_positions", "id", req.param("position2"));
        if (title.isEmpty() || job == null || !str(job, "pid").equals(req.param("position1"))) {
            return Reply.fail("请填写职位");
        }
        if (req.state.find("recruit_regions", "id", req.param("province_id")) == null) {
            return Reply.fail("请选择工作地点");
        }
        JsonObject p = new JsonObject();
        p.addProperty("id", req.state.nextId("recruit_posts"));
        p.addProperty("com_id", c.get("id").getAsInt());
        p.addProperty("user_id", req.intParam("user_id", 0));
        p.addProperty("title", title);
        p.addProperty("position1", req.intParam("position1", 0));
        p.addProperty("position2", req.intParam("position2", 0));
        p.addProperty("province_id", req.intParam("province_id", 0));
        p.addProperty("city_id", req.intParam("city_id", 0));
        p.addProperty("address", req.param("location"));
        for (String f : new String[]{"experience", "degree", "salary"}) {
            int v = req.intParam(f, 0);
            if (v <= 0) {
                return Reply.fail("请完善职位要求");
            }
            p.addProperty(f, v);
        }
        p.addProperty("nature", 1);
        p.addProperty("describes", req.param("describes"));
        p.addProperty("improve_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        p.addProperty("hits", 0);
        req.state.table("recruit_posts").add(p);
        return Reply.ok("发布成功");
    }
}
