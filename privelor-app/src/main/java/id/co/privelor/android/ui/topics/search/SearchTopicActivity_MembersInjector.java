/*
 * Dagger members injector that fills SearchTopicActivity's injected fields. injectMembers first
 * runs the BaseAxisActivity injector so inherited fields are set, then takes one instance each
 * from the remote topics, axis service and user axis repository providers. All three fields must
 * be set before the activity's createPresenter runs.
 */
package id.co.privelor.android.ui.topics.search;

import id.co.privelor.android.data.kurioapi.service.AxisService;
import id.co.privelor.android.data.repository.topics.RemoteTopicsDataSource;
import id.co.privelor.android.ui.BaseAxisActivity;
import id.co.privelor.android.ui.topics.UserAxisRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SearchTopicActivity_MembersInjector
    implements MembersInjector<SearchTopicActivity> {
  private final MembersInjector<BaseAxisActivity> parentInjector;
  private final Provider<RemoteTopicsDataSource> remoteTopicsDataSourceProvider;
  private final Provider<AxisService> axisServiceProvider;
  private final Provider<UserAxisRepository> userAxisRepositoryProvider;

  public SearchTopicActivity_MembersInjector(MembersInjector<BaseAxisActivity> parentInjector,
      Provider<RemoteTopicsDataSource> remoteTopicsDataSourceProvider, Provider<AxisService> axisServiceProvider,
      Provider<UserAxisRepository> userAxisRepositoryProvider) {
    // These asserts check the providers only when assertions are enabled; with them off, a null
    // provider is stored and fails later at get.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert remoteTopicsDataSourceProvider != null;
    this.remoteTopicsDataSourceProvider = remoteTopicsDataSourceProvider;
    assert axisServiceProvider != null;
    this.axisServiceProvider = axisServiceProvider;
    assert userAxisRepositoryProvider != null;
    this.userAxisRepositoryProvider = userAxisRepositoryProvider;
  }

  @Override
  public void injectMembers(SearchTopicActivity instance) {
    // A null instance is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    instance.remoteTopicsDataSource = remoteTopicsDataSourceProvider.get();
    instance.axisService = axisServiceProvider.get();
    instance.userAxisRepository = userAxisRepositoryProvider.get();
  }

  /**
   * Static entry point that forwards to the constructor.
   */
  public static MembersInjector<SearchTopicActivity> create(MembersInjector<BaseAxisActivity> parentInjector,
      Provider<RemoteTopicsDataSource> remoteTopicsDataSourceProvider, Provider<AxisService> axisServiceProvider,
      Provider<UserAxisRepository> userAxisRepositoryProvider) {    return new SearchTopicActivity_MembersInjector(parentInjector, remoteTopicsDataSourceProvider, axisServiceProvider, userAxisRepositoryProvider);
  }
}
