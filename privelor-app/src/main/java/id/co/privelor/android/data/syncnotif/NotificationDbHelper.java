/*
 * Creates and upgrades the SQLite file behind the notification provider, which holds one table
 * keyed by text.
 */
package id.co.privelor.android.data.syncnotif;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NotificationDbHelper extends SQLiteOpenHelper {
  /**
   * Raising this number makes onUpgrade run on existing installs.
   */
  public static final int DATABASE_VERSION = 4;
  public static final String DATABASE_NAME = "notification.db";

  public NotificationDbHelper(Context context) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
  }

  @Override public void onCreate(SQLiteDatabase sqLiteDatabase) {
    // _ID is a TEXT primary key because the sync adapter stores the push hash there. The flag and
    // visible columns start at 0 when an insert omits them.
    String query = "CREATE TABLE " + NotificationContract.Notification.TABLE_NAME + " (" +
        NotificationContract.Notification._ID + " TEXT PRIMARY KEY, " +
        NotificationContract.Notification.COLUMN_ARTICLE_ID + " INTEGER, " +
        NotificationContract.Notification.COLUMN_ARTICLE_TITLE + " TEXT, " +
        NotificationContract.Notification.COLUMN_ARTICLE_THUMBNAIL_URL + " TEXT, " +
        NotificationContract.Notification.COLUMN_PUSH_NOTIF_TARGET + " TEXT, " +
        NotificationContract.Notification.COLUMN_PUSH_NOTIF_FLAG + " INTEGER DEFAULT 0, " +
        NotificationContract.Notification.COLUMN_PUSH_NOTIF_VISIBILITY_FLAG+ " INTEGER DEFAULT 0, " +
        NotificationContract.Notification.COLUMN_PUSH_NOTIF_TIMESTAMP + " INTEGER)";
    sqLiteDatabase.execSQL(query);
  }

  /**
   * A version upgrade drops the table and recreates it empty, so stored notifications are
   * discarded rather than migrated.
   */
  @Override public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
    String query = "DROP TABLE IF EXISTS " + NotificationContract.Notification.TABLE_NAME;
    sqLiteDatabase.execSQL(query);
    onCreate(sqLiteDatabase);
  }
}
