// Part of the backend stand-in: the account endpoints (SMS code, app switch, register, log in by code or password,
// user info, profile, avatar upload, reset password, account cancellation) with users, SMS codes and tokens kept in
// memory.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.Req;

class Accounts {
    static final long CODE_TTL = 5 * 60_000L, CANCEL_GRACE = 30 * 86_400_000L;

    static class User { String _id, username, phonenumber, password, nickname, headimg, level, categorys_id; long cancelAt; }

    static class Code { String code; long sent; }

    final Map<String, User> users = new LinkedHashMap<>();   // by _id
    final Map<String, String> tokens = new HashMap<>();       // access_token -> user _id
    final Map<String, Code> codes = new HashMap<>();          // phone -> unused code
    final Map<String, String> lastCodes = new HashMap<>();    // phone -> last code sent

    final StubServer s;

    Accounts(StubServer s) {
        this.s = s;
        for (JsonElement e : s.seed.getAsJsonArray("users")) {
            User u = StubServer.GSON.fromJson(e, User.class);
            users.put(u._id, u);
        }
        s.route("/app/verifycodes", this::sendCode);
        s.route("/app/register", this::register);
        s.route("/app/login", this::loginByPassword);
        s.route("/app/loginbycode", this::loginByCode);
        s.route("/app/users/", this::userInfo);
        s.route("/app/changepwd", this::resetPassword);
        s.route("/app/switch", r -> s.seed.get("switch"));
        s.route("/app/changeheadimg", this::profile);
        s.route("/app/upload", this::upload);
        s.route("/app/cancel", this::cancel);
    }

    /** The user with this id; refuses an empty or unknown id. */
    User user(String id) {
        if (id.isEmpty()) throw new Fail(40100, "请先登录");
        User u = users.get(id);
        if (u == null) throw new Fail(40400, "用户不存在");
        return u;
    }

    Object profile(Req r) {
        User u = user(r.p("users_id"));
        if (!r.p("nickname").isEmpty()) u.nickname = r.p("nickname");
        if (!r.p("headimg").isEmpty()) u.headimg = r.p("headimg");
        return modified();
    }

    /** Multipart part "file" is kept and served back at an absolute URL; only the profile edit puts it on the user. */
    Object upload(Req r) {
        int b = r.contentType.indexOf("boundary=");
        if (b >= 0) {
            String body = new String(r.body, ISO_8859_1);
            for (String part : body.split(Pattern.quote("--" + r.contentType.substring(b + 9).split(";")[0].replace("\"", "").trim()))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0 || !part.substring(0, h).contains("name=\"file\"") || part.length() < h + 7) continue;
                Matcher m = Pattern.compile("filename=\"[^\"]*(\\.(?i:jpe?g|png|gif|webp))\"").matcher(part.substring(0, h));
                byte[] data = part.substring(h + 4, part.length() - 2).getBytes(ISO_8859_1);
                return StubServer.obj("url", s.media.store(data, m.find() ? m.group(1).toLowerCase() : ".jpg"));
            }
        }
        throw new Fail(40000, "请选择要上传的图片");
    }

    /** Cancellation by token: the account goes if nobody logs in to it within 30 days. */
    Object cancel(Req r) {
        String t = token(r), id = t == null ? null : tokens.get(t);
        if (id == null || !users.containsKey(id)) throw new Fail(40100, "请先登录");
        users.get(id).cancelAt = System.currentTimeMillis();
        tokens.values().removeIf(id::equals);
        return modified();
    }

    /** Drops the accounts whose cancellation grace period has run out. */
    private void purge() {
        long now = System.currentTimeMillis();
        users.values().removeIf(u -> u.cancelAt > 0 && now - u.cancelAt > CANCEL_GRACE);
        tokens.values().removeIf(id -> !users.containsKey(id));
    }

    static JsonObject modified() { return StubServer.obj("n", "1", "ok", "1", "nModified", "1"); }

    Object sendCode(Req r) {
        String phone = r.p("phonenumber");
        if (!phone.matches("\\d{11}")) throw new Fail(40001, "请输入正确的手机号");
        long now = System.currentTimeMillis();
        Code c = new Code();
        c.code = String.format("%04d", StubServer.RND.nextInt(10000));
        c.sent = now;
        codes.put(phone, c);
        lastCodes.put(phone, c.code);
        System.out.println("[stub-server] SMS code for " + phone + ": " + c.code);
        JsonObject d = new JsonObject();
        d.addProperty("_id", StubServer.newId());
        d.addProperty("phonenumber", phone);
        d.addProperty("code", c.code);
        d.addProperty("addtime", String.valueOf(now));
        d.addProperty("createdAt", StubServer.iso(now));
        d.addProperty("updatedAt", StubServer.iso(now));
        d.addProperty("__v", "0");
        return d;
    }

    Object register(Req r) {
        String name = r.p("username"), pw = r.p("password"), phone = r.p("phonenumber");
        if (name.isEmpty() || pw.isEmpty() || phone.isEmpty()) throw new Fail(40000, "请填写完整的注册信息");
        purge();
        if (byPhone(phone) != null) throw new Fail(40901, "该手机号已注册");
        if (byName(name) != null) throw new Fail(40902, "用户名已存在");
        useCode(phone, r.p("code"));
        User u = create(name, phone, r.p("categorys_id"));
        u.password = pw;
        return issue(u);
    }

    Object loginByPassword(Req r) {
        String account = r.p("account");
        purge();
        User u = byName(account);
        if (u == null) u = byPhone(account);
        if (u == null || u.password == null || !u.password.equals(r.p("password"))) throw new Fail(40003, "账号或密码错误");
        return issue(u);
    }

    Object loginByCode(Req r) {
        String phone = r.p("phonenumber");
        if (phone.isEmpty()) throw new Fail(40001, "请输入正确的手机号");
        useCode(phone, r.p("code"));
        purge();
        User u = byPhone(phone);
        if (u == null) u = create(phone, phone, r.p("categorys_id"));   // first code login opens an account
        return issue(u);
    }

    Object userInfo(Req r) {
        User u = users.get(r.id);
        if (u == null) throw new Fail(40400, "用户不存在");
        String t = token(r);
        return json(u, t != null && u._id.equals(tokens.get(t)) ? t : null);
    }

    Object resetPassword(Req r) {
        String phone = r.p("phonenumber"), pw = r.p("newpassword");
        if (pw.isEmpty()) throw new Fail(40000, "请输入新密码");
        User u = byPhone(phone);
        if (u == null) throw new Fail(40401, "该手机号未注册");
        useCode(phone, r.p("code"));
        u.password = pw;
        tokens.values().removeIf(u._id::equals);
        return modified();
    }

    static String token(Req r) {
        String a = r.headers.getFirst("Authorization");
        if (a != null && a.startsWith("Bearer ")) return a.substring(7).trim();
        if (r.headers.getFirst("token") != null) return r.headers.getFirst("token");
        return r.p("access_token").isEmpty() ? null : r.p("access_token");
    }

    private void useCode(String phone, String code) {
        Code c = codes.get(phone);
        if (c == null || System.currentTimeMillis() - c.sent > CODE_TTL || !c.code.equals(code)) throw new Fail(40002, "验证码错误或已过期");
        codes.remove(phone);
    }

    private User byPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.phonenumber)) return u;
        return null;
    }

    private User byName(String name) {
        for (User u : users.values()) if (name.equals(u.username)) return u;
        return null;
    }

    private User create(String name, String phone, String category) {
        User u = new User();
        u._id = StubServer.newId();
        u.username = name;
        u.phonenumber = phone;
        u.nickname = name;
        u.headimg = "";
        u.level = "1";
        u.categorys_id = category;
        users.put(u._id, u);
        return u;
    }

    private JsonObject issue(User u) {
        String t = StubServer.hex(16);
        u.cancelAt = 0;   // logging in within the grace period keeps the account
        tokens.put(t, u._id);
        return json(u, t);
    }

    static JsonObject json(User u, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", u._id);
        o.addProperty("username", u.username);
        o.addProperty("phonenumber", u.phonenumber);
        o.addProperty("nickname", u.nickname);
        o.addProperty("headimg", u.headimg);
        o.addProperty("level", u.level);
        o.addProperty("__v", 0);
        if (token != null) o.addProperty("access_token", token);
        return o;
    }
}
