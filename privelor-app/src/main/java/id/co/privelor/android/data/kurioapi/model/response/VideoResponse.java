/*
 * Immutable value type for one video as returned by the video endpoints, holding its source,
 * metadata, channel, stats and original media. Instances are built through the generated builder.
 * getCategory is a shortcut to the first entry of the category list.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import com.google.auto.value.AutoValue;

import id.co.privelor.android.data.kurioapi.AutoGson;
import id.co.privelor.android.data.kurioapi.model.Image;

import java.util.List;

@AutoValue
@AutoGson
public abstract class VideoResponse {
    public abstract String id();

    public abstract String provider();

    public abstract String title();

    public abstract List<VideoCategoryEntity> category();

    public abstract Image thumbnail();

    public abstract ChannelEntity channel();

    public abstract VideoStatsEntity stats();

    public abstract long duration();

    public abstract long publishTime();

    public abstract String shortUrl();

    public abstract OriginalVideoEntity originalVideo();

    /**
     * Returns the first category, or null when the list is empty; a null list would throw
     * NullPointerException from size().
     */
    public VideoCategoryEntity getCategory() {
        if (category().size() > 0) return category().get(0);
        return null;
    }

    public static Builder builder() {
        return new AutoValue_VideoResponse.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setId(String val);

        public abstract Builder setProvider(String val);

        public abstract Builder setTitle(String val);

        public abstract Builder setCategory(List<VideoCategoryEntity> val);

        public abstract Builder setThumbnail(Image val);

        public abstract Builder setChannel(ChannelEntity val);

        public abstract Builder setStats(VideoStatsEntity val);

        public abstract Builder setDuration(long val);

        public abstract Builder setPublishTime(long val);

        public abstract Builder setShortUrl(String val);

        public abstract Builder setOriginalVideo(OriginalVideoEntity val);

        public abstract VideoResponse build();
    }
}
