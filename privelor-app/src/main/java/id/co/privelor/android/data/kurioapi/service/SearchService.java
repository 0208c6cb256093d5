/*
 * Retrofit endpoint for search recommendations; the count becomes the num query and is left out
 * when null.
 */
package id.co.privelor.android.data.kurioapi.service;

import id.co.privelor.android.data.kurioapi.model.response.SearchRecommendationResponse;

import rx.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchService {

    @GET("search/recommendation")
    Observable<SearchRecommendationResponse> getSearchRecommendation(@Query("num") Integer count);
}
