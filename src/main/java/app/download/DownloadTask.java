/*
 * Downloads one video with the Aliyun media downloader into DownloadService.DOWNLOAD_DIR, using
 * the vid and STS credentials from a VideoInfo and recording progress in ThreadInfoDao.
 * startDownload loads the stored record for the vid, or builds a new one, and starts a
 * DownloadThread. The thread creates the downloader once, registers the prepared, progress, error
 * and completion listeners, and calls prepare. onPrepared picks the LD track, inserts the record
 * if it is new and starts the download. Progress goes to the DAO and, at most every 300 ms, to an
 * ACTION_UPDATA broadcast.
 */
package app.download;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.hjq.toast.ToastUtils;

import com.aliyun.downloader.AliDownloaderFactory;
import com.aliyun.downloader.AliMediaDownloader;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.VidSts;

import app.db.ThreadInfoDao;
import app.common2.FileUtils;
import app.common2.Logger;
import app.model.VideoInfo;

import java.io.File;
import java.util.List;

import velmefen.education.service.DownloadService;

public class DownloadTask
{

    public Context context = null;
    public VideoInfo fileInfo = null;
    public ThreadInfoDao downloadDao = null;

    /**
     * Shared by all DownloadThreads of this task; once it is set, later threads skip all setup.
     */
    public AliMediaDownloader mediaDownloader;
    /**
     * Set by any error other than a connect timeout. Each progress callback checks it, and when it
     * is true the callback marks the record stopped and stops the downloader.
     */
    public boolean errorOccurred = false;
    public DownloadTask(Context context, VideoInfo fileInfo)
    {
        this.context = context;
        this.fileInfo = fileInfo;
        this.downloadDao = new ThreadInfoDao(context);
    }

    /**
     * 开始下载
     */
    public void startDownload() {
        // A stored record is reused; otherwise one is built from fileInfo, and the DAO inserts it
        // only later, in onPrepared.
        VideoInfo threadInfo = downloadDao.getThreadInfo(fileInfo.getVid());
        if(threadInfo == null)
            threadInfo = new VideoInfo(fileInfo.getVid(), fileInfo.getKeyId(), fileInfo.getKeySecret(), fileInfo.getSecurityToken(), 1, fileInfo.getTitle(), fileInfo.getSaveDir(), fileInfo.getVideoIndex());
        // Each call starts a new thread, but run does nothing once mediaDownloader exists.
        new DownloadThread(threadInfo).start();
    }

    public class DownloadThread extends Thread
    {
        public VideoInfo threadInfo = null;
        /**
         * Assigned near the end of run, before prepare, so onPrepared can read it.
         */
        public File saveDir;

        public DownloadThread(VideoInfo threadInfo)
        {
            this.threadInfo = threadInfo;
        }

        @Override
        public void run()
        {
            super.run();
            // This check ensures the listeners and the source are set up only once per task.
            if (mediaDownloader == null) {
                final VidSts aliyunVidSts = new VidSts();
                aliyunVidSts.setVid(fileInfo.getVid());
                aliyunVidSts.setAccessKeyId(fileInfo.getKeyId());
                aliyunVidSts.setAccessKeySecret(fileInfo.getKeySecret());
                aliyunVidSts.setSecurityToken(fileInfo.getSecurityToken());
                aliyunVidSts.setRegion("cn-shanghai");
                mediaDownloader = AliDownloaderFactory.create(context);
                // A null factory result ends the thread with nothing prepared and no callback.
                if(mediaDownloader == null)
                    return;
                // One Intent is reused for every broadcast, and its extras are overwritten each
                // time.
                final Intent intent = new Intent("ACTION_UPDATA");
                // A one-element array is used because the anonymous listener can capture only
                // effectively final locals, yet it must update the time of the last broadcast.
                final long[] time = {System.currentTimeMillis()};
                mediaDownloader.setOnPreparedListener(new AliMediaDownloader.OnPreparedListener()
                {
                    public void onPrepared(MediaInfo info)
                    {
                        Log.d("DownloadTask", "onPrepared: " + info.toString());

                        List<TrackInfo> mTrackInfo = info.getTrackInfos();
                        // With no tracks, only a toast is shown and the download is never started.
                        if (mTrackInfo == null || mTrackInfo.size() == 0) {
                            ToastUtils.show("暂无视频");
                        }else {
                            // Only a vid not yet in the DAO is inserted, with the chosen track
                            // index and the save path; for an existing vid a toast is shown, but
                            // the download still starts below.
                            if (!downloadDao.isThreadInfoExists(threadInfo.getVid())) {
                                threadInfo.setVideoIndex(findTrackIndex(mTrackInfo));
                                threadInfo.setSaveDir(saveDir.getAbsolutePath());
                                downloadDao.insertThreadInfo(threadInfo);
                            }else
                            {
                                ToastUtils.show("视频已存在");
                            }
                            // The track is chosen with findTrackIndex, and the source is refreshed
                            // before start.
                            mediaDownloader.selectItem(findTrackIndex(mTrackInfo));
                            mediaDownloader.updateSource(aliyunVidSts);
                            mediaDownloader.start();
                        }

                    }
                });
                mediaDownloader.setOnProgressListener(new AliMediaDownloader.OnProgressListener()
                {
                    @Override
                    public void onDownloadingProgress(int percent)
                    {
                        Logger.debug("DownloadTask", "onDownloadingProgress: " + percent);
                        // State 1, marked downloading in the inline note, is written on every
                        // progress callback.
                        downloadDao.updateState(threadInfo.getKeyId(), aliyunVidSts.getVid(), 1); //正在下载

                        // Broadcasts are throttled: a callback 350 ms after the last send
                        // broadcasts, and one at 250 ms does not. The DAO progress below is still
                        // written every time.
                        if(System.currentTimeMillis() - time[0] > 300) {
                            time[0] = System.currentTimeMillis();
                            //把下载的进度发送广播
                            intent.putExtra("finished", "" + percent);
                            intent.putExtra("fileId", fileInfo.getVid());
                            context.sendBroadcast(intent);
                        }
                        downloadDao.updateProgress(aliyunVidSts.getVid(), percent);
                        if(errorOccurred)
                        {
                            //发生了错误
                            downloadDao.updateState(threadInfo.getKeyId(), aliyunVidSts.getVid(), 2); //停止下载
                            mediaDownloader.stop();
                        }
                    }

                    @Override
                    public void onProcessingProgress(int progress) {

                    }

                });
                mediaDownloader.setOnErrorListener(new AliMediaDownloader.OnErrorListener()
                {
                    public void onError(ErrorInfo info)
                    {
                        Logger.debug("DownloadTask", "onError: "+info.getMsg()+"/"+info.getCode());

                        // A connect timeout leads to a restart; every other error code sets
                        // errorOccurred and removes what was saved.
                        if(info.getCode() != ErrorCode.ERROR_NETWORK_CONNECT_TIMEOUT) {
                            errorOccurred = true;
                            ToastUtils.show(info.getMsg());
                            //把出错的视频从本地删除掉
                            File file = new File(DownloadService.DOWNLOAD_DIR);
                            String[] fileList = file.list();
                            // Evaluated once before the loop. Names that match the vid are deleted
                            // only when a record exists for it.
                            boolean stored = downloadDao.isThreadInfoExists(threadInfo.getVid());
                            if(fileList != null)
                            {
                                for(int i = 0; i < fileList.length; i++)
                                {
                                    // Any name in the download directory that contains the vid
                                    // matches. Files are deleted directly, and directories are
                                    // removed through FileUtils.deleteDir.
                                    if(fileList[i].contains(threadInfo.getVid()))
                                    {
                                        if(stored) {
                                            if (new File(DownloadService.DOWNLOAD_DIR, fileList[i]).isFile())
                                                new File(DownloadService.DOWNLOAD_DIR, fileList[i]).delete();
                                            else FileUtils.deleteDir(DownloadService.DOWNLOAD_DIR + "/" + fileList[i]);
                                            // deleteThreadInfo runs once for each matching name.
                                            downloadDao.deleteThreadInfo(threadInfo.getVid());
                                        }
                                    }
                                }
                            }
                        }else
                        {
                            // On a timeout, the record is marked stopped (2), and start is called
                            // again on the same downloader without preparing again.
                            downloadDao.updateState(threadInfo.getKeyId(), aliyunVidSts.getVid(), 2); //停止下载
                            mediaDownloader.start();
                        }
                    }
                });
                mediaDownloader.setOnCompletionListener(new AliMediaDownloader.OnCompletionListener()
                {
                    public void onCompletion()
                    {
                        ToastUtils.show("下载完成");
                        //把下载的进度发送广播
                        intent.putExtra("finished", "" + 100);
                        intent.putExtra("fileId", fileInfo.getVid());
                        context.sendBroadcast(intent);
                        downloadDao.updateState(threadInfo.getKeyId(), aliyunVidSts.getVid(), 3);
                    }
                });
                // Set before prepare, because onPrepared reads saveDir; mkdir creates only this
                // last directory, so its parent must already exist.
                saveDir = new File(DownloadService.DOWNLOAD_DIR);   //保存地址
                if (!saveDir.exists())
                {
                    saveDir.mkdir();
                }
                mediaDownloader.setSaveDir(saveDir.getAbsolutePath());
                mediaDownloader.prepare(aliyunVidSts);
            }
        }
    }
    /**
     * Returns the index of the last track whose definition is LD, or 0 when no track is LD;
     * definitions FD, LD and SD at indexes 0, 1 and 2 give 1.
     */
    public static int findTrackIndex(List<TrackInfo> list)
    {
        int index = 0;
        for(int i = 0; i < list.size(); i++) {
            TrackInfo temp = list.get(i);
            if("LD".equals(temp.getVodDefinition())) {
                index = temp.getIndex();
            }
        }
        return index;
    }

}
