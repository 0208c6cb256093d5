/*
 * Builds a new EventTracker on each get call from whatever the two providers return at that
 * moment; neither provided logger is checked for null here.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class EventTrackerFactory implements Factory<EventTracker> {
  private final Provider<GoogleAnalyticsLogger> loggerProvider;
  private final Provider<AnalyticsTracker> appEventLoggerProvider;

  public EventTrackerFactory(Provider<GoogleAnalyticsLogger> loggerProvider, Provider<AnalyticsTracker> appEventLoggerProvider) {
    // These asserts only run when Java assertions are enabled; without them a null provider
    // surfaces as a NullPointerException at the first get.
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert appEventLoggerProvider != null;
    this.appEventLoggerProvider = appEventLoggerProvider;
  }

  @Override
  public EventTracker get() {
    return new EventTracker(loggerProvider.get(), appEventLoggerProvider.get());
  }

  public static Factory<EventTracker> create(Provider<GoogleAnalyticsLogger> loggerProvider, Provider<AnalyticsTracker> appEventLoggerProvider) {
    return new EventTrackerFactory(loggerProvider, appEventLoggerProvider);
  }
}
