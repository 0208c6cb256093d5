/*
 * Holds one process-wide Volley RequestQueue, created on first use with a HurlStack and the
 * application context. Callers add requests to it with an optional tag and can cancel every
 * request that carries a tag.
 */
package com.talrabex.privelor.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * Helper for Android Volley.
 */
@Deprecated
public final class VolleyManager {
    private static final String TAG = "VolleyManager";
    private static VolleyManager sInstance;
    private Context mAppContext;
    private RequestQueue mRequestQueue;

    private VolleyManager(Context context) {
        mAppContext = context.getApplicationContext();
    }

    public static VolleyManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new VolleyManager(context.getApplicationContext());
        }

        return sInstance;
    }

    public RequestQueue getRequestQueue() {
        if(mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(mAppContext, new HurlStack());
        }

        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req, Object tag) {
        // The tag is set before queuing so that a later cancelPendingRequests with the same tag
        // can match this request.
        req.setTag(tag);
        addToRequestQueue(req);
    }

    /**
     * If no request was ever queued, this does nothing rather than creating a queue just to
     * cancel.
     */
    public void cancelPendingRequests(Object tag) {
        if(mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }
}
