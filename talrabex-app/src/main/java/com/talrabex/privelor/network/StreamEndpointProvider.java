/*
 * Builds stream URLs by appending a stream segment to the base builder and then one more part, so
 * each URL ends in stream/ followed by that part.
 */
package com.talrabex.privelor.network;

import android.net.Uri;

@Deprecated
final class StreamEndpointProvider extends BaseEndpointProvider {
    String getStream(String type, long id) {
        // The type:id part is appended as already encoded, so the colon passes as written; type
        // "post" with id 7 gives stream/post:7.
        return getBuilder()
                .appendEncodedPath(type + ":" + id)
                .build().toString();
    }

    String getTopStories() {
        return getBuilder().appendPath("top_stories").build().toString();
    }

    String getFavorites() {
        return getBuilder().appendPath("favorites").build().toString();
    }

    @Override
    protected Uri.Builder getBuilder() {
        Uri.Builder builder = super.getBuilder();
        builder.appendPath("stream");

        return builder;
    }
}
