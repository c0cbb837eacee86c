package stubserver;

/** Test hook: the backend stand-in grants courses only on payment, so tests give a lapsed entitlement here. */
public final class Grants {
    /** The user gets the category as bought 400 days ago for 365 days: expired. */
    public static void expired(StubServer s, String userId, String categoryId) {
        s.learning.grant(userId, categoryId, System.currentTimeMillis() - 400 * Learning.DAY, 365);
    }
}
