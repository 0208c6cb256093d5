/*
 * Immutable video category list response, whose data holds the VideoCategoryEntity values.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import id.co.privelor.android.data.kurioapi.AutoGson;

import java.util.List;

@AutoGson
public abstract class VideoAxisResponse {

    public abstract List<VideoCategoryEntity> data();

    public static VideoAxisResponse create(List<VideoCategoryEntity> data) {
        return new AutoValue_VideoAxisResponse(data);
    }
}
