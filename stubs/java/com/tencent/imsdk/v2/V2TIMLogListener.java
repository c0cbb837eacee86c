// Stand-in for the Tencent IM SDK v2 (com.tencent.imsdk.v2): the IM server can't be had here, so this is a small in-memory IM; only the members this app calls.
package com.tencent.imsdk.v2;

public abstract class V2TIMLogListener {
    public void onLog(int logLevel, String logContent) {
    }
}
