/*
 * Retrofit endpoints for video feeds, related videos, and single videos looked up by id or by
 * hash.
 */
package id.co.privelor.android.data.kurioapi.service;

import id.co.privelor.android.data.kurioapi.model.response.VideoFeedsResponse;
import id.co.privelor.android.data.kurioapi.model.response.VideoRelatedResponse;
import id.co.privelor.android.data.kurioapi.model.response.VideoResponse;

import rx.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface VideoService {
    /**
     * Overloads the getVideoFeed below, which also takes three arguments. Java picks between them
     * by argument types, so passing literal null as both of the last two arguments needs a cast.
     */
    @GET("videofeed/{category}")
    Observable<VideoFeedsResponse> getVideoFeed(@Path("category") String category,
                                          @Query("num") Integer count,
                                          @Query("cursor") String cursor);

    /**
     * num is a primitive int here, so it is always sent, whereas the Integer count of the feed
     * calls can be null and left out.
     */
    @GET("video/{id}/related")
    Observable<VideoRelatedResponse> getRelatedVideo(@Path("id") String id,
                                               @Query("tab") String tab,
                                               @Query("num") int limit);

    @GET("video/hash/{hash}")
    Observable<VideoResponse> getVideoByHash(@Path("hash") String hash);

    @GET("video/{video_id}")
    Observable<VideoResponse> getVideoDetail(@Path("video_id") String id);

    @GET("videofeed/{category_type}:{category_id}")
    VideoFeedsResponse getVideoFeed(@Path("category_type") String categoryType,
                                                    @Path("category_id") String categoryId,
                                                    @Query("num") Integer num);
}
