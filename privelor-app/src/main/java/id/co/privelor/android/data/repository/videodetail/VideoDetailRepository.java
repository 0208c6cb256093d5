/*
 * Combines a network and a cache video-detail source. The stream-scoped lookup queries both and
 * keeps the first non-null result, while the id-only and related-video lookups read only from the
 * cache. Only the network call is moved onto the IO scheduler.
 */
package id.co.privelor.android.data.repository.videodetail;

import id.co.privelor.android.data.kurioapi.model.response.VideoRelatedResponse;
import id.co.privelor.android.data.kurioapi.model.response.VideoResponse;

import rx.schedulers.Schedulers;

import rx.functions.Func1;
import rx.Observable;

public class VideoDetailRepository implements TaskVideoDetailDataSource {
    private final TaskVideoDetailDataSource networkDataSource;
    private final TaskVideoDetailDataSource cacheDataSource;

    public VideoDetailRepository(TaskVideoDetailDataSource networkDataSource, TaskVideoDetailDataSource cacheDataSource) {
        this.networkDataSource = networkDataSource;
        this.cacheDataSource = cacheDataSource;
    }

    @Override
    public Observable<VideoResponse> getData(String videoId, String streamName) {
        // mergeDelayError passes on items from both sources as they arrive and holds back an error
        // from one until the other ends, so a failed network call still lets a cached value
        // through; takeFirst completes after the first non-null item and unsubscribes from both,
        // and if neither yields one the result is empty or carries the held error.
        return Observable.mergeDelayError(getDataFromNetwork(videoId, streamName), getDataFromCache(videoId, streamName))
                .takeFirst(new Func1<VideoResponse, Boolean>() {
                    @Override
                    public Boolean call(VideoResponse score) {
                        return score != null;
                    }
                });
    }

    @Override
    public Observable<VideoResponse> getData(String videoId) {
        return getDataFromCacheById(videoId)
                .filter(new Func1<VideoResponse, Boolean>() {
                    @Override
                    public Boolean call(VideoResponse videoResponse) {
                        return videoResponse != null;
                    }
                });
    }

    @Override
    public Observable<VideoRelatedResponse> getRelatedData(String videoId, String streamName) {
        return cacheDataSource.getRelatedData(videoId, streamName)
                .filter(new Func1<VideoRelatedResponse, Boolean>() {
                    @Override
                    public Boolean call(VideoRelatedResponse videoRelatedResponse) {
                        // Drops responses whose related list is empty, so an empty cache result
                        // emits nothing.
                        return !videoRelatedResponse.data().isEmpty() && videoRelatedResponse.data().size() > 0;
                    }
                });
    }

    /**
     * subscribeOn here moves only the network request to the IO scheduler; the cache source keeps
     * its own threading.
     */
    private Observable<VideoResponse> getDataFromNetwork(String videoId, String streamName) {
        return networkDataSource.getData(videoId, streamName)
                .subscribeOn(Schedulers.io());
    }

    private Observable<VideoResponse> getDataFromCache(String videoId, String streamName) {
        return cacheDataSource.getData(videoId, streamName);
    }

    private Observable<VideoResponse> getDataFromCacheById(String videoId) {
        return cacheDataSource.getData(videoId);
    }
}
