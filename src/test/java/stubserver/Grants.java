package stubserver;

/** Test hook: the backend stand-in grants courses only on payment, so tests let time pass on one bought through the app. */
public final class Grants {
    /** The user's entitlement to the category, bought for 365 days, now began 400 days ago: expired. */
    public static void lapse(StubServer s, String userId, String categoryId) {
        long[] life = s.learning.life(userId, categoryId);
        life[0] -= 400 * Learning.DAY;
        life[1] -= 400 * Learning.DAY;
    }
}
