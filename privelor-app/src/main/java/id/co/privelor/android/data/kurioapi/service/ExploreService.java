/*
 * Retrofit endpoints for the explore listing: the top-level list, a single group by numeric id,
 * and a topic search.
 */
package id.co.privelor.android.data.kurioapi.service;

import id.co.privelor.android.data.kurioapi.model.request.ExploreSearchRequest;
import id.co.privelor.android.data.kurioapi.model.response.ExploreGroupResponse;
import id.co.privelor.android.data.kurioapi.model.response.ExploreResponse;
import id.co.privelor.android.data.kurioapi.model.response.ExploreSearchResponse;

import rx.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ExploreService {

    @GET("explore")
    Observable<ExploreResponse> getExplore();

    @GET("explore/group/{id}")
    Observable<ExploreGroupResponse> getExploreGroup(@Path("id") long id);

    /**
     * Search uses POST, so the search terms travel in the ExploreSearchRequest body rather than in
     * the URL.
     */
    @POST("explore/search")
    Observable<ExploreSearchResponse> searchTopics(@Body ExploreSearchRequest exploreSearchRequest);

}
