/*
 * Fills SearchActivity's injectable fields from providers. The base-class injector runs first,
 * then one get() from each provider is assigned to the matching package-private field; the
 * package-private access is what lets this same-package class write them. The providers are fixed
 * at construction, and create is a static factory that just calls the constructor.
 */
package id.co.privelor.android.ui.search;

import dagger.MembersInjector;

import id.co.privelor.android.data.repository.stream.local.LocalStreamDataSource;
import id.co.privelor.android.data.repository.stream.remote.RemoteStreamDataSource;
import id.co.privelor.android.ui.BaseAxisActivity;

import javax.inject.Provider;

import unnamed.GoogleAnalyticsLogger;
import unnamed.LogSender;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final MembersInjector<BaseAxisActivity> baseMembersInjector;
  private final Provider<GoogleAnalyticsLogger> analyticsProvider;
  private final Provider<SearchPresenter> presenterProvider;
  private final Provider<LogSender> loggerProvider;
  private final Provider<LocalStreamDataSource> localDataSourceProvider;
  private final Provider<RemoteStreamDataSource> remoteDataSourceProvider;

  public SearchActivity_MembersInjector(MembersInjector<BaseAxisActivity> baseMembersInjector,
      Provider<GoogleAnalyticsLogger> analyticsProvider, Provider<SearchPresenter> presenterProvider,
      Provider<LogSender> loggerProvider, Provider<LocalStreamDataSource> localDataSourceProvider,
      Provider<RemoteStreamDataSource> remoteDataSourceProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null provider is stored
    // and is dereferenced later in injectMembers.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert localDataSourceProvider != null;
    this.localDataSourceProvider = localDataSourceProvider;
    assert remoteDataSourceProvider != null;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override public void injectMembers(SearchActivity instance) {
    // Rejects a null target before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields declared by BaseAxisActivity are injected first, then the five SearchActivity fields.
    baseMembersInjector.injectMembers(instance);
    // Field names differ from provider names; for example, analyticsProvider feeds
    // analyticsHelper.
    instance.analyticsHelper = analyticsProvider.get();
    instance.presenter = presenterProvider.get();
    instance.logger = loggerProvider.get();
    instance.localDataSource = localDataSourceProvider.get();
    instance.remoteDataSource = remoteDataSourceProvider.get();
  }

  /**
   * Equivalent to the constructor, so the arguments must be given in the same order.
   */
  public static MembersInjector<SearchActivity> create(
      MembersInjector<BaseAxisActivity> baseMembersInjector, Provider<GoogleAnalyticsLogger> analyticsProvider,
      Provider<SearchPresenter> presenterProvider, Provider<LogSender> loggerProvider,
      Provider<LocalStreamDataSource> localDataSourceProvider, Provider<RemoteStreamDataSource> remoteDataSourceProvider) {
    return new SearchActivity_MembersInjector(baseMembersInjector, analyticsProvider, presenterProvider,
        loggerProvider, localDataSourceProvider, remoteDataSourceProvider);
  }
}
