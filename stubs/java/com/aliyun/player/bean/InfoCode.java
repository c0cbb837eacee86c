// Stand-in for the Aliyun player SDK (com.aliyun.player): not served here; a plain renderer stand-in with only the members this app calls.
package com.aliyun.player.bean;

public enum InfoCode { CurrentPosition, BufferedPosition }
