/*
 * Exposes the notification SQLite table through three content URIs: the whole list, one row by id,
 * and an unread list. Each operation matches the URI and builds its SQL through QueryBuilder
 * against the helper's database. Writes notify the content resolver, so cursors registered in
 * query can refresh. A URI that matches no route throws UnsupportedOperationException.
 */
package id.co.privelor.android.data.syncnotif;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import unnamed.QueryBuilder;

public class NotificationContentProvider extends ContentProvider {
  /**
   * These are the codes returned by the URI matcher, and each one picks a branch in the switch
   * statements below.
   */
  public static final int ROUTE_NOTIFICATIONS = 1;
  public static final int ROUTE_NOTIFICATIONS_ID = 2;
  public static final int ROUTE_UNREAD_NOTIFICATION = 3;
  private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
  NotificationDbHelper dbHelper;

  static {
    uriMatcher.addURI(NotificationContract.AUTHORITY, "notifications", ROUTE_NOTIFICATIONS);
    // The * wildcard matches any single path segment, which becomes the row's _ID; for example,
    // notifications/abc selects _ID abc.
    uriMatcher.addURI(NotificationContract.AUTHORITY, "notifications/*", ROUTE_NOTIFICATIONS_ID);
    uriMatcher.addURI(NotificationContract.AUTHORITY, "unread/notifications",
        ROUTE_UNREAD_NOTIFICATION);
  }

  @Override public boolean onCreate() {
    // SQLiteOpenHelper opens the database lazily, so creating the helper here does no disk work.
    dbHelper = new NotificationDbHelper(getContext());
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection,
      String[] selectionArgs, String sortOrder) {

    SQLiteDatabase db = dbHelper.getReadableDatabase();
    QueryBuilder builder = new QueryBuilder();
    final int match = uriMatcher.match(uri);
    final Cursor result;
    final Context context = getContext();
    assert context != null;
    switch (match) {
      case ROUTE_NOTIFICATIONS:
        builder.table(NotificationContract.Notification.TABLE_NAME)
            .where(selection, selectionArgs);
        result = builder.query(db, projection, sortOrder);
        // Registering the URI lets this cursor hear later notifyChange calls for that URI.
        result.setNotificationUri(context.getContentResolver(), uri);
        break;
      case ROUTE_NOTIFICATIONS_ID:
        String postID = uri.getLastPathSegment();
        builder.table(NotificationContract.Notification.TABLE_NAME)
            .where(selection, selectionArgs);
        // The _ID taken from the path is given to the builder after the caller's selection, so
        // both conditions reach the query.
        builder.where(BaseColumns._ID + "=?", postID);
        result = builder.query(db, projection, sortOrder);
        result.setNotificationUri(context.getContentResolver(), uri);
        break;
      // Unread queries read the same table and add no filter of their own, so the caller's
      // selection decides which rows are returned.
      case ROUTE_UNREAD_NOTIFICATION:
        builder.table(NotificationContract.Notification.TABLE_NAME)
            .where(selection, selectionArgs);
        result = builder.query(db, projection, sortOrder);
        result.setNotificationUri(context.getContentResolver(), uri);
        break;
      default:
        throw new UnsupportedOperationException("Unknown uri: " + uri);
    }
    return result;
  }

  /**
   * Only the list and single-row routes have a MIME type here; any other URI throws.
   */
  @Override public String getType(Uri uri) {
    final String type;
    switch (uriMatcher.match(uri)) {
      case ROUTE_NOTIFICATIONS:
        type = NotificationContract.Notification.CONTENT_TYPE;
        break;
      case ROUTE_NOTIFICATIONS_ID:
        type = NotificationContract.Notification.CONTENT_ITEM_TYPE;
        break;
      default:
        throw new UnsupportedOperationException("Unknown uri: " + uri);
    }
    return type;
  }

  @Override public Uri insert(Uri uri, ContentValues values) {
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    assert db != null;

    final Uri result;
    switch (uriMatcher.match(uri)) {
      case ROUTE_NOTIFICATIONS:
        // CONFLICT_REPLACE makes a second insert with the same _ID replace the stored row instead
        // of failing. The returned URI is built from the _ID in values, so values must carry _ID;
        // for example, _ID abc gives CONTENT_URI/abc.
        long id = db.insertWithOnConflict(NotificationContract.Notification.TABLE_NAME,
            null, values, SQLiteDatabase.CONFLICT_REPLACE);
        result = Uri.parse(NotificationContract.Notification.CONTENT_URI + "/"
            + values.getAsString(BaseColumns._ID));
        Context context = getContext();
        assert context != null;
        // The final false tells the resolver not to request a network sync for this change.
        context.getContentResolver().notifyChange(uri, null, false);
        break;
      case ROUTE_NOTIFICATIONS_ID:
        throw new UnsupportedOperationException("Insert not supported on URI: " + uri);
      default:
        throw new UnsupportedOperationException("Unknown uri: " + uri);
    }
    return result;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    QueryBuilder builder = new QueryBuilder();
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    final int result;
    switch (uriMatcher.match(uri)) {
      case ROUTE_NOTIFICATIONS:
        builder.table(NotificationContract.Notification.TABLE_NAME)
            .where(selection, selectionArgs);
        result = builder.delete(db);
        break;
      case ROUTE_NOTIFICATIONS_ID:
        String id = uri.getLastPathSegment();
        // The row id from the path and the caller's selection are both given to the builder.
        builder.table(NotificationContract.Notification.TABLE_NAME)
            .where(BaseColumns._ID + "=?", id)
            .where(selection, selectionArgs);
        result = builder.delete(db);
        break;
      default:
        throw new UnsupportedOperationException("Unknown uri: " + uri);
    }
    Context context = getContext();
    assert context != null;
    // Observers are notified after any matched delete, even one that removed no rows.
    context.getContentResolver().notifyChange(uri, null, false);
    return result;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection,
      String[] selectionArgs) {

    QueryBuilder builder = new QueryBuilder();
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    final int result;
    switch (uriMatcher.match(uri)) {
      // Only single rows by id can be updated, and the caller's selection is not used.
      case ROUTE_NOTIFICATIONS_ID:
        String id = uri.getLastPathSegment();
        builder.table(NotificationContract.Notification.TABLE_NAME)
            .where(BaseColumns._ID + "=?", id);
        result = builder.update(db, values);
        Context context = getContext();
        assert context != null;
        context.getContentResolver().notifyChange(uri, null, false);
        break;
      default:
        throw new UnsupportedOperationException("Unknown uri: " + uri);
    }
    return result;
  }
}
