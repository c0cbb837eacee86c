package stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

/** Test access to rows of the backend stand-in's catalogue; change them while holding the server's lock. */
public final class CatalogueRows {
    public static JsonObject upgrade(StubServer s) {
        return s.catalogue.upgrade;
    }

    public static Map<String, JsonObject> examNews(StubServer s) {
        return s.catalogue.examnews;
    }

    public static Map<String, JsonObject> trials(StubServer s) {
        return s.catalogue.trystudys;
    }

    /** The IM message records (msgrecord) the app has saved, oldest first. */
    public static java.util.List<JsonObject> imLog(StubServer s) {
        return s.catalogue.imLog;
    }
}
