/*
 * Retrofit interface for the trending endpoints. Each method returns an RxJava Observable of the
 * parsed response.
 */
package id.co.privelor.android.data.kurioapi.trending;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

public interface TrendingService {

    @GET("trending")
    Observable<RespTrendings> getTrendings();

    /**
     * Example: id 42 and cursor "abc" request trending/42?cursor=abc. When the cursor is null,
     * Retrofit leaves the query parameter out.
     */
    @GET("trending/{id}")
    Observable<RespTrendingDetail> getTrendingDetail(@Path("id") long id, @Query("cursor") String cursor);

}
