/*
 * Stores topic axes and received push hashes in SQLite through one shared connection, which
 * getInstance creates on first use and close discards. Axes are read back as Axis objects in
 * display_order. getDisplayAxes wraps them with Top Stories, Favorites and View All entries that
 * exist only in memory. Batch writes run in one transaction, so an exception partway leaves the
 * table unchanged. Push hashes let the notification service drop repeated messages, and that table
 * is trimmed before each insert.
 */
package com.talrabex.privelor.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.talrabex.privelor.model.Axis;
import com.talrabex.privelor.network.model.response.Authenticate;
import com.talrabex.privelor.util.LogUtils;
import com.talrabex.privelor.util.PrefUtil;

import id.co.privelor.api.model.Const;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps privelor.db and holds one shared connection; getInstance always opens it writable.
 */
public class PrivelorDb {
    private SQLiteDatabase database;
    private static PrivelorDb instance = null;

    /**
     * Both branches build a helper on the application context, so the singleton does not hold an
     * Activity.
     */
    PrivelorDb(Context context, boolean openWritable) {
        if (openWritable) {
            PrivelorDbHelper helper = new PrivelorDbHelper(context.getApplicationContext());
            database = helper.getWritableDatabase();
        } else {
            PrivelorDbHelper helper = new PrivelorDbHelper(context.getApplicationContext());
            database = helper.getReadableDatabase();
        }
    }

    public static synchronized PrivelorDb getInstance(Context context) {
        if (instance == null) {
            instance = new PrivelorDb(context, true);
        }
        return instance;
    }

    /**
     * Clearing instance lets the next getInstance open a new connection; an already closed
     * database leaves instance untouched.
     */
    public synchronized void close() {
        LogUtils.logVerboseWithTag("PrivelorDb", "Closing database");
        if (database != null && database.isOpen()) {
            database.close();
            database = null;
            instance = null;
        }
    }

    public Cursor queryCategories() {
        return database.query(
                "category",
                null,
                null,
                null,
                null,
                null,
                "display_order ASC"
        );
    }

    /**
     * Column indexes follow the order in createCategoryTable: 1 name, 3 type, 4 query, 5
     * display_order. Rows whose query is not a number, including null, throw NumberFormatException
     * and are skipped rather than failing the whole list.
     */
    public List<Axis> getAxes() {
        List<Axis> result = new ArrayList<>();

        Cursor cursor = queryCategories();
        while (cursor.moveToNext()) {
            try {
                String title = cursor.getString(1);
                String type = cursor.getString(3);
                String id = cursor.getString(4);
                Axis axis = new Axis(type, Long.parseLong(id), title, true);
                axis.rank = cursor.getInt(5);
                result.add(axis);
            } catch (NumberFormatException e) {
                LogUtils.logError("PrivelorDb", "Old Axis format, skip add this axis");
            }
        }
        cursor.close();
        return result;
    }

    /**
     * Example: 20 stored axes plus Top Stories make 21, which are cut to 15; a non-guest then gets
     * Favorites at index 1 (16), and View All is appended (17). Adding through the subList view
     * writes into its backing list.
     */
    public List<Axis> getDisplayAxes(Context context) {
        List<Axis> topAxes = getAxesWithTopStories();
        if (topAxes.size() >= 15) {
            topAxes = topAxes.subList(0, 15);
        }
        if (!PrefUtil.isGuest(context)) {
            topAxes.add(1, new Axis("favorites", 0, "Favorites", false));
        }
        Axis viewAll = new Axis("view_all", 0, "View All", false);
        topAxes.add(viewAll);
        return topAxes;
    }

    public List<Axis> getAxesWithTopStories() {
        List<Axis> result = getAxes();
        Axis topStories = new Axis("top_stories", 0, "Top Stories", false);
        result.add(0, topStories);
        return result;
    }

    public long getAxisCount() {
        return DatabaseUtils.queryNumEntries(database, "category");
    }

    /**
     * The axis id goes into both _id and query, and the title into both name and display_name. The
     * table has no key or unique constraint, so inserting the same axis twice adds a second row.
     */
    public void insertAxis(Axis axis) {
        LogUtils.logVerboseWithTag("PrivelorDb", "Inserting axis " + String.valueOf(axis.title));
        ContentValues values = new ContentValues();

        values.put("_id", axis.id);
        values.put("name", axis.title);
        values.put("display_name", axis.title);
        values.put("type", axis.type);
        values.put("query", axis.id);
        values.put("display_order", axis.rank);

        database.insertOrThrow("category", null, values);
    }

    /**
     * The check runs before deleting, so deletion is allowed down to exactly 8 rows: at 9 rows one
     * delete succeeds, at 8 it throws. Rows are matched by type and query; no match deletes
     * nothing.
     */
    public void removeAxis(Axis axis) throws AxisMinimumLimitException {
        LogUtils.logVerboseWithTag("PrivelorDb", "Removing axis " + String.valueOf(axis.title));
        if (getAxisCount() <= 8) {
            throw new AxisMinimumLimitException("We're sorry you can't delete more topics, you must have at least 8 topics");
        }
        String[] args = {axis.type, String.valueOf(axis.id)};
        database.delete("category", "type=? AND query=?", args);
    }

    /**
     * If any insertAxis throws, setTransactionSuccessful is skipped and endTransaction rolls back
     * every row of the batch.
     */
    public void insertAxes(List<Axis> axes) {
        try {
            database.beginTransaction();
            for (Axis a : axes) {
                insertAxis(a);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Drops and recreates the table in one transaction, so a failure keeps the old rows.
     */
    public void clearAxes() {
        LogUtils.logVerboseWithTag("PrivelorDb", "Truncating axis data");
        try {
            database.beginTransaction();
            database.execSQL("DROP TABLE IF EXISTS category");
            PrivelorDbHelper.createCategoryTable(database);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Entries with a null name or an id of zero or less are skipped, and display_order counts only
     * kept entries from 1. Example: valid, invalid, valid gives orders 1 and 2.
     */
    public void insertAxisData(List<Authenticate.Axis.Data> axisData) {
        try {
            database.beginTransaction();
            int order = 0;
            for (Authenticate.Axis.Data d: axisData) {
                if (d.name != null && d.id > 0) {
                    ContentValues values = new ContentValues();
                    values.put("name", d.name);
                    values.put("type", d.type);
                    values.put("query", d.id);

                    values.put("_id", d.id);
                    values.put("name", d.name);
                    values.put("display_name", d.name);
                    values.put("type", d.type);
                    values.put("query", d.id);
                    values.put("display_order", order + 1);

                    database.insertOrThrow("category", null, values);
                    order++;
                }
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public boolean hasAxes() {
        return getAxisCount() > 0;
    }

    /**
     * Loads every axis through getAxes and compares the id exactly and the type without regard to
     * case.
     */
    public boolean hasAxis(@Const.Axis.Type.AxisType String type, long query) {
        boolean has = false;
        List<Axis> axes = getAxes();
        for (Axis axis : axes) {
            if (axis.id == query && axis.type.equalsIgnoreCase(type)) {
                has = true;
                break;
            }
        }
        return has;
    }

    public boolean hasPushHash(String pushHash) {
        String[] cols = null;
        String selection = "push_hash = ?";
        String[] selArgs = {pushHash};
        Cursor c = database.query(
                "push_notification",
                cols,
                selection,
                selArgs,
                null, null, null);
        // moveToNext is true when at least one row matches the hash.
        boolean has = c.moveToNext();
        c.close();
        return has;
    }

    /**
     * Returns the new row id, or -1 when the conflict is ignored. Pruning runs before the insert,
     * so the table can reach 21 rows until the next insert trims it.
     */
    public long insertPushHash(String pushHash) {
        prunePushHashes();
        ContentValues values = new ContentValues();
        values.put("push_hash", pushHash);
        return database.insertWithOnConflict("push_notification", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void prunePushHashes() {
        long count = DatabaseUtils.queryNumEntries(database, "push_notification");
        // We only keep 20 hashes and reduce it to 10 if more than 20
        if (count > 20) {
            // Deletes count minus 10 rows, leaving 10. Example: 25 rows delete 15. The row
            // subquery has no ORDER BY, so which rows go is left to SQLite.
            String query = "DELETE FROM push_notification WHERE _id IN (SELECT _id FROM push_notification LIMIT " + (count - 10) + ");";
            database.execSQL(query);
            LogUtils.logVerboseWithTag("PrivelorDb", "push hash pruned");
        }
    }

    /**
     * A non-static inner class, so it is created through a PrivelorDb instance.
     */
    public class AxisMinimumLimitException extends Exception {
        public AxisMinimumLimitException(String message){
            super(message);
        }
    }
}
