/*
 * Wraps one SQLiteOpenHelper for the upload history behind a static instance that init creates and
 * getInstance hands out. insert writes one HistoryInfo as a row, and both lookups go through
 * query, which maps result columns by position into new HistoryInfo objects. getInstance throws
 * until init has run, and each init closes the helper it replaces.
 */
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.p2p;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The upload history: one row per uploaded image or video, in the app's SQLite database
 * "upload_history.db". The plugin's host opens it with init(Context) before the first upload.
 */
public class DBManager {

    private static final String DB_NAME = "upload_history.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "upload_history";
    /**
     * query reads columns by index in this order, so adding or moving a column means changing both
     * places.
     */
    private static final String COLUMNS = "id, type, thumb_path, path, device_id, title, timestamp, size, duration, width, height";

    /**
     * Read and written only under the class lock, in init and getInstance.
     */
    private static DBManager instance;

    /**
     * Opens the database on the first get call, creating the table through onCreate if the file is
     * new.
     */
    private final SQLiteOpenHelper helper;

    public static class HistoryInfo {
        public long id;
        /** "image" or "video". */
        public String type;
        public String thumbPath;
        public String path;
        public String deviceId;
        public String title;
        /** When the upload finished, in epoch milliseconds. */
        public long timestamp;
        public long size;
        public long duration;
        public int width;
        public int height;
    }

    private DBManager(Context context) {
        helper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, "
                        + "thumb_path TEXT, path TEXT, device_id TEXT, title TEXT, timestamp INTEGER, "
                        + "size INTEGER, duration INTEGER, width INTEGER, height INTEGER)");
            }

            // With DB_VERSION at 1 this never runs; a raised version would leave the existing
            // table as it is.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Opens the history of this app (again, if an earlier context opened it). */
    public static synchronized void init(Context context) {
        if (instance != null) {
            instance.helper.close();
        }
        // The application context is kept, not the caller's, so an Activity passed here isn't held
        // for the life of the process.
        instance = new DBManager(context.getApplicationContext());
    }

    public static synchronized DBManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("DBManager.init(Context) has not been called");
        }
        return instance;
    }

    public void insert(HistoryInfo info) {
        // id is left out so SQLite's AUTOINCREMENT assigns it; HistoryInfo.id is ignored here.
        ContentValues values = new ContentValues();
        values.put("type", info.type);
        values.put("thumb_path", info.thumbPath);
        values.put("path", info.path);
        values.put("device_id", info.deviceId);
        values.put("title", info.title);
        values.put("timestamp", info.timestamp);
        values.put("size", info.size);
        values.put("duration", info.duration);
        values.put("width", info.width);
        values.put("height", info.height);
        helper.getWritableDatabase().insert(TABLE, null, values);
    }

    /** The latest row recorded at that timestamp (epoch milliseconds as text), or null. */
    public HistoryInfo getUploadHistoryByTime(String time) {
        // The text time is compared with an INTEGER column, and SQLite's numeric affinity converts
        // it, so "1000" matches timestamp 1000; of several rows sharing it, the highest id wins.
        List<HistoryInfo> rows = query("SELECT " + COLUMNS + " FROM " + TABLE
                + " WHERE timestamp = ? ORDER BY id DESC LIMIT 1", new String[]{time});
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Every row, oldest first. */
    public List<HistoryInfo> getUploadHistoryList() {
        // Rows with equal timestamps fall back to insertion order through id.
        return query("SELECT " + COLUMNS + " FROM " + TABLE + " ORDER BY timestamp, id", null);
    }

    private List<HistoryInfo> query(String sql, String[] args) {
        List<HistoryInfo> rows = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().rawQuery(sql, args);
        // The finally closes the cursor even when a getter throws mid-loop.
        try {
            while (cursor.moveToNext()) {
                HistoryInfo info = new HistoryInfo();
                // Indices 0 to 10 follow COLUMNS; a NULL INTEGER reads as 0 and a NULL TEXT as
                // null.
                info.id = cursor.getLong(0);
                info.type = cursor.getString(1);
                info.thumbPath = cursor.getString(2);
                info.path = cursor.getString(3);
                info.deviceId = cursor.getString(4);
                info.title = cursor.getString(5);
                info.timestamp = cursor.getLong(6);
                info.size = cursor.getLong(7);
                info.duration = cursor.getLong(8);
                info.width = cursor.getInt(9);
                info.height = cursor.getInt(10);
                rows.add(info);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }
}
