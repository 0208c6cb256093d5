/*
 * Persists the chosen API Endpoint, stored by enum name, in a private SharedPreferences file named
 * play_mode.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import id.co.privelor.android.data.kurioapi.Endpoint;

public final class PlayModePreferences {
    private final SharedPreferences preferences;

    public PlayModePreferences(Context context) {
        preferences = context.getSharedPreferences("play_mode", Context.MODE_PRIVATE);
    }

    public Endpoint getApiEndpoint() {
        // The default is the constant at index 1, so reordering Endpoint's constants changes the
        // default.
        Endpoint defaultValue = Endpoint.values()[1];
        String endpointValue = preferences.getString("api_endpoint", defaultValue.name());

        // A stored name that matches no constant, for example after a rename, falls back to the
        // default rather than throwing as valueOf would.
        for (Endpoint end : Endpoint.values()) {
            if (end.name().equals(endpointValue)) {
                return end;
            }
        }

        return defaultValue;
    }

    public void setApiEndpoint(Endpoint endpoint) {
        preferences.edit().putString("api_endpoint", endpoint.name()).apply();
    }
}
