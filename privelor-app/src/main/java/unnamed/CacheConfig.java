package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * How much of a stream is fetched ahead for the local cache. On an unmetered connection (Wi-Fi)
 * a larger page is fetched with the article bodies, so articles open without another request;
 * on a metered one, or with no connection, a normal page without bodies.
 */
public final class CacheConfig {
    static final int PREFETCH_CACHE_SIZE_UNMETERED = 30;
    static final int PREFETCH_CACHE_SIZE_METERED = 20;

    private CacheConfig() {
    }

    /**
     * The number of stream items to request when filling the cache.
     */
    public static int getPrefetchCacheSize(Context context) {
        return isUnmetered(context) ? PREFETCH_CACHE_SIZE_UNMETERED : PREFETCH_CACHE_SIZE_METERED;
    }

    /**
     * Whether stream requests ask for the article bodies too.
     */
    public static boolean allowedToRequestBodyContent(Context context) {
        return isUnmetered(context);
    }

    private static boolean isUnmetered(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && !manager.isActiveNetworkMetered();
    }
}
