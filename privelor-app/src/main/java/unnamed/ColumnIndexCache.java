/*
 * Memoizes cursor column indexes by name so each column is looked up once; entries persist until
 * clear(), so reusing the cache with a cursor of a different column layout needs clear() first.
 */
package unnamed;

import android.database.Cursor;
import android.support.v4.util.ArrayMap;

public class ColumnIndexCache {
    private ArrayMap<String, Integer> columnIndexes;

    public ColumnIndexCache() {
        columnIndexes = new ArrayMap<>();
    }

    public int getColumnIndex(Cursor cursor, String columnName) {
        if (!columnIndexes.containsKey(columnName)) {
            columnIndexes.put(columnName, cursor.getColumnIndexOrThrow(columnName));
        }
        return columnIndexes.get(columnName);
    }

    public void clear() {
        columnIndexes.clear();
    }
}
