/*
 * Immutable response model for one trending entry's detail feed: a list of items, info about the
 * entry and pagination data. Both items and Twitter attachments vary by kind. Their empty base
 * classes carry no data, and TrendingDetailItemDeserializer and
 * TrendingDetailAttachmentDeserializer read each JSON object's "type" string to choose the
 * concrete final subclass that Gson then fills. All fields are public and final, so callers read a
 * parsed response directly and cannot change it.
 */
package id.co.privelor.android.data.kurioapi.trending;

import id.co.privelor.android.data.kurioapi.model.Image;
import id.co.privelor.android.data.kurioapi.model.response.SourceEntity;

import java.util.List;

public final class RespTrendingDetail {

    /**
     * When decoded through TrendingDetailItemDeserializer, each element is a TrendingItemArticle
     * or a TrendingItemTwitter. Callers must check the runtime type with instanceof before they
     * can reach any field, because TrendingItem itself exposes nothing.
     */
    public final List<TrendingItem> data;
    public final Info info;
    public final Pagination pagination;

    /**
     * This class has no no-arg constructor, so Gson sets these final fields reflectively and never
     * runs this constructor. Checks added here would not apply to parsed responses.
     */
    public RespTrendingDetail(List<TrendingItem> data, Info info, Pagination pagination) {
        this.data = data;
        this.info = info;
        this.pagination = pagination;
    }

    /**
     * It has no fields or methods. It serves only as the shared element type of data, so all
     * useful content lives in the subclasses.
     */
    public static class TrendingItem {
    }

    public static final class TrendingItemArticle extends TrendingItem {
        public final long id;
        /**
         * When parsed, this holds the same string the item deserializer switched on, which is
         * "article" for this class.
         */
        public final String type;
        public final String title;
        public final long timestamp;
        public final Image thumbnail;
        public final SourceEntity source;
        public final boolean favorited;
        public final String excerpt;

        public TrendingItemArticle(long id, String type, String title, long timestamp, Image thumbnail, SourceEntity source, boolean favorited, String excerpt) {
            this.id = id;
            this.type = type;
            this.title = title;
            this.timestamp = timestamp;
            this.thumbnail = thumbnail;
            this.source = source;
            this.favorited = favorited;
            this.excerpt = excerpt;
        }
    }

    public static final class TrendingItemTwitter extends TrendingItem {
        public final String type;
        public final String name;
        public final String screenName;
        public final String text;
        /**
         * When decoded through TrendingDetailAttachmentDeserializer, elements are AttachmentImage,
         * AttachmentVideo or AttachmentUrl. The field stays null if the JSON has no attachment
         * key.
         */
        public final List<Attachment> attachment;
        public final long timestamp;
        public final String originalUrl;
        public final Image profilePicture;

        public TrendingItemTwitter(String type, String name, String screenName, String text, List<Attachment> attachment, long timestamp, String originalUrl, Image profilePicture) {
            this.type = type;
            this.name = name;
            this.screenName = screenName;
            this.text = text;
            this.attachment = attachment;
            this.timestamp = timestamp;
            this.originalUrl = originalUrl;
            this.profilePicture = profilePicture;
        }

        /**
         * Empty base class for attachments. The attachment deserializer maps its "image", "video"
         * and "url" cases onto the three subclasses below.
         */
        public static class Attachment {
        }

        public static final class AttachmentImage extends Attachment {
            public final String url;
            public final int width;
            public final int height;
            public final String mime;
            public final String type;

            public AttachmentImage(String url, int width, int height, String mime, String type) {
                this.url = url;
                this.width = width;
                this.height = height;
                this.mime = mime;
                this.type = type;
            }
        }

        /**
         * Unlike the image and url classes, this one has no type field. The "video" string is used
         * only to choose this class and is not stored.
         */
        public static final class AttachmentVideo extends Attachment {
            public final String provider;
            public final String src;
            public final Image thumbnail;

            public AttachmentVideo(String provider, String src, Image thumbnail) {
                this.provider = provider;
                this.src = src;
                this.thumbnail = thumbnail;
            }
        }

        public static final class AttachmentUrl extends Attachment {
            public final String type;
            public final String url;
            public final String title;
            public final String source;
            public final Image thumbnail;

            public AttachmentUrl(String type, String url, String title, String source, Image thumbnail) {
                this.type = type;
                this.url = url;
                this.title = title;
                this.source = source;
                this.thumbnail = thumbnail;
            }
        }
    }

    /**
     * Paging values returned with the items. cursor is a plain string, the same kind that
     * TrendingService.getTrendingDetail accepts as its cursor query. Either field is null when the
     * JSON leaves it out.
     */
    public static final class Pagination {
        public final String cursor;
        public final String nextUrl;

        public Pagination(String cursor, String nextUrl) {
            this.cursor = cursor;
            this.nextUrl = nextUrl;
        }
    }

    /**
     * Metadata sent alongside the items. It is read as plain fields and nothing here checks it.
     */
    public static final class Info {
        public final String name;
        public final String type;
        public final long id;

        public Info(String name, String type, long id) {
            this.name = name;
            this.type = type;
            this.id = id;
        }
    }
}
