/*
 * Fills the five injectable fields of a TopicDetailFragment. baseInjector first fills the
 * inherited BaseFragment members. exploreService, axisService, userAxisRepository,
 * analyticsTracker and eventLogger then each take one get() from their own Provider. The fragment
 * requests injection in onCreate, before its view exists. Its listeners and loadExploreGroup read
 * these fields, so each must be set by then. create is a static factory with the same parameters
 * as the constructor.
 */
package id.co.privelor.android.ui.topics;

import id.co.privelor.android.data.kurioapi.service.AxisService;
import id.co.privelor.android.data.kurioapi.service.ExploreService;
import id.co.privelor.android.ui.BaseFragment;

import unnamed.EventTracker;
import unnamed.LogSender;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class TopicDetailFragment_MembersInjector
    implements MembersInjector<TopicDetailFragment> {
  private final MembersInjector<BaseFragment> baseInjector;
  private final Provider<ExploreService> exploreServiceProvider;
  private final Provider<AxisService> axisServiceProvider;
  private final Provider<UserAxisRepository> userAxisRepositoryProvider;
  private final Provider<EventTracker> analyticsTrackerProvider;
  private final Provider<LogSender> eventLoggerProvider;

  public TopicDetailFragment_MembersInjector(
      MembersInjector<BaseFragment> baseInjector,
      Provider<ExploreService> exploreServiceProvider,
      Provider<AxisService> axisServiceProvider,
      Provider<UserAxisRepository> userAxisRepositoryProvider,
      Provider<EventTracker> analyticsTrackerProvider,
      Provider<LogSender> eventLoggerProvider) {
    // The null checks are Java asserts, so they take effect only when the runtime has assertions
    // enabled; otherwise each argument is stored as given.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert exploreServiceProvider != null;
    this.exploreServiceProvider = exploreServiceProvider;
    assert axisServiceProvider != null;
    this.axisServiceProvider = axisServiceProvider;
    assert userAxisRepositoryProvider != null;
    this.userAxisRepositoryProvider = userAxisRepositoryProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert eventLoggerProvider != null;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public void injectMembers(TopicDetailFragment instance) {
    // A null target fails here, before the base injector or any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are filled first; then each subclass field is set in declaration order.
    baseInjector.injectMembers(instance);
    // analyticsTracker receives an EventTracker and eventLogger a LogSender; the field names do
    // not follow the type names.
    instance.exploreService = exploreServiceProvider.get();
    instance.axisService = axisServiceProvider.get();
    instance.userAxisRepository = userAxisRepositoryProvider.get();
    instance.analyticsTracker = analyticsTrackerProvider.get();
    instance.eventLogger = eventLoggerProvider.get();
  }

  public static MembersInjector<TopicDetailFragment> create(
      MembersInjector<BaseFragment> baseInjector,
      Provider<ExploreService> exploreServiceProvider,
      Provider<AxisService> axisServiceProvider,
      Provider<UserAxisRepository> userAxisRepositoryProvider,
      Provider<EventTracker> analyticsTrackerProvider,
      Provider<LogSender> eventLoggerProvider) {
    return new TopicDetailFragment_MembersInjector(baseInjector, exploreServiceProvider, axisServiceProvider, userAxisRepositoryProvider, analyticsTrackerProvider, eventLoggerProvider);
  }
}
