/*
 * Gives the whole process access to the downloaded-video table. A lazily built singleton opens
 * video.db through the dev open helper, builds the DAO master and one session, and keeps that
 * session's DAO for every read and write. Rows are looked up or deleted by video id, or listed by
 * status code: queryDownloading returns codes 1, 2 and 4, and queryFinished returns code 3.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

import velmefen.education.base.MyApplication;
import velmefen.education.greendao.VideoDownloadDao;

import app.video.model.VideoInfo;

public class VideoDownloadManager {
    public VideoDownloadDaoMaster.DevOpenHelper devOpenHelper;
    /**
     * getInstance sets this lazily. The first null check runs without the lock, so the second
     * check inside the synchronized block keeps two threads from building two managers.
     */
    public static VideoDownloadManager instance;
    public VideoDownloadDaoMaster daoMaster;
    public VideoDownloadSession daoSession;
    public VideoDownloadDao dao;
    public Context context;

    public static VideoDownloadManager getInstance() {
        if (instance == null) {
            synchronized (VideoDownloadManager.class) {
                if (instance == null) {

                    // The manager is built with MyApplication.context, so that field must be set
                    // before the first call.
                    instance = new VideoDownloadManager(MyApplication.context);
                }
            }
        }
        return instance;
    }

    public VideoDownloadManager(Context context) {
        this.context = context;
        // The steps must run in this order: the helper must exist before getWritableDb opens the
        // file, the master wraps that database, and the DAO comes from the session.
        devOpenHelper = new VideoDownloadDaoMaster.DevOpenHelper(context, "video.db", null);
        daoMaster = new VideoDownloadDaoMaster(getWritableDb());
        daoSession = daoMaster.newSession();
        dao = daoSession.getVideoDownloadDao();

    }

    public final SQLiteDatabase getWritableDb() {
        if (devOpenHelper == null) {
            devOpenHelper = new VideoDownloadDaoMaster.DevOpenHelper(context, "video.db", null);
        }
        // Opening the writable database is what runs onCreate on a new file, or onUpgrade after a
        // schema version change.
        return devOpenHelper.getWritableDatabase();
    }

    public void insert(VideoInfo videoInfo) {
        dao.insert(videoInfo);
    }

    public void update(VideoInfo videoInfo) {
        QueryBuilder<VideoInfo> queryBuilder = dao.queryBuilder();
        queryBuilder.where(VideoDownloadDao.Properties.VideoId.eq(videoInfo.getVideoId()));
        // unique() returns null when no row matches and throws when more than one row has the id.
        VideoInfo storedVideoInfo = queryBuilder.build().unique();
        // With no row for this video id nothing is written.
        if (storedVideoInfo != null) {
            dao.update(storedVideoInfo);
        }
    }

    public VideoInfo queryByVideoId(String videoId) {
        QueryBuilder<VideoInfo> queryBuilder = dao.queryBuilder();
        queryBuilder.where(VideoDownloadDao.Properties.VideoId.eq(videoId));
        return queryBuilder.build().unique();
    }

    public List<VideoInfo> queryDownloading() {
        QueryBuilder<VideoInfo> queryBuilder = dao.queryBuilder();
        // whereOr keeps rows whose status is 1, 2 or 4. Status 3 appears only in queryFinished,
        // and any other code appears in neither list.
        queryBuilder.whereOr(VideoDownloadDao.Properties.DownStatus.eq(1), VideoDownloadDao.Properties.DownStatus.eq(2),
               VideoDownloadDao.Properties.DownStatus.eq(4));
        return queryBuilder.list();
    }

    public List<VideoInfo> queryFinished() {
        QueryBuilder<VideoInfo> queryBuilder = dao.queryBuilder();
        queryBuilder.where(VideoDownloadDao.Properties.DownStatus.eq(3));
        return queryBuilder.list();
    }

    public List<VideoInfo> queryAll() {
        return dao.queryBuilder().list();
    }

    public void deleteByVideoId(String videoId) {
        QueryBuilder<VideoInfo> queryBuilder = dao.queryBuilder();
        queryBuilder.where(VideoDownloadDao.Properties.VideoId.eq(videoId));
        // Runs one SQL delete and does nothing if no row matches. Entities already held in the
        // session's identity scope stay attached.
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
