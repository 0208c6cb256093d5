package com.talrabex.privelor.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonSyntaxException;
import com.talrabex.privelor.util.JsonUtils;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Volley request that sends an optional JSON body and reads the answer into clazz with Gson.
 * Field names of the models are the JSON keys, so no naming policy is applied.
 */
public class GsonRequest<T> extends Request<T> {
    private static final String CHARSET = "utf-8";

    private final Map<String, String> headers;
    private final String body;
    private final Class<T> clazz;
    private final Response.Listener<T> listener;

    /**
     * headers and body may be null: no extra headers, and no body (as for GET and DELETE).
     */
    public GsonRequest(int method, String url, Map<String, String> headers, String body, Class<T> clazz,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.headers = headers;
        this.body = body;
        this.clazz = clazz;
        this.listener = listener;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=" + CHARSET;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        if (body == null) {
            return null;
        }
        try {
            return body.getBytes(CHARSET);
        } catch (UnsupportedEncodingException e) {
            return body.getBytes();
        }
    }

    /**
     * An empty answer (HTTP 204) is delivered as null.
     */
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, CHARSET));
            T result = json.trim().isEmpty() ? null : JsonUtils.getGson().fromJson(json, clazz);
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
