package com.talrabex.privelor.network;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.talrabex.privelor.util.PrefUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the Volley request factories. Each factory method builds a request for one endpoint;
 * the caller queues it through VolleyManager.
 */
@Deprecated
public abstract class BaseRequestFactory {
    protected final Context context;

    public BaseRequestFactory(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * A request sent without the user's access token.
     */
    public static class VolleyRequest<T> extends GsonRequest<T> {
        public VolleyRequest(int method, String url, Map<String, String> headers, String body, Class<T> clazz,
                             Response.Listener<T> listener, Response.ErrorListener errorListener) {
            super(method, url, headers, body, clazz, listener, errorListener);
        }
    }

    /**
     * A request that carries the stored access token as "Authorization: Bearer &lt;token&gt;". The
     * token is read when the request is sent, so it is the one saved last.
     */
    public class VolleyAuthenticatedRequest<T> extends VolleyRequest<T> {
        public VolleyAuthenticatedRequest(int method, String url, Map<String, String> headers, String body,
                                          Class<T> clazz, Response.Listener<T> listener,
                                          Response.ErrorListener errorListener) {
            super(method, url, headers, body, clazz, listener, errorListener);
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            Map<String, String> headers = new HashMap<>(super.getHeaders());
            headers.put("Authorization", "Bearer " + PrefUtil.getAccessToken(context));
            return headers;
        }
    }
}
