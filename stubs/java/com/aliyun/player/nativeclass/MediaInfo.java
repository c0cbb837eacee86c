// Stand-in for the Aliyun player SDK (com.aliyun.player): not served here; a plain renderer stand-in with only the members this app calls.
package com.aliyun.player.nativeclass;

import java.util.ArrayList;
import java.util.List;

/** What a prepared source offers for download; the stand-in downloader never prepares one, so it stays empty. */
public class MediaInfo {
    private final List<TrackInfo> trackInfos = new ArrayList<>();

    public List<TrackInfo> getTrackInfos() {
        return trackInfos;
    }
}
