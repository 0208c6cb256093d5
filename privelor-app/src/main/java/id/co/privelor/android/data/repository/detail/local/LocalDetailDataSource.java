/*
 * Serves article detail from local SQLite through SqlBrite. Detail zips a reactive "content"
 * query, whose JSON rows are decoded by Gson, with a "feeds" row query, whose JSON columns are
 * decoded into topics and source. Read indicators live in "read_info", trimmed by deleting the
 * oldest entry once the count passes 300, and related-article items are marked read by looking up
 * their ids there. Favorite flags update "feeds", and notification visibility goes to a second
 * database. The URL lookup and the related-article query both return null.
 */
package id.co.privelor.android.data.repository.detail.local;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import id.co.privelor.android.data.kurioapi.PrivelorApiConfig;
import id.co.privelor.android.data.kurioapi.model.Image;
import id.co.privelor.android.data.kurioapi.model.response.ArticleDetailResponse;
import id.co.privelor.android.data.kurioapi.model.response.ContentEntity;
import id.co.privelor.android.data.kurioapi.model.response.RelatedArticleGroup;
import id.co.privelor.android.data.kurioapi.model.response.RelatedArticleItem;
import id.co.privelor.android.data.kurioapi.model.response.RelatedArticleResponse;
import id.co.privelor.android.data.kurioapi.model.response.SourceEntity;
import id.co.privelor.android.data.kurioapi.model.response.TopicGroupList;
import id.co.privelor.android.data.repository.detail.TaskDetailDataSource;
import id.co.privelor.android.data.repository.stream.StreamValues;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.squareup.sqlbrite.BriteDatabase;
import unnamed.CrashReporter;
import unnamed.ColumnIndexCache;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.Observable;
import com.squareup.sqlbrite.QueryObservable;
import com.squareup.sqlbrite.SqlBrite;

public class LocalDetailDataSource implements TaskDetailDataSource {

    private BriteDatabase database;
    /**
     * Holds the "notification" table, which is used only by
     * updateReadAndVisibilityOfNotificationItem.
     */
    private BriteDatabase notificationDatabase;

    /**
     * Turns one "content" row into a ContentEntity by parsing its "value" column as JSON. The
     * index cache is cleared after each row, so every call looks the column up again on the cursor
     * it receives.
     */
    private Func1<Cursor, ContentEntity> cursorToEntityMapper;

    public LocalDetailDataSource(BriteDatabase database, BriteDatabase notificationDatabase) {
        this.database = database;
        this.notificationDatabase = notificationDatabase;
        this.cursorToEntityMapper = new Func1<Cursor, ContentEntity>() {
            ColumnIndexCache columnIndexes = new ColumnIndexCache();

            @Override
            public ContentEntity call(Cursor cursor) {
                ContentEntity contentEntity = PrivelorApiConfig.GSON.fromJson(
                        cursor.getString(columnIndexes.getColumnIndex(cursor,
                                "value")), ContentEntity.class
                );
                columnIndexes.clear();
                return contentEntity;
            }
        };
    }

    /**
     * Returns a QueryObservable that emits once on subscribe and again whenever SqlBrite reports a
     * change to "feeds". Each emission is a query that selects the row matching both the id, bound
     * as text, and the stream name.
     */
    private QueryObservable buildFeedQuery(long articleId, String streamName) {
        String[] columns = {
                "id",
                "title",
                "excerpt",
                "timestamp",
                "thumbnail_url",
                "stream_name",
                "source",
                "label",
                "favorited",
                "topics",
                "url",
                "short_url"
        };

        String feedId = String.valueOf(articleId);
        // Only %s placeholders are used, so the default locale does not change the resulting SQL.
        String sql = String.format(Locale.getDefault(),
                "SELECT %s FROM %s WHERE %s = ? AND %s = ?",
                TextUtils.join(",", columns),
                "feeds",
                "feeds.id",
                "feeds.stream_name"
        );

        return database.createQuery("feeds", sql, feedId, streamName);
    }

    private Observable<List<ContentEntity>> buildContentQuery(long articleId, String streamName) {
        String[] columns = {
                "value"
        };

        String articleIdString = String.valueOf(articleId);
        String sql = String.format(Locale.getDefault(),
                "SELECT %s FROM %s WHERE %s = ? AND %s = ?",
                TextUtils.join(",", columns),
                "content",
                "article_id",
                "stream_name"
        );

        // mapToList runs the query on each emission and maps every row, giving a fresh list
        // whenever "content" changes.
        return database.createQuery("content", sql, articleIdString, streamName)
                .mapToList(cursorToEntityMapper);
    }

    @Override
    public Observable<ArticleDetailResponse> getData(Long articleId, String streamName) {
        // zip pairs the n-th emission of each query, so a change to only one of the two tables
        // yields no new detail until the other table emits as well.
        return Observable.zip(
                buildContentQuery(articleId, streamName),
                buildFeedQuery(articleId, streamName),
                new Func2<List<ContentEntity>, SqlBrite.Query, ArticleDetailResponse>() {
                    @Override
                    public ArticleDetailResponse call(List<ContentEntity> contentEntities,
                            SqlBrite.Query query) {
                        ArticleDetailResponse data = null;

                        // Runs the feeds query now. A null cursor or zero rows leaves data null,
                        // which is the null that DetailRepository's takeFirst check discards.
                        Cursor cursor = query.run();
                        if (cursor != null) {
                            try {
                                if (cursor.getCount() > 0) {
                                    data = buildArticleDetail(cursor, contentEntities);
                                }
                            } finally {
                                cursor.close();
                            }
                        }

                        return data;
                    }
                });
    }

    @Override public Observable<ArticleDetailResponse> getData(String url) {
        // Returns null rather than an Observable.
        return null;
    }

    /**
     * Reads only the first feeds row. The thumbnail becomes an Image with zero width and height
     * and a fixed "image/jpg" type, and favorited counts as true only when it is stored as 1.
     */
    private ArticleDetailResponse buildArticleDetail(Cursor cursor,
            List<ContentEntity> contentEntities) {
        ColumnIndexCache columnIndexCache = new ColumnIndexCache();

        cursor.moveToFirst();
        final String imageUrl = cursor.getString(columnIndexCache.getColumnIndex(cursor,
                "thumbnail_url"));
        Image image = new Image(imageUrl, 0, 0, "image/jpg");

        TopicGroupList topicGroup = PrivelorApiConfig.GSON.fromJson(
                cursor.getString(columnIndexCache.getColumnIndex(cursor,
                        "topics")), TopicGroupList.class);

        SourceEntity source = PrivelorApiConfig.GSON.fromJson(
                cursor.getString(columnIndexCache.getColumnIndex(cursor,
                        "source")), SourceEntity.class);

        ArticleDetailResponse detail = new ArticleDetailResponse(
                cursor.getLong(columnIndexCache.getColumnIndex(cursor, "id")),
                cursor.getString(columnIndexCache.getColumnIndex(cursor, "title")),
                cursor.getLong(columnIndexCache.getColumnIndex(cursor, "timestamp")),
                cursor.getString(columnIndexCache.getColumnIndex(cursor, "url")),
                image,
                contentEntities,
                topicGroup,
                source,
                cursor.getInt(
                        columnIndexCache.getColumnIndex(cursor, "favorited")) == 1,
                cursor.getString(columnIndexCache.getColumnIndex(cursor, "short_url"))
        );

        columnIndexCache.clear();
        return detail;
    }

    @Override
    public void updateFavoriteState(Long articleId, Boolean favorited) {
        // Updates every feeds row with this id, whatever its stream name. Inside the transaction
        // SqlBrite holds back its "feeds" notification until end, so buildFeedQuery re-emits once.
        ContentValues values = StreamValues.favorite(favorited);

        String articleIdString = String.valueOf(articleId);
        String whereClause = "id=?";
        String[] whereArgs = {articleIdString};

        BriteDatabase.Transaction transaction = database.newTransaction();
        try {
            database.update("feeds", values, whereClause, whereArgs);
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    /**
     * Counts all rows by loading them through a one-off, non-reactive query, and returns 0 if no
     * cursor is returned.
     */
    private int countReadIndicators() {
        String sql = String.format(Locale.getDefault(),
                "SELECT * FROM %s",
                "read_info"
        );

        Cursor cursor = database.query(sql);
        if (cursor == null) {
            return 0;
        }
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    private void removeOldestReadIndicator() {
        BriteDatabase.Transaction transaction = database.newTransaction();
        try {
            // The sub-select must be part of the clause; bound arguments are plain values
            database.delete("read_info",
                    "article_id"
                            + " IN (SELECT article_id FROM read_info ORDER BY article_timestamp LIMIT 1)");
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    @Override
    public void addReadIndicator(Long articleId) {
        // The check runs before the insert and trims at most one row. Tracing it: 300 rows is not
        // over the limit, so the insert makes 301; on the next call 301 is over, one row is
        // removed and the insert makes 301 again. The table therefore settles at 301 rows for new
        // ids.
        final int MAX_ITEMS = 300;

        if (countReadIndicators() > MAX_ITEMS) {
            removeOldestReadIndicator();
        }

        ContentValues values = new ContentValues();
        values.put("article_id", String.valueOf(articleId));

        // If the row conflicts with a table constraint, the existing row is replaced instead of
        // the insert failing.
        database.insert("read_info", values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public void updateReadAndVisibilityOfNotificationItem(String articleId) {
        // Matches the notification's _id column and sets only its visible flag to 1.
        String whereClause = "_id = ?";
        String[] whereArgs = { articleId };
        ContentValues values = new ContentValues();
        values.put("visible", 1);
        notificationDatabase.update("notification", values, whereClause, whereArgs);
    }

    @Override public Observable<RelatedArticleResponse> getRelatedArticle(Long articleId,
            String streamType) {
        // Returns null rather than an Observable.
        return null;
    }

    /**
     * Rebuilds every group with new items carrying an isRead flag from read_info, and keeps each
     * group's info. Each item costs one database query. A NullPointerException from a null
     * response, list or id is logged as a non-fatal crash, and an empty response is returned
     * instead.
     */
    @Override public RelatedArticleResponse getReadRelatedStatus(RelatedArticleResponse response) {
        List<RelatedArticleGroup> groups = new ArrayList<>();
        try {
            for (RelatedArticleGroup data : response.data()) {
                List<RelatedArticleItem> readRelatedItem = new ArrayList<>();
                for (RelatedArticleItem items : data.data()) {
                    RelatedArticleItem relatedArticleItem = items;
                    boolean isRead = isArticleRead(items.id());
                    readRelatedItem.add(RelatedArticleItem.create(
                            relatedArticleItem.id(),
                            relatedArticleItem.type(),
                            relatedArticleItem.title(),
                            relatedArticleItem.excerpt(),
                            relatedArticleItem.url(),
                            relatedArticleItem.timestamp(),
                            relatedArticleItem.thumbnail(),
                            relatedArticleItem.source(),
                            isRead
                    ));
                }
                groups.add(RelatedArticleGroup.create(readRelatedItem, data.info()));
                }

                return RelatedArticleResponse.create(groups);
        } catch (NullPointerException e) {
            CrashReporter.logNonFatalCrash("Related article is null");
        }

        return RelatedArticleResponse.create(new ArrayList<RelatedArticleGroup>());
    }

    private boolean isArticleRead(Long articleId) {
        boolean data = false;
        String articleIdString = String.valueOf(articleId);
        // The id is written into the SQL text in quotes, so id 42 gives "WHERE article_id = '42'".
        // addReadIndicator also stores String.valueOf of the id, so the two sides use the same
        // text form.
        String sql = String.format(Locale.getDefault(),
                "SELECT %s FROM %s WHERE %s = '%s'",
                "article_id",
                "read_info",
                "article_id", articleIdString
        );

        Cursor cursor = database.query(sql);
        if (cursor != null) {
            try {
                data = cursor.getCount() > 0;
            } finally {
                cursor.close();
            }
        }

        return data;
    }
}
