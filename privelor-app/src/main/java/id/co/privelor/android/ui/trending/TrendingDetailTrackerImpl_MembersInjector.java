/*
 * Copies one value from each of three Dagger providers into TrendingDetailTrackerImpl's
 * package-private fields. create and the constructor build the same injector, and injectMembers
 * may run any number of times, overwriting the fields on each run.
 */
package id.co.privelor.android.ui.trending;

import unnamed.AnalyticsTracker;
import unnamed.GoogleAnalyticsLogger;
import unnamed.LogSender;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the three analytics fields of TrendingDetailTrackerImpl. The tracker is a plain object, so
 * there is no superclass injector to run first.
 */
public final class TrendingDetailTrackerImpl_MembersInjector implements MembersInjector<TrendingDetailTrackerImpl> {
  private final Provider<GoogleAnalyticsLogger> analyticsProvider;
  private final Provider<AnalyticsTracker> appEventLoggerProvider;
  private final Provider<LogSender> logSenderProvider;

  public TrendingDetailTrackerImpl_MembersInjector(Provider<GoogleAnalyticsLogger> analyticsProvider,
      Provider<AnalyticsTracker> appEventLoggerProvider, Provider<LogSender> logSenderProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails only when injectMembers calls get on it.
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert appEventLoggerProvider != null;
    this.appEventLoggerProvider = appEventLoggerProvider;
    assert logSenderProvider != null;
    this.logSenderProvider = logSenderProvider;
  }

  @Override
  public void injectMembers(TrendingDetailTrackerImpl instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get happens on every call, so the tracker receives whatever the provider returns at
    // injection time, in this fixed order.
    instance.analytics = analyticsProvider.get();
    instance.appEventLogger = appEventLoggerProvider.get();
    instance.logSender = logSenderProvider.get();
  }

  public static MembersInjector<TrendingDetailTrackerImpl> create(
      Provider<GoogleAnalyticsLogger> analyticsProvider,
      Provider<AnalyticsTracker> appEventLoggerProvider, Provider<LogSender> logSenderProvider) {
    return new TrendingDetailTrackerImpl_MembersInjector(analyticsProvider, appEventLoggerProvider,
        logSenderProvider);
  }
}
