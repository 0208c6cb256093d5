/*
 * Logs each Volley error, at info level for no-connection or timeout and at error level otherwise.
 * When the server sent a response, it then parses the response body into an ErrorModel kept in a
 * field. Subclasses read that field through getReadableMessage after calling onErrorResponse.
 */
package com.talrabex.privelor.network.listener;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.JsonParseException;
import com.talrabex.privelor.network.model.response.ErrorModel;
import com.talrabex.privelor.util.JsonUtils;
import com.talrabex.privelor.util.LogUtils;

import java.nio.charset.Charset;

public class DefaultErrorListener implements Response.ErrorListener {
    private static final String TAG = "ErrorListener";
    /**
     * The field keeps the last parsed model, because an error with no networkResponse does not
     * reset it.
     */
    protected ErrorModel error;

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if(isNoConnectionOrTimeout(volleyError)) {
            LogUtils.logInfoException(TAG, "No internet connection or request timeout.",
                    volleyError);
        } else {
            LogUtils.logErrorException(TAG, volleyError.getMessage() != null ?
                    volleyError.getMessage() : "", volleyError);
        }

        if(volleyError.networkResponse != null) {
            parseErrorRespose(volleyError.networkResponse);
        }
    }

    protected final boolean isNoConnectionOrTimeout(VolleyError volleyError) {
        return volleyError instanceof NoConnectionError || volleyError instanceof TimeoutError;
    }

    private void parseErrorRespose(NetworkResponse networkResponse) {
        String data = new String(networkResponse.data, Charset.defaultCharset());
        try {
            error = JsonUtils.getGson().fromJson(data, ErrorModel.class);
        } catch (JsonParseException e) {
            // A body that is not valid JSON leaves no model, so getReadableMessage then returns an
            // empty string.
            error = null;
        }
    }

    protected String getReadableMessage() {
        // A message of "Bad input" with code 400 gives "Bad input (400)".
        return error != null && error.message != null ? error.message + " (" + error.code + ")" : "";
    }
}
