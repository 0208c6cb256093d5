/*
 * Exposes a SQLite video database through content URIs. A static UriMatcher maps three paths to
 * codes, and each CRUD method switches on the code to pick the "video" table, the "stream_info"
 * table, or their join on stream_name. Writes run inside a transaction. Bulk inserts and deletes
 * on the videos path notify observers of that URI, and the joined query registers its cursor for
 * exactly those notifications, so list cursors refresh. The provider is also the database's error
 * handler and deletes the file on corruption.
 */
package id.co.privelor.android.data.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import id.co.privelor.android.data.database.VideoDBHelper;

import timber.log.Timber;

public class FeedVideoContentProvider extends ContentProvider
        implements DatabaseErrorHandler {
    public static final String AUTHORITY = "id.co.privelor.android.video.provider";

    public static final String VIDEOS_PATH = "videos";
    public static final String VIDEO_ID_PATH = "video";
    public static final String STREAM_INFO_PATH = "stream_info";

    public static final Uri VIDEOS_URI =
            Uri.parse("content://" + AUTHORITY + "/" + VIDEOS_PATH);
    public static final Uri VIDEO_ID_URI =
            Uri.parse("content://" + AUTHORITY + "/" + VIDEO_ID_PATH);
    public static final Uri STREAM_INFO_URI =
            Uri.parse("content://" + AUTHORITY + "/" + STREAM_INFO_PATH);

    /**
     * Codes returned by uriMatcher. A URI that fits none of them gets UriMatcher.NO_MATCH and
     * reaches the default branch of each switch.
     */
    public static final int VIDEO_STREAM = 1;
    public static final int VIDEO_DETAIL = 2;
    public static final int STREAM_INFO = 3;

    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // "*" matches exactly one path segment of any text, so "videos/a" matches but "videos" and
        // "videos/a/b" do not.
        uriMatcher.addURI(AUTHORITY, VIDEOS_PATH + "/*", VIDEO_STREAM);
        uriMatcher.addURI(AUTHORITY, VIDEO_ID_PATH + "/*", VIDEO_DETAIL);
        // No wildcard here, so only the bare STREAM_INFO_URI matches.
        uriMatcher.addURI(AUTHORITY, STREAM_INFO_PATH, STREAM_INFO);
    }

    /**
     * Set in onCreate and used by every query and write; the provider itself is passed as the
     * helper's corruption handler.
     */
    private VideoDBHelper dbHelper;

    @Override public boolean onCreate() {
        dbHelper = VideoDBHelper.newInstance(getContext(), this);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        Cursor cursor;

        switch (uriMatcher.match(uri)) {
            case VIDEO_STREAM:
                // Only this branch passes sortOrder through. The join exposes columns of both
                // tables, and the selection is applied to the joined rows.
                cursor = dbHelper.getReadableDatabase()
                                 .query("video JOIN stream_info ON video.stream_name=stream_info.stream_name",
                                         projection, selection,
                                         selectionArgs, null,
                                         null, sortOrder);
                // bulkInsert and delete call notifyChange with the same videos URI, so cursors
                // returned here are told to requery after those writes.
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
                break;
            case VIDEO_DETAIL:
                // No notification URI is set on this cursor, and sortOrder is ignored, so it does
                // not refresh after writes.
                cursor = dbHelper.getReadableDatabase().query("video",
                        projection, selection, selectionArgs, null, null, null);
                break;
            case STREAM_INFO:
                cursor = dbHelper.getReadableDatabase().query("stream_info",
                        projection, selection, selectionArgs, null, null, null);
                break;
            default:
                throw new UnsupportedOperationException("Not yet implemented");
        }
        return cursor;
    }

    /**
     * STREAM_INFO and unmatched URIs fall through and return null.
     */
    @Override public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case VIDEO_STREAM:
                return "vnd.android.cursor.dir/vnd.id.co.privelor.android.video.provider.videos";
            case VIDEO_DETAIL:
                return "vnd.android.cursor.item/vnd.id.co.privelor.android.video" +
                        ".provider.2";
        }
        return null;
    }

    /**
     * Only stream_info rows can be inserted. The method returns null instead of a row URI and
     * sends no change notification.
     */
    @Override public Uri insert(Uri uri, ContentValues values) {
        switch (uriMatcher.match(uri)) {
            case STREAM_INFO:
                SQLiteDatabase streamDB = dbHelper.getWritableDatabase();
                streamDB.beginTransaction();
                try {
                    streamDB.insert("stream_info", null, values);
                    streamDB.setTransactionSuccessful();
                } finally {
                    streamDB.endTransaction();
                }
                break;
            default:
                throw new UnsupportedOperationException("Not yet implemented");
        }
        return null;
    }

    /**
     * Inserts only rows whose (video_id, stream_name) pair is not already in "video" and returns
     * how many were added. For example, 5 values with 2 already stored gives 3 inserts and returns
     * 3; if all 5 exist it returns 0 and notifies nobody.
     */
    @Override public int bulkInsert(Uri uri, ContentValues[] values) {
        int dataInserted = 0;

        switch (uriMatcher.match(uri)) {
            case VIDEO_STREAM:
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                try {
                    for (ContentValues value : values) {
                        if (!videoExists(value.getAsString("video_id"),
                                value.getAsString("stream_name"))) {
                            db.insert("video", null, value);
                            dataInserted++;
                        }
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                // Runs after endTransaction, so observers that requery see the committed rows.
                if (dataInserted > 0) {
                    getContext().getContentResolver().notifyChange(uri, null);
                }
                break;
            default:
                // BulkInsert default functionality
                dataInserted = super.bulkInsert(uri, values);
                break;
        }

        return dataInserted;
    }

    /**
     * Looks up one matching row in "video"; moveToFirst is true when at least one row matched, and
     * the cursor is closed before returning.
     */
    private boolean videoExists(String videoId, String streamName) {
        final SQLiteDatabase db = dbHelper.getReadableDatabase();
        final Cursor cursor = db.query("video",
                new String[] { "video_id" },
                "video_id = ? AND " +
                        "stream_name = ?",
                new String[] {
                        videoId,
                        streamName
                }, null, null, null);
        boolean videoExists = cursor.moveToFirst();
        cursor.close();
        return videoExists;
    }

    /**
     * Deletes from "video" only. A null selection removes every row, and the return value is the
     * count of deleted rows.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int deletedId;

        switch (uriMatcher.match(uri)) {
            case VIDEO_STREAM:
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                try {
                    deletedId = db.delete("video", selection, selectionArgs);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                // Observers are notified only when at least one row was removed.
                if (deletedId > 0) {
                    getContext().getContentResolver().notifyChange(uri, null);
                }
                break;
            default:
                throw new UnsupportedOperationException("Not yet implemented");
        }
        return deletedId;
    }

    /**
     * Updates stream_info rows matching the selection and returns the count, with no change
     * notification.
     */
    @Override public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        int updatedId = 0;

        switch (uriMatcher.match(uri)) {
            case STREAM_INFO:
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                try {
                    updatedId = db.update(
                            "stream_info",
                            values,
                            selection,
                            selectionArgs
                    );
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                break;
            default:
                throw new UnsupportedOperationException("Not yet implemented");
        }
        return updatedId;
    }

    /**
     * Deletes the database file by the name "videostream.db" and logs whether the deletion
     * succeeded.
     */
    @Override public void onCorruption(SQLiteDatabase dbObj) {
        boolean isSuccess = getContext().deleteDatabase("videostream.db");
        Timber.i("Deleting corrupted database %s", Boolean.toString(isSuccess));
    }
}
