/*
 * Reads video details from a SQLite video table through SQLBrite. observableDetailData builds a
 * SELECT for one video id and stream name, createQuery turns it into an Observable that runs again
 * when the video table changes through this database, and mapToOne converts the result cursor into
 * a VideoResponse via mapCursorToVideo. Nested fields are stored as JSON text and decoded with the
 * shared Gson instance, with categories parsed element by element from a JSONArray. Only the
 * stream-scoped lookup is backed by the table; the other two lookups return null.
 */
package id.co.privelor.android.data.repository.videodetail.local;

import android.database.Cursor;
import android.text.TextUtils;

import id.co.privelor.android.data.kurioapi.PrivelorApiConfig;
import id.co.privelor.android.data.kurioapi.model.Image;
import id.co.privelor.android.data.kurioapi.model.response.ChannelEntity;
import id.co.privelor.android.data.kurioapi.model.response.OriginalVideoEntity;
import id.co.privelor.android.data.kurioapi.model.response.VideoCategoryEntity;
import id.co.privelor.android.data.kurioapi.model.response.VideoRelatedResponse;
import id.co.privelor.android.data.kurioapi.model.response.VideoResponse;
import id.co.privelor.android.data.kurioapi.model.response.VideoStatsEntity;
import id.co.privelor.android.data.repository.videodetail.TaskVideoDetailDataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

import com.squareup.sqlbrite.BriteDatabase;
import unnamed.ColumnIndexCache;
import rx.functions.Func1;
import rx.Observable;

public class LocalVideoDetailDataSource implements TaskVideoDetailDataSource {
    private BriteDatabase database;
    /**
     * Built once in the constructor and reused for every emission of every query.
     */
    private Func1<Cursor, VideoResponse> cursorMapper;

    public LocalVideoDetailDataSource(BriteDatabase database) {
        this.database = database;
        this.cursorMapper = new Func1<Cursor, VideoResponse>() {
            @Override public VideoResponse call(Cursor cursor) {
                return mapCursorToVideo(cursor);
            }
        };
    }

    /**
     * Column positions are looked up by name through a ColumnIndexCache that is created for each
     * call and cleared before returning.
     */
    private VideoResponse mapCursorToVideo(Cursor cursor) {
        ColumnIndexCache cache = new ColumnIndexCache();

        // original_video, thumbnail, channel and stats hold JSON text that Gson decodes into their
        // entity types; Gson returns null for a null column.
        OriginalVideoEntity originalVideoEntity = PrivelorApiConfig.GSON.fromJson(cursor
                .getString(cache.getColumnIndex(cursor, "original_video")), OriginalVideoEntity.class);
        Image thumbnail = PrivelorApiConfig.GSON.fromJson(cursor
                .getString(cache.getColumnIndex(cursor, "thumbnail")), Image.class);
        // Categories are stored as a JSON array and decoded one element at a time.
        List<VideoCategoryEntity> categories = parseVideoCategories(cursor
                .getString(cache.getColumnIndex(cursor, "category")));
        ChannelEntity channelEntity = PrivelorApiConfig.GSON.fromJson(cursor
                .getString(cache.getColumnIndex(cursor, "channel")), ChannelEntity.class);
        VideoStatsEntity stats = PrivelorApiConfig.GSON.fromJson(cursor
                .getString(cache.getColumnIndex(cursor, "stats")), VideoStatsEntity.class);

        // publish_time and duration are read as longs, and the other scalar columns as strings.
        VideoResponse videoResponse = VideoResponse.builder()
                .setId(cursor.getString(cache.getColumnIndex(cursor, "video_id")))
                .setProvider(cursor.getString(cache.getColumnIndex(cursor, "provider")))
                .setTitle(cursor.getString(cache.getColumnIndex(cursor, "title")))
                .setOriginalVideo(originalVideoEntity)
                .setThumbnail(thumbnail)
                .setCategory(categories)
                .setChannel(channelEntity)
                .setPublishTime(cursor.getLong(cache.getColumnIndex(cursor, "publish_time")))
                .setDuration(cursor.getLong(cache.getColumnIndex(cursor, "duration")))
                .setStats(stats)
                .setShortUrl(cursor.getString(cache.getColumnIndex(cursor, "short_url")))
                .build();

        cache.clear();
        return videoResponse;
    }

    /**
     * Parse errors never propagate: the JSONException is printed and the categories parsed before
     * it are kept, so a three-element array whose second item is not an object yields a list
     * holding only the first category.
     */
    private List<VideoCategoryEntity> parseVideoCategories(String string) {
        List<VideoCategoryEntity> categories = new ArrayList<>();

        try {
            JSONArray jsonArray = new JSONArray(string);
            for (int i = 0; i < jsonArray.length(); i ++) {
                categories.add(PrivelorApiConfig.GSON.fromJson(jsonArray.getJSONObject(i)
                        .toString(), VideoCategoryEntity.class));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return categories;
    }

    // Doubles single quotes so the value stays inside its SQL string literal.
    private static String escapeSqlString(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    public Observable<VideoResponse> observableDetailData(String videoId, String streamName) {
        // video_id and stream_name are qualified with the table name; the other columns are
        // unqualified.
        String[] projection = {
                "video.video_id",
                "provider",
                "title",
                "original_video",
                "thumbnail",
                "category",
                "channel",
                "publish_time",
                "duration",
                "stats",
                "video.stream_name",
                "short_url"
        };

        // Both values go into quoted literals after escaping, so an id ab'c becomes 'ab''c', and a
        // null value is formatted as the text null.
        String sql = String.format(Locale.getDefault(),
                "SELECT %s FROM %s WHERE %s = '%s' AND %s = '%s'",
                TextUtils.join(",", projection),
                "video",
                "video.video_id", escapeSqlString(videoId),
                "video.stream_name", escapeSqlString(streamName));

        // mapToOne emits nothing when no row matches and fails when more than one does, so a
        // missing video leaves the stream silent rather than emitting null.
        return database.createQuery("video", sql)
                .mapToOne(cursorMapper);
    }

    @Override
    public Observable<VideoResponse> getData(String videoId, String streamName) {
        // Delegates straight to the query builder, so the repository's cache branch receives this
        // SQLBrite Observable.
        return observableDetailData(videoId, streamName);
    }

    /**
     * No id-only query exists in this source; it returns null instead of an Observable.
     */
    @Override
    public Observable<VideoResponse> getData(String videoId) {
        return null;
    }

    /**
     * Related videos are not stored locally; returns null instead of an Observable.
     */
    @Override
    public Observable<VideoRelatedResponse> getRelatedData(String videoId, String streamName) {
        return null;
    }
}
