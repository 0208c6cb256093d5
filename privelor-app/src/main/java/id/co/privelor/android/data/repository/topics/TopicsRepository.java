/*
 * Repository that implements the topic contract by passing every call unchanged to one injected
 * data source, so the concrete source can be swapped without changing callers.
 */
package id.co.privelor.android.data.repository.topics;

import id.co.privelor.android.data.kurioapi.model.response.ExploreResponse;
import id.co.privelor.android.data.kurioapi.model.response.ExploreSearchResponse;

import rx.Observable;

public class TopicsRepository implements TaskDataSource {
    private TaskDataSource dataSource;

    public TopicsRepository(TaskDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Observable<ExploreResponse> getSourceAndTopics() {
        return dataSource.getSourceAndTopics();
    }

    @Override
    public Observable<ExploreSearchResponse> getSearchTopics(String query) {
        return dataSource.getSearchTopics(query);
    }
}
