/*
 * Immutable article entry of a stream, assembled through a builder rather than a create method.
 * StreamItem.from fills every setter from a StreamArticle. Every property except read is required,
 * so build needs each of the other setters called. The layout, label and topics values pass
 * through unchanged from the raw article.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;

import id.co.privelor.android.data.kurioapi.AutoGson;
import id.co.privelor.android.data.kurioapi.model.Image;

import java.util.List;

@AutoGson
public abstract class ItemStreamArticle extends StreamItem {

    public abstract long id();
    public abstract String title();
    public abstract String excerpt();
    public abstract long timestamp();
    public abstract Image thumbnail();
    public abstract SourceEntity source();
    public abstract Label label();
    public abstract boolean favorited();
    public abstract int layout();
    public abstract int topStoriesId();
    public abstract String url();
    public abstract String shortUrl();
    public abstract List<ContentEntity> content();
    public abstract TopicGroupList topics();
    /**
     * Boxed and nullable so an article can leave its read state unset. StreamItem.from still
     * always sets it, from the raw boolean.
     */
    @Nullable public abstract Boolean read();

    /**
     * Returns a fresh builder on each call, so nothing is shared between builders.
     */
    public static Builder builder() {
        return new AutoValue_ItemStreamArticle.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setId(long id);
        public abstract Builder setTitle(String title);
        public abstract Builder setExcerpt(String excerpt);
        public abstract Builder setTimestamp(long timestamp);
        public abstract Builder setThumbnail(Image thumbnail);
        public abstract Builder setSource(SourceEntity sourceEntity);
        public abstract Builder setFavorited(boolean favorited);
        public abstract Builder setLabel(Label label);
        public abstract Builder setLayout(int layout);
        public abstract Builder setTopStoriesId(int topStoriesId);
        public abstract Builder setUrl(String url);
        public abstract Builder setShortUrl(String shortUrl);
        public abstract Builder setContent(List<ContentEntity> content);
        public abstract Builder setTopics(TopicGroupList topicGroupList);
        public abstract Builder setRead(Boolean read);

        /**
         * Fails if a required property was never set; read is the only one that may be skipped.
         */
        public abstract ItemStreamArticle build();
    }
}
