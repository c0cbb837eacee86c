package app.database;

import java.util.Map;

import app.video.VideoDownloadInfo;

import velmefen.education.greendao.VideoDownloadDao;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class VideoDownloadSession extends j.a.b.c_2 {

    public final j.a.b.i.a_2 daoConfig;

    public final VideoDownloadDao videoDownloadDao;

    public VideoDownloadSession(j.a.b.g.a_2 db, IdentityScopeType type, Map<Class<? extends j.a.b.a_2<?, ?>>,
            j.a.b.i.a_2> daoConfigMap) {
        super(db);
        // daoConfigMap must contain VideoDownloadDao.class, or get returns null and clone throws.
        // Working on the clone leaves the shared map entry untouched by the next call.
        daoConfig = daoConfigMap.get(VideoDownloadDao.class).clone();
        daoConfig.c(type);
        videoDownloadDao = new VideoDownloadDao(daoConfig, this);
        a(VideoDownloadInfo.class, videoDownloadDao);
    }

    public VideoDownloadDao getVideoDownloadDao() {
        return videoDownloadDao;
    }

}
