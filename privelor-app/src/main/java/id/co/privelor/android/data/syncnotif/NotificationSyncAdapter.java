/*
 * Runs a notification sync. It fetches a notification response and records its push message in the
 * notification provider, then shows a notification only if that message was not stored before.
 * syncNotification is the dedupe-and-store step: it is keyed by push hash and removes the oldest
 * row first when the table already holds MAX_ROWS. It is static and public, so other code can call
 * it outside a sync by passing a null SyncResult.
 */
package id.co.privelor.android.data.syncnotif;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.SyncResult;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import id.co.privelor.android.data.kurioapi.model.response.NotificationResponse;
import id.co.privelor.android.data.kurioapi.service.NotificationService;

import java.util.ArrayList;
import java.util.Date;

import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;
import unnamed.AppComponent;
import unnamed.AppSettings;
import unnamed.CrashReporter;
import unnamed.PrivelorDeepLink;
import timber.log.Timber;
import unnamed.PushMessage;
import rx.functions.Action1;

public class NotificationSyncAdapter extends AbstractThreadedSyncAdapter {
  /**
   * Index of _ID in projection, the only column read when checking for duplicates.
   */
  public static final int COLUMN_PUSH_HASH = 0;
  private static final String[] projection = {
      NotificationContract.Notification._ID
  };
  NotificationService notificationService;
  AppSettings settings;

  public NotificationSyncAdapter(Context context, boolean autoInitialize) {
    // The third argument allows syncs for different accounts to run in parallel.
    super(context, autoInitialize, true);
    AppComponent.obtain(context).inject(this);
  }

  @Override
  public void onPerformSync(Account account, Bundle extras, String authority,
      ContentProviderClient provider, final SyncResult syncResult) {
    Timber.i("Beginning notification sync");

    // With the immediate scheduler the request runs on the sync thread, and results are handled
    // on the sync thread as well.
    notificationService.getNotification()
        .observeOn(Schedulers.immediate())
        .subscribeOn(Schedulers.immediate())
        .subscribe(new Action1<NotificationResponse>() {
          @Override public void call(NotificationResponse notificationResponse) {
            onNotificationResponse(notificationResponse);
          }

          public void onNotificationResponse(NotificationResponse notificationResponse) {
            // A response without data is skipped without logging.
            if (notificationResponse.data != null) {
              processNotification(notificationResponse.data, syncResult);
            }
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            onSyncError(throwable);
          }

          // Errors are only logged, and syncResult gets no error count.
          public void onSyncError(Throwable e) {
            Timber.i("ERROR %s", e.getLocalizedMessage());
          }
        });
  }

  /**
   * Returns true when a stored row already has this message's push hash. Otherwise it returns
   * false after attempting the insert, even if the batch fails. numEntries counts rows scanned and
   * numInserts counts the insert attempt.
   */
  public static Boolean syncNotification(Context context, PushMessage data, SyncResult syncResult) {
    Cursor cursor = context.getContentResolver()
        .query(NotificationContract.Notification.CONTENT_URI, projection, null, null, null);

    assert cursor != null;

    // Every stored hash is compared in turn, and the cursor is closed on both exits.
    while (cursor.moveToNext()) {
      if (syncResult != null) {
        syncResult.stats.numEntries++;
      }

      String pushHash = cursor.getString(COLUMN_PUSH_HASH);

      if (data.pushHash.equals(pushHash)) {
        Timber.i("Notification already synced...");
        cursor.close();
        return true;
      }
    }

    cursor.close();

    Timber.d("Inserting notification sync to database...");

    if (syncResult != null) {
      syncResult.stats.numInserts++;
    }

    // The article id is the first value parsed from the target deep link; a non-numeric value
    // throws NumberFormatException here, before anything is written.
    long articleId = Long.parseLong(new PrivelorDeepLink(data.target).getValues()[0]);
    Date date = new Date(System.currentTimeMillis());
    long timestamp = date.getTime();

    // Makes room before inserting: with 30 rows stored, one is deleted, so the table again holds
    // 30 after the insert.
    if (getNotificationCount(context) >=
        NotificationContract.Notification.MAX_ROWS) deleteOldestNotification(context);

    ArrayList<ContentProviderOperation> operations = new ArrayList<>();
    operations.add(ContentProviderOperation.newInsert(NotificationContract.Notification.CONTENT_URI)
        .withValue(NotificationContract.Notification._ID, data.pushHash)
        .withValue(NotificationContract.Notification.COLUMN_ARTICLE_ID, articleId)
        .withValue(NotificationContract.Notification.COLUMN_ARTICLE_TITLE, data.alert)
        .withValue(NotificationContract.Notification.COLUMN_ARTICLE_THUMBNAIL_URL, data.image)
        .withValue(NotificationContract.Notification.COLUMN_PUSH_NOTIF_TARGET, data.target)
        .withValue(NotificationContract.Notification.COLUMN_PUSH_NOTIF_TIMESTAMP, timestamp)
        .build());

    try {
      // The batch goes through the provider's insert, which replaces any row with the same hash.
      context.getContentResolver().applyBatch(NotificationContract.AUTHORITY, operations);
      context.getContentResolver()
          .notifyChange(NotificationContract.Notification.CONTENT_URI, null, false);
    } catch (OperationApplicationException | RemoteException e) {
      CrashReporter.logNonFatalCrash(e);
    }

    return false;
  }

  /**
   * Counts every row by querying the list URI with no projection or selection, and gives 0 when
   * the resolver returns null.
   */
  private static int getNotificationCount(Context context) {
    int count = 0;
    Uri uri = Uri.parse(NotificationContract.Notification.CONTENT_URI.toString())
        .buildUpon()
        .build();

    Cursor c = null;
    try {
      c = context.getContentResolver().query(uri, null, null, null, null);
      if (c != null) {
        count = c.getCount();
      }
    } finally {
      // If query returns null, there is nothing to close.
      if (c != null) {
        c.close();
      }
    }

    return count;
  }

  private static void deleteOldestNotification(Context context) {
    Uri uri = Uri.parse(NotificationContract.Notification.CONTENT_URI.toString())
        .buildUpon()
        .build();

    // The subquery orders ids by ascending timestamp and takes the first, so the row with the
    // smallest timestamp is removed.
    context.getContentResolver()
        .delete(uri, NotificationContract.Notification._ID + " IN ( SELECT " +
            NotificationContract.Notification._ID + " FROM " +
            NotificationContract.Notification.TABLE_NAME + " ORDER BY " +
            NotificationContract.Notification.COLUMN_PUSH_NOTIF_TIMESTAMP + " LIMIT 1)", null);
  }

  /**
   * Here the article id comes from the last path segment of the target. The notification is shown
   * only when syncNotification returns false, meaning the hash was new.
   */
  private void processNotification(PushMessage data, SyncResult syncResult) {
    Timber.d("Building notification data...");

    Uri uri = Uri.parse(data.target);
    if (uri != null) {
      long articleId = Long.parseLong(uri.getLastPathSegment());
      String pushHash = data.pushHash;

      if (!syncNotification(getContext(), data, syncResult)) {
        NotificationBuilder builder = new NotificationBuilder(getContext(), data);
        builder.showArticleDetailNotification(articleId, pushHash);
      }
    }
  }
}
