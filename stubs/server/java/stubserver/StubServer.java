// Stand-in for the app's own HTTP backend, which can't be had. JDK HttpServer + Gson,
// bound to 127.0.0.1 only; in-memory state seeded from seed.json. Run: java stubserver.StubServer [port] [seed.json]
// Areas: Accounts, Catalogue, Orders, Learning, Media.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    public static final int OK = 20000;
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final SecureRandom RND = new SecureRandom();
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    /** Returns the reply's data (a Gson-serialisable object, or Html / Reply), or throws Fail. */
    public interface Handler { Object handle(Req r) throws Exception; }

    /** A refusal: HTTP 200, this code, this (Chinese) msg, data null. */
    public static class Fail extends RuntimeException {
        final int code;
        public Fail(int code, String msg) { super(msg); this.code = code; }
    }

    /** A whole envelope, for endpoints whose success code is not 20000. */
    public static class Reply {
        final int code; final String msg; final Object data;
        public Reply(int code, String msg, Object data) { this.code = code; this.msg = msg; this.data = data; }
    }

    public static class Html {
        final String text;
        public Html(String text) { this.text = text; }
    }

    /** Bytes of a file with this content type. */
    public static class Raw {
        final String type; final byte[] bytes;
        public Raw(String type, byte[] bytes) { this.type = type; this.bytes = bytes; }
    }

    /** One request: params merged from query, form body and JSON body; id = path part after a prefix route. */
    public static class Req {
        public final String method, path, id, contentType;
        public final byte[] body;
        public final Headers headers;
        public final Map<String, String> params = new LinkedHashMap<>();
        Req(String method, String path, String id, String contentType, byte[] body, Headers headers) {
            this.method = method; this.path = path; this.id = id; this.contentType = contentType; this.body = body; this.headers = headers;
        }
        /** The parameter, or "" when absent. */
        public String p(String name) { String v = params.get(name); return v == null ? "" : v; }
    }

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    final String base;
    final JsonObject seed;
    final long started = System.currentTimeMillis();
    final Accounts accounts;
    final Media media;
    final Catalogue catalogue;
    final Learning learning;
    final Orders orders;

    private StubServer(int port, String seedText) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        seed = JsonParser.parseString(seedText.replace("${BASE}", base)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("pages").entrySet()) {
            JsonObject pg = e.getValue().getAsJsonObject();
            Html html = page(pg.get("title").getAsString(), "<p>" + pg.get("body").getAsString() + "</p>");
            route("/pages/" + e.getKey(), r -> html);
        }
        accounts = new Accounts(this);
        media = new Media(this);
        catalogue = new Catalogue(this);
        learning = new Learning(this);
        orders = new Orders(this);
        http.createContext("/", this::dispatch);
        http.start();
    }

    /** Starts on the port (0 = a free one) with seed.json from -Dstubserver.seed, the classpath root, or stubs/server/. */
    public static StubServer start(int port) throws IOException {
        String p = System.getProperty("stubserver.seed");
        if (p != null) return start(port, Paths.get(p));
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            if (in != null) return new StubServer(port, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        return start(port, Paths.get("stubs/server/seed.json"));
    }

    public static StubServer start(int port, Path seedFile) throws IOException {
        return new StubServer(port, Files.readString(seedFile, StandardCharsets.UTF_8));
    }

    public int port() { return http.getAddress().getPort(); }

    /** e.g. http://127.0.0.1:41234 — the value for -Dvelmefen.api.base. */
    public String baseUrl() { return base; }

    public void stop() { http.stop(0); }

    /** The last SMS code sent to this phone (also printed to stdout), or null. */
    public synchronized String lastCode(String phone) { return accounts.lastCodes.get(phone); }

    /** Exact path, or a prefix ending in "/" whose rest of the path becomes Req.id. */
    public synchronized void route(String path, Handler h) { routes.put(path, h); }

    public static String newId() { return hex(12); }

    static String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", RND.nextInt(256)));
        return sb.toString();
    }

    public static String iso(long ms) { return ISO.format(Instant.ofEpochMilli(ms)); }

    static Html page(String title, String body) {
        return new Html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>");
    }

    static String esc(String t) { return t == null ? "" : t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    /** A seeded table by _id, in seed order; rows get createdAt/updatedAt/__v when the seed has none. */
    Map<String, JsonObject> table(String name) {
        Map<String, JsonObject> m = new LinkedHashMap<>();
        JsonArray a = seed.getAsJsonArray(name);
        if (a != null) for (JsonElement e : a) {
            JsonObject o = e.getAsJsonObject();
            if (!o.has("createdAt")) o.addProperty("createdAt", iso(started));
            if (!o.has("updatedAt")) o.add("updatedAt", o.get("createdAt"));
            if (!o.has("__v")) o.addProperty("__v", 0);
            m.put(str(o, "_id"), o);
        }
        return m;
    }

    /** A JSON object from name/value pairs (values: strings, numbers, booleans, lists, JSON, null). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    /** The field as a string, or "" when absent or null. */
    static String str(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static List<String> strs(JsonObject o, String f) {
        List<String> l = new ArrayList<>();
        if (o.has(f)) for (JsonElement e : o.getAsJsonArray(f)) l.add(e.getAsString());
        return l;
    }

    /** One 1-based page of the list (params page, limit; limit defaults to def). */
    static <T> List<T> paged(Collection<T> all, Req r, int def) {
        List<T> l = new ArrayList<>(all);
        int limit = r.p("limit").matches("\\d{1,6}") ? Math.max(1, Integer.parseInt(r.p("limit"))) : def;
        int page = r.p("page").matches("\\d{1,6}") ? Math.max(1, Integer.parseInt(r.p("page"))) : 1;
        long from = (long) (page - 1) * limit;
        return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList((int) from, (int) Math.min(l.size(), from + limit)));
    }

    private synchronized void dispatch(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), id = "";
            Handler h = routes.get(path);
            if (h == null) {
                int slash = path.lastIndexOf('/');
                h = routes.get(path.substring(0, slash + 1));
                id = path.substring(slash + 1);
            }
            if (h == null) {
                if (path.startsWith("/app/")) send(ex, 200, "application/json", envelope(40400, "接口不存在", null));
                else send(ex, 404, "text/plain", "not found");
                return;
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Req r = new Req(ex.getRequestMethod(), path, id, type == null ? "" : type, ex.getRequestBody().readAllBytes(), ex.getRequestHeaders());
            parseForm(ex.getRequestURI().getRawQuery(), r.params);
            String text = new String(r.body, StandardCharsets.UTF_8).trim();
            if (r.contentType.contains("json") || text.startsWith("{")) {
                if (!text.isEmpty()) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                        JsonElement v = e.getValue();
                        if (!v.isJsonNull()) r.params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            } else if (!r.contentType.startsWith("multipart/")) {
                parseForm(text, r.params);
            }
            Object out;
            try {
                out = h.handle(r);
            } catch (Fail f) {
                if (!path.startsWith("/app/")) {
                    send(ex, 404, "text/plain", f.getMessage());
                    return;
                }
                out = new Reply(f.code, f.getMessage(), null);
            }
            if (out instanceof Raw) send(ex, 200, ((Raw) out).type, ((Raw) out).bytes);
            else if (out instanceof Html) send(ex, 200, "text/html; charset=utf-8", ((Html) out).text);
            else if (out instanceof Reply) send(ex, 200, "application/json", envelope(((Reply) out).code, ((Reply) out).msg, ((Reply) out).data));
            else send(ex, 200, "application/json", envelope(OK, "成功", out));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 200, "application/json", envelope(50000, "服务器错误", null));
        } finally {
            ex.close();
        }
    }

    static String envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
        return GSON.toJson(o);
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type.contains("charset") ? type : type + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) ex.getResponseBody().write(b);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println("[stub-server] listening on " + s.baseUrl() + " (run the app with -Dvelmefen.api.base=" + s.baseUrl() + ")");
    }
}
