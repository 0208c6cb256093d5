/*
 * Routes screen views to Google Analytics alone and events to both Google Analytics and the second
 * event logger.
 */
package unnamed;

public final class EventTracker {
    private final GoogleAnalyticsLogger analyticsLogger;
    private final AnalyticsTracker appEventLogger;

    public EventTracker(GoogleAnalyticsLogger analyticsLogger, AnalyticsTracker appEventLogger) {
        this.analyticsLogger = analyticsLogger;
        this.appEventLogger = appEventLogger;
    }

    public void trackScreen(String screenName) {
        analyticsLogger.sendScreenGoogleAnalytic(screenName);
    }

    public void trackEvent(String category, String action, String label) {
        analyticsLogger.sendEventGoogleAnalytic(
                new AnalyticsEventBuilder(category, action, label).build()
        );
        // The second logger takes the action first, then the category and the label, unlike the
        // builder above.
        appEventLogger.logAppEvent(action, category, label);
    }
}
