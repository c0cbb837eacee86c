// Stand-in for the Tencent IM SDK v2 (com.tencent.imsdk.v2): the IM server can't be had here, so this is a small in-memory IM; only the members this app calls.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Holds the logged-in user. Every callback and listener call is posted to the main thread, as the
 * SDK delivers them there.
 */
public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    String loginUser = "";

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return V2TIMMessageManager.INSTANCE;
    }

    /** There is no server to check the UserSig against: any non-empty user id logs in. */
    public void login(final String userID, String userSig, final V2TIMCallback callback) {
        if (TextUtils.isEmpty(userID)) {
            post(() -> callback.onError(-1, "userID is empty"));
            return;
        }
        loginUser = userID;
        post(callback::onSuccess);
    }

    public void sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        getMessageManager().send(new V2TIMMessage(new V2TIMTextElem(text), null), userID, callback);
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
