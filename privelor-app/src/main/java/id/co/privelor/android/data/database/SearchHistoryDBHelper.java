/*
 * Creates and versions search_history.db through SQLiteOpenHelper. The table is made on first
 * open, and SearchContentManager reads and writes it through these column constants.
 */
package id.co.privelor.android.data.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * search_history.db: the keywords the user searched for (search_history), one row per keyword
 * with the time it was last searched.
 */
public class SearchHistoryDBHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "search_history.db";
    public static final int DATABASE_VERSION = 1;

    public static final String TABLE_NAME = "search_history";
    /**
     * This is the primary key. With SearchContentManager's CONFLICT_REPLACE insert, saving "news"
     * twice leaves one row holding the later timestamp.
     */
    public static final String COLUMN_KEYWORD = "keyword";
    public static final String COLUMN_TIMESTAMP = "timestamp";

    public SearchHistoryDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " ("
                + COLUMN_KEYWORD + " TEXT PRIMARY KEY, "
                + COLUMN_TIMESTAMP + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs only when DATABASE_VERSION is raised above the version stored on the device. It
        // discards all saved keywords rather than migrating them.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }
}
