/*
 * Defines the greenDAO schema for the single video download table. Static helpers create or drop
 * that table, and the open helpers create it when the database file is new. The master registers
 * the DAO class, and each session it opens clones that configuration with the chosen identity
 * scope. VideoDownloadManager builds a DevOpenHelper, wraps its writable database in this master
 * and opens one default session.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;

import velmefen.education.greendao.VideoDownloadDao;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class VideoDownloadDaoMaster extends AbstractDaoMaster {
    /**
     * The open helper receives this value. Raising it on an installed database makes
     * DevOpenHelper.onUpgrade drop and recreate the table.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        VideoDownloadDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        VideoDownloadDao.dropTable(db, ifExists);
    }

    public static abstract class VideoDownloadOpenHelper extends DatabaseOpenHelper {

        public VideoDownloadOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            android.util.Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs when the database file is first created,
            // so the table cannot exist yet.
            createAllTables(db, false);
        }
    }

    public static class DevOpenHelper extends VideoDownloadOpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Drops every table, then recreates them through onCreate. All stored download rows are lost,
         * whatever the two versions are.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            android.util.Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true, so dropping a table that is already missing does not fail before
            // onCreate rebuilds it.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public VideoDownloadDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public VideoDownloadDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(VideoDownloadDao.class);
    }

    public VideoDownloadSession newSession() {
        // The default session uses the Session identity scope, so a row loaded twice within one
        // session resolves to the same object.
        return new VideoDownloadSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public VideoDownloadSession newSession(IdentityScopeType type) {
        return new VideoDownloadSession(db, type, daoConfigMap);
    }

}
