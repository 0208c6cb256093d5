/*
 * Sets the contract shared by the local store, the remote source and StreamRepository, which
 * composes the two. Streams, ads, in-app links and searches are loaded as rx Observables, while
 * caching, deletion, favorites and read marks are synchronous calls.
 */
package id.co.privelor.android.data.repository.stream;

import id.co.privelor.android.data.kurioapi.model.response.AdsResponse;
import id.co.privelor.android.data.kurioapi.model.response.AxisEntity;
import id.co.privelor.android.data.kurioapi.model.response.ExploreSearchResponse;
import id.co.privelor.android.data.kurioapi.model.response.InAppResponse;
import id.co.privelor.android.data.kurioapi.model.response.SearchFeedResponse;
import id.co.privelor.android.data.kurioapi.model.response.StreamResponse;

import rx.Observable;

public interface TaskStreamDataSource {
    /**
     * Callback through which a getData failure is reported. StreamRepository calls it from
     * doOnError before the error travels on.
     */
    interface ProgressListener {
        void onLoadArticleFailed(Throwable e);
    }

    Observable<StreamResponse> getData(boolean between_timestamp,
                                       boolean paging,
                                       AxisEntity entity,
                                       String req_timestamp,
                                       ProgressListener progressListener);

    void saveData(AxisEntity entity, StreamResponse response, boolean paging);

    void deleteData(AxisEntity entity);

    void updateFavoriteState(Boolean favorite, Long id);

    void addReadIndicator(Long articleId);

    Observable<AdsResponse> getAds(String quantity, String types);

    Observable<InAppResponse> getInAppLinks(String quantity, String types);

    Observable<SearchFeedResponse> getSearchFeeds(String query,
                                                  String quantity,
                                                  Boolean refresh,
                                                  Integer currentCursor);

    Observable<ExploreSearchResponse> searchTopic(String keywords);

    /**
     * Returns a copy of the response whose articles carry a read flag taken from local records.
     * getReadSearchStatus does the same for search results.
     */
    StreamResponse getReadStatus(StreamResponse streamResponse);

    SearchFeedResponse getReadSearchStatus(SearchFeedResponse searchFeedResponse);
}
