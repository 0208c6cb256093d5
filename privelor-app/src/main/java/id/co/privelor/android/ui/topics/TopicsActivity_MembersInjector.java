/*
 * Fills the topics activity's injected fields from one Provider per dependency. The factory method
 * and the constructor store the base-class injector and six providers. injectMembers first lets
 * the base injector fill the inherited fields, then calls get() on each provider and assigns the
 * result to the matching field. TopicsActivity.onCreate reaches this through
 * appComponent.inject(this). It has to run before the activity builds its presenter or uses any of
 * these fields.
 */
package id.co.privelor.android.ui.topics;

import id.co.privelor.android.data.kurioapi.service.AxisService;
import id.co.privelor.android.data.kurioapi.service.ExploreService;
import id.co.privelor.android.data.repository.topics.RemoteTopicsDataSource;
import id.co.privelor.android.ui.BaseContentActivity;

import unnamed.EventTracker;
import unnamed.LogSender;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * The field order in injectMembers does not matter, because no assignment reads another injected
 * field.
 */
public final class TopicsActivity_MembersInjector implements MembersInjector<TopicsActivity> {
  private final MembersInjector<BaseContentActivity> baseMembersInjector;
  private final Provider<EventTracker> analyticsProvider;
  private final Provider<ExploreService> exploreServiceProvider;
  private final Provider<AxisService> axisServiceProvider;
  private final Provider<UserAxisRepository> userAxisRepositoryProvider;
  private final Provider<LogSender> loggerProvider;
  private final Provider<RemoteTopicsDataSource> remoteDataSourceProvider;

  public TopicsActivity_MembersInjector(
      MembersInjector<BaseContentActivity> baseMembersInjector,
      Provider<EventTracker> analyticsProvider,
      Provider<ExploreService> exploreServiceProvider,
      Provider<AxisService> axisServiceProvider,
      Provider<UserAxisRepository> userAxisRepositoryProvider,
      Provider<LogSender> loggerProvider,
      Provider<RemoteTopicsDataSource> remoteDataSourceProvider) {
    // These null checks take effect only when Java assertions are enabled. Otherwise a null
    // provider is stored and fails later, when injectMembers calls get() on it.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert exploreServiceProvider != null;
    this.exploreServiceProvider = exploreServiceProvider;
    assert axisServiceProvider != null;
    this.axisServiceProvider = axisServiceProvider;
    assert userAxisRepositoryProvider != null;
    this.userAxisRepositoryProvider = userAxisRepositoryProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert remoteDataSourceProvider != null;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public void injectMembers(TopicsActivity instance) {
    // A null activity fails at once with a clear message instead of inside the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled before this class's own fields.
    baseMembersInjector.injectMembers(instance);
    // Each injection calls get() on every provider again. Whether the same instance comes back
    // each time depends on how each provider is scoped.
    instance.analytics = analyticsProvider.get();
    instance.exploreService = exploreServiceProvider.get();
    instance.axisService = axisServiceProvider.get();
    instance.userAxisRepository = userAxisRepositoryProvider.get();
    instance.logger = loggerProvider.get();
    instance.remoteDataSource = remoteDataSourceProvider.get();
  }

  /**
   * The arguments are passed straight to the constructor in the same order, so callers and the
   * constructor must agree on that order.
   */
  public static MembersInjector<TopicsActivity> create(
      MembersInjector<BaseContentActivity> baseMembersInjector,
      Provider<EventTracker> analyticsProvider,
      Provider<ExploreService> exploreServiceProvider,
      Provider<AxisService> axisServiceProvider,
      Provider<UserAxisRepository> userAxisRepositoryProvider,
      Provider<LogSender> loggerProvider,
      Provider<RemoteTopicsDataSource> remoteDataSourceProvider) {
    return new TopicsActivity_MembersInjector(baseMembersInjector, analyticsProvider, exploreServiceProvider, axisServiceProvider, userAxisRepositoryProvider, loggerProvider, remoteDataSourceProvider);
  }
}
