/*
 * Gives callers one source for article streams, search results, ads and favorites by putting a
 * local and a remote TaskStreamDataSource side by side. For a timestamped stream load, the cached
 * stream and a network fetch are merged. Each network response is first written back to the local
 * store, deleting the stream's rows and then saving the new ones, and only then gets read flags.
 * Because of that write, the local live query re-emits with the fresh rows. Reads of cached data
 * and writes go to the local store, and favorites go to both sources. Ads, in-app links, search
 * feeds and topic search come only from the remote source.
 */
package id.co.privelor.android.data.repository.stream;

import id.co.privelor.android.data.kurioapi.model.response.AdsResponse;
import id.co.privelor.android.data.kurioapi.model.response.AxisEntity;
import id.co.privelor.android.data.kurioapi.model.response.ExploreSearchResponse;
import id.co.privelor.android.data.kurioapi.model.response.InAppResponse;
import id.co.privelor.android.data.kurioapi.model.response.SearchFeedResponse;
import id.co.privelor.android.data.kurioapi.model.response.StreamResponse;

import rx.schedulers.Schedulers;

import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Observable;

public class StreamRepository implements TaskStreamDataSource {
    private TaskStreamDataSource localDataSource;
    private TaskStreamDataSource remoteDataSource;

    public StreamRepository(TaskStreamDataSource localDataSource, TaskStreamDataSource remoteDataSource) {
        this.localDataSource = localDataSource;
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public Observable<StreamResponse> getData(boolean betweenTimestamp, boolean paging, AxisEntity entity, String reqTimestamp, ProgressListener progressListener) {
        // With betweenTimestamp true, both sources are subscribed. mergeDelayError passes on local
        // results even if the remote fetch fails, and raises an error only after both have ended.
        // With false, only the remote source is queried and its response is not cached.
        if (betweenTimestamp) {
            Observable<StreamResponse> localObservable = getLocalData(betweenTimestamp, paging, entity, reqTimestamp, progressListener);
            Observable<StreamResponse> remoteObservable = getRemoteData(betweenTimestamp, paging, entity, reqTimestamp, progressListener);

            return Observable.mergeDelayError(localObservable, remoteObservable).filter(new Func1<StreamResponse, Boolean>() {
                @Override
                public Boolean call(StreamResponse items) {
                    // Drops responses with an empty data list. One case is the local query
                    // emitting after deleteData and before saveData in getRemoteData, when the
                    // stream's feeds and ads rows are gone but stream_info remains.
                    return !items.data().isEmpty() && items.data().size() > 0;
                }
            });
        } else {
            // On the remote-only path each response gets read flags from the local read_info
            // records on the io scheduler, but is never saved locally.
            return remoteDataSource.getData(betweenTimestamp, paging, entity, reqTimestamp, progressListener)
                    .map(new Func1<StreamResponse, StreamResponse>() {
                        @Override
                        public StreamResponse call(StreamResponse streamResponse) {
                            return localDataSource.getReadStatus(streamResponse);
                        }
                    })
                    .subscribeOn(Schedulers.io());
        }
    }

    @Override
    public StreamResponse getReadStatus(StreamResponse streamResponse) {
        return localDataSource.getReadStatus(streamResponse);
    }

    @Override
    public void saveData(AxisEntity entity, StreamResponse response, boolean paging) {
        // Only the local store persists streams, so the remote source is never written through
        // this method.
        localDataSource.saveData(entity, response, paging);
    }

    @Override
    public void deleteData(AxisEntity entity) {
        localDataSource.deleteData(entity);
    }

    @Override
    public void addReadIndicator(Long articleId) {
        localDataSource.addReadIndicator(articleId);
    }

    @Override
    public void updateFavoriteState(Boolean favorite, Long id) {
        // The local feeds row is updated before the remote source is given the same values.
        localDataSource.updateFavoriteState(favorite, id);
        remoteDataSource.updateFavoriteState(favorite, id);
    }

    @Override
    public Observable<AdsResponse> getAds(String quantity, String types) {
        return remoteDataSource.getAds(quantity, types)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<InAppResponse> getInAppLinks(String quantity, String types) {
        // Unlike getAds and getSearchFeeds, this method and searchTopic add no scheduler and
        // return the remote Observable as is.
        return remoteDataSource.getInAppLinks(quantity, types);
    }

    @Override
    public Observable<SearchFeedResponse> getSearchFeeds(String query, String quantity, Boolean refresh, Integer currentCursor) {
        // observeOn is placed after map, so getReadSearchStatus, which queries the database, runs
        // on the io thread.
        return remoteDataSource.getSearchFeeds(query, quantity, refresh, currentCursor)
                .subscribeOn(Schedulers.io())
                .map(new Func1<SearchFeedResponse, SearchFeedResponse>() {
                    @Override
                    public SearchFeedResponse call(SearchFeedResponse searchFeedResponse) {
                        return getReadSearchStatus(searchFeedResponse);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public SearchFeedResponse getReadSearchStatus(SearchFeedResponse searchFeedResponse) {
        return localDataSource.getReadSearchStatus(searchFeedResponse);
    }

    @Override
    public Observable<ExploreSearchResponse> searchTopic(String keywords) {
        return remoteDataSource.searchTopic(keywords);
    }

    private Observable<StreamResponse> getLocalData(final boolean betweenTimestamp,
                                                    final boolean paging,
                                                    final AxisEntity entity,
                                                    final String reqTimestamp,
                                                    final ProgressListener progressListener) {

        // A local failure is reported to progressListener before the error reaches
        // mergeDelayError, so progressListener must be non-null whenever an error can occur.
        return localDataSource
                .getData(betweenTimestamp, paging, entity, reqTimestamp, progressListener)
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        progressListener.onLoadArticleFailed(throwable);
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    private Observable<StreamResponse> getRemoteData(final boolean betweenTimestamp,
                                                     final boolean paging,
                                                     final AxisEntity entity,
                                                     final String reqTimestamp,
                                                     final ProgressListener progressListener) {
        return remoteDataSource
                .getData(betweenTimestamp, paging, entity, reqTimestamp,
                        progressListener)
                .doOnNext(new Action1<StreamResponse>() {
                    @Override
                    public void call(StreamResponse streamResponse) {
                        // Each network response replaces the cached stream. deleteData clears the
                        // stream's ads, content and feeds, then saveData writes the new items and
                        // pagination. Because doOnNext runs before map, the raw response is what
                        // gets stored.
                        deleteData(entity);
                        saveData(entity, streamResponse, paging);
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        progressListener.onLoadArticleFailed(throwable);
                    }
                })
                .map(new Func1<StreamResponse, StreamResponse>() {
                    @Override
                    public StreamResponse call(StreamResponse streamResponse) {
                        // Read flags are added after caching, so only the emitted copy carries
                        // them. The stored rows get their flag later from the read_info join in
                        // queryArticles.
                        return localDataSource.getReadStatus(streamResponse);
                    }
                })
                .subscribeOn(Schedulers.io());
    }
}
