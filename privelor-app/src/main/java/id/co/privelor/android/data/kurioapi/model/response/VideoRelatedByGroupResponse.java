/*
 * Immutable group of related videos, paired with the VideoCategoryEntity that names the group.
 * VideoRelatedResponse holds a list of these.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import id.co.privelor.android.data.kurioapi.AutoGson;

import java.util.List;

@AutoGson
public abstract class VideoRelatedByGroupResponse {
    public abstract List<VideoResponse> data();
    public abstract VideoCategoryEntity info();

    public static VideoRelatedByGroupResponse create(List<VideoResponse> videos, VideoCategoryEntity videoCategoryEntity) {
        return new AutoValue_VideoRelatedByGroupResponse(videos, videoCategoryEntity);
    }
}
