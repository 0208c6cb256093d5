/*
 * Builds one shared OkHttpClient on first use, with 20-second read and connect timeouts and a 50
 * MiB disk cache in the app's cache directory, and gives each caller a clone of it. The
 * synchronized getter keeps two first callers from building two clients that would share one cache
 * directory.
 */
package com.talrabex.privelor.network;

import android.content.Context;

import com.talrabex.privelor.util.LogUtils;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;
import java.util.concurrent.TimeUnit;

public final class OkHttpClientProvider {
    private static final String TAG = "OkHttpClientProvider";
    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes, computed as an int that fits and then widened to long.
     */
    private static final long CACHE_SIZE_IN_BYTE = 50 * 1024 * 1024;
    private static final String CACHE_DIRECTORY_NAME = "okhttp-cache";
    private static final int READ_TIMEOUT_IN_MS = (int) TimeUnit.SECONDS.toMillis(20);
    private static final int CONNECT_TIMEOUT_IN_MS = (int) TimeUnit.SECONDS.toMillis(20);

    private static OkHttpClient okHttpClient;

    private OkHttpClientProvider() {
    }

    public static synchronized OkHttpClient getOkHttpClient(Context context) {
        if (okHttpClient == null) {
            LogUtils.logVerboseWithTag(TAG, "Creating new OkHttpClient.");
            // Only the application context's cache directory is read, and later calls with other
            // contexts reuse this client.
            okHttpClient = createOkHttpClient(context.getApplicationContext());
        }
        // Each caller gets a clone, so settings a caller changes on its copy do not alter the
        // shared client.
        return okHttpClient.clone();
    }

    private static OkHttpClient createOkHttpClient(Context context) {
        OkHttpClient client = new OkHttpClient();
        client.setReadTimeout(READ_TIMEOUT_IN_MS, TimeUnit.MILLISECONDS);
        client.setConnectTimeout(CONNECT_TIMEOUT_IN_MS, TimeUnit.MILLISECONDS);

        File cacheDirectory = new File(context.getCacheDir(), CACHE_DIRECTORY_NAME);
        Cache cache = new Cache(cacheDirectory, CACHE_SIZE_IN_BYTE);
        client.setCache(cache);

        return client;
    }
}
