/*
 * Caches article streams in SQLite through a BriteDatabase and rebuilds them as StreamResponse
 * objects. getData combines three live queries, on feeds joined with read_info, on ads and on
 * stream_info, and puts ads back at their saved positions. saveData and deleteData write and clear
 * one stream's rows inside transactions. read_info records read articles and is held to about 300
 * rows, and getReadStatus and getReadSearchStatus copy responses with that flag set. getAds,
 * getInAppLinks, getSearchFeeds and searchTopic return null.
 */
package id.co.privelor.android.data.repository.stream.local;

import static android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;
import android.util.SparseArray;

import id.co.privelor.android.data.kurioapi.PrivelorApiConfig;
import id.co.privelor.android.data.kurioapi.model.Image;
import id.co.privelor.android.data.kurioapi.model.response.AdsResponse;
import id.co.privelor.android.data.kurioapi.model.response.AxisEntity;
import id.co.privelor.android.data.kurioapi.model.response.ContentEntity;
import id.co.privelor.android.data.kurioapi.model.response.ExploreSearchResponse;
import id.co.privelor.android.data.kurioapi.model.response.InAppResponse;
import id.co.privelor.android.data.kurioapi.model.response.ItemStreamAds;
import id.co.privelor.android.data.kurioapi.model.response.ItemStreamArticle;
import id.co.privelor.android.data.kurioapi.model.response.Label;
import id.co.privelor.android.data.kurioapi.model.response.Pagination;
import id.co.privelor.android.data.kurioapi.model.response.SearchFeedResponse;
import id.co.privelor.android.data.kurioapi.model.response.SourceEntity;
import id.co.privelor.android.data.kurioapi.model.response.StreamAds;
import id.co.privelor.android.data.kurioapi.model.response.StreamArticle;
import id.co.privelor.android.data.kurioapi.model.response.StreamItem;
import id.co.privelor.android.data.kurioapi.model.response.StreamResp;
import id.co.privelor.android.data.kurioapi.model.response.StreamResponse;
import id.co.privelor.android.data.repository.stream.StreamValues;
import id.co.privelor.android.data.repository.stream.TaskStreamDataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.squareup.sqlbrite.BriteDatabase;
import unnamed.ColumnIndexCache;
import rx.functions.Func1;
import rx.functions.Func3;
import timber.log.Timber;
import rx.Observable;
import com.squareup.sqlbrite.SqlBrite;

public class LocalStreamDataSource implements TaskStreamDataSource {
    private BriteDatabase database;
    /**
     * The mappers are built once in the constructor and applied to each row by mapToList and
     * mapToOne.
     */
    private Func1<Cursor, StreamResp.Data> articleMapper;
    private Func1<Cursor, Pagination> paginationMapper;

    public LocalStreamDataSource(BriteDatabase database) {
        this.database = database;

        articleMapper = new Func1<Cursor, StreamResp.Data>() {
            @Override
            public StreamResp.Data call(Cursor cursor) {
                return mapArticle(cursor);
            }
        };

        paginationMapper = new Func1<Cursor, Pagination>() {
            @Override
            public Pagination call(Cursor cursor) {
                ColumnIndexCache cch = new ColumnIndexCache();

                // Parses the JSON that savePagination stored back into a Pagination.
                Pagination pagination = PrivelorApiConfig.GSON.fromJson(
                        cursor.getString(cch.getColumnIndex(cursor, "pagination")), Pagination.class);

                cch.clear();

                return pagination;
            }
        };
    }

    private StreamResp.Data mapArticle(Cursor cursor) {
        ColumnIndexCache cch = new ColumnIndexCache();

        String url = cursor.getString(
                cch.getColumnIndex(cursor, "thumbnail_url"));

        // Only the thumbnail url is cached, so width and height are set to 0 and the mime type is
        // fixed.
        Image ulet = new Image(url, 0, 0, "image/jpg");

        String source = cursor.getString(
                cch.getColumnIndex(cursor, "source"));

        SourceEntity se = PrivelorApiConfig.GSON.fromJson(source, SourceEntity.class);

        String label = cursor.getString(
                cch.getColumnIndex(cursor, "label"));

        Label labelState = PrivelorApiConfig.GSON.fromJson(label, Label.class);

        // The four null arguments leave url, content, shortUrl and topics empty on cached
        // articles. The last argument is the read flag, which is true when the LEFT JOIN found a
        // read_info row and article_id is therefore non-null.
        StreamArticle article = new StreamArticle(
                cursor.getLong(cch.getColumnIndex(cursor, "id")),
                cursor.getString(cch.getColumnIndex(cursor, "title")),
                cursor.getString(cch.getColumnIndex(cursor, "excerpt")),
                cursor.getLong(cch.getColumnIndex(cursor, "timestamp")),
                ulet,
                se,
                cursor.getInt(cch.getColumnIndex(cursor, "favorited")) == 1,
                labelState,
                cursor.getInt(cch.getColumnIndex(cursor, "layout")),
                cursor.getInt(cch.getColumnIndex(cursor, "top_stories_id")),
                null,
                null,
                null,
                null,
                cursor.getString(cch.getColumnIndex(cursor, "article_id")) != null);

        cch.clear();

        return article;
    }

    private Observable<Pagination> queryPagination(AxisEntity entity) {
        String[] PROJECTION = {
                "pagination"
        };

        String streamName = entity.getStreamName();

        // sqlEscapeString wraps the stream name as a SQL string literal and doubles any quote
        // inside it.
        String sql = String.format(Locale.getDefault(),
                "SELECT %s FROM %s WHERE %s = %s",
                TextUtils.join(",", PROJECTION),
                "stream_info",
                "stream_info.stream_name",
                DatabaseUtils.sqlEscapeString(streamName));

        // mapToOne requires exactly one stream_info row. With none, combineLatest in getData emits
        // nothing for this stream.
        return database.createQuery("stream_info", sql)
                .mapToOne(paginationMapper);
    }

    private Observable<List<StreamResp.Data>> queryArticles(AxisEntity entity) {
        String[] PROJECTION = {
                "feeds.id",
                "title",
                "excerpt",
                "timestamp",
                "thumbnail_url",
                "source",
                "label",
                "feeds.stream_name",
                "favorited",
                "layout",
                "top_stories_id",
                "article_id"
        };


        // The LEFT JOIN keeps articles that have no read_info row, with article_id null. ORDER BY
        // _id returns rows in _id order, and saveData leaves _id for the database to assign.
        String sql = String.format(Locale.getDefault(),
                "SELECT %s FROM %s LEFT JOIN %s ON %s = %s WHERE %s = %s ORDER BY %s ASC",
                TextUtils.join(",", PROJECTION),
                "feeds",
                "read_info",
                "id",
                "article_id",
                "feeds.stream_name",
                DatabaseUtils.sqlEscapeString(entity.getStreamName()),
                "_id");

        // The live query re-runs only when feeds changes through this BriteDatabase. A new
        // read_info row alone does not re-emit the stream, because only feeds is named here.
        return database.createQuery("feeds", sql)
                .mapToList(articleMapper);
    }

    private Observable<SparseArray<StreamResp.Data>> queryAds(AxisEntity entity) {
        String[] PROJECTION = {
                "type",
                "provider",
                "position",
                "content",
                "ads.stream_name"
        };

        String sql = String.format(Locale.getDefault(),
                "SELECT %s FROM %s WHERE %s = %s",
                TextUtils.join(",", PROJECTION),
                "ads",
                "stream_name",
                DatabaseUtils.sqlEscapeString(entity.getStreamName()));

        // mapToList cannot produce a SparseArray, so the query is run by hand and each row is
        // keyed by its saved position.
        return database.createQuery("ads", sql)
                .map(new Func1<SqlBrite.Query, SparseArray<StreamResp.Data>>() {
                    @Override
                    public SparseArray<StreamResp.Data> call(SqlBrite.Query query) {
                        SparseArray<StreamResp.Data> article = new SparseArray<>();
                        ColumnIndexCache cch = new ColumnIndexCache();

                        // If run() returns no cursor, the empty SparseArray is returned and
                        // getData inserts no ads.
                        Cursor cursor = query.run();

                        if (cursor != null) {
                            try {
                                while (cursor.moveToNext()) {
                                    StreamAds arrItem = new StreamAds(
                                            cursor.getString(cch.getColumnIndex(cursor, "type")),
                                            cursor.getString(cch.getColumnIndex(cursor, "provider")));

                                    // SparseArray keeps keys sorted, and a later row with the same
                                    // position replaces the earlier one, leaving at most one ad
                                    // per position.
                                    article.append(cursor.getInt(cch.getColumnIndex(cursor, "position")), arrItem);
                                }

                                cch.clear();

                            } finally {
                                cursor.close();
                            }
                        }

                        return article;
                    }
                });
    }

    @Override
    public Observable<StreamResponse> getData(boolean between_timestamp, boolean paging, final AxisEntity entity, String req_timestamp, ProgressListener progressListener) {
        // combineLatest pairs the latest emission from each query. Because the queries are
        // BriteDatabase live queries, getData re-emits when any of the three tables changes.
        return Observable.combineLatest(queryArticles(entity),
                queryAds(entity),
                queryPagination(entity),
                new Func3<List<StreamResp.Data>, SparseArray<StreamResp.Data>, Pagination, StreamResponse>() {
                    @Override
                    public StreamResponse call(List<StreamResp.Data> data,
                                               SparseArray<StreamResp.Data> ads,
                                               Pagination pagination) {
                        // The list is copied so the inserts below do not change the list emitted
                        // by queryArticles. Of this method's parameters, only entity is used.
                        data = new ArrayList<>(data);
                        // check if we have ads data
                        if (ads.size() > 0) {
                            // if we do merge it with our main data
                            for (int i = 0; i < ads.size(); i++) {
                                // keyAt walks positions in ascending order, which restores the
                                // saved layout because each insert shifts the items after it. For
                                // example, with articles [A,B,C] and ads at 1 and 4, the first
                                // insert gives [A,ad,B,C] and the second gives [A,ad,B,C,ad].
                                int position = ads.keyAt(i);

                                // the stream can hold fewer items than an ad's position,
                                // such ads are skipped
                                if (position <= data.size()) {
                                    data.add(position, ads.get(position));
                                }
                            }
                        }

                        return StreamResponse.create(data, pagination, entity);
                    }
                });
    }

    @Override
    public void saveData(AxisEntity entity, StreamResponse response, boolean paging) {
        // All rows of one response are written in a single transaction. If any insert throws, end
        // runs without markSuccessful and nothing is kept. saveData only adds rows, which is why
        // StreamRepository calls deleteData first.
        BriteDatabase.Transaction trx = database.newTransaction();

        try {
            for (StreamItem data : response.data()) {
                if (data instanceof ItemStreamArticle) {
                    ItemStreamArticle article = ((ItemStreamArticle) data);

                    Timber.d("Insert article ID %d", article.id());
                    ContentValues cv = StreamValues.fromDataArticleItem(entity, article);

                    // _id is left null so the database assigns it, and that value sets the order
                    // in which queryArticles reads rows back.
                    cv.putNull("_id");

                    database.insert("feeds", cv);

                    if (article.content() != null)
                        saveContents(article.id(), article.content(), entity);
                } else if (data instanceof ItemStreamAds) {
                    Timber.d("Insert ads");
                    ItemStreamAds ads = (ItemStreamAds) data;
                    // The ad's index in the whole response, counting articles, becomes the
                    // position key at which getData reinserts it.
                    ContentValues cv = StreamValues.fromDataAdsItem(
                            entity,
                            ads,
                            response.data().indexOf(ads));

                    // content is written as null for ads. queryAds selects this column but does
                    // not read it.
                    cv.putNull("content");

                    database.insert("ads", cv);
                }
            }

            // Pagination is saved in the same transaction, so a stream's items and its pagination
            // are committed together.
            savePagination(entity, response);

            trx.markSuccessful();
        } finally {
            trx.end();
        }
    }

    private void savePagination(AxisEntity entity, StreamResponse response) {
        // Updates the stream's stream_info row when one exists and inserts it otherwise, and
        // writes nothing if no cursor comes back. queryPagination's mapToOne depends on this row
        // existing.
        Cursor c = queryStreamInfo(entity.getStreamName());

        if (c != null) {
            String jsonStr = PrivelorApiConfig.GSON.toJson(response.pagination());

            try {
                if (c.getCount() > 0) {
                    ContentValues cv = new ContentValues();
                    cv.put("pagination", jsonStr);
                    String[] arr = {entity.getStreamName()};

                    database.update("stream_info", cv,
                            "stream_name=?", arr);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("stream_name", entity.getStreamName());
                    cv.put("pagination", jsonStr);

                    database.insert("stream_info", cv, CONFLICT_REPLACE);
                }
            } finally {
                c.close();
            }
        }
    }

    private Cursor queryStreamInfo(String streamName) {
        // %S upper-cases the table name, which still matches stream_info because SQLite table
        // names are case-insensitive. The caller must close the returned cursor.
        String q = String.format(Locale.getDefault(), "SELECT * FROM %S WHERE %s = %s",
                "stream_info",
                "stream_name",
                DatabaseUtils.sqlEscapeString(streamName));

        return database.query(q);
    }

    private void saveContents(long articleId, List<ContentEntity> content, AxisEntity entity) {
        for (ContentEntity ce : content) {
            Timber.d("Insert content data");
            ContentValues cv = StreamValues.fromDataContentItem(articleId, entity, ce);

            cv.put("article_id", articleId);

            database.insert("content", cv);
        }
    }

    @Override
    public void deleteData(AxisEntity entity) {
        // Clears ads, content and feeds for one stream in a single transaction. read_info and
        // stream_info rows are kept, so read marks and pagination survive a refresh.
        BriteDatabase.Transaction trx = database.newTransaction();

        try {
            int delAds = deleteAds(entity);
            int delContent = deleteContents(entity);
            int delFeed = deleteFeeds(entity);

            Timber.d("Deleted ads %d", delAds);
            Timber.d("Deleted content %d", delContent);
            Timber.d("Deleted article %d", delFeed);

            trx.markSuccessful();
        } finally {
            trx.end();
        }
    }

    private int deleteAds(AxisEntity entity) {
        String[] arr = {entity.getStreamName()};

        int rt = database.delete("ads",
                "stream_name = ? ",
                arr);

        return rt;
    }

    private int deleteContents(AxisEntity entity) {
        String[] arr = {entity.getStreamName()};

        int afr = database.delete(
                "content",
                "stream_name = ? ",
                arr);

        return afr;
    }

    private int deleteFeeds(AxisEntity entity) {
        String[] arr = {entity.getStreamName()};

        int afc = database.delete("feeds",
                "stream_name = ? ",
                arr);

        return afc;
    }

    @Override
    public void updateFavoriteState(Boolean favorite, Long id) {
        // id is matched as a string argument. A null favorite throws in StreamValues.favorite
        // before the transaction starts.
        ContentValues cv = StreamValues.favorite(favorite);
        String[] arr = {String.valueOf(id)};

        BriteDatabase.Transaction trx = database.newTransaction();

        try {
            database.update("feeds",
                    cv,
                    "id=?",
                    arr);

            trx.markSuccessful();
        } finally {
            trx.end();
        }
    }

    @Override
    public void addReadIndicator(Long articleId) {
        BriteDatabase.Transaction trx = database.newTransaction();

        // read_info is capped. Below 300 rows the id is simply inserted. Otherwise
        // trimReadIndicators first removes one row in a transaction nested inside this one, so at
        // 300 rows one row goes and one comes in, leaving 300. CONFLICT_REPLACE replaces a
        // conflicting row instead of failing.
        if (countReadIndicators() < 300) {
            try {
                ContentValues cv = new ContentValues();
                // The id is stored as a string, which is why isArticleRead compares it against a
                // quoted literal.
                cv.put("article_id", String.valueOf(articleId));
                database.insert("read_info", cv, CONFLICT_REPLACE);
                trx.markSuccessful();
            } finally {
                trx.end();
            }
        } else {
            trimReadIndicators();
            try {
                ContentValues cv = new ContentValues();
                cv.put("article_id", String.valueOf(articleId));
                database.insert("read_info", cv, CONFLICT_REPLACE);
                trx.markSuccessful();
            } finally {
                trx.end();
            }
        }
    }

    private int countReadIndicators() {
        int count = 0;

        // Counts rows by running SELECT * and reading the cursor's count, and returns 0 when no
        // cursor comes back.
        String q = String.format(Locale.getDefault(), "SELECT * FROM %s",
                "read_info");

        Cursor c = database.query(q);

        if (c != null) {
            try {
                count = c.getCount();
            } finally {
                c.close();
            }
        }

        return count;
    }

    private void trimReadIndicators() {
        BriteDatabase.Transaction trx = database.newTransaction();

        try {
            // The subquery picks the article_id of the row with the lowest article_timestamp, and
            // the IN delete removes every row holding that id.
            String[] arr = {"SELECT article_id FROM read_info ORDER BY article_timestamp LIMIT 1"};

            database.delete(
                    "read_info",
                    "article_id IN (" + arr[0] + ")");

            trx.markSuccessful();
        } finally {
            trx.end();
        }
    }

    @Override
    public Observable<AdsResponse> getAds(String quantity, String types) {
        // These network-only calls have no local source. StreamRepository routes them to the
        // remote source and never calls these local versions.
        return null;
    }

    @Override
    public Observable<InAppResponse> getInAppLinks(String quantity, String types) {
        return null;
    }

    @Override
    public Observable<SearchFeedResponse> getSearchFeeds(String query, String quantity, Boolean refresh, Integer currentCursor) {
        return null;
    }

    @Override
    public SearchFeedResponse getReadSearchStatus(SearchFeedResponse searchFeedResponse) {
        // Each result is copied with a flag from isArticleRead, which costs one read_info query
        // per item. Pagination is carried over unchanged.
        List<SearchFeedResponse.Data> markedRead = new ArrayList<>();

        for (SearchFeedResponse.Data arg : searchFeedResponse.data) {
            markedRead.add(new SearchFeedResponse.Data(
                    arg.id,
                    arg.excerpt,
                    arg.title,
                    arg.timestamp,
                    arg.thumbnail,
                    arg.source,
                    arg.favorited,
                    arg.label,
                    arg.layout,
                    isArticleRead(arg.id)));
        }

        return new SearchFeedResponse(markedRead, searchFeedResponse.pagination);
    }

    @Override
    public Observable<ExploreSearchResponse> searchTopic(String keywords) {
        return null;
    }

    @Override
    public StreamResponse getReadStatus(StreamResponse streamResponse) {
        List<StreamResp.Data> markedRead = new ArrayList<>();

        // Articles are rebuilt with every field plus the read flag, and ads are copied by type and
        // provider. Any other StreamItem type is left out of the result.
        for (StreamItem arg : streamResponse.data()) {
            if (arg instanceof ItemStreamArticle) {
                ItemStreamArticle data = (ItemStreamArticle) arg;
                boolean articleRead = isArticleRead(data.id());

                markedRead.add(new StreamArticle(
                        data.id(),
                        data.title(),
                        data.excerpt(),
                        data.timestamp(),
                        data.thumbnail(),
                        data.source(),
                        data.favorited(),
                        data.label(),
                        data.layout(),
                        data.topStoriesId(),
                        data.url(),
                        data.content(),
                        data.shortUrl(),
                        data.topics(),
                        articleRead));

            } else if (arg instanceof ItemStreamAds) {
                ItemStreamAds data = (ItemStreamAds) arg;
                markedRead.add(new StreamAds(
                        data.type(),
                        data.provider()));
            }
        }

        return StreamResponse.create(markedRead, streamResponse.pagination(), streamResponse.info());
    }

    private boolean isArticleRead(Long articleId) {
        boolean hasRead = false;
        String articleIdString = String.valueOf(articleId);

        // The id is compared as a quoted string, matching how addReadIndicator stores it. A match
        // on any row marks the article as read.
        String q = String.format(Locale.getDefault(), "SELECT %s FROM %s WHERE %s = '%s'",
                "article_id",
                "read_info",
                "article_id",
                articleIdString);

        Cursor c = database.query(q);

        if (c != null) {
            try {
                hasRead = c.getCount() > 0;
            } finally {
                c.close();
            }
        }

        return hasRead;
    }

}
