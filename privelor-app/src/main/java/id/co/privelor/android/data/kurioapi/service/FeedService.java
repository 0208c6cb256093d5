/*
 * Retrofit endpoints that page through a named feed, its pinned items and keyword search results.
 * Paging is driven by the cursor, detail and num queries. Retrofit leaves out any of these passed
 * as null, so a null cursor sends the request with no cursor parameter at all.
 */
package id.co.privelor.android.data.kurioapi.service;

import id.co.privelor.android.data.kurioapi.model.response.SearchFeedResponse;
import id.co.privelor.android.data.kurioapi.model.response.StreamResp;
import id.co.privelor.android.data.kurioapi.model.response.StreamResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

public interface FeedService {

    /**
     * The pinned feed takes an Integer cursor and returns a Call, unlike the String cursor used by
     * the other feed calls.
     */
    @GET("feed/{name}/pinned")
    @Deprecated
    Call<StreamResponse> getPinnedFeed(@Path(value = "name", encoded = false) String topic,
                                       @Query("cursor") Integer cursor,
                                       @Query("detail") Boolean detail,
                                       @Query("num") Integer count);

    /**
     * Declared with a plain return type, so it runs on the calling thread and needs a call adapter
     * that can return bare bodies.
     */
    @GET("feed/{name}")
    StreamResponse getFeed(@Path(value = "name", encoded = false) String name,
                                                @Query("cursor") String cursor,
                                                @Query("detail") Boolean detail,
                                                @Query("num") Integer count);


    /**
     * Same endpoint as getFeed, but mapped to StreamResp and wrapped in an Observable.
     */
    @GET("feed/{name}")
    Observable<StreamResp> getFeedSync(@Path(value = "name", encoded = false) String name,
                                 @Query("cursor") String cursor,
                                 @Query("detail") Boolean detail,
                                 @Query("num") Integer count);

    @GET("feed/search:{keyword}")
    Observable<SearchFeedResponse> getSearchFeed(@Path(value = "keyword", encoded = false) String keyword,
                                           @Query("cursor") String cursor,
                                           @Query("detail") Boolean detail,
                                           @Query("num") Integer count);
}
