package com.talrabex.privelor.network;

import android.net.Uri;

import com.talrabex.privelor.PrivelorApplication;
import com.talrabex.privelor.R;

/**
 * Root of every Volley endpoint: the API base URL from the string resource api_base_url.
 * Subclasses append their own first segment (e.g. "stream", "user") in getBuilder.
 */
@Deprecated
class BaseEndpointProvider {

    /**
     * A fresh builder on the base URL each time, so callers may append to it freely. Reads the
     * resource through the application, which is set before any request can be made.
     */
    protected Uri.Builder getBuilder() {
        String baseUrl = PrivelorApplication.getInstance().getString(R.string.api_base_url);
        return Uri.parse(baseUrl).buildUpon();
    }
}
