// Stand-in for the Aliyun media downloader (com.aliyun.downloader, part of the Aliyun player SDK): not served here; bound to Aliyun's VOD service, which can't be had, so a plain stand-in that reports the source can't be fetched; only the members this app calls.
package com.aliyun.downloader;

import android.os.Handler;
import android.os.Looper;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.VidSts;

/**
 * Downloads a VOD video given by VidSts. Aliyun's VOD service can't be reached from here, so
 * prepare (and start) report on the main thread, through the error listener, that the source can't
 * be fetched; nothing is prepared, downloaded or written to the save directory.
 */
public class AliMediaDownloader {
    public interface OnPreparedListener {
        void onPrepared(MediaInfo info);
    }

    public interface OnProgressListener {
        void onDownloadingProgress(int percent);

        void onProcessingProgress(int progress);
    }

    public interface OnErrorListener {
        void onError(ErrorInfo info);
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener preparedListener;
    private OnProgressListener progressListener;
    private OnErrorListener errorListener;
    private OnCompletionListener completionListener;
    private VidSts source;
    private String saveDir;
    private int selectedIndex;

    AliMediaDownloader() {
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        preparedListener = l;
    }

    public void setOnProgressListener(OnProgressListener l) {
        progressListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        errorListener = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        completionListener = l;
    }

    public void setSaveDir(String saveDir) {
        this.saveDir = saveDir;
    }

    public void prepare(VidSts vidSts) {
        source = vidSts;
        reportUnavailable();
    }

    public void updateSource(VidSts vidSts) {
        source = vidSts;
    }

    public void selectItem(int index) {
        selectedIndex = index;
    }

    public void start() {
        reportUnavailable();
    }

    /** Nothing is running, so there is nothing to stop. */
    public void stop() {
    }

    private void reportUnavailable() {
        final ErrorInfo info = new ErrorInfo(ErrorCode.ERROR_UNKNOWN, "无法获取视频源");
        handler.post(() -> { if (errorListener != null) errorListener.onError(info); });
    }
}
