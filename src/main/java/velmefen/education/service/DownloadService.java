package velmefen.education.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import app.download.DownloadTask;
import app.model.VideoInfo;

/**
 * Runs an Aliyun STS video download: action "ACTION_START" with the video's VideoInfo under
 * "fileInfo" starts a DownloadTask, which saves into DOWNLOAD_DIR.
 */
public class DownloadService extends Service {
    public static String DOWNLOAD_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/jiantuvideo";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "ACTION_START".equals(intent.getAction())) {
            VideoInfo fileInfo = (VideoInfo) intent.getSerializableExtra("fileInfo");
            if (fileInfo != null) new DownloadTask(this, fileInfo).startDownload();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
