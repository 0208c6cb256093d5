/*
 * Topics data source that forwards both calls to the explore service with no scheduler, mapping or
 * error handling added, so threading and failures are left to the subscriber.
 */
package id.co.privelor.android.data.repository.topics;

import id.co.privelor.android.data.kurioapi.model.request.ExploreSearchRequest;
import id.co.privelor.android.data.kurioapi.model.response.ExploreResponse;
import id.co.privelor.android.data.kurioapi.model.response.ExploreSearchResponse;
import id.co.privelor.android.data.kurioapi.service.ExploreService;

import rx.Observable;

public class RemoteTopicsDataSource implements TaskDataSource {

    private ExploreService exploreService;

    public RemoteTopicsDataSource(ExploreService exploreService) {
        this.exploreService = exploreService;

    }

    @Override
    public Observable<ExploreResponse> getSourceAndTopics() {
        return exploreService.getExplore();
    }

    @Override
    public Observable<ExploreSearchResponse> getSearchTopics(String query) {
        // The query is sent as the body of an ExploreSearchRequest rather than as a bare string.
        ExploreSearchRequest request = new ExploreSearchRequest(query);
        return exploreService.searchTopics(request);
    }
}
