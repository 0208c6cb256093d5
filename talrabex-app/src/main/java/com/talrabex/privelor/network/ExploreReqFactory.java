/*
 * Builds the authenticated Volley requests behind the explore screens. Each method starts a fresh
 * URL under explore, adds its own segments, and returns the request for the caller to queue, with
 * the access token attached only when it is sent.
 */
package com.talrabex.privelor.network;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.talrabex.privelor.network.model.response.Explore;
import com.talrabex.privelor.network.model.response.ExploreGroup;
import com.talrabex.privelor.network.model.response.ExploreSearch;

/**
 * Requests of the explore screens: featured topics with the topic groups, one group's topics and
 * sources, and the topic search. All are authenticated.
 */
@Deprecated
public final class ExploreReqFactory extends BaseRequestFactory {

    public ExploreReqFactory(Context context) {
        super(context);
    }

    /**
     * GET explore.
     */
    public VolleyRequest<Explore> getExplore(Response.Listener<Explore> listener,
                                             Response.ErrorListener errorListener) {
        String url = explorePath().build().toString();
        return new VolleyAuthenticatedRequest<>(Request.Method.GET, url, null, null, Explore.class,
                listener, errorListener);
    }

    /**
     * GET explore/group/{id}.
     */
    public VolleyRequest<ExploreGroup> getExploreGroup(long id,
                                                       Response.Listener<ExploreGroup> listener,
                                                       Response.ErrorListener errorListener) {
        // For id 7 the URL ends in explore/group/7; the id becomes a plain decimal path segment.
        String url = explorePath().appendPath("group").appendPath(String.valueOf(id)).build().toString();
        return new VolleyAuthenticatedRequest<>(Request.Method.GET, url, null, null, ExploreGroup.class,
                listener, errorListener);
    }

    /**
     * POST explore/search with {"keyword": query}: topics and sources whose name matches.
     */
    public VolleyRequest<ExploreSearch> postExploreSearch(String query,
                                                          Response.Listener<ExploreSearch> listener,
                                                          Response.ErrorListener errorListener) {
        // The keyword goes in a JSON body built with Gson's JsonObject, which escapes quotes in
        // the query, and the body is sent as UTF-8, so non-ASCII text is kept.
        JsonObject body = new JsonObject();
        body.addProperty("keyword", query);

        String url = explorePath().appendPath("search").build().toString();
        return new VolleyAuthenticatedRequest<>(Request.Method.POST, url, null, body.toString(),
                ExploreSearch.class, listener, errorListener);
    }

    /**
     * Static and rebuilt per call, so the group or search segments never leak into another
     * request.
     */
    private static Uri.Builder explorePath() {
        return new BaseEndpointProvider().getBuilder().appendPath("explore");
    }
}
