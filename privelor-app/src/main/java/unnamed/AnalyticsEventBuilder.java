package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Builds the JSON of an analytics event ("category", "action", "label" and any other key) for
 * GoogleAnalyticsLogger.sendEventGoogleAnalytic.
 */
public class AnalyticsEventBuilder {
    private final JSONObject jsonObject = new JSONObject();

    public AnalyticsEventBuilder() {
    }

    public AnalyticsEventBuilder(String category, String action, String label) {
        put(GoogleAnalyticsLogger.CATEGORY, category);
        put(GoogleAnalyticsLogger.ACTION, action);
        put(GoogleAnalyticsLogger.LABEL, label);
    }

    public AnalyticsEventBuilder put(String key, Object value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            Timber.e(e, "Invalid event value for key %s", key);
        }
        return this;
    }

    /**
     * A copy of the values put so far; the builder can go on being used.
     */
    public JSONObject build() {
        try {
            return new JSONObject(jsonObject.toString());
        } catch (JSONException e) {
            Timber.e(e, "Invalid event");
            return new JSONObject();
        }
    }
}
