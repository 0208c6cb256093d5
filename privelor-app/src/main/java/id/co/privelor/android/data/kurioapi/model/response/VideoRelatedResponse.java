/*
 * Immutable related-videos response holding a list of VideoRelatedByGroupResponse groups.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import id.co.privelor.android.data.kurioapi.AutoGson;

import java.util.List;

@AutoGson
public abstract class VideoRelatedResponse {
    public abstract List<VideoRelatedByGroupResponse> data();

    public static VideoRelatedResponse create(List<VideoRelatedByGroupResponse> data) {
        return new AutoValue_VideoRelatedResponse(data);
    }
}
