/*
 * Content provider over the SQLite database that StreamDBHelper holds. A static UriMatcher maps
 * each incoming uri to an integer code. query, insert, delete, update and bulkInsert each switch
 * on that code to pick a table: feeds, content, stream_info, read_info or ads. query, insert,
 * delete and update throw UnsupportedOperationException for codes they do not handle, while
 * bulkInsert falls back to the base class. Each write runs inside its own transaction, and the
 * provider also acts as the database error handler, deleting the file on corruption.
 */
package id.co.privelor.android.data.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import id.co.privelor.android.data.database.StreamDBHelper;

import timber.log.Timber;

public class FeedStreamContentProvider extends ContentProvider implements DatabaseErrorHandler {

    public static final String AUTHORITY = "id.co.privelor.android.data.provider";

    /**
     * The path constants are declared below, but they are compile-time constants, so these
     * concatenations already see their full text.
     */
    public static final Uri FEED_STREAM_URI = Uri.parse("content://" + AUTHORITY + "/" + FeedStreamContentProvider.FEED_STREAM_PATH);
    public static final Uri FEED_ID_URI = Uri.parse("content://" + AUTHORITY + "/" + FeedStreamContentProvider.FEED_ID_PATH);
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + FeedStreamContentProvider.CONTENT_PATH);
    public static final Uri CONTENT_ID_URI = Uri.parse("content://" + AUTHORITY + "/" + FeedStreamContentProvider.CONTENT_ID_PATH);
    public static final Uri ARTICLE_URI = Uri.parse("content://" + AUTHORITY + "/" + FeedStreamContentProvider.FAV_ITEM_ID_PATH);
    public static final Uri STREAM_INFO_URI = Uri.parse("content://" + AUTHORITY + "/" + FeedStreamContentProvider.STREAM_INFO_PATH);
    public static final Uri READ_INFO_URI = Uri.parse("content://" + AUTHORITY + "/" + FeedStreamContentProvider.READ_INFO_PATH);
    public static final Uri ADS_INFO_URI = Uri.parse("content://" + AUTHORITY + "/" + FeedStreamContentProvider.ADS_INFO_PATH);

    public static final String FEED_STREAM_PATH = "feeds";
    public static final String FEED_ID_PATH = "feed/#";
    public static final String CONTENT_PATH = "content";
    public static final String CONTENT_ID_PATH = "content/#";
    public static final String FAV_ITEM_ID_PATH = "item/#";
    public static final String STREAM_INFO_PATH = "stream_info";
    public static final String READ_INFO_PATH = "read_info";
    public static final String ADS_INFO_PATH = "ads_info";

    public static final int FEED_STREAM = 1;
    public static final int FEED_ID = 2;
    public static final int CONTENT = 3;
    public static final int CONTENT_ID = 4;
    public static final int FAV_ITEM_ID = 5;
    public static final int STREAM_INFO = 6;
    public static final int READ_INFO = 7;
    public static final int ADS_INFO = 8;

    private static final UriMatcher uriMatcher;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // "*" matches exactly one further segment of any text, so a feeds or ads_info uri needs
        // one segment appended; e.g. feeds/home matches FEED_STREAM, while plain feeds gives
        // NO_MATCH.
        uriMatcher.addURI(AUTHORITY, FEED_STREAM_PATH + "/*", FEED_STREAM);
        // "#" matches only a numeric segment: feed/42 gives FEED_ID, while feed/abc gives
        // NO_MATCH.
        uriMatcher.addURI(AUTHORITY, FEED_ID_PATH, FEED_ID);
        uriMatcher.addURI(AUTHORITY, CONTENT_PATH, CONTENT);
        uriMatcher.addURI(AUTHORITY, CONTENT_ID_PATH, CONTENT_ID);
        uriMatcher.addURI(AUTHORITY, FAV_ITEM_ID_PATH, FAV_ITEM_ID);
        uriMatcher.addURI(AUTHORITY, STREAM_INFO_PATH, STREAM_INFO);
        uriMatcher.addURI(AUTHORITY, READ_INFO_PATH, READ_INFO);
        uriMatcher.addURI(AUTHORITY, ADS_INFO_PATH + "/*", ADS_INFO);
    }

    private StreamDBHelper dbHelper;

    @Override
    public boolean onCreate() {
        // Hands this provider to StreamDBHelper.getInstance as its DatabaseErrorHandler; returning
        // true tells Android the provider loaded.
        dbHelper = StreamDBHelper.getInstance(getContext(), this);
        return true;
    }

    @Override
    public void onCorruption(SQLiteDatabase dbObj) {
        // Removes the whole stream.db file, not just the damaged part, and only logs whether the
        // deletion succeeded.
        boolean success = getContext().deleteDatabase("stream.db");
        Timber.i("Deleting corrupted database %s", Boolean.toString(success));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor;
        switch (uriMatcher.match(uri)) {
            case FEED_STREAM:
                // The inner JOIN drops feed rows whose stream_name has no stream_info row. The
                // LEFT JOIN keeps feed rows with no read_info match and leaves the read_info
                // columns null, so an article with no read_info row still appears. stream_name
                // exists in two joined tables, so a projection or selection naming it needs a
                // table prefix.
                cursor = dbHelper.getReadableDatabase().query(
                        "feeds JOIN stream_info ON feeds.stream_name = stream_info.stream_name LEFT JOIN read_info ON feeds.id = read_info.article_id",
                        projection, selection, selectionArgs, null, null, sortOrder);
                // Only this case registers a notification uri, so a notifyChange on this uri
                // prompts observers of this cursor to reload.
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
                break;
            case FEED_ID:
                // The id segment of the uri is not read, so the caller's selection must do the
                // filtering; sortOrder is not passed here or in the other single-table cases.
                cursor = dbHelper.getReadableDatabase().query("feeds", projection, selection, selectionArgs, null,
                        null, null);
                break;
            case CONTENT_ID:
                cursor = dbHelper.getReadableDatabase().query("content", projection, selection, selectionArgs, null,
                        null, null);
                break;
            case STREAM_INFO:
                cursor = dbHelper.getReadableDatabase().query("stream_info", projection, selection, selectionArgs, null,
                        null, null);
                break;
            case READ_INFO:
                cursor = dbHelper.getReadableDatabase().query("read_info", projection, selection, selectionArgs, null,
                        null, null);
                break;
            case ADS_INFO:
                // Joins ads to stream_info by stream_name, so ads without a matching stream_info
                // row are left out.
                cursor = dbHelper.getReadableDatabase().query(
                        "ads JOIN stream_info ON ads.stream_name = stream_info.stream_name", projection, selection,
                        selectionArgs, null, null, null);
                break;
            default:
                // CONTENT and FAV_ITEM_ID uris match the matcher but have no case here, so they
                // also reach this throw.
                throw new UnsupportedOperationException("Not yet implemented");
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Collections (feeds, content) get the dir prefix and the other codes get item; CONTENT_ID
        // has no case and throws like an unmatched uri.
        int match = uriMatcher.match(uri);
        String dir = "vnd.android.cursor.dir/";
        String item = "vnd.android.cursor.item/";
        String mime;
        switch (match) {
            case FEED_STREAM:
                mime = dir + "vnd.id.co.privelor.android.data.provider.feeds";
                break;
            case FEED_ID:
                mime = item + "vnd.id.co.privelor.android.data.provider.feeds";
                break;
            case CONTENT:
                mime = dir + "vnd.id.co.privelor.android.data.provider.content";
                break;
            case FAV_ITEM_ID:
                mime = item + "vnd.id.co.privelor.android.data.provider.item/#";
                break;
            case STREAM_INFO:
                mime = item + "vnd.id.co.privelor.android.data.provider.stream_info";
                break;
            case READ_INFO:
                mime = item + "vnd.id.co.privelor.android.data.provider.read_info";
                break;
            case ADS_INFO:
                mime = item + "vnd.id.co.privelor.android.data.provider.ads_info";
                break;
            default:
                throw new RuntimeException("getType No URI Match:" + uri);
        }
        return mime;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Always returns null instead of a row uri, so callers cannot learn the new row id from
        // insert.
        switch (uriMatcher.match(uri)) {
            case STREAM_INFO:
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                try {
                    // Plain insert: on a constraint clash, SQLiteDatabase.insert logs the error
                    // and returns -1 rather than throwing, so the transaction still commits with
                    // nothing added.
                    db.insert("stream_info", null, values);
                    db.setTransactionSuccessful();
                } finally {
                    // Commit transaction and end db operation, rollback if no transaction set
                    db.endTransaction();
                }
                break;
            case READ_INFO:
                db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                try {
                    // CONFLICT_REPLACE deletes any row that clashes on a unique key and writes
                    // this one, so inserting the same key twice leaves a single row with the newer
                    // values.
                    db.insertWithOnConflict("read_info", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                    db.setTransactionSuccessful();
                } finally {
                    // Commit transaction and end db operation, rollback if no transaction set
                    db.endTransaction();
                }
                break;
            case ADS_INFO:
                db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                try {
                    db.insertWithOnConflict("ads", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                    db.setTransactionSuccessful();
                } finally {
                    // Commit transaction and end db operation, rollback if no transaction set
                    db.endTransaction();
                }
                break;
            default:
                throw new UnsupportedOperationException("Not yet implemented");
        }
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int deletedRows;
        switch (uriMatcher.match(uri)) {
            // A null selection deletes every row of feeds; the count returned comes from
            // SQLiteDatabase.delete.
            case FEED_STREAM:
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                try {
                    deletedRows = db.delete("feeds", selection, selectionArgs);
                    db.setTransactionSuccessful();
                } finally {
                    // Commit transaction and end db operation, rollback if no transaction set
                    db.endTransaction();
                }
                break;
            case CONTENT:
                db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                try {
                    // selection and selectionArgs are ignored here: this case always empties the
                    // whole content table.
                    deletedRows = db.delete("content", null, null);
                    db.setTransactionSuccessful();
                } finally {
                    // Commit transaction and end db operation, rollback if no transaction set
                    db.endTransaction();
                }
                break;
            case READ_INFO:
                db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                try {
                    deletedRows = db.delete("read_info", selection, selectionArgs);
                    db.setTransactionSuccessful();
                } finally {
                    // Commit transaction and end db operation, rollback if no transaction set
                    db.endTransaction();
                }
                break;
            case ADS_INFO:
                db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                try {
                    deletedRows = db.delete("ads", selection, selectionArgs);
                    db.setTransactionSuccessful();
                } finally {
                    // Commit transaction and end db operation, rollback if no transaction set
                    db.endTransaction();
                }
                break;
            default:
                throw new UnsupportedOperationException("Not yet implemented");
        }
        return deletedRows;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count;
        switch (uriMatcher.match(uri)) {
            // FAV_ITEM_ID updates the feeds table; as in query, the number in the uri is not used,
            // so the selection alone picks the rows.
            case FAV_ITEM_ID:
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                try {
                    count = db.update("feeds", values, selection, selectionArgs);
                    db.setTransactionSuccessful();
                } finally {
                    // Commit transaction and end db operation, rollback if no transaction set
                    db.endTransaction();
                }
                break;
            case STREAM_INFO:
                db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                try {
                    count = db.update("stream_info", values, selection, selectionArgs);
                    db.setTransactionSuccessful();
                } finally {
                    // Commit transaction and end db operation, rollback if no transaction set
                    db.endTransaction();
                }
                break;
            default:
                throw new UnsupportedOperationException("Not yet implemented");
        }
        return count;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // For feeds and content, where duplicates are skipped, the count reports rows added rather
        // than values passed.
        int insertedRowCount = 0;
        switch (uriMatcher.match(uri)) {
            case FEED_STREAM:
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                try {
                    for (ContentValues value : values) {
                        // getAsLong returns null when id is missing or not numeric, and unboxing
                        // that null into hasFeedItem's long throws NullPointerException; a null
                        // stream_name makes the lookup's bind throw IllegalArgumentException. Each
                        // value costs its own existence query, so a batch of n values runs n
                        // lookups plus the inserts.
                        if (!hasFeedItem(value.getAsLong("id"), value.getAsString("stream_name"))) {
                            db.insert("feeds", null, value);
                            insertedRowCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                } finally {
                    // Commit transaction and end db operation, rollback if no transaction set
                    db.endTransaction();
                }
                break;
            case CONTENT:
                db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                try {
                    for (ContentValues value : values) {
                        // A content row counts as a duplicate only when value, article_id and
                        // stream_name all match an existing row.
                        if (!hasContentItem(value.getAsString("value"), value.getAsString("article_id"),
                                value.getAsString("stream_name"))) {
                            db.insert("content", null, value);
                            insertedRowCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                } finally {
                    // Commit transaction and end db operation, rollback if no transaction set
                    db.endTransaction();
                }
                break;
            case ADS_INFO:
                db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                try {
                    for (ContentValues value : values) {
                        // Ads are inserted without a duplicate check, and every value passed is
                        // counted.
                        db.insert("ads", null, value);
                        insertedRowCount++;
                    }
                    db.setTransactionSuccessful();
                } finally {
                    // Commit transaction and end db operation, rollback if no transaction set
                    db.endTransaction();
                }
                break;
            default:
                // The base ContentProvider.bulkInsert calls insert once per value, so STREAM_INFO
                // and READ_INFO run row by row in separate transactions, and other codes throw
                // from insert.
                return super.bulkInsert(uri, values);
        }
        return insertedRowCount;
    }

    /**
     * Fetches only the id column for rows with this id and stream_name; moveToFirst is true when
     * at least one row came back, and the cursor is closed before returning.
     */
    private boolean hasFeedItem(long id, String streamName) {
        final String[] columns = {"id"};
        Cursor cursor = dbHelper.getReadableDatabase().query("feeds", columns,
                "id = ? AND stream_name = ?",
                new String[]{String.valueOf(id), streamName}, null, null, null);
        boolean found = cursor.moveToFirst();
        cursor.close();
        return found;
    }

    /**
     * Same pattern as hasFeedItem but keyed on three text columns, all of which must be non-null
     * to bind.
     */
    private boolean hasContentItem(String value, String articleId, String streamName) {
        final String[] columns = {"_id"};
        Cursor cursor = dbHelper.getReadableDatabase().query("content", columns,
                "value = ? AND article_id = ? AND stream_name = ?", new String[]{value, articleId, streamName}, null, null, null);
        boolean found = cursor.moveToFirst();
        cursor.close();
        return found;
    }
}
