/*
 * Immutable video category with id, name and type. CAT_TOP_VIDEOS is a shared constant instance
 * built when the class loads.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import id.co.privelor.android.data.kurioapi.AutoGson;

@AutoGson
public abstract class VideoCategoryEntity {
    public static final String CAT_TYPE_VIDEO = "video";
    public static final String ID_TOP_VIDEOS = "top_videos";
    public static final VideoCategoryEntity CAT_TOP_VIDEOS = create(ID_TOP_VIDEOS, "Top Videos", "category");

    public abstract String id();
    public abstract String name();
    public abstract String type();

    public static VideoCategoryEntity create(String id, String name, String type) {
        return new AutoValue_VideoCategoryEntity(id, name, type);
    }

    /**
     * Top videos keep the bare id, and other categories join type and id: type "video" and id "12"
     * give "video:12".
     */
    public String getStreamName() {
        return ID_TOP_VIDEOS.equals(id()) ? ID_TOP_VIDEOS : type() + ":" + id();
    }

    /**
     * Matches ignoring case, unlike getStreamName, so an id of "TOP_VIDEOS" counts here.
     */
    public boolean isTopStoriesVideo() {
        return id().equalsIgnoreCase(CAT_TOP_VIDEOS.id());
    }

    public String getCategoryName() {
        return name();
    }
}
