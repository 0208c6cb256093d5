/*
 * Contract for topic data: one call loads the explore listing of sources and topics, the other
 * searches topics by a query string.
 */
package id.co.privelor.android.data.repository.topics;

import id.co.privelor.android.data.kurioapi.model.response.ExploreResponse;
import id.co.privelor.android.data.kurioapi.model.response.ExploreSearchResponse;

import rx.Observable;

public interface TaskDataSource {
    Observable<ExploreResponse> getSourceAndTopics();

    Observable<ExploreSearchResponse> getSearchTopics(String query);
}
