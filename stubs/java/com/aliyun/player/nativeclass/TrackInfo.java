// Stand-in for the Aliyun player SDK (com.aliyun.player): not served here; a plain renderer stand-in with only the members this app calls.
package com.aliyun.player.nativeclass;

/** One downloadable track of a VOD source: its definition (e.g. "LD") and index. */
public class TrackInfo {
    private String vodDefinition;
    private int index;

    public String getVodDefinition() {
        return vodDefinition;
    }

    public int getIndex() {
        return index;
    }
}
