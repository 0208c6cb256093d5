/*
 * Serves category video feeds from a local cache and a remote source. With caching on, getData
 * merges the cached feed with a remote fetch and filters out empty feeds. Each remote response is
 * written back to the cache through deleteData and then saveData, so the live local query emits
 * the fresh page. With caching off, only the remote source is used and nothing is cached. saveData
 * and deleteData touch only the local source.
 */
package id.co.privelor.android.data.repository.videostream;

import id.co.privelor.android.data.kurioapi.model.response.VideoCategoryEntity;
import id.co.privelor.android.data.kurioapi.model.response.VideoFeedsResponse;

import rx.schedulers.Schedulers;

import rx.functions.Action1;
import rx.functions.Func1;
import timber.log.Timber;
import rx.Observable;

public class VideoStreamRepository implements VideoStreamDataSource {
    private VideoStreamDataSource localSource;
    private VideoStreamDataSource remoteSource;

    public VideoStreamRepository(VideoStreamDataSource localSource, VideoStreamDataSource remoteSource) {
        this.localSource = localSource;
        this.remoteSource = remoteSource;
    }

    @Override
    public Observable<VideoFeedsResponse> getData(final boolean shouldCache, final boolean replace, final VideoCategoryEntity videoCategoryEntity, String nextPageToken, final VideoStreamDataSource.ProgressListener listener) {
        // This path bypasses getRemoteDataAndCache, so this class neither writes responses to the
        // cache nor reports errors to the listener, and empty feeds are not filtered.
        if (!shouldCache) {
            return remoteSource
                    .getData(false, replace, videoCategoryEntity, nextPageToken, listener)
                    .subscribeOn(Schedulers.io());

        }

        // mergeDelayError subscribes to both streams together and passes on items from either as
        // they arrive. It holds any error until the other stream terminates, so a failing cache
        // read does not block the remote page, or the other way round.
        return
                Observable.mergeDelayError(
                        getLocalData(true, replace, videoCategoryEntity, nextPageToken, listener),
                        getRemoteDataAndCache(true, replace, videoCategoryEntity, nextPageToken, listener)
                )
                        .filter(new Func1<VideoFeedsResponse, Boolean>() {
                            @Override
                            public Boolean call(VideoFeedsResponse item) {
                                // Drops responses with no items, such as a remote page with zero
                                // videos, so subscribers on the cached path never receive an empty
                                // feed.
                                return !item.data().isEmpty() && item.data().size() > 0;
                            }
                        });
    }

    @Override
    public void saveData(VideoCategoryEntity videoCategoryEntity, VideoFeedsResponse response, boolean overwrite) {
        localSource.saveData(videoCategoryEntity, response, overwrite);
    }

    @Override
    public void deleteData(VideoCategoryEntity videoCategoryGroupData) {
        localSource.deleteData(videoCategoryGroupData);
    }

    /**
     * Cache read errors are logged and still propagated into the merge.
     */
    private Observable<VideoFeedsResponse> getLocalData(final boolean forcePrepend,
                                                        final boolean replace,
                                                        final VideoCategoryEntity category,
                                                        String nextPageToken,
                                                        final VideoStreamDataSource.ProgressListener progressListener) {

        return localSource
                .getData(forcePrepend, replace, category, nextPageToken, progressListener)
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        logError(throwable);
                    }

                    private void logError(Throwable throwable) {
                        Timber.e(throwable);
                    }
                });
    }

    /**
     * Passes each remote response on after caching it and reports every failure to the listener.
     * The listener must therefore be non-null whenever the remote source can fail.
     */
    private Observable<VideoFeedsResponse> getRemoteDataAndCache(final boolean prepend,
                                                                 final boolean replace,
                                                                 final VideoCategoryEntity videoCategoryEntity,
                                                                 String nextPageToken,
                                                                 final VideoStreamDataSource.ProgressListener listener) {
        return remoteSource
                .getData(prepend, replace, videoCategoryEntity, nextPageToken, listener)
                .doOnNext(new Action1<VideoFeedsResponse>() {
                    @Override
                    public void call(VideoFeedsResponse response) {
                        cacheResponse(response);
                    }

                    private void cacheResponse(VideoFeedsResponse response) {
                        // getData always passes prepend as true, so on the cached path every
                        // remote response replaces the category's cache. The stream's videos and
                        // stream info are deleted first and the response is saved after, leaving
                        // only the latest page cached.
                        if (prepend) {
                            VideoStreamRepository.this.deleteData(videoCategoryEntity);
                            VideoStreamRepository.this.saveData(videoCategoryEntity, response, replace);
                        }
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        reportFailure(throwable);
                    }

                    private void reportFailure(Throwable throwable) {
                        listener.onLoadVideoFailed(throwable);
                    }
                })
                .subscribeOn(Schedulers.io());
    }
}
