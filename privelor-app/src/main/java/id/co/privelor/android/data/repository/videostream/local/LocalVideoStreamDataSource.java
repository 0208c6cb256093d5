/*
 * Caches category video feeds in SQLite through BriteDatabase. A video table holds rows tagged
 * with a stream name, and a stream_info table holds each stream's pagination as JSON. getData
 * combines live queries on both tables and maps rows back into objects whose nested fields are
 * stored as GSON JSON text. saveData inserts videos and upserts the pagination row in one
 * transaction, and deleteData removes both in another, so each change reaches the live query as a
 * single update.
 */
package id.co.privelor.android.data.repository.videostream.local;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import id.co.privelor.android.data.kurioapi.PrivelorApiConfig;
import id.co.privelor.android.data.kurioapi.model.Image;
import id.co.privelor.android.data.kurioapi.model.response.ChannelEntity;
import id.co.privelor.android.data.kurioapi.model.response.OriginalVideoEntity;
import id.co.privelor.android.data.kurioapi.model.response.UrlFormatPagination;
import id.co.privelor.android.data.kurioapi.model.response.VideoCategoryEntity;
import id.co.privelor.android.data.kurioapi.model.response.VideoFeedsResponse;
import id.co.privelor.android.data.kurioapi.model.response.VideoResponse;
import id.co.privelor.android.data.kurioapi.model.response.VideoStatsEntity;
import id.co.privelor.android.data.repository.stream.StreamValues;
import id.co.privelor.android.data.repository.videostream.VideoStreamDataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

import com.squareup.sqlbrite.BriteDatabase;
import unnamed.ColumnIndexCache;
import rx.functions.Func1;
import rx.functions.Func2;
import timber.log.Timber;
import rx.Observable;

public class LocalVideoStreamDataSource implements VideoStreamDataSource {

    private BriteDatabase database;

    /**
     * Built once in the constructor and reused on every re-run of the live queries in getData.
     */
    private Func1<Cursor, VideoResponse> videoMapper;
    private Func1<Cursor, UrlFormatPagination> paginationMapper;

    public LocalVideoStreamDataSource(BriteDatabase database) {
        this.database = database;
        videoMapper = new Func1<Cursor, VideoResponse>() {
            @Override
            public VideoResponse call(Cursor cursor) {
                return toVideoResponse(cursor);
            }
        };
        paginationMapper = new Func1<Cursor, UrlFormatPagination>() {
            // Shared across every row this mapper reads; calling clear() after each row means no
            // lookup carries over to the next cursor.
            private ColumnIndexCache columnIndexCache = new ColumnIndexCache();

            @Override
            public UrlFormatPagination call(Cursor cursor) {
                int columnIndex = columnIndexCache.getColumnIndex(cursor, "pagination");

                String paginationString = cursor.getString(columnIndex);
                // The column holds the JSON that saveStreamInfo wrote with the same GSON instance.
                UrlFormatPagination pagination = PrivelorApiConfig.GSON.fromJson(paginationString, UrlFormatPagination.class);
                columnIndexCache.clear();

                return pagination;
            }
        };
    }

    /**
     * Rebuilds one VideoResponse from a row selected by queryVideos. Scalar columns are read
     * directly, and original_video, thumbnail, channel and stats are JSON objects decoded with
     * GSON. The category column is a JSON array decoded by parseCategories. The column names
     * looked up here must match the projection in queryVideos.
     */
    private VideoResponse toVideoResponse(Cursor cursor) {
        ColumnIndexCache columnIndexCache = new ColumnIndexCache();

        int originalVideoIndex = columnIndexCache.getColumnIndex(cursor, "original_video");
        String originalVideoString = cursor.getString(originalVideoIndex);
        OriginalVideoEntity originalVideoEntity = PrivelorApiConfig.GSON.fromJson(originalVideoString, OriginalVideoEntity.class);

        int thumbnailIndex = columnIndexCache.getColumnIndex(cursor, "thumbnail");
        String thumbnailEntityString = cursor.getString(thumbnailIndex);
        Image thumbnail = PrivelorApiConfig.GSON.fromJson(thumbnailEntityString, Image.class);

        int categoryIndex = columnIndexCache.getColumnIndex(cursor, "category");
        String categoryString = cursor.getString(categoryIndex);
        List<VideoCategoryEntity> category = parseCategories(categoryString);

        int channelIndex = columnIndexCache.getColumnIndex(cursor, "channel");
        String channelString = cursor.getString(channelIndex);
        ChannelEntity channelEntity = PrivelorApiConfig.GSON.fromJson(channelString, ChannelEntity.class);

        int statsIndex = columnIndexCache.getColumnIndex(cursor, "stats");
        String statsString = cursor.getString(statsIndex);
        VideoStatsEntity statsEntity = PrivelorApiConfig.GSON.fromJson(statsString, VideoStatsEntity.class);

        VideoResponse response = VideoResponse
                .builder()
                .setId(cursor.getString(columnIndexCache.getColumnIndex(cursor, "video_id")))
                .setProvider(cursor.getString(columnIndexCache.getColumnIndex(cursor, "provider")))
                .setTitle(cursor.getString(columnIndexCache.getColumnIndex(cursor, "title")))
                .setOriginalVideo(originalVideoEntity)
                .setThumbnail(thumbnail)
                .setCategory(category)
                .setChannel(channelEntity)
                .setPublishTime(cursor.getLong(columnIndexCache.getColumnIndex(cursor, "publish_time")))
                .setDuration(cursor.getLong(columnIndexCache.getColumnIndex(cursor, "duration")))
                .setStats(statsEntity)
                .setShortUrl(cursor.getString(columnIndexCache.getColumnIndex(cursor, "short_url")))
                .build();

        columnIndexCache.clear();

        return response;
    }

    /**
     * Decodes the array one element at a time. If the text is not a valid JSON array, or an
     * element is not an object, the stack trace is printed and the categories decoded so far are
     * returned. A bad category column therefore yields a partial or empty list instead of failing
     * the row. For example, an array whose second element is a number yields a list holding only
     * the first category.
     */
    private List<VideoCategoryEntity> parseCategories(String categoryString) {
        List<VideoCategoryEntity> categoryEntities = new ArrayList<>();

        try {
            JSONArray categoriesJson = new JSONArray(categoryString);

            for (int i = 0; i < categoriesJson.length(); i++) {
                VideoCategoryEntity videoCategoryEntity =
                        PrivelorApiConfig.GSON.fromJson(categoriesJson.getJSONObject(i).toString(), VideoCategoryEntity.class);

                categoryEntities.add(videoCategoryEntity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return categoryEntities;
    }

    /**
     * Live query of the stream's pagination. mapToOne expects at most one row per stream name, and
     * saveStreamInfo keeps it that way by updating an existing row instead of inserting a second
     * one.
     */
    private Observable<UrlFormatPagination> queryPagination(VideoCategoryEntity categoryEntity) {
        String[] projection = new String[]{"pagination"};

        String streamName = categoryEntity.getStreamName();

        // Only the table and column names are formatted into the SQL; the stream name is bound to
        // the ? placeholder.
        String sql = String.format(Locale.getDefault(),
                "SELECT %s FROM %s WHERE %s = ?",
                TextUtils.join(",", projection),
                "stream_info",
                "stream_info.stream_name");

        // createQuery re-runs the query and emits again whenever stream_info is changed through
        // this BriteDatabase, including changes made in saveData and deleteData transactions once
        // those transactions end.
        return database
                .createQuery("stream_info", sql, String.valueOf(streamName))
                .mapToOne(paginationMapper);
    }

    /**
     * Returns every cached video of the stream, not a single page, ordered by _id, which
     * insertVideos leaves for the database to assign.
     */
    private Observable<List<VideoResponse>> queryVideos(VideoCategoryEntity category) {
        String[] projection = new String[]{"video.video_id", "provider", "title", "original_video", "thumbnail",
                "category", "channel", "publish_time", "duration", "stats", "video.stream_name", "short_url"};

        String streamName = category.getStreamName();
        String sql = String.format(Locale.getDefault(),
                "SELECT %s FROM %s WHERE %s = ? ORDER BY %s ASC",
                TextUtils.join(",", projection),
                "video",
                "video.stream_name",
                "_id"
        );

        return database
                .createQuery("video", sql, String.valueOf(streamName))
                .mapToList(videoMapper);
    }

    /**
     * Each emission pairs all cached videos of the stream with the pagination stored by the latest
     * save, wrapped with the requested category.
     */
    @Override
    public Observable<VideoFeedsResponse> getData(boolean forcePrepend,
                                                  boolean replace,
                                                  final VideoCategoryEntity videoCategoryEntity,
                                                  String nextPageToken,
                                                  VideoStreamDataSource.ProgressListener progressListener) {

        // combineLatest needs both queries to emit, so videos are emitted only once a pagination row exists;
        // createQuery re-runs on table changes, so later saves emit again.
        return Observable.combineLatest(
                queryVideos(videoCategoryEntity),
                queryPagination(videoCategoryEntity),

                new Func2<List<VideoResponse>, UrlFormatPagination, VideoFeedsResponse>() {
                    @Override
                    public VideoFeedsResponse call(List<VideoResponse> items, UrlFormatPagination pagination) {
                        return VideoFeedsResponse
                                .create(items, pagination, videoCategoryEntity, false);
                    }
                }
        );
    }

    /**
     * Both writes share one transaction: markSuccessful runs only if neither step throws, and
     * end() in finally either commits or rolls back. Live queries therefore observe both writes
     * together or neither. New videos are added to those already stored; the repository calls
     * deleteData first when it wants the cache replaced.
     */
    @Override
    public void saveData(VideoCategoryEntity videoCategoryEntity, VideoFeedsResponse responseModel, boolean replace) {
        BriteDatabase.Transaction transaction = database.newTransaction();

        try {
            insertVideos(responseModel, videoCategoryEntity);
            saveStreamInfo(videoCategoryEntity, responseModel);

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    private void insertVideos(VideoFeedsResponse responseModel, VideoCategoryEntity videoCategoryEntity) {
        for (VideoResponse data : responseModel.data()) {
            ContentValues contentValues = StreamValues.fromVideoDataItem(videoCategoryEntity, data);
            // A null _id leaves the row id for the database to assign, whatever StreamValues put
            // there.
            contentValues.putNull("_id");

            // CONFLICT_REPLACE makes SQLite delete any existing row that conflicts on a uniqueness
            // constraint before inserting this one, so the insert overwrites that row instead of
            // failing.
            database.insert("video", contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /**
     * Hand-written upsert of the stream's stream_info row. If the lookup finds a row, only its
     * pagination is updated; otherwise a row with the stream name and pagination is inserted. A
     * null cursor skips the write entirely, and the cursor is closed in finally either way.
     */
    private void saveStreamInfo(VideoCategoryEntity categoryEntity, VideoFeedsResponse responseModel) {
        Cursor streamInfoCursor = queryStreamInfo(categoryEntity.getStreamName());

        if (streamInfoCursor != null) {
            try {
                // Gson turns a null pagination into the text null, which reads back as a null
                // UrlFormatPagination.
                String pagination = PrivelorApiConfig.GSON.toJson(responseModel.pagination());
                if (streamInfoCursor.getCount() > 0) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("pagination", pagination);

                    String[] selectionArgs = new String[]{categoryEntity.getStreamName()};
                    database.update("stream_info",
                            contentValues,
                            "stream_name=?",
                            selectionArgs);

                } else {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("stream_name", categoryEntity.getStreamName());
                    contentValues.put("pagination", pagination);

                    database.insert("stream_info", contentValues);
                }
            } finally {
                streamInfoCursor.close();
            }
        }
    }

    /**
     * Plain, non-live query whose cursor the caller must close. The uppercase %S renders the table
     * name as STREAM_INFO, which still matches because SQLite table names are case-insensitive.
     */
    private Cursor queryStreamInfo(String streamName) {
        String sql = String.format(Locale.getDefault(),
                "SELECT * FROM %S WHERE %s = ?",
                "stream_info",
                "stream_name");

        return database.query(sql, String.valueOf(streamName));
    }

    /**
     * Removes the stream's videos and its stream_info row in one transaction, so live queries see
     * the stream emptied in one step. The deleted row counts are only logged.
     */
    @Override
    public void deleteData(VideoCategoryEntity videoCategoryEntity) {
        BriteDatabase.Transaction transaction = database.newTransaction();

        try {
            int deletedVideo = deleteVideos(videoCategoryEntity);
            int deletedStreamInfo = deleteStreamInfo(videoCategoryEntity);

            Timber.d("Deleted video: %d", deletedVideo);
            Timber.d("Deleted stream info: %d", deletedStreamInfo);

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    /**
     * Returns the number of video rows removed for the stream, which is zero when nothing was
     * cached.
     */
    private int deleteVideos(VideoCategoryEntity videoCategoryEntity) {
        return database.delete(
                "video",
                "stream_name = ? ",
                new String[]{videoCategoryEntity.getStreamName()});
    }

    private int deleteStreamInfo(VideoCategoryEntity videoCategoryEntity) {
        return database.delete(
                "stream_info",
                "stream_name=?",
                new String[]{videoCategoryEntity.getStreamName()}
        );
    }
}
