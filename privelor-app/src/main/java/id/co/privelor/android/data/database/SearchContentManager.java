package id.co.privelor.android.data.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The recent search keywords, kept in SearchHistoryDBHelper's table. Searching a keyword again
 * moves it to the top instead of adding it twice.
 */
public class SearchContentManager {
    private final SearchHistoryDBHelper dbHelper;

    public SearchContentManager(SearchHistoryDBHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * The stored keywords, most recently searched first; empty when there are none.
     */
    public List<String> readSearchHistory() {
        List<String> keywords = new ArrayList<>();
        Cursor cursor = dbHelper.getReadableDatabase().query(SearchHistoryDBHelper.TABLE_NAME,
                new String[]{SearchHistoryDBHelper.COLUMN_KEYWORD}, null, null, null, null,
                SearchHistoryDBHelper.COLUMN_TIMESTAMP + " DESC");
        try {
            while (cursor.moveToNext()) {
                keywords.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return keywords;
    }

    /**
     * Stores the keyword with the current time; blank keywords are not kept.
     */
    public void saveSearchHistory(String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(SearchHistoryDBHelper.COLUMN_KEYWORD, keyword);
        values.put(SearchHistoryDBHelper.COLUMN_TIMESTAMP, System.currentTimeMillis());
        dbHelper.getWritableDatabase().insertWithOnConflict(SearchHistoryDBHelper.TABLE_NAME, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void removeSearchHistory(String keyword) {
        dbHelper.getWritableDatabase().delete(SearchHistoryDBHelper.TABLE_NAME,
                SearchHistoryDBHelper.COLUMN_KEYWORD + " = ?", new String[]{keyword});
    }
}
