// Stand-in for the Aliyun media downloader (com.aliyun.downloader, part of the Aliyun player SDK): not served here; bound to Aliyun's VOD service, which can't be had, so a plain stand-in that reports the source can't be fetched; only the members this app calls.
package com.aliyun.downloader;

import android.content.Context;

public class AliDownloaderFactory {
    public static AliMediaDownloader create(Context context) {
        return new AliMediaDownloader();
    }
}
