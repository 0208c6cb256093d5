/*
 * Receives a Stream response and ignores it, so a success with this listener changes nothing.
 */
package com.talrabex.privelor.network.listener;

import android.content.Context;

import com.android.volley.Response;
import com.talrabex.privelor.network.model.response.Stream;

/**
 * Default stream response listener.
 */
public class StreamListener implements Response.Listener<Stream> {
    private Context context;

    public StreamListener(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(Stream stream) {
    }
}
