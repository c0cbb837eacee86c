// Stand-in for the Tencent IM SDK v2 (com.tencent.imsdk.v2): the IM server can't be had here, so this is a small in-memory IM; only the members this app calls.
package com.tencent.imsdk.v2;

/** SDK settings; nothing here writes logs, so the log settings are only kept. */
public class V2TIMSDKConfig {
    public static final int V2TIM_LOG_DEBUG = 1;
    private int logLevel;
    private V2TIMLogListener logListener;

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public void setLogListener(V2TIMLogListener logListener) {
        this.logListener = logListener;
    }
}
