// Stand-in for the Aliyun player SDK (com.aliyun.player): not served here; a plain renderer stand-in with only the members this app calls.
package com.aliyun.player.nativeclass;

/** Network settings handed to the player; nothing is fetched by the stand-in, so they are only kept. */
public class PlayerConfig {
    public int mNetworkTimeout;
    public int mNetworkRetryCount;
}
