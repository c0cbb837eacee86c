// Part of the backend stand-in: addresses, purchase and delivery. The pay endpoints
// create unpaid orders; the payment confirmation marks one paid, grants the entitlements (Learning)
// and ships it: an express number whose tracking events come due from the seeded steps.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.Reply;
import static stubserver.StubServer.Req;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.str;

class Orders {
    static final String[] ADDRESS_FIELDS = {"name", "phonenumber", "province", "city", "area", "other"};

    final StubServer s;
    final Map<String, JsonObject> addresses;                          // users_id is a user id
    final Map<String, JsonObject> orders = new LinkedHashMap<>();     // the UsersOrdersBean shape with users_id a user id
    final JsonObject pay, logistics;

    Orders(StubServer s) {
        this.s = s;
        addresses = s.table("addresses");
        pay = s.seed.getAsJsonObject("pay");
        logistics = s.seed.getAsJsonObject("logistics");
        s.route("/app/addresses", this::addresses);
        s.route("/app/addresses/", this::addresses);
        s.route("/app/wechat", r -> wechat(open(r, "wechat")));
        s.route("/app/wechatgo", r -> wechat(repay(r, "wechat")));
        s.route("/app/alipay", r -> alipay(r, false));
        s.route("/app/alipaygo", r -> alipay(r, true));
        s.route("/app/paysucessed", r -> paid(order(r.p("usersorders_id"))));
        s.route("/app/usersorders", this::myOrders);
        s.route("/app/express", this::express);
        s.route("/app/contract", this::contract);
        s.route("/pages/contract/", this::contractPage);
        for (JsonElement e : s.seed.getAsJsonArray("orders")) {   // seeded orders are opened unpaid, as the app opens them
            JsonObject o = e.getAsJsonObject();
            Req r = new Req("GET", "", "", "", new byte[0], null);
            for (String f : new String[]{"users_id", "courseprices_id", "addresses_id"}) r.params.put(f, str(o, f));
            open(r, str(o, "paymethod"));
        }
    }

    Object addresses(Req r) {
        if (r.method.equals("GET")) {
            String uid = s.accounts.user(r.p("users_id"))._id;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : addresses.values()) if (uid.equals(str(a, "users_id"))) out.add(withUser(a));
            return out;
        }
        long now = System.currentTimeMillis();
        if (r.method.equals("POST")) {
            JsonObject a = obj("_id", StubServer.newId(), "users_id", s.accounts.user(r.p("users_id"))._id,
                    "createdAt", StubServer.iso(now), "__v", 0);
            for (String f : ADDRESS_FIELDS) {
                if (r.p(f).trim().isEmpty() && !f.equals("area")) throw new Fail(40000, "请填写完整的收货信息");
                a.addProperty(f, r.p(f));
            }
            a.addProperty("updatedAt", StubServer.iso(now));
            addresses.put(str(a, "_id"), a);
            return withUser(a);
        }
        JsonObject a = addresses.get(r.id);
        if (a == null) throw new Fail(40400, "地址不存在");
        if (r.method.equals("DELETE")) {
            addresses.remove(r.id);
            return null;
        }
        if (!r.method.equals("PATCH")) throw new Fail(40500, "不支持的请求方式");
        if (!r.p("users_id").isEmpty() && !r.p("users_id").equals(str(a, "users_id"))) throw new Fail(40300, "无权修改该地址");
        for (String f : ADDRESS_FIELDS) if (r.params.containsKey(f)) a.addProperty(f, r.p(f));
        a.addProperty("updatedAt", StubServer.iso(now));
        return withUser(a);
    }

    JsonObject withUser(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.add("users_id", Accounts.json(s.accounts.users.get(str(a, "users_id")), null));
        return o;
    }

    /** The user's unpaid order for the product (one per user and product), with the chosen address and method. */
    JsonObject open(Req r, String method) {
        Accounts.User u = s.accounts.user(r.p("users_id"));
        JsonObject p = s.catalogue.products.get(r.p("courseprices_id")), a = addresses.get(r.p("addresses_id"));
        if (p == null) throw new Fail(40401, "课程不存在");
        if (a == null || !u._id.equals(str(a, "users_id"))) throw new Fail(40402, "请选择收货地址");
        JsonObject o = null;
        for (JsonObject x : orders.values())
            if (str(x, "state").equals("0") && u._id.equals(str(x, "users_id")) && p.get("_id").equals(x.getAsJsonObject("courseprices_id").get("_id"))) o = x;
        if (o == null) {
            o = obj("_id", StubServer.newId(), "users_id", u._id, "ordertime", String.valueOf(System.currentTimeMillis()),
                    "paytime", null, "state", "0", "express", null, "__v", 0);
            orders.put(str(o, "_id"), o);
        }
        o.add("addresses_id", a.deepCopy());
        o.add("courseprices_id", p.deepCopy());
        o.addProperty("payamount", str(p, "presentprice"));
        o.addProperty("paymethod", method);
        return o;
    }

    JsonObject order(String id) {
        JsonObject o = orders.get(id);
        if (o == null) throw new Fail(40403, "订单不存在");
        return o;
    }

    JsonObject repay(Req r, String method) {
        JsonObject o = order(r.p("usersorders_id"));
        if (!str(o, "state").equals("0")) throw new Fail(40900, "订单已支付");
        o.addProperty("paymethod", method);
        return o;
    }

    Object wechat(JsonObject o) {
        String prepay = "wx" + StubServer.hex(15), nonce = StubServer.hex(16);
        long ts = System.currentTimeMillis() / 1000;
        String sign = md5("appid=" + str(pay, "appid") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + str(pay, "partnerid")
                + "&prepayid=" + prepay + "&timestamp=" + ts + "&key=" + str(pay, "key"));
        return obj("appid", str(pay, "appid"), "partnerid", str(pay, "partnerid"), "prepayid", prepay, "noncestr", nonce,
                "timestamp", ts, "usersorders_id", str(o, "_id"), "sign", sign);
    }

    /** The app reads data even on a refusal, so a refusal here still carries an (empty) data object. */
    Object alipay(Req r, boolean again) {
        try {
            JsonObject o = again ? repay(r, "alipay") : open(r, "alipay");
            String biz = StubServer.GSON.toJson(obj("out_trade_no", str(o, "_id"), "total_amount", str(o, "payamount"),
                    "subject", str(o.getAsJsonObject("courseprices_id"), "name"), "product_code", "QUICK_MSECURITY_PAY"));
            String info = "app_id=" + str(pay, "alipay_appid") + "&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8)
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=MD5&timestamp=" + System.currentTimeMillis() + "&version=1.0";
            return obj("usersorders_id", str(o, "_id"), "url", info + "&sign=" + md5(info + str(pay, "key")));
        } catch (Fail f) {
            return new Reply(f.code, f.getMessage(), obj("usersorders_id", "", "url", ""));
        }
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Unpaid -> paid (paytime, express number) and the category's entitlements; a second call changes nothing. */
    Object paid(JsonObject o) {
        if (!str(o, "state").equals("0")) return null;
        long now = System.currentTimeMillis();
        o.addProperty("state", "1");
        o.addProperty("paytime", String.valueOf(now));
        o.addProperty("express", str(logistics, "prefix") + String.format("%012d", Math.floorMod(StubServer.RND.nextLong(), 1_000_000_000_000L)));
        JsonObject p = o.getAsJsonObject("courseprices_id");
        s.learning.grant(str(o, "users_id"), str(p, "categorys_id"), now, p.has("days") ? p.get("days").getAsLong() : 365);
        return null;
    }

    Object myOrders(Req r) {
        Accounts.User u = s.accounts.user(r.p("users_id"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders.values()) if (u._id.equals(str(o, "users_id"))) {
            JsonObject c = o.deepCopy();
            c.add("users_id", Accounts.json(u, null));
            out.add(0, c);   // newest first
        }
        return obj("usersorders", out);
    }

    /** The tracking events of a shipped order that have come due, newest first; code = the phone after its 6th digit. */
    Object express(Req r) {
        JsonObject o = null;
        for (JsonObject x : orders.values()) if (!r.p("expressid").isEmpty() && r.p("expressid").equals(str(x, "express"))) o = x;
        if (o == null) throw new Fail(40404, "未查询到物流信息");
        String phone = str(o.getAsJsonObject("addresses_id"), "phonenumber");
        if (!r.p("code").isEmpty() && !(phone.length() > 6 && phone.substring(6).equals(r.p("code")))) throw new Fail(40003, "手机号校验失败");
        long paid = Long.parseLong(str(o, "paytime")), now = System.currentTimeMillis();
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : logistics.getAsJsonArray("steps")) {
            long at = paid + e.getAsJsonObject().get("after").getAsLong() * 1000;
            if (at <= now) out.add(0, obj("time", fmt.format(new Date(at)), "desc", str(logistics, "company") + " " + str(e.getAsJsonObject(), "desc")));
        }
        return out;
    }

    List<JsonObject> paidOrders(String uid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : orders.values()) if (uid.equals(str(o, "users_id")) && str(o, "state").equals("1")) l.add(o);
        return l;
    }

    /** Success is code 0 here; a contract exists once the user has a paid order. */
    Object contract(Req r) {
        Accounts.User u = s.accounts.user(r.p("usersid"));
        if (paidOrders(u._id).isEmpty()) throw new Fail(40400, "暂无合同");
        return new Reply(0, "成功", obj("url", s.base + "/pages/contract/" + u._id));
    }

    Object contractPage(Req r) {
        Accounts.User u = s.accounts.users.get(r.id);
        if (u == null || paidOrders(u._id).isEmpty()) throw new Fail(40400, "暂无合同");
        StringBuilder sb = new StringBuilder("<p>学员：" + StubServer.esc(u.nickname) + "（" + StubServer.esc(u.phonenumber) + "）</p><ul>");
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        for (JsonObject o : paidOrders(u._id))
            sb.append("<li>").append(StubServer.esc(str(o.getAsJsonObject("courseprices_id"), "name"))).append("，实付￥").append(str(o, "payamount"))
                    .append("，").append(fmt.format(new Date(Long.parseLong(str(o, "paytime"))))).append("，订单号 ").append(str(o, "_id")).append("</li>");
        return StubServer.page("课程服务合同", sb.append("</ul>").toString());
    }
}
