/*
 * Hands out one shared Gson instance, created lazily on the first getGson call.
 */
package com.talrabex.privelor.util;

import com.google.gson.Gson;

public class JsonUtils {

    private static Gson gson;

    public static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }

        return gson;
    }
}
