/*
 * Retrofit endpoints for the user's axis list: reading and replacing it, listing related axes,
 * following and unfollowing one, and fetching topic sources. Axis paths join the type and the id
 * with a colon inside one segment. The return styles are mixed: Observable, Call and a plain type.
 */
package id.co.privelor.android.data.kurioapi.service;

import id.co.privelor.android.data.kurioapi.model.request.AxisRequest;
import id.co.privelor.android.data.kurioapi.model.response.AxisResponse;
import id.co.privelor.android.data.kurioapi.model.response.BooleanResponse;
import id.co.privelor.android.data.kurioapi.model.response.VideoAxisResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

public interface AxisService {
    @GET("axis/me")
    Observable<AxisResponse> getMyAxis();

    @PUT("axis/me")
    Observable<AxisResponse> syncAxis(@Body AxisRequest request);

    /**
     * This is the same endpoint as syncAxis but declared without Observable. It only works if a call
     * adapter for plain return types is installed, and it blocks the calling thread.
     */
    @PUT("axis/me")
    AxisResponse syncAxisSyncronous(@Body AxisRequest request);

    /**
     * Builds a path such as axis/topic:42/related from axisType "topic" and axisId 42. The Call
     * must be executed or enqueued before anything is sent.
     */
    @GET("axis/{axis_type}:{axis_id}/related")
    Call<AxisResponse> getRelatedAxis(@Path("axis_type") String axisType,
                                      @Path("axis_id") long axisId);

    @POST("axis/{axis_type}:{axis_id}/follow")
    Observable<BooleanResponse> follow(@Path("axis_type") String axisType,
                                 @Path("axis_id") long axisId,
                                 @Body Object obj);

    @DELETE("axis/{axis_type}:{axis_id}/follow")
    Observable<BooleanResponse> unfollow(@Path("axis_type") String axisType,
                                   @Path("axis_id") long axisId);

    @GET("topic/{topic_id}/source")
    Call<Object> getTopicSources(@Path("topic_id") long topicId);

    /**
     * Uses the same path as getMyAxis plus an entity query, and maps the reply to
     * VideoAxisResponse. A null entity drops the parameter, which makes the request identical to
     * getMyAxis.
     */
    @GET("axis/me")
    Observable<VideoAxisResponse> getVideoAxis(@Query("entity") String entity);
}
