/*
 * Stores notifications and article read markers in two SQLite databases wrapped by sqlbrite. The
 * notification queries return Observables that map rows to PushMessage through one shared cursor
 * mapper. They emit again whenever the notification table is changed through the same
 * BriteDatabase, so the update methods here refresh counts and lists that are already subscribed.
 * The unread count uses the visible column, while read state is the flag column. The read_info
 * table is capped: before a read marker is inserted, the oldest row is removed once more than 300
 * are stored.
 */
package id.co.privelor.android.data.repository.notification;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.List;
import java.util.Locale;

import unnamed.PushMessage;
import com.squareup.sqlbrite.BriteDatabase;
import rx.Observable;
import rx.functions.Func1;

public class LocalNotificationDataSource implements NotificationDataSource {

    private BriteDatabase database;
    /**
     * Separate database used only for the read_info table.
     */
    private BriteDatabase readInfoDatabase;
    /**
     * Shared by both notification queries; each column it reads must be selected, since
     * getColumnIndexOrThrow throws IllegalArgumentException for a missing column.
     */
    private Func1<Cursor, PushMessage> cursorMapper;

    public LocalNotificationDataSource(BriteDatabase database, BriteDatabase readInfoDatabase) {
        this.database = database;
        this.readInfoDatabase = readInfoDatabase;
        this.cursorMapper = new Func1<Cursor, PushMessage>() {
            @Override
            public PushMessage call(Cursor cursor) {
                return mapCursor(cursor);
            }

            public PushMessage mapCursor(Cursor cursor) {
                // flag becomes true only when it equals 1; the two nulls fill PushMessage fields
                // this table does not store, and _id is read as a string.
                return new PushMessage(cursor.getLong(cursor.getColumnIndexOrThrow("object_id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("alert")),
                        cursor.getString(cursor.getColumnIndexOrThrow("target")),
                        cursor.getString(cursor.getColumnIndexOrThrow("image")),
                        cursor.getString(cursor.getColumnIndexOrThrow("_id")), null, null,
                        cursor.getLong(cursor.getColumnIndexOrThrow("timestamp")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("flag")) == 1);
            }
        };
    }

    @Override
    public Observable<Integer> countUnreadNotification() {
        final String[] columns = new String[]{
                "_id",
                "object_id",
                "alert",
                "target",
                "image",
                "timestamp",
                "flag"
        };
        // Counts rows whose visible column is 0, not rows with flag 0; the values are constants
        // formatted into the SQL, so no arguments are bound.
        String query = String.format(
                Locale.getDefault(),
                "SELECT %s FROM %s WHERE %s = %s",
                TextUtils.join(", ", columns),
                "notification",
                "visible",
                String.valueOf(0)
        );
        // Maps each row to a PushMessage only to take the list size. For example, three rows with
        // visible 0 emit 3; after updateVisibilityNotifItem sets every row visible, the query
        // emits 0.
        return database
                .createQuery("notification", query)
                .mapToList(cursorMapper)
                .map(new Func1<List<PushMessage>, Integer>() {
                    @Override
                    public Integer call(List<PushMessage> pushMessages) {
                        return count(pushMessages);
                    }

                    public Integer count(List<PushMessage> pushMessages) {
                        return pushMessages.size();
                    }
                });
    }

    @Override
    public Observable<List<PushMessage>> getListNotification() {
        final String[] columns = new String[]{
                "_id",
                "object_id",
                "alert",
                "target",
                "image",
                "timestamp",
                "flag"
        };
        String query = String.format(
                Locale.getDefault(),
                "SELECT %s FROM %s ORDER BY %s",
                TextUtils.join(", ", columns),
                "notification",
                "timestamp DESC"
        );
        // All rows, newest timestamp first, whatever their visible or flag values.
        return database.createQuery("notification", query).mapToList(cursorMapper);
    }

    @Override
    public void updateReadAndVisibilityNotification(String notificationId) {
        // If the update throws, markSuccessful is skipped and end() rolls the transaction back.
        BriteDatabase.Transaction transaction = database.newTransaction();
        try {
            ContentValues readValues = new ContentValues();
            readValues.put("flag", 1);
            readValues.put("visible", 1);
            // Binds notificationId as the _id argument; an id that matches no row changes nothing.
            database.update("notification", readValues, "_id = ?", notificationId);
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    @Override
    public void updateVisibilityNotifItem() {
        ContentValues values = new ContentValues();
        values.put("visible", 1);
        // A null where clause updates every row in the table.
        database.update("notification", values, null);
    }

    /**
     * Loads every read_info row just to count them, and returns 0 when the query gives a null
     * cursor.
     */
    private int countReadInfo() {
        String sql = String.format(
                Locale.getDefault(),
                "SELECT * FROM %s",
                "read_info"
        );
        int count = 0;

        Cursor cursor = readInfoDatabase.query(sql);
        if (cursor != null) {
            try {
                count = cursor.getCount();
            } finally {
                cursor.close();
            }
        }

        return count;
    }

    private void deleteOldestReadInfo() {
        String query = "SELECT article_id FROM read_info ORDER BY article_timestamp LIMIT 1";
        // The subquery is part of the clause; bound as an argument it would only be a literal string
        readInfoDatabase.delete("read_info", "article_id IN (" + query + ")");
    }

    @Override
    public void addReadIndicator(Long articleId) {
        BriteDatabase.Transaction transaction = readInfoDatabase.newTransaction();
        try {
            // Runs inside the transaction, so the count, trim and insert commit together. Each
            // call removes at most one row: with 301 rows, one is deleted and the insert brings
            // the count back to 301, so the table stays just above 300.
            if (countReadInfo() > 300) {
                deleteOldestReadInfo();
            }
            ContentValues insertValues = new ContentValues();
            // Stored as text through String.valueOf; a null articleId becomes the string "null".
            insertValues.put("article_id", String.valueOf(articleId));
            // 5: replace the row on conflict
            readInfoDatabase.insert("read_info", insertValues, 5);
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

}
