package id.co.privelor.android.data.database;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import id.co.privelor.android.data.syncnotif.NotificationDbHelper;

import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;
import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Provides the SQLite helpers of the app and the BriteDatabase wrappers the local data sources
 * query. Queries of a BriteDatabase run on the io scheduler.
 */
public final class DatabaseModule {
    SqlBrite provideSqlBrite() {
        return SqlBrite.create();
    }

    /**
     * A corrupted stream or video database file is deleted, so the helper creates it again empty
     * on the next open; both only cache server data.
     */
    DatabaseErrorHandler provideDatabaseErrorHandle(final Context context) {
        return new DatabaseErrorHandler() {
            @Override
            public void onCorruption(SQLiteDatabase dbObj) {
                String name = new File(dbObj.getPath()).getName();
                boolean deleted = context.deleteDatabase(name);
                Timber.i("Deleting corrupted database %s %s", name, Boolean.toString(deleted));
            }
        };
    }

    StreamDBHelper provideStreamDBHelper(Context context, DatabaseErrorHandler errorHandler) {
        return StreamDBHelper.getInstance(context, errorHandler);
    }

    BriteDatabase provideBriteDatabase(SqlBrite sqlBrite, StreamDBHelper helper) {
        return sqlBrite.wrapDatabaseHelper(helper, Schedulers.io());
    }

    NotificationDbHelper provideNotificationDbHelper(Context context) {
        return new NotificationDbHelper(context);
    }

    BriteDatabase provideNotificationBriteDatabase(SqlBrite sqlBrite, NotificationDbHelper helper) {
        return sqlBrite.wrapDatabaseHelper(helper, Schedulers.io());
    }

    VideoDBHelper provideVideoDBHelper(Context context, DatabaseErrorHandler errorHandler) {
        return VideoDBHelper.newInstance(context, errorHandler);
    }

    BriteDatabase provideVideoBriteDatabase(SqlBrite sqlBrite, VideoDBHelper helper) {
        return sqlBrite.wrapDatabaseHelper(helper, Schedulers.io());
    }

    SearchHistoryDBHelper provideSearchHistoryDBHelper(Context context) {
        return new SearchHistoryDBHelper(context);
    }
}
