/*
 * Fetches paged story feeds: one per axis, top stories and favorites, with tablet variants of the
 * axis and top-story feeds that parse into a different response type. All five calls take the same
 * optional paging triple of cursor, first id and item count.
 */
package id.co.privelor.api.services;

import id.co.privelor.api.model.Const;
import id.co.privelor.api.model.response.StreamResponse;
import id.co.privelor.api.model.response.TabletStreamResponse;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface StreamService {
    /**
     * Boxed Long and Integer let callers pass null, and Retrofit then leaves that query parameter
     * out of the URL.
     */
    @GET("/stream/{axis_type}:{axis_id}")
    void getAxisStream(
            @Path("axis_type") @Const.Axis.Type.AxisType String axisType,
            @Path("axis_id") long axisId,
            @Query("cursor") Long cursor,
            @Query("first_id") Long firstId,
            @Query("num") Integer num,
            Callback<StreamResponse> callback);

    /**
     * Same path values and query as getAxisStream under /tablet, but parsed as
     * TabletStreamResponse.
     */
    @GET("/tablet/stream/{axis_type}:{axis_id}")
    void getTabletAxisStream(
            @Path("axis_type") @Const.Axis.Type.AxisType String axisType,
            @Path("axis_id") long axisId,
            @Query("cursor") Long cursor,
            @Query("first_id") Long firstId,
            @Query("num") Integer num,
            Callback<TabletStreamResponse> callback);

    @GET("/tablet/stream/top_stories")
    void getTabletTopStories(
            @Query("cursor") Long cursor,
            @Query("first_id") Long firstId,
            @Query("num") Integer num,
            Callback<TabletStreamResponse> callback);

    @GET("/stream/top_stories")
    void getTopStories(
            @Query("cursor") Long cursor,
            @Query("first_id") Long firstId,
            @Query("num") Integer num,
            Callback<StreamResponse> callback);

    /**
     * Favorites take no axis, so only the paging query picks the page.
     */
    @GET("/stream/favorites")
    void getFavoritesStream(
            @Query("cursor") Long cursor,
            @Query("first_id") Long firstId,
            @Query("num") Integer num,
            Callback<StreamResponse> callback);
}
