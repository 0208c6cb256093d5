/*
 * Adds a short toast to the default logging and parsing: a fixed connectivity message for
 * no-connection or timeout errors, or otherwise the server's message and code when one was parsed.
 */
package com.talrabex.privelor.network.listener;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.VolleyError;

public class ErrorListenerWithToast extends DefaultErrorListener {
    private final Context context;

    public ErrorListenerWithToast(Context context) {
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // This must run first, because it parses the error model that getReadableMessage reads
        // below.
        super.onErrorResponse(volleyError);

        if(isNoConnectionOrTimeout(volleyError)) {
            Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
        } else if(volleyError.networkResponse != null && !getReadableMessage().isEmpty()) {
            Toast.makeText(context, getReadableMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
