/*
 * Creates and upgrades privelor.db with three tables: category, article and push_notification.
 * Schema version 2 is passed to SQLiteOpenHelper, and every create statement uses IF NOT EXISTS,
 * so running it again keeps existing tables and their rows.
 */
package com.talrabex.privelor.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talrabex.privelor.util.LogUtils;

public class PrivelorDbHelper extends SQLiteOpenHelper {
    public PrivelorDbHelper(Context context) {
        // Raising the version number makes SQLiteOpenHelper call onUpgrade on the next open.
        super(context, "privelor.db", null, 2);
    }

    /**
     * Package-private so PrivelorDb.clearAxes can rebuild the table. PrivelorDb.getAxes reads
     * columns by position, so reordering them here changes what it reads. No column is a key.
     */
    static void createCategoryTable(SQLiteDatabase database) {
        LogUtils.logInfo("PrivelorDbHelper", "Creating table category");
        String sql = "CREATE TABLE IF NOT EXISTS category (" +
                "_id INTEGER," +
                "name TEXT," +
                "display_name TEXT," +
                "type TEXT," +
                "query TEXT," +
                "display_order INTEGER" +
                ");";
        database.execSQL(sql);
    }

    static void createArticleTable(SQLiteDatabase database) {
        LogUtils.logInfo("PrivelorDbHelper", "Creating table article");
        String sql = "CREATE TABLE IF NOT EXISTS article (" +
                "_id INTEGER," +
                "title TEXT," +
                "thumbnail_url TEXT," +
                "publish_datetime TEXT," +
                "content TEXT," +
                "source_url TEXT," +
                "source_name TEXT," +
                "source_icon_url TEXT," +
                "category_type TEXT," +
                "category_query TEXT" +
                ");";
        database.execSQL(sql);
    }

    static void createPushNotificationTable(SQLiteDatabase database) {
        LogUtils.logInfo("PrivelorDbHelper", "Creating table push_notification");
        // INTEGER PRIMARY KEY makes _id the rowid, so SQLite assigns it on insert.
        String sql = "CREATE TABLE IF NOT EXISTS push_notification (" +
                "_id INTEGER PRIMARY KEY," +
                "push_hash TEXT" +
                ");";
        database.execSQL(sql);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        LogUtils.logInfo("PrivelorDbHelper", "Creating database");
        try {
            database.beginTransaction();
            createCategoryTable(database);
            createArticleTable(database);
            createPushNotificationTable(database);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Because onCreate uses IF NOT EXISTS, an upgrade only adds missing tables; existing tables
     * keep their old columns and data.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        LogUtils.logInfo("PrivelorDbHelper", "Upgrading database");
        onCreate(database);
    }

    /**
     * This removes the file by name only and does not close an open PrivelorDb connection.
     */
    public static void deleteDatabase(Context context) {
        context.getApplicationContext().deleteDatabase("privelor.db");
    }
}
