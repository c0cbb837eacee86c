// Stand-in for the Tencent IM SDK v2 (com.tencent.imsdk.v2): the IM server can't be had here, so this is a small in-memory IM; only the members this app calls.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every message sent in this process is kept, oldest first. A message whose receiver is the
 * logged-in user is handed to the message listeners; read receipts go to the listeners when the
 * logged-in user is the sender of the messages read. Only one-to-one (C2C) messages.
 */
public class V2TIMMessageManager {
    static final V2TIMMessageManager INSTANCE = new V2TIMMessageManager();
    private final List<V2TIMMessage> store = new ArrayList<>();
    private final List<V2TIMAdvancedMsgListener> listeners = new ArrayList<>();

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.add(listener);
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return new V2TIMMessage(null, new V2TIMImageElem(imagePath));
    }

    /** groupID, priority, onlineUserOnly and offlinePushInfo are not used: one-to-one only. */
    public void sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                            Object offlinePushInfo, final V2TIMSendCallback<V2TIMMessage> callback) {
        send(message, receiver, callback);
    }

    void send(final V2TIMMessage message, String receiver, final V2TIMValueCallback<V2TIMMessage> callback) {
        final String self = V2TIMManager.getInstance().loginUser;
        if (TextUtils.isEmpty(self) || TextUtils.isEmpty(receiver)) {
            V2TIMManager.post(() -> callback.onError(-1, TextUtils.isEmpty(self) ? "not logged in" : "receiver is empty"));
            return;
        }
        message.sender = self;
        message.receiver = receiver;
        message.timestamp = System.currentTimeMillis() / 1000;
        store.add(message);
        V2TIMManager.post(() -> {
            if (callback instanceof V2TIMSendCallback && message.getImageElem() != null) {
                // The picture stays a local file, so its "upload" is done at once.
                ((V2TIMSendCallback<V2TIMMessage>) callback).onProgress(100);
            }
            callback.onSuccess(message);
            if (message.receiver.equals(V2TIMManager.getInstance().loginUser)) {
                for (V2TIMAdvancedMsgListener l : new ArrayList<>(listeners)) {
                    l.onRecvNewMessage(message);
                }
            }
        });
    }

    /** Newest first: up to count messages between the logged-in user and userID older than lastMsg. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         final V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String self = V2TIMManager.getInstance().loginUser;
        if (TextUtils.isEmpty(self)) {
            V2TIMManager.post(() -> callback.onError(-1, "not logged in"));
            return;
        }
        final List<V2TIMMessage> page = new ArrayList<>();
        for (int i = (lastMsg == null ? store.size() : store.indexOf(lastMsg)) - 1; i >= 0 && page.size() < count; i--) {
            V2TIMMessage m = store.get(i);
            if (m.sender.equals(self) && m.receiver.equals(userID) || m.sender.equals(userID) && m.receiver.equals(self)) {
                page.add(m);
            }
        }
        V2TIMManager.post(() -> callback.onSuccess(page));
    }

    /** Marks every message userID sent to the logged-in user as read by its receiver. */
    public void markC2CMessageAsRead(final String userID, final V2TIMCallback callback) {
        final String self = V2TIMManager.getInstance().loginUser;
        if (TextUtils.isEmpty(self)) {
            V2TIMManager.post(() -> callback.onError(-1, "not logged in"));
            return;
        }
        for (V2TIMMessage m : store) {
            if (m.sender.equals(userID) && m.receiver.equals(self)) {
                m.peerRead = true;
            }
        }
        final V2TIMMessageReceipt receipt = new V2TIMMessageReceipt(self, System.currentTimeMillis() / 1000);
        V2TIMManager.post(() -> {
            callback.onSuccess();
            if (userID.equals(V2TIMManager.getInstance().loginUser)) {
                for (V2TIMAdvancedMsgListener l : new ArrayList<>(listeners)) {
                    l.onRecvC2CReadReceipt(Collections.singletonList(receipt));
                }
            }
        });
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }
}
