/*
 * Retrofit endpoints for reading an article, listing its related articles, and setting or clearing
 * its favorite state.
 */
package id.co.privelor.android.data.kurioapi.service;

import id.co.privelor.android.data.kurioapi.model.response.ArticleDetailResponse;
import id.co.privelor.android.data.kurioapi.model.response.FavoriteResponse;
import id.co.privelor.android.data.kurioapi.model.response.RelatedArticleResponse;

import rx.Observable;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ArticleService {
    @GET("article/{id}")
    Observable<ArticleDetailResponse> getArticleDetail(@Path("id") long id);

    /**
     * Overload keyed by hash: Java picks this one when a String is passed and the other one when a
     * long is passed.
     */
    @GET("article/hash/{hash}")
    Observable<ArticleDetailResponse> getArticleDetail(@Path("hash") String id);

    @GET("article/{id}/related")
    Observable<RelatedArticleResponse> getRelatedArticle(@Path("id") long id,
                                                   @Query("tab") String tab);

    /**
     * Favoriting posts a body, while unfavoriting sends a DELETE with no body; both return the
     * same response type.
     */
    @POST("article/{id}/favorite")
    Observable<FavoriteResponse> favoriteArticle(@Body Object body, @Path("id") long id);

    @DELETE("article/{id}/favorite")
    Observable<FavoriteResponse> unFavoriteArticle(@Path("id") long id);
}
