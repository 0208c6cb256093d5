/*
 * Immutable video-kind app link item, built by copying every field of an AppLinkVideo. It covers
 * identity, the video source, presentation, channel, timing and stats. Only category and shortUrl
 * are marked nullable, so every other reference property must be present when create runs.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import android.support.annotation.Nullable;

import id.co.privelor.android.data.kurioapi.AutoGson;
import id.co.privelor.android.data.kurioapi.model.Image;

import java.util.List;

@AutoGson
public abstract class ItemAppLinkVideo extends AppLinkItem {
    public abstract String id();
    public abstract int position();
    public abstract String target();
    public abstract String text();
    public abstract String type();
    public abstract String videoId();
    public abstract String provider();

    public abstract String description();
    public abstract OriginalVideoEntity originalVideo();

    public abstract Image thumbnail();

    /**
     * May be absent, so readers need a null check before iterating it.
     */
    @Nullable public abstract List<VideoCategoryEntity> category();

    public abstract ChannelEntity channel();
    public abstract long publishTime();
    public abstract long duration();
    public abstract VideoStatsEntity stats();
    @Nullable public abstract String shortUrl();

    /**
     * The sixteen arguments are positional and must follow the order of the abstract methods.
     * Several adjacent ones are Strings, so a swap would still compile but mix up the values.
     */
    public static ItemAppLinkVideo create(AppLinkVideo appLinkVideo) {
        return new AutoValue_ItemAppLinkVideo(appLinkVideo.id, appLinkVideo.position,
                appLinkVideo.target, appLinkVideo.text, appLinkVideo.type,
                appLinkVideo.videoId, appLinkVideo.provider, appLinkVideo.description,
                appLinkVideo.originalVideo, appLinkVideo.thumbnail, appLinkVideo.category,
                appLinkVideo.channel, appLinkVideo.publishTime, appLinkVideo.duration,
                appLinkVideo.stats, appLinkVideo.shortUrl);
    }

}
