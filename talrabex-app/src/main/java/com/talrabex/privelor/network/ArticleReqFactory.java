/*
 * Builds, without sending, the Volley requests for one article: fetching it by numeric id or by
 * hash, and marking or unmarking it as a favorite. Every URL starts from a new builder on the API
 * base. Each request is the authenticated variant, so the stored token is attached when it goes
 * out. The caller queues the returned request itself.
 */
package com.talrabex.privelor.network;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.talrabex.privelor.network.model.response.Article;
import com.talrabex.privelor.network.model.response.Success;

/**
 * Requests on one article: its full content by id or by short-link hash, and adding or removing
 * it from the user's favorites. All are authenticated, so the answer's favorited flag is the
 * user's own.
 */
@Deprecated
public final class ArticleReqFactory extends BaseRequestFactory {

    /**
     * The base class keeps only the application context of what is passed here, so handing in an
     * activity does not hold on to it.
     */
    public ArticleReqFactory(Context context) {
        super(context);
    }

    /**
     * GET article/{id}.
     */
    public VolleyRequest<Article> getArticleID(long id,
                                               Response.Listener<Article> listener,
                                               Response.ErrorListener errorListener) {
        // For id 42 this yields the base URL followed by article/42; no body is passed, so
        // GsonRequest sends none.
        String url = articlePath(id).build().toString();
        return new VolleyAuthenticatedRequest<>(Request.Method.GET, url, null, null, Article.class,
                listener, errorListener);
    }

    /**
     * GET article/hash/{hash}, the hash being what follows "_" in a short link.
     */
    public VolleyAuthenticatedRequest<Article> getArticleByHash(String hash,
                                                                Response.Listener<Article> listener,
                                                                Response.ErrorListener errorListener) {
        // appendPath encodes the hash as a single segment, so a slash or space in it cannot add
        // path levels or break the URL.
        String url = new BaseEndpointProvider().getBuilder()
                .appendPath("article")
                .appendPath("hash")
                .appendPath(hash)
                .build().toString();
        return new VolleyAuthenticatedRequest<>(Request.Method.GET, url, null, null, Article.class,
                listener, errorListener);
    }

    /**
     * POST article/{id}/favorite.
     */
    public VolleyRequest<Success> postArticleIDFavorite(long id,
                                                        Response.Listener<Success> listener,
                                                        Response.ErrorListener errorListener) {
        // Favoriting and unfavoriting share this URL and differ only in the HTTP method; the
        // Success listener may receive null when the server answers with an empty body.
        String url = articlePath(id).appendPath("favorite").build().toString();
        return new VolleyAuthenticatedRequest<>(Request.Method.POST, url, null, null, Success.class,
                listener, errorListener);
    }

    /**
     * DELETE article/{id}/favorite.
     */
    public VolleyRequest<Success> deleteArticleIDFavorite(long id,
                                                          Response.Listener<Success> listener,
                                                          Response.ErrorListener errorListener) {
        String url = articlePath(id).appendPath("favorite").build().toString();
        return new VolleyAuthenticatedRequest<>(Request.Method.DELETE, url, null, null, Success.class,
                listener, errorListener);
    }

    /**
     * Static and rebuilt on each call, so the favorite segment appended by one method never
     * carries over to a later request.
     */
    private static Uri.Builder articlePath(long id) {
        return new BaseEndpointProvider().getBuilder()
                .appendPath("article")
                .appendPath(String.valueOf(id));
    }
}
