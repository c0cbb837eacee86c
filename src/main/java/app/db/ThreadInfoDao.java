/*
 * Maps download records between VideoInfo objects and the thread_info table, looked up by vid.
 * Each method gets a database from DbHelper, runs one statement or query, and closes that database
 * before returning, so no connection stays open between calls. All methods except getAllThreadInfo
 * are synchronized on the DAO instance, which serializes calls made through the same object.
 * insertThreadInfo adds a row without looking for an existing vid, so isThreadInfoExists is the
 * separate check for that.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import app.model.VideoInfo;

/**
 *  访问数据库的类，完成增删查改的操作。
 *
 */
public class ThreadInfoDao {
    /**
     * Created once per DAO. Every method asks it for a database and closes that database
     * afterward.
     */
    public  DbHelper dbHelper = null;

    public ThreadInfoDao(Context context) {
        dbHelper = new DbHelper(context);
    }

    /**
     * @param vid 视频Id
     * 查询记录是否存在  存在 true
     * @return
     */
    public synchronized boolean isThreadInfoExists(String vid) {
        // Only whether a first row exists matters; none of the selected columns are read.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from thread_info where vid = ?", new String[]{vid}); // ?  只是站位符
        // The cursor and the database are closed on both the found and the not-found path.
        if (cursor.moveToNext()) {
            cursor.close();
            db.close();
            return true;
        }
        cursor.close();
        db.close();
        return false;
    }


    /**
     * 插入一条下载记录
     * @param videoInfo
     */
    public synchronized void insertThreadInfo(VideoInfo videoInfo) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // New rows always start with state 1 and progress 0, whatever the VideoInfo holds. The
        // nine values must stay in the order of the column list.
        db.execSQL("insert into thread_info(vid,KeyId,KeySecret,SecurityToken,state,progress,title,saveDir,videoIndex) values (?,?,?,?,?,?,?,?,?)",
                new Object[]{videoInfo.getVid(), videoInfo.getKeyId(), videoInfo.getKeySecret(), videoInfo.getSecurityToken(), 1, 0, videoInfo.getTitle(), videoInfo.getSaveDir(), videoInfo.getVideoIndex()});
        db.close();
    }

    /**
     * 更新下载进度
     * @param vid
     * @param progress
     */
    public synchronized void updateProgress(String vid, int progress) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Every row with this vid is updated. If no row matches, nothing changes and no error is
        // raised.
        db.execSQL("update thread_info set  progress = ? where vid = ?", new Object[]{progress, vid});
        db.close();
    }

    /**
     * 获得所有的下载记录
     * @return
     */
    public List<VideoInfo> getAllThreadInfo() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from thread_info", new String[]{});
        List<VideoInfo> list = new ArrayList<VideoInfo>();
        // Builds one VideoInfo per row in query order and looks each column up by name on every
        // row. An empty table gives an empty list, never null.
        while (cursor.moveToNext()) {
            VideoInfo threadInfo = new VideoInfo();
            threadInfo.setVid(cursor.getString(cursor.getColumnIndex("vid")));
            threadInfo.setKeyId(cursor.getString(cursor.getColumnIndex("KeyId")));
            threadInfo.setKeySecret(cursor.getString(cursor.getColumnIndex("KeySecret")));
            threadInfo.setSecurityToken(cursor.getString(cursor.getColumnIndex("SecurityToken")));
            threadInfo.setState(cursor.getInt(cursor.getColumnIndex("state")));
            threadInfo.setProgress(cursor.getInt(cursor.getColumnIndex("progress")));
            threadInfo.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            threadInfo.setSaveDir(cursor.getString(cursor.getColumnIndex("saveDir")));
            threadInfo.setVideoIndex(cursor.getInt(cursor.getColumnIndex("videoIndex")));
            list.add(threadInfo);
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * 更新任务的状态
     * @param keyId
     * @param vid
     * @param state
     */
    public synchronized void updateState(String keyId, String vid, int state) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The row must match both vid and keyId. SQLite column names are case-insensitive, so
        // keyId here refers to the KeyId column written by insertThreadInfo.
        db.execSQL("update thread_info set  state = ? where vid = ? and keyId = ?", new Object[]{state, vid, keyId});
        db.close();
    }

    /**
     * Returns null when no row matches; when several rows share the vid, the last one read wins.
     * progress is not read, so it keeps VideoInfo's default.
     */
    public synchronized VideoInfo getThreadInfo(String vid){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from thread_info where vid = ?", new String[]{vid});
        VideoInfo threadInfo = null;
        while(cursor.moveToNext()){
            threadInfo = new VideoInfo();
            threadInfo.setVid(cursor.getString(cursor.getColumnIndex("vid")));
            threadInfo.setKeyId(cursor.getString(cursor.getColumnIndex("KeyId")));
            threadInfo.setKeySecret(cursor.getString(cursor.getColumnIndex("KeySecret")));
            threadInfo.setSecurityToken(cursor.getString(cursor.getColumnIndex("SecurityToken")));
            threadInfo.setState(cursor.getInt(cursor.getColumnIndex("state")));
            threadInfo.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            threadInfo.setSaveDir(cursor.getString(cursor.getColumnIndex("saveDir")));
            threadInfo.setVideoIndex(cursor.getInt(cursor.getColumnIndex("videoIndex")));
        }
        cursor.close();
        db.close();
        return threadInfo;
    }

    /**
     * 删除一条下载记录
     * @param vid
     */
    public synchronized void deleteThreadInfo(String vid) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Removes every row with this vid, not just the first.
        db.execSQL("delete from thread_info where vid = ?", new Object[]{vid});
        db.close();
    }
}
