package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import j.a.b.j.g_2;

import java.util.List;

import velmefen.education.base.MyApplication;
import velmefen.education.greendao.VideoDownloadDao;

import app.video.VideoDownloadInfo;

public class VideoDownloadManager {
    public VideoDownloadDaoMaster.DevOpenHelper devOpenHelper;
    public static VideoDownloadManager instance;
    public VideoDownloadDaoMaster daoMaster;
    public VideoDownloadSession daoSession;
    public VideoDownloadDao dao;
    public Context context;

    /**
     * Built on the first call from MyApplication.context, which must already be set. Later calls
     * reuse that instance and its context.
     */
    public static VideoDownloadManager getInstance() {
        if (instance == null) {
            synchronized (VideoDownloadManager.class) {
                if (instance == null) {

                    instance = new VideoDownloadManager(MyApplication.context);
                }
            }
        }
        return instance;
    }

    public VideoDownloadManager(Context context) {
        this.context = context;
        // The constructor and getWritableDb must use the same file name, or the fallback helper
        // would open a different database.
        devOpenHelper = new VideoDownloadDaoMaster.DevOpenHelper(context, "video.db", null);
        daoMaster = new VideoDownloadDaoMaster(getWritableDb());
        daoSession = daoMaster.newSession();
        dao = daoSession.getVideoDownloadDao();

    }

    /**
     * Recreates the helper if the field was cleared, so callers can still request the database.
     */
    public final SQLiteDatabase getWritableDb() {
        if (devOpenHelper == null) {
            devOpenHelper = new VideoDownloadDaoMaster.DevOpenHelper(context, "video.db", null);
        }
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        return db;
    }

    public void insert(VideoDownloadInfo personInfor) {
        dao.m(personInfor);
    }

    public void delete(VideoDownloadInfo personInfor) {
        g_2<VideoDownloadInfo> queryBuilder = dao.u();
        queryBuilder.k(VideoDownloadDao.Properties.VideoId.a(personInfor.getVid()));
        VideoDownloadInfo mOldPersonInfor = queryBuilder.b().e();
        // When no row has this video id, nothing is deleted.
        if (mOldPersonInfor != null) {
            dao.x(mOldPersonInfor);
        }
    }

    public VideoDownloadInfo queryByVideoId(String VideoId) {
        g_2<VideoDownloadInfo> queryBuilder = dao.u();
        queryBuilder.k(VideoDownloadDao.Properties.VideoId.a(VideoId));
        VideoDownloadInfo personInfors = queryBuilder.b().e();

        return personInfors;
    }

    /**
     * Matches DownStatus 1, 2 and 4, while queryFinished uses 3. A row with any other status is
     * returned only by queryAll.
     */
    public List<VideoDownloadInfo> queryDownloading() {
        g_2<VideoDownloadInfo> queryBuilder = dao.u();
        queryBuilder.l(VideoDownloadDao.Properties.DownStatus.a(1), VideoDownloadDao.Properties.DownStatus.a(2),
               VideoDownloadDao.Properties.DownStatus.a(4));
        List<VideoDownloadInfo> personInfors = queryBuilder.i();

        return personInfors;
    }

    public List<VideoDownloadInfo> queryFinished() {
        g_2<VideoDownloadInfo> queryBuilder = dao.u();
        queryBuilder.k(VideoDownloadDao.Properties.DownStatus.a(3));
        List<VideoDownloadInfo> personInfors = queryBuilder.i();
        return personInfors;
    }

    public List<VideoDownloadInfo> queryAll() {
        List<VideoDownloadInfo> personInfors = dao.u().i();
        return personInfors;
    }

    public void deleteByVideoId(String wherecluse) {
        g_2<VideoDownloadInfo> queryBuilder = dao.u();
        queryBuilder.k(VideoDownloadDao.Properties.VideoId.a(wherecluse));
        queryBuilder.c().d();
    }
}
