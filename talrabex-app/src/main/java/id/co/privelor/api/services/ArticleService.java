/*
 * Async Retrofit calls for one article, chosen by numeric id in the path: fetch its detail, or
 * mark and unmark it as a favorite.
 */
package id.co.privelor.api.services;

import id.co.privelor.api.model.response.ArticleDetailResponse;
import id.co.privelor.api.model.response.SuccessResponse;

import retrofit.Callback;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface ArticleService {
    @GET("/article/{id}")
    void getArticle(@Path("id") long articleId, Callback<ArticleDetailResponse> callback);

    /**
     * Adding and removing a favorite share one path; only the HTTP verb, POST or DELETE, differs.
     */
    @POST("/article/{id}/favorite")
    void addArticleFavorite(@Path("id") long articleId, Callback<SuccessResponse> callback);

    @DELETE("/article/{id}/favorite")
    void removeArticleFavorite(@Path("id") long articleId, Callback<SuccessResponse> callback);
}
