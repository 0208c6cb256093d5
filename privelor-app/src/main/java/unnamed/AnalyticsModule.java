/*
 * Builds the analytics objects the factories in this package hand out: a fixed environment, the
 * GoogleAnalytics instance with its dispatch period, a configured Tracker and a Facebook
 * AppEventsLogger. Each method builds or fetches its object anew on every call.
 */
package unnamed;

import android.app.Application;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public final class AnalyticsModule {
    /**
     * 30 minutes
     */
    public static final int DISPATCH_PERIOD_IN_SECONDS = 1800;

    Environment provideEnvironment() {
        return Environment.PRODUCTION;
    }

    /**
     * Automatic activity tracking is off, so screen views reach Google Analytics only through
     * explicit sendScreenGoogleAnalytic calls.
     */
    Tracker provideTracker(GoogleAnalytics googleAnalytics, Environment environment) {
        Tracker tracker = googleAnalytics.newTracker(environment.getValue());
        tracker.enableExceptionReporting(true);
        tracker.enableAutoActivityTracking(false);
        tracker.enableAdvertisingIdCollection(true);
        return tracker;
    }

    GoogleAnalytics provideGoogleAnalytics(Application application) {
        GoogleAnalytics instance = GoogleAnalytics.getInstance(application);
        instance.setLocalDispatchPeriod(DISPATCH_PERIOD_IN_SECONDS);
        return instance;
    }

    AppEventsLogger provideFacebookLogger(Application application) {
        return AppEventsLogger.newLogger(application);
    }
}
