package id.co.privelor.android.data.database;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The article stream cache, stream.db: articles of each stream (feeds), their body blocks
 * (content), each stream's pagination (stream_info), the read markers (read_info) and the ad
 * slots of each stream (ads). Every row but read_info carries the stream_name it belongs to.
 * Nested objects (source, label, topics, content values, pagination) are stored as JSON text.
 * It is a cache of server data, so an upgrade drops and recreates every table.
 */
public class StreamDBHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "stream.db";
    public static final int DATABASE_VERSION = 1;

    private static StreamDBHelper instance;

    private final Context context;

    private StreamDBHelper(Context context, DatabaseErrorHandler errorHandler) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION, errorHandler);
        this.context = context;
    }

    /**
     * One helper per application, so the content provider and the injected BriteDatabase share
     * one connection; the error handler of the first caller is the one used.
     */
    public static synchronized StreamDBHelper getInstance(Context context, DatabaseErrorHandler errorHandler) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new StreamDBHelper(appContext, errorHandler);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id is the insertion order that the stream queries sort on.
        db.execSQL("CREATE TABLE feeds ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "id INTEGER, "
                + "top_stories_id INTEGER, "
                + "title TEXT, "
                + "excerpt TEXT, "
                + "timestamp INTEGER, "
                + "thumbnail_url TEXT, "
                + "source TEXT, "
                + "favorited INTEGER DEFAULT 0, "
                + "label TEXT, "
                + "topics TEXT, "
                + "layout INTEGER, "
                + "url TEXT, "
                + "short_url TEXT, "
                + "stream_name TEXT)");
        db.execSQL("CREATE TABLE content ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "article_id INTEGER, "
                + "value TEXT, "
                + "stream_name TEXT)");
        db.execSQL("CREATE TABLE stream_info ("
                + "stream_name TEXT PRIMARY KEY, "
                + "pagination TEXT)");
        // article_timestamp is when the article was marked read; the oldest marker goes first
        // when the table is trimmed.
        db.execSQL("CREATE TABLE read_info ("
                + "article_id TEXT PRIMARY KEY, "
                + "article_timestamp DATETIME DEFAULT CURRENT_TIMESTAMP)");
        // position is the ad's index in the stream response.
        db.execSQL("CREATE TABLE ads ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "type TEXT, "
                + "provider TEXT, "
                + "position INTEGER, "
                + "content TEXT, "
                + "stream_name TEXT)");
        db.execSQL("CREATE INDEX feeds_stream_name ON feeds (stream_name)");
        db.execSQL("CREATE INDEX content_article ON content (article_id, stream_name)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS feeds");
        db.execSQL("DROP TABLE IF EXISTS content");
        db.execSQL("DROP TABLE IF EXISTS stream_info");
        db.execSQL("DROP TABLE IF EXISTS read_info");
        db.execSQL("DROP TABLE IF EXISTS ads");
        onCreate(db);
    }
}
