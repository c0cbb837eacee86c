package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import j.a.b.g.a_2;
import j.a.b.g.f_2;

import velmefen.education.greendao.VideoDownloadDao;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class VideoDownloadDaoMaster extends j.a.b.b_2 {
    /**
     * The same version goes to the open helper and to the base class. Keeping both in one constant
     * keeps them equal.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(a_2 db, boolean ifNotExists) {
        VideoDownloadDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(a_2 db, boolean ifExists) {
        VideoDownloadDao.dropTable(db, ifExists);
    }

    public static abstract class VideoDownloadOpenHelper extends j.a.b.g.b_2 {

        public VideoDownloadOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void h(a_2 db) {
            android.util.Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false, so creation here expects no table to exist yet.
            createAllTables(db, false);
        }
    }

    public static class DevOpenHelper extends VideoDownloadOpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Drops every table, then recreates them through h. All stored download rows are lost,
         * whatever the two versions are.
         */
        @Override
        public void C(a_2 db, int oldVersion, int newVersion) {
            android.util.Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            h(db);
        }
    }

    public VideoDownloadDaoMaster(SQLiteDatabase db) {
        this(new f_2(db));
    }

    public VideoDownloadDaoMaster(a_2 db) {
        super(db, SCHEMA_VERSION);
        a(VideoDownloadDao.class);
    }

    public VideoDownloadSession newSession() {
        return new VideoDownloadSession(a, IdentityScopeType.Session, b);
    }

}
