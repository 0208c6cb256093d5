/*
 * Names the authority, content URIs, table, columns, row limit and MIME types that the
 * notification provider, database helper and sync adapter share.
 */
package id.co.privelor.android.data.syncnotif;

import android.net.Uri;
import android.provider.BaseColumns;

public final class NotificationContract {
  /**
   * AUTHORITY is a compile-time constant, so it is inlined here even though it is declared on the
   * next line.
   */
  private static final Uri baseUri = Uri.parse("content://" + NotificationContract.AUTHORITY);
  public static final String AUTHORITY = "id.co.privelor.android.notification.syncadapter";

  public static class Notification implements BaseColumns {

    // Database table name
    public static final String TABLE_NAME = "notification";

    // Field names
    public static final String COLUMN_PUSH_NOTIF_TARGET = "target";
    public static final String COLUMN_PUSH_NOTIF_TIMESTAMP = "timestamp";
    public static final String COLUMN_PUSH_NOTIF_VISIBILITY_FLAG = "visible";
    public static final String COLUMN_PUSH_NOTIF_FLAG = "flag";
    /**
     * Columns take their names from the push message's own fields: the article id goes in
     * object_id, the title in alert and the thumbnail URL in image.
     */
    public static final String COLUMN_ARTICLE_ID = "object_id";
    public static final String COLUMN_ARTICLE_TITLE = "alert";
    public static final String COLUMN_ARTICLE_THUMBNAIL_URL = "image";

    // Maximum number of collected notifications we store in local DB
    public static final int MAX_ROWS = 30;

    // Content URIs
    public static final Uri CONTENT_URI =
        baseUri.buildUpon().appendPath("notifications").build();

    /**
     * Resolves to the authority followed by unread/notifications, which matches the provider's
     * unread route.
     */
    public static final Uri CONTENT_UNREAD_URI =
        baseUri.buildUpon().appendPath("unread").appendPath("notifications").build();

    // Multiple rows URI's
    public static final String CONTENT_TYPE =
        "vnd.android.cursor.dir/vnd.syncadapter.notifications";

    // Single rows URI's
    public static final String CONTENT_ITEM_TYPE =
        "vnd.android.cursor.item/vnd.syncadapter.notification";

  }
}
