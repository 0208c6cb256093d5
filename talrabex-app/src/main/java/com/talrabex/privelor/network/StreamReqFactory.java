/*
 * Creates authenticated GET Volley requests whose responses are parsed into Stream, with URLs
 * built by a fresh StreamEndpointProvider or given by the caller. Each request is returned unsent,
 * so the caller must still add it to a queue, for example through VolleyManager.addToRequestQueue.
 */
package com.talrabex.privelor.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.talrabex.privelor.network.model.response.Stream;

@Deprecated
public class StreamReqFactory extends BaseRequestFactory {

    public StreamReqFactory(Context context) {
        super(context);
    }

    public VolleyRequest<Stream> getStream(String type, long id,
                                           Response.Listener<Stream> listener,
                                           Response.ErrorListener errorListener) {
        // The fourth argument carries the JSON body in the user factory's POST calls and is null
        // for these GETs.
        String url = new StreamEndpointProvider().getStream(type, id);
        return new VolleyAuthenticatedRequest<>(Request.Method.GET, url, null, null,
                Stream.class, listener, errorListener);
    }

    /**
     * The url is requested exactly as given, with no base path or stream segment added.
     */
    public VolleyRequest<Stream> getNextStream(String url,
                                               Response.Listener<Stream> listener,
                                               Response.ErrorListener errorListener) {
        return new VolleyAuthenticatedRequest<>(Request.Method.GET, url, null, null,
                Stream.class, listener, errorListener);
    }

    public VolleyRequest<Stream> getStreamTopStories(Response.Listener<Stream> listener,
                                                     Response.ErrorListener errorListener) {
        // This resolves to the base URL followed by stream/top_stories.
        String url = new StreamEndpointProvider().getTopStories();
        return new VolleyAuthenticatedRequest<>(Request.Method.GET, url, null, null,
                Stream.class, listener, errorListener);
    }

    public VolleyRequest<Stream> getStreamFavorites(Response.Listener<Stream> listener,
                                                     Response.ErrorListener errorListener) {
        // This resolves to the base URL followed by stream/favorites.
        String url = new StreamEndpointProvider().getFavorites();
        return new VolleyAuthenticatedRequest<>(Request.Method.GET, url, null, null,
                Stream.class, listener, errorListener);
    }
}
