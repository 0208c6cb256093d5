/*
 * Contract for video detail data: fetching one video by id, with or without a stream name, and
 * fetching the videos related to it within a stream.
 */
package id.co.privelor.android.data.repository.videodetail;

import id.co.privelor.android.data.kurioapi.model.response.VideoRelatedResponse;
import id.co.privelor.android.data.kurioapi.model.response.VideoResponse;

import rx.Observable;

public interface TaskVideoDetailDataSource {
    Observable<VideoResponse> getData(String videoId, String streamName);
    Observable<VideoResponse> getData(String videoId);
    Observable<VideoRelatedResponse> getRelatedData(String videoId, String streamName);
}
