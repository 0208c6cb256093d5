/*
 * Immutable video feed page: a VideoResponse list, URL-style pagination, the category the feed
 * belongs to, and a newStories flag. All four are required.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import id.co.privelor.android.data.kurioapi.AutoGson;

import java.util.List;

@AutoGson
public abstract class VideoFeedsResponse {
    public abstract List<VideoResponse> data();
    public abstract UrlFormatPagination pagination();
    public abstract VideoCategoryEntity info();
    public abstract boolean newStories();

    /**
     * Arguments follow declaration order, because the generated constructor takes them by
     * position.
     */
    public static VideoFeedsResponse create(List<VideoResponse> data, UrlFormatPagination pagination,
                                            VideoCategoryEntity info, boolean newStories) {
        return new AutoValue_VideoFeedsResponse(data, pagination, info, newStories);
    }
}
