/*
 * Thin wrapper that forwards named app events to a Facebook AppEventsLogger, optionally with a
 * category and a label attached as Bundle parameters under the Category and Label keys.
 */
package unnamed;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

public class AnalyticsTracker {

    private AppEventsLogger appEventsLogger;

    public static final String CATEGORY = "Category";
    public static final String LABEL = "Label";

    public AnalyticsTracker(AppEventsLogger appEventsLogger) {
        this.appEventsLogger = appEventsLogger;
    }

    public void logAppEvent(String eventName) {
        appEventsLogger.logEvent(eventName);
    }

    /**
     * Both strings are put into the Bundle even when null, and every event logged this way carries
     * the same two parameter keys.
     */
    public void logAppEvent(String eventName, String category, String label) {
        Bundle params = new Bundle();
        params.putString(CATEGORY, category);
        params.putString(LABEL, label);
        appEventsLogger.logEvent(eventName, params);
    }
}
