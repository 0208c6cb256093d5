/*
 * Dagger factory that builds an AnalyticsTracker around the AppEventsLogger its provider supplies;
 * the static create method is how wiring code obtains it.
 */
package unnamed;

import com.facebook.appevents.AppEventsLogger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  private final Provider<AppEventsLogger> appEventsLoggerProvider;

  public AnalyticsTrackerFactory(Provider<AppEventsLogger> appEventsLoggerProvider) {
    assert appEventsLoggerProvider != null;
    this.appEventsLoggerProvider = appEventsLoggerProvider;
  }

  @Override
  public AnalyticsTracker get() {
    // Nothing is cached here, so each get() returns a new tracker and pulls a logger from the
    // provider again.
    return new AnalyticsTracker(appEventsLoggerProvider.get());
  }

  public static Factory<AnalyticsTracker> create(
      Provider<AppEventsLogger> appEventsLoggerProvider) {
    return new AnalyticsTrackerFactory(appEventsLoggerProvider);
  }
}
