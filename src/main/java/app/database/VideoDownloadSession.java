/*
 * Session that owns the one DAO for VideoInfo rows. The constructor copies the master's
 * configuration for VideoDownloadDao and gives the copy an identity scope of the requested type.
 * It then builds the DAO on that copy and registers it under the VideoInfo entity class.
 */
package app.database;

import java.util.Map;

import app.video.model.VideoInfo;

import velmefen.education.greendao.VideoDownloadDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class VideoDownloadSession extends AbstractDaoSession {

    public final DaoConfig daoConfig;

    public final VideoDownloadDao videoDownloadDao;

    public VideoDownloadSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);
        // Cloning keeps this session's identity cache separate from other sessions. The master's
        // constructor registers VideoDownloadDao, so get finds a configuration here.
        daoConfig = daoConfigMap.get(VideoDownloadDao.class).clone();
        daoConfig.initIdentityScope(type);
        videoDownloadDao = new VideoDownloadDao(daoConfig, this);
        registerDao(VideoInfo.class, videoDownloadDao);
    }

    public VideoDownloadDao getVideoDownloadDao() {
        return videoDownloadDao;
    }

}
