/*
 * Contract for loading, saving and deleting a category's video feed. Both the SQLite cache and the
 * repository that merges cache and network implement it, so callers can use either one.
 */
package id.co.privelor.android.data.repository.videostream;

import id.co.privelor.android.data.kurioapi.model.response.VideoCategoryEntity;
import id.co.privelor.android.data.kurioapi.model.response.VideoFeedsResponse;

import rx.Observable;

public interface VideoStreamDataSource {

    /**
     * The repository calls this when a remote load fails, while the error still reaches
     * subscribers.
     */
    interface ProgressListener {

        void onLoadVideoFailed(Throwable throwable);
    }

    Observable<VideoFeedsResponse> getData(boolean forcePrepend,
                                              boolean loadFromCache,
                                              VideoCategoryEntity videoCategoryEntity,
                                              String nextPageToken,
                                              ProgressListener progressListener);

    void saveData(VideoCategoryEntity videoCategoryEntity, VideoFeedsResponse response, boolean replace);

    void deleteData(VideoCategoryEntity videoCategoryGroupData);
}
