/*
 * Maps download records (VideoInfo) to and from the VIDEO_DOWNLOAD SQLite table for greenDAO.
 * createTable and dropTable manage the schema. The two bindValues overloads write an entity's
 * fields into a statement in column order. The readEntity methods build or refill an entity from a
 * cursor row, starting at a column offset. The key is the record id, which updateKeyAfterInsert
 * fills from the new row id. Property ordinals, table column order, bind positions (ordinal plus
 * one) and cursor offsets must all stay in step.
 */
package velmefen.education.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.database.VideoDownloadSession;

import app.video.model.VideoInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class VideoDownloadDao extends AbstractDao<VideoInfo, Long> {

    /**
     * createTable and dropTable spell this same name inline in their SQL, so a rename must change
     * every copy.
     */
    public static final String TABLENAME = "VIDEO_DOWNLOAD";

    /**
     * Properties of entity VideoInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and SQL column. The
         * ordinal equals the column's position in createTable and its cursor offset in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property DetailTitle = new Property(2, String.class, "detailTitle", false, "DETAIL_TITLE");
        public final static Property VideoUrl = new Property(3, String.class, "videoUrl", false, "VIDEO_URL");
        public final static Property VideoId = new Property(4, String.class, "videoId", false, "VIDEO_ID");
        public final static Property ImaUrl = new Property(5, String.class, "imaUrl", false, "IMA_URL");
        /**
         * downProgress and downStatus are primitive ints, so their columns are NOT NULL and the
         * bind methods always write them instead of skipping them.
         */
        public final static Property DownProgress = new Property(6, int.class, "downProgress", false, "DOWN_PROGRESS");
        public final static Property DownStatus = new Property(7, int.class, "downStatus", false, "DOWN_STATUS");
    }


    public VideoDownloadDao(DaoConfig config, VideoDownloadSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table and its unique index are created only when absent,
        // so running this on an existing database does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_DOWNLOAD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"DETAIL_TITLE\" TEXT," + // 2: detailTitle
                "\"VIDEO_URL\" TEXT," + // 3: videoUrl
                "\"VIDEO_ID\" TEXT," + // 4: videoId
                "\"IMA_URL\" TEXT," + // 5: imaUrl
                "\"DOWN_PROGRESS\" INTEGER NOT NULL ," + // 6: downProgress
                "\"DOWN_STATUS\" INTEGER NOT NULL );"); // 7: downStatus
        // Inserting a second row with the same non-null VIDEO_ID fails with a constraint error.
        // Rows whose video id is null do not collide, because SQLite treats NULLs as distinct in a
        // unique index.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_VIDEO_DOWNLOAD_VIDEO_ID " +
                "ON \"VIDEO_DOWNLOAD\"" +
                " (\"VIDEO_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Only the table is named; SQLite removes the table's index along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_DOWNLOAD\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, VideoInfo entity) {
        // The statement is reused, and a null field is left unbound, which reads as NULL. Without
        // clearing, a value from the previous entity would carry into this row.
        stmt.clearBindings();
 
        // A null record id leaves parameter 1 as NULL, so the AUTOINCREMENT primary key assigns a
        // new id on insert.
        Long id = entity.getRecordId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String detailTitle = entity.getDetailTitle();
        if (detailTitle != null) {
            stmt.bindString(3, detailTitle);
        }
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(4, videoUrl);
        }
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(5, videoId);
        }
 
        String imaUrl = entity.getImaUrl();
        if (imaUrl != null) {
            stmt.bindString(6, imaUrl);
        }
        // The int values widen to long. These two NOT NULL columns always receive a value, for
        // example 0 progress and 0 status on a fresh record.
        stmt.bindLong(7, entity.getDownProgress());
        stmt.bindLong(8, entity.getDownStatus());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, VideoInfo entity) {
        // Same binding as the overload above, but for the platform SQLiteStatement; a column
        // change must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getRecordId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String detailTitle = entity.getDetailTitle();
        if (detailTitle != null) {
            stmt.bindString(3, detailTitle);
        }
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(4, videoUrl);
        }
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(5, videoId);
        }
 
        String imaUrl = entity.getImaUrl();
        if (imaUrl != null) {
            stmt.bindString(6, imaUrl);
        }
        stmt.bindLong(7, entity.getDownProgress());
        stmt.bindLong(8, entity.getDownStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row slice. The isNull check turns a NULL _id into a
        // null key instead of the 0 that getLong would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VideoInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity with the all-fields constructor, whose argument order must match the
        // column order. Text columns become null when NULL, while the two int columns are read
        // directly because they are NOT NULL.
        VideoInfo entity = new VideoInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // detailTitle
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // videoUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // videoId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imaUrl
            cursor.getInt(offset + 6), // downProgress
            cursor.getInt(offset + 7) // downStatus
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VideoInfo entity, int offset) {
        // Overwrites every field of the given entity with the row's values, using the same offsets
        // as the constructor form above.
        entity.setRecordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDetailTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVideoUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVideoId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImaUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDownProgress(cursor.getInt(offset + 6));
        entity.setDownStatus(cursor.getInt(offset + 7));
    }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(VideoInfo entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, rowId is the _id value itself, so after insert the
        // entity's key matches its row.
        entity.setRecordId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VideoInfo entity) {
        // A null entity yields a null key here instead of throwing.
        if(entity != null) {
            return entity.getRecordId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoInfo entity) {
        // Unlike getKey, this dereferences entity, so the argument must not be null. An entity
        // whose id has not been set yet counts as having no key.
        return entity.getRecordId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the framework that VideoInfo objects may be changed in place, as
        // updateKeyAfterInsert and the refilling readEntity do.
        return true;
    }
    
}
