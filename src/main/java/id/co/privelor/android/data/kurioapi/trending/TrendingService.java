package id.co.privelor.android.data.kurioapi.trending;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import unnamed.cyl;

public interface TrendingService {

    /**
     * Returns the list whose entries stay untyped.
     */
    @GET("trending")
    cyl<RespTrendings> getTrendings();

    /**
     * Pass the cursor from the previous page's Pagination; a null cursor makes Retrofit leave the
     * query parameter out.
     */
    @GET("trending/{id}")
    cyl<RespTrendingDetail> getTrendingDetail(@Path("id") long id, @Query("cursor") String cursor);

}
