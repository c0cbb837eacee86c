// Stand-in for the Tencent IM SDK v2 (com.tencent.imsdk.v2): the IM server can't be had here, so this is a small in-memory IM; only the members this app calls.
package com.tencent.imsdk.v2;

/** A text or an image message; sender, receiver and time are set when it is sent. */
public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_PRIORITY_DEFAULT = 0;

    private final V2TIMTextElem textElem;
    private final V2TIMImageElem imageElem;
    String sender = "";
    String receiver = "";
    long timestamp;
    boolean peerRead;

    V2TIMMessage(V2TIMTextElem textElem, V2TIMImageElem imageElem) {
        this.textElem = textElem;
        this.imageElem = imageElem;
    }

    public int getElemType() {
        return textElem != null ? V2TIM_ELEM_TYPE_TEXT : V2TIM_ELEM_TYPE_IMAGE;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMImageElem getImageElem() {
        return imageElem;
    }

    /** Seconds since the epoch. */
    public long getTimestamp() {
        return timestamp;
    }

    /** Whether the receiver has marked the conversation read since this message. */
    public boolean isPeerRead() {
        return peerRead;
    }

    /** The message's inner record; here the message itself carries the sender fields. */
    public V2TIMMessage getMessage() {
        return this;
    }

    public String getSenderUserID() {
        return sender;
    }

    /** No user profiles are kept, so there is no avatar URL. */
    public String getFaceUrl() {
        return null;
    }
}
