/*
 * Builds ContentValues rows for the local stream tables: articles for feeds, ads with their list
 * position, article content, a favorite flag update and video items. Every builder except favorite
 * tags its row with the stream_name that LocalStreamDataSource uses to query and delete rows for a
 * single stream.
 */
package id.co.privelor.android.data.repository.stream;

import android.content.ContentValues;

import id.co.privelor.android.data.kurioapi.PrivelorApiConfig;
import id.co.privelor.android.data.kurioapi.model.response.AxisEntity;
import id.co.privelor.android.data.kurioapi.model.response.ContentEntity;
import id.co.privelor.android.data.kurioapi.model.response.ItemStreamAds;
import id.co.privelor.android.data.kurioapi.model.response.ItemStreamArticle;
import id.co.privelor.android.data.kurioapi.model.response.VideoCategoryEntity;
import id.co.privelor.android.data.kurioapi.model.response.VideoResponse;

public final class StreamValues {
    public static ContentValues fromDataArticleItem(AxisEntity entity, ItemStreamArticle streamArticle) {
        ContentValues cv = new ContentValues();
        cv.put("top_stories_id", streamArticle.topStoriesId());
        cv.put("id", streamArticle.id());
        cv.put("title", streamArticle.title());
        cv.put("excerpt", streamArticle.excerpt());
        cv.put("timestamp", streamArticle.timestamp());
        // A missing thumbnail stores null here, and mapArticle then builds an Image around a null
        // url.
        cv.put("thumbnail_url", streamArticle.thumbnail() != null ?
                streamArticle.thumbnail().url : null);
        // Nested objects are stored as GSON JSON strings and parsed again with the same
        // PrivelorApiConfig.GSON instance when read.
        cv.put("source", PrivelorApiConfig.GSON.toJson(streamArticle.source()));
        cv.put("id", streamArticle.id());
        // Booleans are stored as 1 or 0, and mapArticle reads favorited back by comparing with 1.
        cv.put("favorited", streamArticle.favorited() ? 1 : 0);
        cv.put("label", PrivelorApiConfig.GSON.toJson(streamArticle.label()));
        cv.put("topics", PrivelorApiConfig.GSON.toJson(streamArticle.topics()));
        cv.put("layout", streamArticle.layout());
        cv.put("url", streamArticle.url());
        cv.put("short_url", streamArticle.shortUrl());
        // Because queries and deletes filter by stream_name, rows from different streams never mix
        // in the shared tables.
        cv.put("stream_name", entity.getStreamName());
        return cv;
    }

    public static ContentValues fromDataAdsItem(AxisEntity entity, ItemStreamAds streamAds, int position) {
        ContentValues cv = new ContentValues();
        cv.put("type", streamAds.type());
        cv.put("provider", streamAds.provider());
        // position is the ad's index in the full response list, articles included. getData
        // reinserts the ad at that index, so an ad saved at position 2 lands after the first two
        // articles.
        cv.put("position", position);
        cv.put("stream_name", entity.getStreamName());
        return cv;
    }

    public static ContentValues fromDataContentItem(long articleId,
                                                    AxisEntity entity,
                                                    ContentEntity content) {
        ContentValues cv = new ContentValues();
        cv.put("article_id", articleId);
        // The whole ContentEntity becomes one JSON string, linked to its article by article_id.
        cv.put("value", PrivelorApiConfig.GSON.toJson(content));
        cv.put("stream_name", entity.getStreamName());
        return cv;
    }

    public static ContentValues favorite(Boolean favorite) {
        ContentValues cv = new ContentValues();
        // favorite must be non-null, because unboxing a null Boolean throws NullPointerException.
        // The result holds only favorited, so an update with it changes no other column.
        cv.put("favorited", favorite ? 1 : 0);
        return cv;
    }

    public static ContentValues fromVideoDataItem(VideoCategoryEntity image, VideoResponse videoResponse) {
        ContentValues cv = new ContentValues();

        cv.put("video_id", videoResponse.id());
        cv.put("provider", videoResponse.provider());
        cv.put("title", videoResponse.title());
        cv.put("original_video", PrivelorApiConfig.GSON.toJson(videoResponse.originalVideo()));
        cv.put("thumbnail", PrivelorApiConfig.GSON.toJson(videoResponse.thumbnail()));
        cv.put("category", PrivelorApiConfig.GSON.toJson(videoResponse.category()));
        cv.put("channel", PrivelorApiConfig.GSON.toJson(videoResponse.channel()));
        cv.put("publish_time", videoResponse.publishTime());
        cv.put("duration", videoResponse.duration());
        cv.put("stats", PrivelorApiConfig.GSON.toJson(videoResponse.stats()));
        // Only the stream name is taken from image.
        cv.put("stream_name", image.getStreamName());
        cv.put("short_url", videoResponse.shortUrl());

        return cv;
    }
}
