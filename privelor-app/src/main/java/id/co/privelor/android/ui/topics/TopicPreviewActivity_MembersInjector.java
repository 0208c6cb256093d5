/*
 * Fills the six injectable fields of a TopicPreviewActivity. baseInjector first fills the
 * BaseContentActivity members. settings, analyticsTracker, appEventLogger, axisService,
 * userAxisRepository and eventLogger then each take one get() from their own Provider. The
 * activity requests injection in onCreate, after binding views and before reading the intent. Its
 * follow-button check and click listener can therefore rely on these fields. create is a static
 * factory with the same parameters as the constructor.
 */
package id.co.privelor.android.ui.topics;

import id.co.privelor.android.data.kurioapi.service.AxisService;
import id.co.privelor.android.ui.BaseContentActivity;

import unnamed.AnalyticsTracker;
import unnamed.AppSettings;
import unnamed.EventTracker;
import unnamed.LogSender;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class TopicPreviewActivity_MembersInjector
    implements MembersInjector<TopicPreviewActivity> {
  private final MembersInjector<BaseContentActivity> baseInjector;
  private final Provider<AppSettings> settingsProvider;
  private final Provider<EventTracker> analyticsTrackerProvider;
  private final Provider<AnalyticsTracker> appEventLoggerProvider;
  private final Provider<AxisService> axisServiceProvider;
  private final Provider<UserAxisRepository> userAxisRepositoryProvider;
  private final Provider<LogSender> eventLoggerProvider;

  public TopicPreviewActivity_MembersInjector(
      MembersInjector<BaseContentActivity> baseInjector,
      Provider<AppSettings> settingsProvider,
      Provider<EventTracker> analyticsTrackerProvider,
      Provider<AnalyticsTracker> appEventLoggerProvider,
      Provider<AxisService> axisServiceProvider,
      Provider<UserAxisRepository> userAxisRepositoryProvider,
      Provider<LogSender> eventLoggerProvider) {
    // Each argument is checked with an assert, which runs only when assertions are enabled, and
    // then stored in its field.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert appEventLoggerProvider != null;
    this.appEventLoggerProvider = appEventLoggerProvider;
    assert axisServiceProvider != null;
    this.axisServiceProvider = axisServiceProvider;
    assert userAxisRepositoryProvider != null;
    this.userAxisRepositoryProvider = userAxisRepositoryProvider;
    assert eventLoggerProvider != null;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public void injectMembers(TopicPreviewActivity instance) {
    // A null activity fails here, before the base injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are filled first; then each field is set in declaration order.
    baseInjector.injectMembers(instance);
    instance.settings = settingsProvider.get();
    // Names and types differ: analyticsTracker holds an EventTracker, appEventLogger an
    // AnalyticsTracker, and eventLogger a LogSender.
    instance.analyticsTracker = analyticsTrackerProvider.get();
    instance.appEventLogger = appEventLoggerProvider.get();
    instance.axisService = axisServiceProvider.get();
    instance.userAxisRepository = userAxisRepositoryProvider.get();
    instance.eventLogger = eventLoggerProvider.get();
  }

  public static MembersInjector<TopicPreviewActivity> create(
      MembersInjector<BaseContentActivity> baseInjector,
      Provider<AppSettings> settingsProvider,
      Provider<EventTracker> analyticsTrackerProvider,
      Provider<AnalyticsTracker> appEventLoggerProvider,
      Provider<AxisService> axisServiceProvider,
      Provider<UserAxisRepository> userAxisRepositoryProvider,
      Provider<LogSender> eventLoggerProvider) {
    return new TopicPreviewActivity_MembersInjector(baseInjector, settingsProvider, analyticsTrackerProvider, appEventLoggerProvider, axisServiceProvider, userAxisRepositoryProvider, eventLoggerProvider);
  }
}
