// Part of the backend stand-in: the catalogue (subjects, home page, trial lessons, exam news, articles and their
// comments, free documents, question bank, products), plus the upgrade info and the IM log.
// Seeded tables hold relations as plain ids; replies populate categorys_id where the app's models want an object.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.Req;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.str;

class Catalogue {
    final StubServer s;
    final Map<String, JsonObject> cats, subjects, courses, products, rotations, notices, trystudys, examnews, dailyinfos,
            documents, questions, teachers, messages, lives;
    final List<JsonObject> comments = new ArrayList<>();   // newest first; users_id is a user id
    final List<JsonObject> imLog = new ArrayList<>();
    final JsonObject upgrade;

    Catalogue(StubServer s) {
        this.s = s;
        cats = s.table("categorys");
        subjects = s.table("subjects");
        courses = s.table("courses");
        products = s.table("coursesprices");
        rotations = s.table("rotations");
        notices = s.table("notices");
        trystudys = s.table("trystudys");
        examnews = s.table("examnews");
        dailyinfos = s.table("dailyinfos");
        documents = s.table("documents");
        questions = s.table("questions");
        teachers = s.table("teachers");
        messages = s.table("messages");
        lives = s.table("lives");
        comments.addAll(s.table("comments").values());
        comments.sort(NEWEST);
        upgrade = s.seed.getAsJsonObject("upgrade");
        s.route("/app/categorys", r -> StubServer.paged(cats.values(), r, 50));
        s.route("/app/index", r -> obj("rotations", inCat(rotations, r.p("categorys_id")), "notices", inCat(notices, r.p("categorys_id")),
                "trystudys", inCat(trystudys, r.p("categorys_id")), "examnews", inCat(examnews, r.p("categorys_id")),
                "coursesprices", inCat(products, r.p("categorys_id"))));
        s.route("/app/trystudysdetail", this::trial);
        s.route("/app/trystudyslist", r -> obj("trystudyslist", StubServer.paged(inCat(trystudys, r.p("categorys_id")), r, 10)));
        s.route("/app/examnewslist", r -> obj("examnewslist", StubServer.paged(inCat(examnews, r.p("categorys_id")), r, 10)));
        s.route("/app/dailyinfos", r -> obj("dailyinfoslist", StubServer.paged(inCat(dailyinfos, r.p("categorys_id")), r, 10)));
        s.route("/app/dailyinfosdiscusslist", this::comments);
        s.route("/app/newdailyinfosdiscuss", this::comment);
        s.route("/app/documentslist", r -> obj("documentslist", StubServer.paged(inCat(documents, r.p("categorys_id")), r, 30)));
        s.route("/app/findsubject", this::questionTypes);
        s.route("/app/findquestion", this::questions);
        s.route("/app/coursespriceslist", r -> obj("coursespriceslist", inCat(products, r.p("categorys_id"))));
        s.route("/app/upgrade", r -> upgrade);
        s.route("/app/msgrecord", this::msgRecord);
        s.route("/pages/news/", r -> {
            JsonObject n = examnews.get(r.id);
            if (n == null) throw new Fail(40400, "资讯不存在");
            return StubServer.page(StubServer.esc(str(n, "title")), "<p>" + str(n, "createdAt").substring(0, 10) + "</p><p>"
                    + StubServer.esc(str(n, "introduce")) + "</p>");
        });
    }

    static final Comparator<JsonObject> NEWEST = (a, b) -> str(b, "createdAt").compareTo(str(a, "createdAt"));

    /** The category as the app's CategorysIdBean, or null. */
    JsonObject cat(String id) {
        JsonObject c = cats.get(id);
        return c == null ? null : c.deepCopy();
    }

    /** A copy with categorys_id populated. */
    JsonObject withCat(JsonObject o) {
        JsonObject c = o.deepCopy();
        c.add("categorys_id", cat(str(o, "categorys_id")));
        return c;
    }

    /** The rows of the category (all when cat is empty), newest first, categorys_id populated. */
    List<JsonObject> inCat(Map<String, JsonObject> table, String cat) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : table.values()) if (cat.isEmpty() || cat.equals(str(o, "categorys_id"))) l.add(withCat(o));
        l.sort(NEWEST);   // stable: equal dates keep seed order
        return l;
    }

    Object trial(Req r) {
        JsonObject t = trystudys.get(r.p("_id"));
        if (t == null) throw new Fail(40400, "试听课程不存在");
        String cat = str(t, "categorys_id");
        List<JsonObject> others = inCat(trystudys, cat);
        others.removeIf(o -> str(o, "_id").equals(str(t, "_id")));
        return obj("trystudysdetail", withCat(t), "trystudyslist", others, "coursespriceslist", inCat(products, cat));
    }

    JsonObject article(String id) {
        JsonObject a = dailyinfos.get(id);
        if (a == null) throw new Fail(40400, "文章不存在");
        return a;
    }

    /** A comment with its author populated (absent when the account is gone). */
    JsonObject withUser(JsonObject c) {
        JsonObject o = c.deepCopy();
        Accounts.User u = s.accounts.users.get(str(c, "users_id"));
        if (u == null) o.remove("users_id");
        else o.add("users_id", Accounts.json(u, null));
        return o;
    }

    Object comments(Req r) {
        String id = str(article(r.p("dailyinfos_id")), "_id");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : comments) if (id.equals(str(c, "dailyinfos_id"))) l.add(withUser(c));
        return obj("dailyinfosdiscusslist", StubServer.paged(l, r, 20));
    }

    Object comment(Req r) {
        String id = str(article(r.p("dailyinfos_id")), "_id");
        Accounts.User u = s.accounts.user(r.p("users_id"));
        if (r.p("content").trim().isEmpty()) throw new Fail(40000, "评论内容不能为空");
        long now = System.currentTimeMillis();
        JsonObject c = obj("_id", StubServer.newId(), "dailyinfos_id", id, "users_id", u._id, "content", r.p("content"),
                "addtime", String.valueOf(now), "createdAt", StubServer.iso(now), "updatedAt", StubServer.iso(now), "__v", 0);
        comments.add(0, c);
        JsonObject out = withUser(c);
        out.addProperty("state", "1");
        out.addProperty("dailynews_id", id);
        out.addProperty("discusstime", String.valueOf(now));
        return out;
    }

    String subjectName(JsonObject q) { return str(subjects.get(str(q, "examssubjects_id")), "name"); }

    /** Question counts grouped by subject name: [{_id: name, count}]. */
    Object questionTypes(Req r) {
        Map<String, Integer> n = new LinkedHashMap<>();
        for (JsonObject q : questions.values())
            if (str(q, "categorys_id").equals(r.p("categorys_id"))) n.merge(subjectName(q), 1, Integer::sum);
        List<JsonObject> out = new ArrayList<>();
        n.forEach((k, v) -> out.add(obj("_id", k, "count", String.valueOf(v))));
        return out;
    }

    /** Up to 10 of the subject's questions in a new random order each round. */
    Object questions(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : questions.values()) {
            if (!str(q, "categorys_id").equals(r.p("categorys_id")) || !subjectName(q).equals(r.p("subjects_name"))) continue;
            JsonObject o = q.deepCopy();
            o.remove("categorys_id");
            o.add("examscategorys_id", cat(str(q, "categorys_id")));
            JsonArray opts = new JsonArray();
            for (JsonElement e : q.getAsJsonArray("options")) opts.add(obj("option", e.getAsString(), "isSelector", false));
            o.add("options", opts);
            out.add(o);
        }
        Collections.shuffle(out, StubServer.RND);
        return out.size() > 10 ? new ArrayList<>(out.subList(0, 10)) : out;
    }

    /** Test hook: changes the one upgrade record (version, apkurl, introduction, isupgrade, isforce). */
    Object msgRecord(Req r) {
        if (r.p("From_Account").isEmpty() || r.p("To_Account").isEmpty()) throw new Fail(40000, "缺少收发账号");
        if (!r.p("MsgType").equals("文本") && !r.p("MsgType").equals("图片")) throw new Fail(40000, "消息类型错误");
        imLog.add(obj("From_Account", r.p("From_Account"), "To_Account", r.p("To_Account"), "MsgType", r.p("MsgType"),
                "MsgContent", r.p("MsgContent"), "createdAt", StubServer.iso(System.currentTimeMillis())));
        return null;
    }
}
