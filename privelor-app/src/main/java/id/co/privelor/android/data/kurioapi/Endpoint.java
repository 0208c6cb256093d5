package id.co.privelor.android.data.kurioapi;

import id.co.privelor.android.App;
import id.co.privelor.android.R;

/**
 * The API servers the app can talk to. PlayModePreferences stores the chosen constant's name and
 * falls back to values()[1], so PRODUCTION must stay the second constant.
 */
public enum Endpoint {
    /**
     * The API server on the development machine: the api_base_url string resource too.
     */
    DEVELOPMENT(null),
    /**
     * The server the app is configured for: the api_base_url string resource.
     */
    PRODUCTION(null);

    private final String url;

    Endpoint(String url) {
        this.url = url;
    }

    /**
     * The base URL that service paths are resolved against; it ends in "/".
     */
    public String getUrl() {
        return url != null ? url : App.get().getString(R.string.api_base_url);
    }
}
