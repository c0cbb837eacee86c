// Stand-in for the Aliyun player SDK (com.aliyun.player): not served here; a plain renderer stand-in with only the members this app calls.
package com.aliyun.player.bean;

/** ERROR_UNKNOWN is what the stand-ins themselves report (no source, missing file, source that can't be fetched). */
public enum ErrorCode { ERROR_LOADING_TIMEOUT, ERROR_NETWORK_CONNECT_TIMEOUT, ERROR_UNKNOWN }
