// Part of the backend stand-in: purchased content (courses, lessons and progress, teachers, messages, live classes) and
// the entitlements a paid order grants: the category's service life, one studentscourses record per course with lesson progress, the
// student record with its head teacher; messages and live classes follow the user's categories.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.Reply;
import static stubserver.StubServer.Req;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.str;

class Learning {
    static final long DAY = 86_400_000L;
    static final List<String> STAGES = List.of("精讲课", "习题课", "密训课");

    final StubServer s;
    final Catalogue c;
    final Map<String, Map<String, long[]>> rights = new HashMap<>();   // user -> category -> {start, end} ms
    final Map<String, JsonObject> students = new HashMap<>();          // user -> student record (ids unpopulated)
    final Map<String, JsonObject> records = new LinkedHashMap<>();     // studentscourses by _id

    Learning(StubServer s) {
        this.s = s;
        this.c = s.catalogue;
        s.route("/app/findcategorys", this::myCourses);
        s.route("/app/findbystage", this::byStage);
        s.route("/app/lessons", this::lessons);
        s.route("/app/lessonsstates", this::progress);
        s.route("/app/myteacher", this::teacher);
        s.route("/app/mymessages", this::messages);
        s.route("/app/mylives", this::lives);
        s.route("/app/coursestimesbyid", this::playAuth);
        s.route("/pages/live/", r -> {
            JsonObject l = c.lives.get(r.id);
            if (l == null) throw new Fail(40400, "直播不存在");
            return StubServer.page(StubServer.esc(str(l, "name")), "<p>主讲：" + StubServer.esc(str(l, "lecturername")) + "</p><p>"
                    + StubServer.esc(str(l, "introduce")) + "</p>");
        });
    }

    /** Grants what buying a product of the category gives: days more service life and the category's courses. */
    void grant(String uid, String cat, long paid, long days) {
        long[] life = rights.computeIfAbsent(uid, k -> new LinkedHashMap<>()).computeIfAbsent(cat, k -> new long[]{paid, paid});
        if (life[1] < paid) life[0] = life[1] = paid;   // lapsed: a new period starts now
        life[1] += days * DAY;
        String now = StubServer.iso(paid);
        JsonObject st = students.computeIfAbsent(uid, k -> obj("_id", StubServer.newId(), "users_id", uid, "categorys_id", new JsonArray(),
                "subjects_id", new JsonArray(), "examcity", new JsonArray(), "realname", s.accounts.users.get(uid).nickname,
                "recteacher", "", "state", "1", "createdAt", now, "updatedAt", now, "__v", 0));
        addOnce(st.getAsJsonArray("categorys_id"), cat);
        for (JsonObject sub : c.subjects.values()) if (cat.equals(str(sub, "categorys_id"))) addOnce(st.getAsJsonArray("subjects_id"), str(sub, "_id"));
        for (JsonObject t : c.teachers.values())
            if (!st.has("teachers_id") && StubServer.strs(t, "categorys_id").contains(cat)) st.addProperty("teachers_id", str(t, "_id"));
        st.addProperty("updatedAt", now);
        for (JsonObject co : c.courses.values()) {
            if (!cat.equals(str(co, "categorys_id")) || record(uid, str(co, "_id")) != null) continue;
            JsonArray ls = new JsonArray();
            for (int i = 0; i < co.getAsJsonArray("lessons").size(); i++) ls.add(obj("played", "", "state", "0", "sendtime", 0));
            JsonObject rec = obj("_id", StubServer.newId(), "users_id", uid, "students_id", str(st, "_id"), "courses_id", str(co, "_id"),
                    "lessons", ls, "createdAt", now, "updatedAt", now, "__v", 0);
            records.put(str(rec, "_id"), rec);
        }
    }

    static void addOnce(JsonArray a, String v) { if (!a.contains(new com.google.gson.JsonPrimitive(v))) a.add(v); }

    JsonObject record(String uid, String course) {
        for (JsonObject r : records.values()) if (uid.equals(str(r, "users_id")) && course.equals(str(r, "courses_id"))) return r;
        return null;
    }

    JsonObject record(String id) {
        JsonObject r = records.get(id.trim());
        if (r == null) throw new Fail(40400, "课程不存在");
        return r;
    }

    long[] life(String uid, String cat) { return rights.getOrDefault(uid, Map.of()).get(cat); }

    /** 0 = usable, 1 = not yet started, 2 = expired (also when never bought). */
    static int state(long[] life) {
        long now = System.currentTimeMillis();
        return life == null || now > life[1] ? 2 : now < life[0] ? 1 : 0;
    }

    static List<String> span(long[] life) { return List.of(String.valueOf(life[0]), String.valueOf(life[1])); }

    Object myCourses(Req r) {
        List<JsonObject> out = new ArrayList<>();
        rights.getOrDefault(r.p("users_id"), Map.of()).forEach((cat, life) -> {
            int st = state(life);
            JsonObject o = c.cat(cat);
            o.addProperty("state", st);
            o.addProperty("statemsg", st == 0 ? "正常" : st == 1 ? "课程尚未开通" : "课程已过期");
            o.add("servicelife", StubServer.GSON.toJsonTree(span(life)));
            out.add(o);
        });
        return out;
    }

    /** A studentscourses record with its course's fields, ids unpopulated (the shape the lesson progress reply has). */
    JsonObject flat(JsonObject rec) {
        JsonObject co = c.courses.get(str(rec, "courses_id")), o = rec.deepCopy();
        for (String f : new String[]{"categorys_id", "subjects_id", "stage", "year", "name", "cover", "introduce"}) o.add(f, co.get(f));
        o.addProperty("count", String.valueOf(co.getAsJsonArray("lessons").size()));
        o.add("timeinterval", StubServer.GSON.toJsonTree(span(life(str(rec, "users_id"), str(co, "categorys_id")))));
        return o;
    }

    /** [stage row][subject group][edition, newest first] of the user's records in the category. */
    Object byStage(Req r) {
        String uid = r.p("users_id"), cat = r.p("categorys_id");
        List<List<List<JsonObject>>> rows = new ArrayList<>();
        if (state(life(uid, cat)) != 0) return rows;
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject rec : records.values()) if (uid.equals(str(rec, "users_id"))) {
            JsonObject o = flat(rec);
            if (cat.equals(str(o, "categorys_id"))) mine.add(o);
        }
        List<String> subs = new ArrayList<>(c.subjects.keySet());
        mine.sort((a, b) -> key(a, subs).compareTo(key(b, subs)));
        String lastStage = null, lastSub = null;
        for (JsonObject o : mine) {
            if (!str(o, "stage").equals(lastStage)) {
                rows.add(new ArrayList<>());
                lastStage = str(o, "stage");
                lastSub = null;
            }
            List<List<JsonObject>> row = rows.get(rows.size() - 1);
            if (!str(o, "subjects_id").equals(lastSub)) row.add(new ArrayList<>());
            lastSub = str(o, "subjects_id");
            o.add("subjects_id", c.subjects.get(lastSub).deepCopy());
            o.add("categorys_id", c.cat(cat));
            row.get(row.size() - 1).add(o);
        }
        return rows;
    }

    /** Sort key: stage (known stages first), subject in seed order, year newest first. */
    static String key(JsonObject o, List<String> subs) {
        int st = STAGES.indexOf(str(o, "stage")), year = str(o, "year").matches("\\d{1,4}") ? Integer.parseInt(str(o, "year")) : 0;
        return String.format("%d|%s|%04d|%04d", st < 0 ? 9 : st, str(o, "stage"), subs.indexOf(str(o, "subjects_id")) + 1, 9999 - year);
    }

    /** One SignDetailModel per requested record, in the order asked: course, lessons merged with progress, files, replays. */
    Object lessons(Req r) {
        if (r.p("studentscourses_id").isEmpty()) throw new Fail(40000, "请选择课程");
        List<JsonObject> out = new ArrayList<>();
        for (String id : r.p("studentscourses_id").split(",")) {
            JsonObject rec = record(id), co = c.courses.get(str(rec, "courses_id"));
            long[] life = life(str(rec, "users_id"), str(co, "categorys_id"));
            if (state(life) != 0) throw new Fail(40300, "课程已过期");
            JsonArray ls = new JsonArray(), progress = rec.getAsJsonArray("lessons");
            for (int i = 0; i < co.getAsJsonArray("lessons").size(); i++) {
                JsonObject l = co.getAsJsonArray("lessons").get(i).getAsJsonObject().deepCopy();
                for (Map.Entry<String, JsonElement> e : progress.get(i).getAsJsonObject().entrySet()) l.add(e.getKey(), e.getValue());
                ls.add(l);
            }
            JsonObject course = co.deepCopy();
            for (String f : new String[]{"lessons", "files", "livebacks"}) course.remove(f);
            course.addProperty("count", ls.size());
            out.add(obj("studentscourses_id", str(rec, "_id"), "courses", course, "lessons", ls,
                    "coursesfiles", withCourse(co, "files"), "courseslivebacks", withCourse(co, "livebacks"),
                    "studyinterval", span(life), "currenttimes", System.currentTimeMillis()));
        }
        return out;
    }

    static JsonArray withCourse(JsonObject co, String f) {
        JsonArray a = new JsonArray();
        if (co.has(f)) for (JsonElement e : co.getAsJsonArray(f)) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.add("courses_id", co.get("_id"));
            o.add("createdAt", co.get("createdAt"));
            a.add(o);
        }
        return a;
    }

    Object progress(Req r) {
        JsonObject rec = record(r.p("studentscourses_id"));
        JsonArray ls = rec.getAsJsonArray("lessons");
        int i = r.p("index").matches("\\d{1,4}") ? Integer.parseInt(r.p("index")) : -1;
        if (i < 0 || i >= ls.size()) throw new Fail(40000, "课时不存在");
        if (!r.p("state").matches("[012]")) throw new Fail(40000, "学习状态错误");
        JsonObject l = ls.get(i).getAsJsonObject();
        if (!str(l, "state").equals("2")) l.addProperty("state", r.p("state"));   // finished stays finished
        long now = System.currentTimeMillis();
        l.addProperty("played", r.p("played"));
        l.addProperty("sendtime", now);
        rec.addProperty("updatedAt", StubServer.iso(now));
        return obj("studentscourses", flat(rec));
    }

    /** The student record with teacher and user populated, or null before any purchase. */
    Object teacher(Req r) {
        JsonObject st = students.get(r.p("users_id"));
        Accounts.User u = s.accounts.users.get(r.p("users_id"));
        if (st == null || u == null) return null;
        JsonObject o = st.deepCopy(), t = c.teachers.get(str(st, "teachers_id"));
        o.remove("teachers_id");
        if (t != null) o.add("teachers_id", t.deepCopy());
        o.add("users_id", Accounts.json(u, null));
        return o;
    }

    Object messages(Req r) {
        List<String> cats = List.of(r.p("categorys_id").split(","));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : c.messages.values()) if (cats.contains(str(m, "categorys_id"))) out.add(m.deepCopy());
        out.sort(Catalogue.NEWEST);
        return out;
    }

    /** Lives of the user's usable categories that have not ended; state from the clock (1 = on now). */
    Object lives(Req r) {
        long now = System.currentTimeMillis();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : c.lives.values()) {
            long start = s.started + l.get("startsIn").getAsLong() * 60_000L, end = start + l.get("minutes").getAsLong() * 60_000L;
            if (end < now || state(life(r.p("users_id"), str(l, "categorys_id"))) != 0) continue;
            JsonObject o = c.withCat(l);
            o.addProperty("state", now >= start ? 1 : 0);
            o.add("timeinterval", StubServer.GSON.toJsonTree(List.of(String.valueOf(start), String.valueOf(end))));
            o.addProperty("url", s.base + "/pages/live/" + str(l, "_id"));
            o.add("subjects_id", c.subjects.get(str(l, "subjects_id")).deepCopy());
            out.add(o);
        }
        out.sort((a, b) -> Long.compare(Long.parseLong(strs(a).get(0)), Long.parseLong(strs(b).get(0))));
        return out;
    }

    static List<String> strs(JsonObject live) { return StubServer.strs(live, "timeinterval"); }

    /** Legacy play-auth lookup of a lesson or replay by vodid; success code 0. */
    Object playAuth(Req r) {
        for (JsonObject co : c.courses.values())
            for (String f : new String[]{"lessons", "livebacks"}) if (co.has(f)) for (JsonElement e : co.getAsJsonArray(f)) {
                JsonObject v = e.getAsJsonObject();
                if (!str(v, "vodid").equals(r.p("vodid"))) continue;
                return new Reply(0, "成功", obj("videoplay", obj("PlayAuth", Base64.getEncoder().encodeToString(StubServer.hex(24).getBytes()),
                        "RequestId", UUID.randomUUID().toString().toUpperCase(), "VideoMeta", obj("CoverURL", str(co, "cover"),
                                "Status", "Normal", "VideoId", str(v, "vodid"), "Duration", str(v, "duration"), "Title", str(v, "name")))));
            }
        return new Reply(40400, "视频不存在", null);
    }
}
