package id.co.privelor.android.data.database;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The video stream cache, videostream.db: the videos of each category stream (video) and each
 * stream's pagination (stream_info). A video appears once per stream: saving it again replaces
 * the row. Nested objects (original video, thumbnail, category, channel, stats) are stored as
 * JSON text. It is a cache of server data, so an upgrade drops and recreates the tables.
 */
public class VideoDBHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "videostream.db";
    public static final int DATABASE_VERSION = 1;

    private VideoDBHelper(Context context, DatabaseErrorHandler errorHandler) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION, errorHandler);
    }

    public static VideoDBHelper newInstance(Context context, DatabaseErrorHandler errorHandler) {
        return new VideoDBHelper(context.getApplicationContext(), errorHandler);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id is the insertion order that the stream query sorts on.
        db.execSQL("CREATE TABLE video ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "video_id TEXT, "
                + "provider TEXT, "
                + "title TEXT, "
                + "original_video TEXT, "
                + "thumbnail TEXT, "
                + "category TEXT, "
                + "channel TEXT, "
                + "publish_time INTEGER, "
                + "duration INTEGER, "
                + "stats TEXT, "
                + "short_url TEXT, "
                + "stream_name TEXT, "
                + "UNIQUE (video_id, stream_name))");
        db.execSQL("CREATE TABLE stream_info ("
                + "stream_name TEXT PRIMARY KEY, "
                + "pagination TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS video");
        db.execSQL("DROP TABLE IF EXISTS stream_info");
        onCreate(db);
    }
}
